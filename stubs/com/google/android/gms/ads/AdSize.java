// Stand-in for the ad SDK's ad sizes: only the one size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize e = new AdSize();
}
