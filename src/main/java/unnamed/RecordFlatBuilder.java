/*
 * Writes one FlatBuffers location record with eleven fields into a FlatBufferBuilder, each add
 * helper storing one value in a fixed vtable slot.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class RecordFlatBuilder extends Table {
    public static void addTimestamp(FlatBufferBuilder builder, long value) {
        // Each helper passes a default of zero; the builder skips a value equal to its default
        // unless forceDefaults is set, and readers then get zero back.
        builder.addLong(0, value, 0L);
    }

    public static void addLongitude(FlatBufferBuilder builder, double value) {
        builder.addDouble(2, value, 0.0);
    }

    public static void addAccuracy(FlatBufferBuilder builder, float value) {
        builder.addFloat(5, value, 0.0);
    }

    public static void addOpenAccuracy(FlatBufferBuilder builder, float value) {
        builder.addFloat(6, value, 0.0);
    }

    /**
     * Slot numbers fix the binary layout that readers depend on, so they must not be renumbered.
     */
    public static int createRecord(FlatBufferBuilder builder, long timestamp, double latitude, double longitude,
                                   float speed, float bearing, float accuracy, float openAccuracy,
                                   int magneticTrust, int gpsStatus, int providerSource, double altitude) {
        // startObject must be called with the field count, 11, before any add, and no other object
        // may be open at the same time.
        builder.startObject(11);
        // Eight-byte doubles and the long go first, then four-byte ints and floats, which keeps
        // alignment padding small; the order does not change the slot each value lands in.
        addAltitude(builder, altitude);
        addLongitude(builder, longitude);
        addLatitude(builder, latitude);
        addTimestamp(builder, timestamp);
        addProviderSource(builder, providerSource);
        addGpsStatus(builder, gpsStatus);
        addMagneticTrust(builder, magneticTrust);
        addOpenAccuracy(builder, openAccuracy);
        addAccuracy(builder, accuracy);
        addBearing(builder, bearing);
        addSpeed(builder, speed);
        // Returns the offset of the finished table, for use in a parent table or for passing to
        // finish.
        return finishObject(builder);
    }

    public static void addLatitude(FlatBufferBuilder builder, double value) {
        builder.addDouble(1, value, 0.0);
    }

    public static void addBearing(FlatBufferBuilder builder, float value) {
        builder.addFloat(4, value, 0.0);
    }

    public static void addProviderSource(FlatBufferBuilder builder, int value) {
        builder.addInt(9, value, 0);
    }

    public static void addSpeed(FlatBufferBuilder builder, float value) {
        builder.addFloat(3, value, 0.0);
    }

    public static void addGpsStatus(FlatBufferBuilder builder, int value) {
        builder.addInt(8, value, 0);
    }

    public static void addAltitude(FlatBufferBuilder builder, double value) {
        builder.addDouble(10, value, 0.0);
    }

    public static void addMagneticTrust(FlatBufferBuilder builder, int value) {
        builder.addInt(7, value, 0);
    }

    public static int finishObject(FlatBufferBuilder builder) {
        return builder.endObject();
    }
}
