package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public final class AppUtils {
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;

    /**
     * Stops at the first denied permission; an empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] strArr) {
        boolean z = true;
        for (String permission : strArr) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                z = true;
            } else {
                z = false;
            }
            if (!z) {
                break;
            }
        }
        return z;
    }

    /**
     * Sets static prefs shared by every caller; the statics stay null until an instance is
     * constructed.
     */
    public AppUtils(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    public static String getContactName(Context context, String str) {
        String str2 = str;
        // Falls back to the raw input when there is no match or the query returns null.
        Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(str)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (query == null) {
            return str;
        }
        if (query.moveToFirst()) {
            str2 = query.getString(query.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if (!(query == null || query.isClosed())) {
            query.close();
        }
        return str2;
    }

    public static void showToast(Context context, String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    public static void setScaledLayout(Context context, View view, int i) {
        // Width is always full screen width; height scales from a 1920 design, for example i=960
        // gives half the screen height.
        view.setLayoutParams(new LinearLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (context.getResources().getDisplayMetrics().heightPixels * i) / 1920));
    }

    public static void setScaledRelativeLayout(Context context, View view, int i, int i2) {
        // Scales from a 1080x1920 design; for example i=540 on a 720px-wide screen gives 360px.
        view.setLayoutParams(new RelativeLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * i) / 1080, (context.getResources().getDisplayMetrics().heightPixels * i2) / 1920));
    }
}
