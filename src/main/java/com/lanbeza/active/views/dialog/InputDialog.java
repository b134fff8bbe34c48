/*
 * A full-screen translucent dialog with a title, a message, one text field and cancel and save
 * buttons; callers chain its setters, each of which returns the dialog, and then call show. The
 * constructor inflates the binding, empties every text, localizes the button labels and installs
 * the default save handler, which passes the field text to the listener and always closes the
 * dialog. The two NotNull setters replace that save handler with one that turns empty text away
 * with a toast, and the second of them leaves the dialog open after a valid entry. show focuses
 * the field and opens the keyboard once the window is up.
 */
package com.lanbeza.active.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanbeza.active.databinding.DialogInputBinding;
import com.lanbeza.active.utils.KeyboardUtils;
import com.lanbeza.active.utils.ShapeUtils;
import com.lanbeza.active.utils.ToastUtil;
import com.lanbeza.active.utils.i18N;

public class InputDialog extends Dialog {

    private DialogInputBinding binding;
    /**
     * With no listener, the default save button only closes the dialog, while the NotNull handlers
     * then do nothing at all, not even close.
     */
    private OnInputConfirmListener onInputConfirmListener;

    public InputDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);

        binding = DialogInputBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        ShapeUtils.getRoundedCorner(binding.inputLayout, 8);

        // Empty strings override whatever the layout holds, so any part the caller never sets
        // shows nothing.
        setTitle("");
        setMessage("");
        setHint("");
        setDefaultInput("");
        binding.cancelButton.setText(i18N.get("B_Cancel"));
        binding.saveButton.setText(i18N.get("B_Save"));
        // A view keeps one click listener, so a later call to either NotNull setter overwrites the
        // save handler installed here.
        setListener();
    }

    private void setListener() {
        binding.cancelButton.setOnClickListener(view -> {
            dismiss();
        });

        binding.saveButton.setOnClickListener(view -> {
            if (onInputConfirmListener != null) {
                onInputConfirmListener.onInputConfirm(binding.inputEdit.getEditableText().toString());
            }
            dismiss();
        });
    }

    /**
     * Empty text shows a toast and keeps the dialog open; TextUtils.isEmpty only rejects "", so a
     * lone space still passes and is confirmed.
     */
    public InputDialog setClickListenerNotNull(Activity activity) {
        binding.saveButton.setOnClickListener(view -> {
            if (onInputConfirmListener != null) {
                if(TextUtils.isEmpty(binding.inputEdit.getEditableText().toString())){
                    ToastUtil.showToastI18N(activity, i18N.get("NotbeEmpty"));
                }else {
                    onInputConfirmListener.onInputConfirm(binding.inputEdit.getEditableText().toString());
                    dismiss();
                }
            }
        });
        return this;
    }

    /**
     * Unlike the setter above, a valid entry never dismisses, so the listener or caller must close
     * the dialog itself; cancel still dismisses.
     */
    public InputDialog setClickListenerNotNullAndStay(Activity activity){
        binding.saveButton.setOnClickListener(view -> {
            if (onInputConfirmListener != null) {
                if(TextUtils.isEmpty(binding.inputEdit.getEditableText().toString())){
                    ToastUtil.showToastI18N(activity, i18N.get("NotbeEmpty"));
                }else {
                    onInputConfirmListener.onInputConfirm(binding.inputEdit.getEditableText().toString());
                }
            }
        });
        return this;
    }

    public InputDialog setDefaultInput(String defaultInput) {
        binding.inputEdit.setText(defaultInput);
        return this;
    }

    public InputDialog setHint(String hint) {
        binding.inputEdit.setHint(hint);
        return this;
    }

    public InputDialog setInputType(int TYPE) {
        binding.inputEdit.setInputType(TYPE);
        // The filter is added only for exactly TYPE_CLASS_NUMBER; a combined value such as
        // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL does not match. setFilters replaces any
        // filters already on the field.
        if (TYPE == InputType.TYPE_CLASS_NUMBER) {
            InputFilter textFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // One non-digit rejects the whole inserted chunk, so pasting "12a" inserts
                    // nothing rather than "12"; returning null keeps the input as typed.
                    for (int i = start; i < end; i++)
                        if (!Character.isDigit(source.charAt(i))) return "";
                    return null;
                }
            };
            binding.inputEdit.setFilters(new InputFilter[]{textFilter});
        }
        return this;
    }

    public InputDialog setMessage(String message) {
        binding.messageText.setText(message);
        return this;
    }

    public InputDialog setOnInputConfirmListener(OnInputConfirmListener onInputConfirmListener) {
        this.onInputConfirmListener = onInputConfirmListener;
        return this;
    }

    public InputDialog setTitle(String title) {
        binding.titleText.setText(title);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Posting runs the focus and keyboard steps after super.show() has attached the window;
        // new Handler() binds to the calling thread's looper, so show must run on a looper thread.
        new Handler().post(() -> {
                    binding.inputEdit.requestFocus();
                    binding.inputEdit.setFocusable(true);
                    binding.inputEdit.setFocusableInTouchMode(true);
                    KeyboardUtils.showKeyboard(binding.inputEdit);
                }
        );
    }

    public interface OnInputConfirmListener {
        /**
         * Receives whatever text was entered, whatever the parameter name suggests.
         */
        void onInputConfirm(String nickname);
    }
}
