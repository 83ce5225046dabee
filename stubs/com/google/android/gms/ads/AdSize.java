// Stand-in for the ad SDK's ad sizes: only the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Carries no size in this stub, unlike the real 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
