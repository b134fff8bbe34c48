/*
 * Full-screen translucent dialog that shows a loading GIF from R.raw.loading above a caption set
 * through setText. The constructor inflates the layout and starts the animation at once, so the
 * GIF is already running before show is called.
 */
package com.lanbeza.active.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;

import com.lanbeza.active.R;
import com.lanbeza.active.databinding.DialogProgressBinding;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ProgressDialog extends Dialog {
    private DialogProgressBinding binding;

    public ProgressDialog(Context context) {
        super(context,android.R.style.Theme_Translucent_NoTitleBar);
        binding=DialogProgressBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        startGif(binding.progressImage, R.raw.loading);
    }

    public void setText(String text){
        binding.progressText.setText(text);
    }

    /**
     * Decodes the GIF resource and starts it from a message posted to the calling thread's
     * Handler, so start runs after the current UI work. If decoding throws IOException, the trace
     * is printed and the view gets no image.
     */
    protected void startGif(GifImageView view, int resId) {
        try {
            GifDrawable gifFromResource = new GifDrawable(getContext().getResources(), resId);
            view.setImageDrawable(gifFromResource);
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    gifFromResource.start();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
