package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/**
 * Kept only for the deprecated NativeAdMapper callback path; fields are public and unvalidated.
 */
@Deprecated
public class h_2 extends NativeAdMapper {
    public String h;
    public List<NativeAd.Image> i;
    public String j;
    public NativeAd.Image k;
    public String l;
    public String m;
}
