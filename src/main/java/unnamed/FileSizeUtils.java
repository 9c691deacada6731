/*
 * Sums file sizes recursively through the folder tree.
 */
package unnamed;

import java.io.File;

public final class FileSizeUtils {

    /**
     * A file's bytes, or the total bytes of the files under a folder; 0 when it does not exist.
     */
    public static long getFileSize(File file) {
        // listFiles is null for plain files and missing paths, which ends the recursion. For
        // example, a folder holding files of 10 and 20 bytes and a subfolder with 5 bytes gives
        // 35, and an empty folder gives 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }
}
