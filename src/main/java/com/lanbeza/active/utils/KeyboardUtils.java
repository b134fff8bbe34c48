/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager that the view's
 * Context supplies.
 */
package com.lanbeza.active.utils;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void showKeyboard(final EditText editText) {
        // new Handler() binds to the calling thread's Looper, so showKeyboard must run on a thread
        // that has one, such as the main thread. The show request fires 500 ms later.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        }, 500);

    }
    public static void isKeyboardShown(EditText editText){
    }
    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
