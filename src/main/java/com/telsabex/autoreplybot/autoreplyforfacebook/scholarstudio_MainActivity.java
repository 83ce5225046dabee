/*
 * The main screen. onCreate goes full screen, checks notification listener access, copies and
 * opens the bundled database, loads ads, and asks for the contacts permission. It then restores
 * the saved on/off flag. The rules button opens scholarstudio_ResponderList only when both the
 * contacts permission and notification access are present, and shows an interstitial after
 * starting it. The toggle flips the on/off flag and saves it under the "onoff" key; switching on
 * requires the contacts permission, switching off does not. appContext and dbHelper are static,
 * and each onCreate replaces them.
 */
package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

public class scholarstudio_MainActivity extends Activity {
    /**
     * Holds the current activity and is replaced on each onCreate; AppUtils and the click handlers
     * use it as their Context.
     */
    static Context appContext;
    public static DatabaseHelper dbHelper;
    AppUtils utils;
    Boolean hasPermissions;
    ImageView toggleButton;
    ImageView rulesButton;
    boolean serviceEnabled;
    TextView titleView;
    private LinearLayout adContainer;
    /**
     * READ_CONTACTS is the only permission this screen checks or requests.
     */
    String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scholarstudio_activity_main);
        // Hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext = this;
        // The result is ignored here. The call matters for its side effect: without access it
        // shows a toast and opens the notification listener settings.
        isNotificationAccessEnabled();
        this.toggleButton = (ImageView) findViewById(R.id.btnonoff);
        this.rulesButton = (ImageView) findViewById(R.id.btnrules);
        this.titleView = (TextView) findViewById(R.id.service_name);
        this.titleView.setTypeface(Typeface.createFromAsset(getAssets(), "NTAILUB.TTF"));
        // The copy must come before the open; if the copy fails with an IOException, it is printed
        // and openDatabase still runs.
        dbHelper = new DatabaseHelper(appContext);
        try {
            dbHelper.copyDatabase();
            dbHelper.openDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AdManager.loadInterstitialAd(this);
        this.adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        AdManager.loadBannerAd(this, this.adContainer);
        // Must run before the prefs read below, because it fills the static AppUtils.prefs and
        // prefsEditor; reading them earlier throws NullPointerException.
        this.utils = new AppUtils(appContext);
        this.hasPermissions = AppUtils.hasPermissions(appContext, this.permissions);
        // Runtime permission requests exist only from API 23. Below that, the request is skipped.
        if (!this.hasPermissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(this.permissions, 111);
        }
        // With no saved value the service counts as on, so a fresh install starts with the on
        // image.
        this.serviceEnabled = AppUtils.prefs.getBoolean("onoff", true);
        if (this.serviceEnabled) {
            this.toggleButton.setImageResource(R.drawable.toggle_on);
        } else {
            this.toggleButton.setImageResource(R.drawable.toggle_off);
        }
        this.rulesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                scholarstudio_MainActivity.this.hasPermissions = AppUtils.hasPermissions(scholarstudio_MainActivity.appContext, scholarstudio_MainActivity.this.permissions);
                if (scholarstudio_MainActivity.this.hasPermissions) {
                    // With the permission but without notification access, the call opens the
                    // settings screen and nothing is started.
                    if (scholarstudio_MainActivity.this.isNotificationAccessEnabled()) {
                        scholarstudio_MainActivity.this.startActivity(new Intent(scholarstudio_MainActivity.appContext, scholarstudio_ResponderList.class));
                        AdManager.showInterstitialAd(scholarstudio_MainActivity.this);
                        return;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    scholarstudio_MainActivity.this.requestPermissions(scholarstudio_MainActivity.this.permissions, 11);
                }
            }
        });
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only switching on checks the permission. If it is missing, the flag and image
                // stay unchanged and a request is made on API 23 and up.
                if (!scholarstudio_MainActivity.this.serviceEnabled) {
                    scholarstudio_MainActivity.this.hasPermissions = AppUtils.hasPermissions(scholarstudio_MainActivity.appContext, scholarstudio_MainActivity.this.permissions);
                    if (!scholarstudio_MainActivity.this.hasPermissions) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            scholarstudio_MainActivity.this.requestPermissions(scholarstudio_MainActivity.this.permissions, 11);
                            return;
                        }
                        return;
                    }
                    scholarstudio_MainActivity.this.toggleButton.setImageResource(R.drawable.toggle_on);
                } else {
                    scholarstudio_MainActivity.this.toggleButton.setImageResource(R.drawable.toggle_off);
                }
                // The flip and save run only after the permission check passes or when switching
                // off. commit writes the value synchronously before the handler returns.
                scholarstudio_MainActivity.this.serviceEnabled = !scholarstudio_MainActivity.this.serviceEnabled;
                AppUtils.prefsEditor.putBoolean("onoff", scholarstudio_MainActivity.this.serviceEnabled);
                AppUtils.prefsEditor.commit();
            }
        });
    }

    /**
     * Reads the secure setting that lists the enabled notification listeners and checks whether it
     * contains this package name. A null setting throws inside the try and counts as no access.
     * Each false result also shows a toast and opens the listener settings, so every caller
     * triggers that screen.
     */
    public final boolean isNotificationAccessEnabled() {
        boolean enabled = false;
        try {
            if (Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners").contains(getPackageName())) {
                enabled = true;
            }
        } catch (Exception e) {
        }
        if (!enabled) {
            AppUtils.showToast(appContext, "Need to Give Permission");
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        }
        return enabled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
