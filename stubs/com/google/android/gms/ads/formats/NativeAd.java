// Stand-in for the ad SDK's native ad, whose Image type g_2, h_2 and k_2 hold.
package com.google.android.gms.ads.formats;

public class NativeAd {
    public static class Image {
    }
}
