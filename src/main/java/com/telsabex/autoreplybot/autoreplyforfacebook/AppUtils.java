/*
 * Static helpers shared by the screens: a permission check, a contact name lookup, a toast, and
 * layout sizing scaled from a 1080x1920 design. The constructor stores SharedPreferences and an
 * editor in static fields, so an AppUtils must be created before any code reads prefs or
 * prefsEditor.
 */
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
    /**
     * Null until the constructor runs; every new AppUtils replaces both fields for all callers.
     */
    public static SharedPreferences.Editor prefsEditor;
    public static SharedPreferences prefs;

    /**
     * Returns true only when every permission is granted; the loop stops at the first denial. An
     * empty array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
            if (!granted) {
                break;
            }
        }
        return granted;
    }

    public AppUtils(Context context) {
        // The preferences file is named after the package, so every instance opens the same file.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * Looks the number up in the contacts phone index and returns the display name of the first
     * match. It returns the number itself when there is no match or the query gives a null cursor.
     */
    public static String getContactName(Context context, String number) {
        String name = number;
        Cursor query = context.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (query == null) {
            return number;
        }
        if (query.moveToFirst()) {
            name = query.getString(query.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if (!(query == null || query.isClosed())) {
            query.close();
        }
        return name;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setScaledLayout(Context context, View view, int height) {
        // Width is always full screen width; height scales from a 1920 design, for example 960
        // gives half the screen height.
        view.setLayoutParams(new LinearLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * 1080) / 1080, (context.getResources().getDisplayMetrics().heightPixels * height) / 1920));
    }

    public static void setScaledRelativeLayout(Context context, View view, int width, int height) {
        // Scales from a 1080x1920 design; for example a width of 540 on a 720px-wide screen gives 360px.
        view.setLayoutParams(new RelativeLayout.LayoutParams((context.getResources().getDisplayMetrics().widthPixels * width) / 1080, (context.getResources().getDisplayMetrics().heightPixels * height) / 1920));
    }
}
