/*
 * Gzip helpers built on java.util.zip. compress and uncompress convert between plain bytes (or a
 * UTF-8 string) and gzip bytes. isGzip checks the two-byte gzip magic number. compressGzipFile
 * streams one file into a new gzip file and closes every stream through closeQuietly.
 */
package com.lanbeza.active.utils;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {
    /**
     * Null or empty input gives null, not an empty array.
     */
    public static byte[] compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return null;
        }
        return compress(str.getBytes("utf-8"));
    }
    public static byte[] compress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // close() finishes the deflater and writes the gzip trailer; reading out before it would
        // give truncated data.
        gzip.close();
        return out.toByteArray();
    }

    public static boolean isGzip(byte[] data){
        // Needs at least two bytes. For 0x1f, 0x8b the result is 0x1f00 | 0x8b = 0x1f8b, a match.
        // The mask stops the second byte from sign-extending, and a first byte of 0x80 or more
        // goes negative, so it never matches.
        int header = (int) ((data[0] <<8 ) | (data[1]&0xff));
        return header == 0x1f8b;
    }

    /**
     * Null or empty input comes back unchanged. Otherwise the UTF-8 bytes are uncompressed and
     * decoded with the platform default charset.
     */
    public static String uncompress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        return new String(uncompress(str.getBytes("utf-8")));
    }

    public static byte[] uncompress(byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return data;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // The constructor reads the gzip header and throws a ZipException, which is an
        // IOException, for non-gzip input.
        GZIPInputStream ungzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int n;
        while ((n = ungzip.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        ungzip.close();
        in.close();
        return out.toByteArray();
    }

    /**
     * Errors are printed, not thrown, so a failure can leave a partial gzipFile behind.
     */
    public static void compressGzipFile(String file, String gzipFile) {
        FileOutputStream fos = null;
        GZIPOutputStream gzipOS = null;
        FileInputStream fis = null;
        try {
            fos = new FileOutputStream(gzipFile);
            gzipOS = new GZIPOutputStream(fos);
            fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int len;
            while((len=fis.read(buffer)) > 0){
                gzipOS.write(buffer, 0, len);
            }
            //close resources
            fis.close();
            gzipOS.finish();
            gzipOS.close();
            Log.d("GZipUtils", "compressGzipFile: The file was compressed successfully!");
        } catch(IOException e){
            e.printStackTrace();
        } finally {
            // Runs on both paths. Closing a stream already closed above has no effect.
            closeQuietly(fis);
            closeQuietly(gzipOS);
            closeQuietly(fos);
        }
    }

    /**
     * Skips null, and prints rather than throws a failing close.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
