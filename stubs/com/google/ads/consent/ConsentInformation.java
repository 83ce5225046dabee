// Stand-in for the consent SDK's consent information; no consent server is asked here.
package com.google.ads.consent;

import android.content.Context;
import android.provider.Settings;

import consent.ConsentUpdateListener;

import java.util.List;

public final class ConsentInformation {
    private final Context context;

    public ConsentInformation(Context context) {
        this.context = context;
    }

    /** The device id that a test device is added with. */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether this is a test device. */
    public boolean isTestDevice() {
        // Fixed false in this stub. The real SDK reports devices added as test devices.
        return false;
    }

    /** The consent update request: there is no server to send it to, so the status stays unknown. */
    public static final class ConsentInfoUpdateTask {
        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds, ConsentUpdateListener listener) {
        }

        public void execute(Void... voids) {
        }
    }
}
