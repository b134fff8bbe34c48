/*
 * Reads a named JSON file stored under the app's files directory and returns its whole content as
 * a string, or an empty string if it cannot be read.
 */
package com.lanbeza.active.utils;

import com.lanbeza.active.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class JsonFileUtil {

    /**
     * jsonFileName is given without the .json suffix, and the path is
     * filesDir/workoutjson/name.json. A missing file, a mapping error and a decode error all
     * return an empty string after printing the stack trace.
     */
    public static String getJsonStringFromJsonFile(String jsonFileName)
    {
        File jsonFile = new File(App.getInstance().getFilesDir() + File.separator + "workoutjson" + File.separator + jsonFileName + ".json");
        String ret = "";

        try {
            FileInputStream fis = new FileInputStream(jsonFile); //Open a file input stream to access the file.
            try
            {
                FileChannel fc = fis.getChannel();//Map the file's contents into memory through its channel.
                MappedByteBuffer mappedByteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                // The bytes are decoded with the platform default charset, not a fixed one.
                Charset charset = Charset.defaultCharset();
                String str = charset.decode(mappedByteBuffer).toString();
                ret = str;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Closing in finally runs whether the read succeeded or threw.
                try {
                    fis.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        return ret;
    }
}
