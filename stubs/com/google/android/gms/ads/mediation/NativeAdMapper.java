// Stand-in for the ad SDK's native ad mapper that g_2 and h_2 extend.
package com.google.android.gms.ads.mediation;

@Deprecated
public class NativeAdMapper {
}
