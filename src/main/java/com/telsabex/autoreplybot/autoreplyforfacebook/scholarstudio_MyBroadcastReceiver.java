package com.telsabex.autoreplybot.autoreplyforfacebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * On any broadcast, starts scholarstudio_MyNotificationListener as a service. From API 26 it uses
 * startForegroundService, because that version restricts starting plain background services.
 */
public class scholarstudio_MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, new Intent(context, scholarstudio_MyNotificationListener.class));
        } else {
            context.startService(new Intent(context, scholarstudio_MyNotificationListener.class));
        }
    }
}
