package com.lanbeza.active.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Files under the app's files directory: dir is a folder relative to it (created when missing) and
 * fileName the file inside it.
 */
public class ActivityFileUtil {

    private static File folder(Context context, String dir) {
        File folder = new File(context.getFilesDir(), dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Streams the body to files/dir/fileName, replacing any earlier file. False on any IO error.
     */
    public static boolean writeResponseBodyToDisk(Context context, ResponseBody body, String dir, String fileName) {
        if (body == null) {
            return false;
        }
        File file = new File(folder(context, dir), fileName);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeJsonFile(Context context, String dir, JSONObject json, String fileName) {
        try (FileWriter writer = new FileWriter(new File(folder(context, dir), fileName))) {
            writer.write(json.toString());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * path is relative to the files directory. False when the file is missing or cannot be removed.
     */
    public static boolean deleteFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        return file.exists() && file.delete();
    }
}
