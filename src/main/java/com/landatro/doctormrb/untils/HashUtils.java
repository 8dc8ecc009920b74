/*
 * Maps a string to a bucket index using a base-131 hash of its default-charset bytes.
 */
package com.landatro.doctormrb.untils;

public class HashUtils {

    public static int hashBucket(String str, int bucketCount) {
        byte[] bytes = str.getBytes();
        int h = 0;
        for (byte b : bytes) {
            h = h * 131 + b;
        }
        // Only the low 8 bits survive the mask, which also keeps the value non-negative after
        // overflow, so results are always below min(bucketCount, 256). For example, "ab" gives
        // 97*131+98 = 12805, whose low byte is 5, so the bucket is 1 of 4. A bucketCount of 0
        // throws ArithmeticException.
        return (h & 0xFF) % bucketCount;
    }
}
