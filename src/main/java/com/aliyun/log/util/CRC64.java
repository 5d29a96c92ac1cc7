/*
 * Computes a 64-bit CRC incrementally over single bytes or byte ranges, using a reflected,
 * table-driven update with a 256-entry table built once when the class loads. The running value
 * starts as all ones, and getValue returns its complement without resetting it.
 */
package com.aliyun.log.util;

public class CRC64 {
    private static final long poly = 0xc96c5795d7870f42L;
    private static final long[] crcTable = new long[256];
    private long crc = 0xffffffffffffffffL;

    static {
        // 0 <= i < crcTable.length
        for (int i = 0; i < crcTable.length; ++i) {
            long v = i;
            // 0 <= j < 8
            for (int j = 0; j < 8; ++j) {
                if ((v & 1) == 1) {
                    v = (v >>> 1) ^ poly;
                } else {
                    v = (v >>> 1);
                }
            }
            crcTable[i] = v;
        }
    }

    public void update(byte b) {
        // The mask keeps only the low byte, so sign extension of a negative byte has no effect on
        // the table index.
        crc = crcTable[(((int) crc) ^ b) & 0xff] ^ (crc >>> 8);
    }

    public void update(byte[] buffer) {
        update(buffer, 0, buffer.length);
    }

    public void update(byte[] buffer, int offset, int length) {
        int end = offset + length;
        for (int i = offset; i < end; ++i) {
            crc = crcTable[(((int) crc) ^ buffer[i]) & 0xff] ^ (crc >>> 8);
        }
    }

    public long getValue() {
        return (~crc);
    }
}
