// Stand-in for the ad SDK's interstitial: nothing loads here, so it always answers not loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public final State a = new State();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener listener) {
    }

    public static final class State {
        /** Whether an ad is loaded. */
        public boolean a() {
            return false;
        }

        /** Shows the loaded ad. */
        public void c() {
        }
    }
}
