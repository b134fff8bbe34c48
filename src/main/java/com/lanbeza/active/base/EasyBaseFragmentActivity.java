package com.lanbeza.active.base;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import com.lanbeza.active.utils.KeyboardUtils;
import com.lanbeza.active.utils.i18N;
import com.lanbeza.active.views.dialog.ConfirmDialog;
import com.lanbeza.active.views.dialog.ProgressDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Root of the app's activities: an AppCompat activity with the helpers the screens share (a
 * reference to itself, main-thread posting, keyboard, permissions with a follow-up, the last known
 * location, simple dialogs and pickers, activity results delivered to a callback) and the
 * onResumeCall hook, run on every resume.
 */
public abstract class EasyBaseFragmentActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    public Activity activity;
    protected Context mContext;
    /** The newest last known location, after updateLocation; null when none is known. */
    protected Location mLocation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog progressDialog;
    /** Request codes handed out for result callbacks, above the fixed codes the screens use. */
    private int nextRequestCode = 0xA000;
    private final Map<Integer, OnActivityResultCall> resultCalls = new HashMap<>();
    private final Map<Integer, Runnable> permissionCalls = new HashMap<>();

    public interface OnActivityResultCall {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public EasyBaseFragmentActivity() {
        activity = this;
        mContext = this;
    }

    public Dialog showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setText(message);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCall();
    }

    /** Runs at the end of every onResume. */
    protected void onResumeCall() {
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    /** Starts the activity; its result goes to call (once) instead of to a fixed request code. */
    public void startActivityForResult(Intent intent, OnActivityResultCall call) {
        int requestCode = nextRequestCode++;
        resultCalls.put(requestCode, call);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultCall call = resultCalls.remove(requestCode);
        if (call != null) {
            call.onActivityResult(requestCode, resultCode, data);
        }
    }

    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Runs afterwards at once when every permission is granted; otherwise asks for the missing
     * ones and runs it when the answer comes, granted or not.
     */
    public void checkAndRequestPermission(String[] permissions, int requestCode, Runnable afterwards) {
        for (String permission : permissions) {
            if (!checkPermission(permission)) {
                permissionCalls.put(requestCode, afterwards);
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        afterwards.run();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable afterwards = permissionCalls.remove(requestCode);
        if (afterwards != null) {
            afterwards.run();
        }
    }

    /** Keeps in mLocation the newest last known location of the enabled providers. */
    protected void updateLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null || !checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (mLocation == null || location.getTime() > mLocation.getTime())) {
                mLocation = location;
            }
        }
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideKeyboard(EditText editText) {
        KeyboardUtils.hideKeyboard(editText);
    }

    public void showKeyboard(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }

    /** A message with an OK button. */
    public void showSimpleDialog(String message) {
        ConfirmDialog.showSelfSingle(this, message);
    }

    /** A message with OK and Cancel; listener gets BUTTON_POSITIVE for OK. */
    public void showCheckDialog(String message, DialogInterface.OnClickListener listener) {
        ConfirmDialog.showSelf(this, i18N.get("B_OK"), i18N.get("B_Cancel"), message, listener);
    }

    /** Picks a date, then a time of day, starting from now. */
    public void showDateTimePick(Consumer<Date> callBack) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, (view, year, month, day) -> {
            calendar.set(year, month, day);
            new TimePickerDialog(this, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                callBack.accept(calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Picks hours and minutes, starting from time ("HH:mm:ss" or "HH:mm"; midnight otherwise). */
    public void showTimePick(String time, Consumer<Date> callBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (String pattern : new String[]{"HH:mm:ss", "HH:mm"}) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern).parse(time));
                break;
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        new TimePickerDialog(this, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            callBack.accept(calendar.getTime());
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
    }
}
