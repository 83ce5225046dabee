// Stand-in for the fallback ad network: no ad is shown here.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public final class StartAppAd {
    public static void showAd(Activity activity) {
    }
}
