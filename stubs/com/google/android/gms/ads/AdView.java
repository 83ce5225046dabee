// Stand-in for the ad SDK's banner view: a plain empty View; no ad is fetched or drawn here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing in this stub. The real view fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
