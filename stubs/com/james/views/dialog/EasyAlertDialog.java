// Stands in for the com.james library's EasyAlertDialog: a one-button message dialog.
package com.james.views.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class EasyAlertDialog {
    public static AlertDialog showSlef(Context context, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
