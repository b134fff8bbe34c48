/*
 * Part of the small working replacement of the app's cloud for local runs: just enough of the FIT
 * file format for it to read what an uploaded activity holds (its session and activity messages)
 * and to write the default workout files it serves.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Fit {
    /** Seconds from the Unix epoch to the FIT epoch (1989-12-31T00:00:00Z). */
    static final long EPOCH = 631065600L;
    private static final int[] SIZE = {1, 1, 1, 2, 2, 4, 4, 1, 4, 8, 1, 2, 4, 1, 8, 8, 8};

    /** One data message: its global number and its numeric field values (invalid values left out). */
    static final class Mesg {
        final int num;
        final Map<Integer, Long> fields = new LinkedHashMap<>();

        Mesg(int num) {
            this.num = num;
        }

        Long get(int field) {
            return fields.get(field);
        }
    }

    private Fit() {}

    /** Returns the data messages, or null when the bytes are not a FIT file. */
    static List<Mesg> read(byte[] b) {
        if (b.length < 12 || b[0] < 12 || !new String(b, 8, 4, StandardCharsets.US_ASCII).equals(".FIT")) return null;
        int end = Math.min(b.length, (b[0] & 0xFF) + (int) le(b, 4, 4, false));
        int[][][] defs = new int[16][][];
        int[] globals = new int[16];
        boolean[] big = new boolean[16];
        int[] devSize = new int[16];
        List<Mesg> out = new ArrayList<>();
        int p = b[0] & 0xFF;
        try {
            while (p < end) {
                int h = b[p++] & 0xFF;
                if ((h & 0xC0) == 0x40) {
                    int local = h & 0x0F;
                    big[local] = b[p + 1] == 1;
                    globals[local] = (int) le(b, p + 2, 2, big[local]);
                    int n = b[p + 4] & 0xFF;
                    p += 5;
                    defs[local] = new int[n][];
                    for (int i = 0; i < n; i++, p += 3) defs[local][i] = new int[]{b[p] & 0xFF, b[p + 1] & 0xFF, b[p + 2] & 0x1F};
                    devSize[local] = 0;
                    if ((h & 0x20) != 0) {
                        int d = b[p++] & 0xFF;
                        for (int i = 0; i < d; i++, p += 3) devSize[local] += b[p + 1] & 0xFF;
                    }
                } else {
                    int local = (h & 0x80) != 0 ? (h >> 5) & 0x03 : h & 0x0F;
                    if (defs[local] == null) return null;
                    Mesg m = new Mesg(globals[local]);
                    for (int[] f : defs[local]) {
                        int type = Math.min(f[2], 16);
                        int size = Math.min(f[1], SIZE[type]);
                        if (type != 7 && type != 8 && type != 9 && type != 13 && f[1] >= size) {
                            long v = le(b, p, size, big[local]);
                            boolean signed = type == 1 || type == 3 || type == 5 || type == 14;
                            long invalid = type == 10 || type == 11 || type == 12 || type == 16 ? 0
                                    : signed ? (1L << (size * 8 - 1)) - 1 : size == 8 ? -1 : (1L << (size * 8)) - 1;
                            if (v != invalid) {
                                if (signed && size < 8 && v >= 1L << (size * 8 - 1)) v -= 1L << (size * 8);
                                m.fields.put(f[0], v);
                            }
                        }
                        p += f[1];
                    }
                    p += devSize[local];
                    out.add(m);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        return out;
    }

    private static long le(byte[] b, int at, int n, boolean bigEndian) {
        long v = 0;
        for (int i = 0; i < n; i++) v |= (long) (b[at + (bigEndian ? n - 1 - i : i)] & 0xFF) << (8 * i);
        return v;
    }

    static Mesg first(List<Mesg> all, int num) {
        for (Mesg m : all) if (m.num == num) return m;
        return null;
    }

    /** Writes FIT files: each message is preceded by its own definition (local type 0). */
    static final class Writer {
        private final ByteArrayOutputStream data = new ByteArrayOutputStream();

        /** fields: triples of field number, base type (0 enum, 0x84 uint16, 0x86 uint32, 7 string) and value. */
        Writer mesg(int global, Object... fields) {
            ByteArrayOutputStream v = new ByteArrayOutputStream();
            data.write(0x40);
            data.write(0);
            data.write(0);
            data.write(global & 0xFF);
            data.write(global >> 8);
            data.write(fields.length / 3);
            for (int i = 0; i < fields.length; i += 3) {
                int type = (Integer) fields[i + 1];
                byte[] bytes;
                if (type == 7) {
                    byte[] s = String.valueOf(fields[i + 2]).getBytes(StandardCharsets.UTF_8);
                    bytes = java.util.Arrays.copyOf(s, s.length + 1);
                } else {
                    int n = type == 0 ? 1 : type == 0x84 ? 2 : 4;
                    long x = ((Number) fields[i + 2]).longValue();
                    bytes = new byte[n];
                    for (int k = 0; k < n; k++) bytes[k] = (byte) (x >> (8 * k));
                }
                data.write((Integer) fields[i]);
                data.write(bytes.length);
                data.write(type);
                v.writeBytes(bytes);
            }
            data.write(0);
            data.writeBytes(v.toByteArray());
            return this;
        }

        byte[] bytes() {
            byte[] d = data.toByteArray();
            ByteArrayOutputStream f = new ByteArrayOutputStream();
            f.writeBytes(new byte[]{14, 0x20, 0x54, 0x08, (byte) d.length, (byte) (d.length >> 8), (byte) (d.length >> 16), (byte) (d.length >> 24), '.', 'F', 'I', 'T'});
            int hc = crc(f.toByteArray());
            f.write(hc & 0xFF);
            f.write(hc >> 8);
            f.writeBytes(d);
            int c = crc(f.toByteArray());
            f.write(c & 0xFF);
            f.write(c >> 8);
            return f.toByteArray();
        }
    }

    static int crc(byte[] bytes) {
        int crc = 0;
        for (byte x : bytes) crc = com.garmin.fit.CRC.get16(crc, x);
        return crc;
    }

    /**
     * A cycling workout file. Each step is {minutes, low %FTP, high %FTP, intensity} or, for a
     * repeat, {-1, first step index, times}. %FTP steps are written as the app writes its own: the
     * maker's FTP target (14) with the values offset by 100000.
     */
    static byte[] workout(String name, int[][] steps) {
        Writer w = new Writer()
                .mesg(0, 0, 0, 5, 1, 0x84, 255, 4, 0x86, System.currentTimeMillis() / 1000 - EPOCH)
                .mesg(26, 8, 7, name, 4, 0, 2, 6, 0x84, steps.length);
        for (int i = 0; i < steps.length; i++) {
            int[] s = steps[i];
            if (s[0] < 0) {
                w.mesg(27, 254, 0x84, i, 1, 0, 6, 2, 0x86, s[1], 3, 0, 2, 4, 0x86, s[2]);
            } else {
                w.mesg(27, 254, 0x84, i, 1, 0, 0, 2, 0x86, s[0] * 60000L, 3, 0, 14, 4, 0x86, 0,
                        5, 0x86, s[1] + 100000L, 6, 0x86, s[2] + 100000L, 7, 0, s[3]);
            }
        }
        return w.bytes();
    }
}
