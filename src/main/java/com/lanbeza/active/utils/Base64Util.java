/*
 * Turns a bitmap or a string into Base64 text, compressing bitmaps to JPEG first.
 */
package com.lanbeza.active.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class Base64Util {

    public static String encodeImage(Bitmap bitmapOrg) {
        String encodedImage = null;
        ByteArrayOutputStream bao = new ByteArrayOutputStream();

        /* Here we take quality of 20, so that our image quality will be low*/
        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 20, bao);

        byte[] ba = bao.toByteArray();
        // NO_WRAP keeps the output on a single line with no line breaks.
        encodedImage = Base64.encodeToString(ba, Base64.NO_WRAP);

        return encodedImage;
    }

    /**
     * Encodes the UTF-8 bytes with java.util.Base64, which exists only from API 26; on older
     * devices the result is always the empty string.
     */
    public static String encodeString(String param) {
        java.util.Base64.Encoder encoder = null;
        if(android.os.Build.VERSION.SDK_INT>=26){
            encoder = java.util.Base64.getEncoder();
        }
        byte[] bI={};
        try {
            bI = param.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Build.VERSION.SDK_INT>= Build.VERSION_CODES.O?encoder.encodeToString(bI):"";
    }
}
