/*
 * Clears int or byte ranges in steps of at most MAX_FILL_SIZE elements, each step one
 * System.arraycopy from the matching shared buffer, so a 1024-element source covers any length.
 */
package unnamed;

// Zero-fills array ranges by copying from preallocated blank buffers.
public final class ArrayFiller {

  private static final int MAX_FILL_SIZE=1024;
  public static final byte[] zeroBytes = new byte[MAX_FILL_SIZE];
  public static final int[] zeroInts = new int[MAX_FILL_SIZE];

  public static void fillIntArray(int[] array, int offset, int length){
    // Length 2500 copies 1024, 1024, then 452 elements at offset + i; a length of 0 or below
    // copies nothing.
    for(int i = 0; i < length ; i += MAX_FILL_SIZE){
      int limit = Math.min(i + MAX_FILL_SIZE,length);
      int copySize= limit - i;
      System.arraycopy(zeroInts,0,array,offset + i, copySize);
    }
  }

  public static void fillByteArray(byte[] array, int offset, int length){
    for(int i=0;i<length;i += MAX_FILL_SIZE){
      int limit = Math.min(i + MAX_FILL_SIZE,length);
      int copySize = limit - i;
      System.arraycopy(zeroBytes,0,array,offset+i,copySize);
    }
  }

}
