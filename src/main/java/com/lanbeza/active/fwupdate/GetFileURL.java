/*
 * Downloads a list of URLs to local paths on one background thread, then reports to UpdateFW on
 * the main thread. DownloadMultiFile pairs each URL with the destination at the same index and
 * calls getUrlString for each pair in turn.
 */
package com.lanbeza.active.fwupdate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

class GetFileURL {
    private UpdateFW updateFW;
    private static final String TAG = "FwDebug";

    public GetFileURL(UpdateFW updateFW) {
        this.updateFW = updateFW;
    }

    /**
     * Returns at once and the result arrives later through the callback. The loop runs over
     * tostringList, so urlList needs at least that many entries.
     */
    public void DownloadMultiFile(ArrayList<String> urlList, ArrayList<String> tostringList, int callbackid) {
        //下載指定的檔案

        AtomicReference<Object> objectAtomicReference = new AtomicReference<>();
        //建立主執行緒的handler
        Handler handler = new Handler(Looper.getMainLooper());
        //create a single thread executor
        ExecutorService executor = Executors.newSingleThreadExecutor();
        //enque a runnable and assign a variable to refer the output
        executor.execute(() -> {
            // After the loop this holds only the size of the last file; the first IOException
            // stops the remaining downloads.
            long fileSize = 0;
            try {
                for (int i=0;i<tostringList.size();i++) {
                    fileSize = getUrlString(urlList.get(i), tostringList.get(i));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // -1 is the failure marker that the main-thread check reads.
                fileSize = -1;
            }
            objectAtomicReference.set(fileSize);

            //do something in main thread
            handler.post(() -> {
                Log.d(TAG, "Download post " + objectAtomicReference.get() + ", 時間: " + new Date());
                // Any missing or zero-length destination also counts as an error, even when no
                // exception was thrown.
                boolean isListError = ((Long) objectAtomicReference.get()) < 0;
                for (int i=0; i<tostringList.size();i++) {
                    File file = new File(tostringList.get(i));
                    if (!file.exists() || file.length()<=0) {
                        isListError=true;
                    }
                }
                updateFW.DownloadMultiCallBack(callbackid, isListError);
            });
        });
        // shutdown lets the queued task finish and then ends the thread; a new executor is created
        // on each call.
        executor.shutdown();
    }

    public long getUrlString(String urlstring, String tostring) throws IOException {
        URL url = new URL(urlstring);
        URLConnection connection = url.openConnection();
        // Opening the output stream creates or truncates the destination, and it fails if the
        // parent folder is missing. Both streams are closed even on failure.
        try (FileOutputStream fos = new FileOutputStream(tostring);
             InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
        }
        // Returns the length of the file on disk, not a count of the bytes read.
        return new File(tostring).length();
    }
}
