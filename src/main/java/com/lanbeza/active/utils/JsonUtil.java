/*
 * Loads text either from an Android raw resource, through the Resources of the App singleton, or
 * from a filesystem path, and returns it as one String. Both overloads print any I/O failure and
 * return whatever text was read before it, rather than throwing.
 */
package com.lanbeza.active.utils;

import android.util.Log;

import com.lanbeza.active.base.App;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class JsonUtil {
    /**
     * Decodes the raw resource as UTF-8 in 1024-char chunks into a StringWriter. If reading fails
     * partway, the partial text is still logged at debug level and returned.
     */
    public static String readJsonFile(int jsonFileResourceId){
        InputStream inputStream = App.getInstance().getResources().openRawResource(jsonFileResourceId);
        StringWriter writer = new StringWriter();
        char[] buffer = new char[1024];
        Reader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader((inputStream), "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String jsonString = writer.toString();
        Log.d("JsonUtil", "readJsonFile: " + jsonString);
        return jsonString;
    }


    /**
     * Uses FileReader, so the platform default charset applies. Each line gets a trailing "\n", so
     * a file holding "a\r\nb" returns "a\nb\n", and a file that can't be opened yields "".
     */
    public static String readJsonFile(String jsonFilePath){
        String result = "";
        BufferedReader br = null;
        try {
            String line;
            br = new BufferedReader(new FileReader(jsonFilePath));
            while ((line = br.readLine()) != null) {
                result += line + "\n";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // br stays null when the FileReader constructor throws, so the null check keeps close
            // from being called on nothing.
            if(br != null){
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

}
