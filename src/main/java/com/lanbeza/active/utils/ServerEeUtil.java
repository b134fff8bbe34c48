/*
 * Downloads server ee files into app storage and works out which remote URL and local file name
 * belong to each server ee type. The two ByType methods share one selection: type 0 or any unknown
 * type picks the type-0 file, and type 1 chooses between the two type-1 files by the
 * ServerEeTypeMtkFile value. downLoadFile sends an asynchronous OkHttp request and reports the
 * outcome through the LiveData it returns, so callers observe that value instead of waiting. The
 * base URL and file names are mutable statics read at each call.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ServerEeUtil {
    static final String TAG = ServerEeUtil.class.getSimpleName();

    /**
     * Download URLs are built by appending a file name directly to this value, with no separator
     * added in between.
     */
    private static String serverEeBaseUrl = com.lanbeza.active.api.ServerAddress.of("https://downloads.example/device/");
    //Type - 0  分辨 server ee 哪種檔案(裝置類型)
    public static String serverEeType0FileName = "current.ubx";
    //Type - 1  分辨 server ee 哪種檔案(裝置類型) , 1-1/1-2.  列舉ServerEeTypeMtkFile的 gr_dat
    public static String serverEeType1FileName1 = "gr.dat";
    // Type - 1 - 2 .bds_dat
    public static String serverEeType1FileName2 = "bds.dat";


    /**
     * 檔名. 針對 ServerEeUtil的 Type - 1的所屬檔名, ServerEe 區別類別
     */
    public enum ServerEeTypeMtkFile {
        /**
         * Only consulted for type 1: gr_dat selects serverEeType1FileName1, and any other value,
         * null included, selects serverEeType1FileName2.
         */
        gr_dat,
        bds_dat;
    }

    /**
     * ServerEe用的.設置檔案放在哪
     * @param context
     * @return
     */
    public static String getServerEeFileDir (Context context) {
        // 取得路徑不要以/結尾
        return context.getFilesDir() + File.separator + "serverEe";
    }


    /**
     * Returns at once with an unset LiveData. The request runs on OkHttp's threads and later posts
     * true after the whole body is written to folder/fileName, or false on network failure, a
     * non-2xx response or a write error. An existing file is deleted first; otherwise its parent
     * directories are created, and FileOutputStream then creates or truncates the file.
     */
    public static MutableLiveData<Boolean> downLoadFile(String url, File folder, String fileName) {
        MutableLiveData result = new MutableLiveData();

        String sFile = folder + File.separator + fileName;
        File file = new File(sFile);

        if(file.exists()) {
            file.delete();
        }else{
            file.getParentFile().mkdirs();

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // postValue is used because OkHttp callbacks run off the main thread, where
                // LiveData.setValue would throw.
                result.postValue(false);
                Log.d(TAG, "downLoadFile 下載 server ee 檔 onFailure() -> " + e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "downLoadServerEeFile: 準備下載server ee 背景Thread downloadUrl ->  " + fileName);

                if (response.isSuccessful()) {
                    InputStream in = null;
                    BufferedInputStream bis = null;
                    OutputStream out = null;

                    try {
                        in = response.body().byteStream();
                        bis = new BufferedInputStream(in);
                        // Writes to the path string computed before the request, so the file
                        // prepared above is the one filled.
                        out = new FileOutputStream(sFile);

                        byte[] buf = new byte[1024];
                        int n;
                        while( (n = bis.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                        out.flush();

                        out.close();
                        bis.close();

                        // true is posted only after the copy, flush and close complete, so an
                        // observer that sees true can read the full file.
                        result.postValue(true);
                    } catch (Exception e) {
                        result.postValue(false);
                        Log.d(this.toString(), e.toString());
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException ignored) {
                            }
                        }
                        // Closing the response on this path and in the else branch releases its
                        // connection whichever way the successful branch ends.
                        response.close();
                    }
                }else{
                    result.postValue(false);
                    Log.d(TAG, "downLoadFile 下載 server ee 檔 response.code() -> " +  response.code() );
                    response.close();
                }
            }
        });

        return result;
    }


    /**
     * @param serverEeType  server ee 類型 (0 或 1)
     * @param serverEeMtkFile serverEeType1FileName 內部檔案 , (A)gr.dat (B)bds.dat 的區別.
     * @return
     */
    public static String getServerEeDownloadUrlByType(int serverEeType, ServerEeTypeMtkFile serverEeMtkFile){
        // Example: (1, gr_dat) gives base + gr.dat, (1, bds_dat) gives base + bds.dat, and (2,
        // anything) falls to default and gives base + current.ubx.
        switch (serverEeType){
            case 0:
                return serverEeBaseUrl + serverEeType0FileName;
            case 1:

                // (A)
                if (serverEeMtkFile == ServerEeTypeMtkFile.gr_dat) {
                    return serverEeBaseUrl + serverEeType1FileName1;
                }

                // (B)
                return serverEeBaseUrl + serverEeType1FileName2;


            default:
                return serverEeBaseUrl + serverEeType0FileName;
        }
    }

    /**
     * @param serverEeType  server ee 類型 (0 或 1)
     * @param serverEeMtkFile serverEeType1FileName 內部檔案 , (A)gr.dat (B)bds.dat 的區別.
     * @return
     */
    public static String getServerEeDownloadFileNameByType(int serverEeType, ServerEeTypeMtkFile serverEeMtkFile){
        // Mirrors getServerEeDownloadUrlByType without the base URL, so for the same arguments the
        // saved name matches the last part of the download URL.
        switch (serverEeType){
            case 0:
                return serverEeType0FileName;
            case 1:

                // (A)
                if (serverEeMtkFile == ServerEeTypeMtkFile.gr_dat) {
                    return serverEeType1FileName1;
                }

                // (B)
                return serverEeType1FileName2;


            default:
                return serverEeType0FileName;
        }
    }


}
