/*
 * Tests three small helpers. RecordFlatBuilder.createRecord writes eleven typed fields into a
 * FlatBuffers table, which is read back through raw offsets. ArrayFiller zeroes part of an int
 * array and a byte array. CacheEntry counts as valid only before its expire time.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

public class SmallHelpersTest {

  /** The absolute position of a slot of the finished buffer's root table, 0 when absent. */
  static int at(ByteBuffer b, int slot) {
    // FlatBuffers layout: the int at the buffer position is the root table's offset from there,
    // and the table's first int is a signed offset back to its vtable.
    int table = b.position() + b.getInt(b.position()), vtable = table - b.getInt(table);
    // The vtable starts with its own byte length, then the table length, then one 2-byte field
    // offset per slot. For example, slot 3 is read at vtable+10 only if 10 is less than the vtable
    // length; otherwise the slot is absent.
    int o = 4 + 2 * slot < b.getShort(vtable) ? b.getShort(vtable + 4 + 2 * slot) : 0;
    // Field offsets count from the table start, and 0 marks a field that was not written.
    return o == 0 ? 0 : table + o;
  }

  static ByteBuffer record(double... v) {
    FlatBufferBuilder builder = new FlatBufferBuilder();
    // Slot types follow the casts: 0 long, 1-2 and 10 double, 3-6 float, 7-9 int.
    builder.finish(RecordFlatBuilder.createRecord(builder, (long) v[0], v[1], v[2], (float) v[3],
        (float) v[4], (float) v[5], (float) v[6], (int) v[7], (int) v[8], (int) v[9], v[10]));
    return builder.dataBuffer();
  }

  @Test
  public void recordReadsBackEachSlotAndOmitsZeros() {
    // 1L << 40 needs the long slot, and each fraction is exact in float, so the comparison uses a
    // delta of 0.
    double[] v = {1L << 40, 30.5, 120.25, 1.5, 2.5, 3.5, 4.5, 7, 8, 9, 10.75};
    ByteBuffer b = record(v);
    for (int s = 0; s < 11; s++) {
      int p = at(b, s);
      double got = s == 0 ? b.getLong(p) : s < 3 || s == 10 ? b.getDouble(p)
          : s < 7 ? b.getFloat(p) : b.getInt(p);
      assertEquals("slot " + s, v[s], got, 0);
    }
    // FlatBufferBuilder leaves out fields equal to their default unless forced, so an all-zero
    // record has every slot absent.
    ByteBuffer zeros = record(new double[11]);
    for (int s = 0; s < 11; s++) {
      assertEquals("slot " + s, 0, at(zeros, s));
    }
  }

  @Test
  public void fillZeroesOnlyTheRange() {
    int[] ints = new int[2510];
    byte[] bytes = new byte[2510];
    Arrays.fill(ints, 1);
    Arrays.fill(bytes, (byte) 1);
    // The arguments read as start 3 and length 2500, so indices 3 to 2502 become 0, and 0-2 and
    // 2503-2509 keep 1.
    ArrayFiller.fillIntArray(ints, 3, 2500);
    ArrayFiller.fillByteArray(bytes, 3, 2500);
    // A zero length changes nothing, not even index 0.
    ArrayFiller.fillIntArray(ints, 0, 0);
    ArrayFiller.fillByteArray(bytes, 0, 0);
    for (int i = 0; i < 2510; i++) {
      int want = i < 3 || i >= 2503 ? 1 : 0;
      assertEquals(i + "", want, ints[i]);
      assertEquals(i + "", want, bytes[i]);
    }
  }

  @Test
  public void cacheEntryValidUntilExpireTime() {
    CacheEntry entry = new CacheEntry("k");
    entry.setExpireTime(System.currentTimeMillis() + 60_000);
    assertTrue(entry.isValid());
    entry.expire();
    assertFalse(entry.isValid());
    // An expire time equal to the current moment already counts as invalid.
    entry.setExpireTime(System.currentTimeMillis());
    assertFalse(entry.isValid());
  }
}
