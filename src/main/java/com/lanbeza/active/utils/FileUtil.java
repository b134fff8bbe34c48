/*
 * Static helpers for the app's file storage: they read a stream as text, read a file as raw bytes
 * or Base64, delete a directory tree, and move an upload between per-user folders under the app's
 * private files directory. The methods share no state, and each opens and closes its own streams.
 * The Base64 and byte-array readers catch I/O failures and return an empty result ("" or a
 * zero-length array), so a missing file and an empty file look alike; convertStreamToString passes
 * errors on to the caller.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileUtil {
    /**
     * Log tag for moveUploadToSave's success and failure messages.
     */
    static final String TAG = "FileUtil";
    /**
     * Adds "\n" after every line, so "a\r\nb" becomes "a\nb\n" and empty input gives "". Bytes are
     * decoded with the platform default charset, and closing the reader also closes the caller's
     * stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Deletes children depth-first, then the directory itself; only that last delete decides the
     * result. A plain file, or a folder whose listing fails, lists as null and returns false
     * untouched; a missing path returns false from delete().
     */
    public static boolean deleteDirectory(File dir) {
        if(dir.exists()) {
            File[] files = dir.listFiles();
            if(files == null) {
                return false;
            }
            for(int i = 0; i < files.length; i++) {
                if(files[i].isDirectory()) {
                    // The recursive result is ignored; a child that stays behind shows up only as
                    // the parent's failed delete.
                    deleteDirectory(files[i]);
                } else {
                    if (files[i].delete()) {
                        Log.i("Deleted ", "successfully");
                    }
                }
            }
        }
        return(dir.delete());
    }

    public static String getBase64FromPath(String path) {
        String base64 = "";
        try {
            File file = new File(path);
            // Buffer is file.length() plus 100 spare bytes; for a 10-byte file it holds 110,
            // read() returns 10, and only those 10 are encoded.
            byte[] buffer = new byte[(int) file.length() + 100];
            FileInputStream fis = new FileInputStream(file);
            int length;
            try {
                length = fis.read(buffer);
            } finally {
                fis.close();
            }
            // read() returns -1 for an empty file
            base64 = Base64.encodeToString(buffer, 0,
                    Math.max(length, 0),
                    Base64.DEFAULT);
        } catch (IOException e) {
            // A missing file or read failure is printed, and the initial "" is returned.
            e.printStackTrace();
        }
        return base64;
    }

    /**
     * API 26 and later use Files.readAllBytes; older versions allocate file.length() bytes and
     * fill them with one read call. A missing path or any exception gives an empty array.
     */
    public static byte[] getFileByteArray(String path){
        File file = new File(path);
        byte[] bytes = new byte[0];
        if(file.exists()){
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bytes = Files.readAllBytes(file.toPath());
                } else{
                    int size = (int) file.length();
                    bytes = new byte[size];
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                    buf.read(bytes, 0, bytes.length);
                    buf.close();
                }
            } catch (Exception e) {
            }
        }
        return bytes;
    }

    /**
     * Same logic as getFileByteArray, but takes a File instead of a path.
     */
    public static byte[] getFileByteArrayByFile(File file){
        byte[] bytes = new byte[0];
        if(file.exists()){
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    bytes = Files.readAllBytes(file.toPath());
                } else{
                    int size = (int) file.length();
                    bytes = new byte[size];
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                    buf.read(bytes, 0, bytes.length);
                    buf.close();
                }
            } catch (Exception e) {
            }
        }
        return bytes;
    }

    /**
     * Moves fileName from <filesDir>/<userId>/fit/unsave/ to <filesDir>/<userId>/fit/save/. A null
     * userId becomes the literal segment "null" through string concatenation. Failures are only
     * logged or printed.
     */
    public static void moveUploadToSave(Context context, String fileName) {
        String tempUserId = (String) ProfileUtil.getInstance().get("userId");
        String oldFilePath = "/" + tempUserId + "/fit/unsave/" + fileName;
        String filePath = "/" + tempUserId + "/fit/save";

        File destinationDir = new File(context.getFilesDir() + filePath);
        if (!destinationDir.exists()) {
            // mkdir creates only the last level, so <userId>/fit must already exist.
            destinationDir.mkdir();
        }
        String newFilePath = filePath + "/" + fileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Path sourcePath = Paths.get(context.getFilesDir() + oldFilePath);
                Path destinationPath = Paths.get(context.getFilesDir() + newFilePath);
                // REPLACE_EXISTING lets a same-named file already in save be overwritten.
                Files.move(sourcePath, destinationPath, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File origFile = new File(context.getFilesDir() + oldFilePath);
            File newLocFile = new File(context.getFilesDir() + newFilePath);
            if (origFile.renameTo(newLocFile)) {
                origFile.delete();
                Log.d(TAG, "moveUploadToSave: File moved successfully");
            } else {
                Log.d(TAG, "moveUploadToSave: Failed to move the file");
            }
        }
    }
}
