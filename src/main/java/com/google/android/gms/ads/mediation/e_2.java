/*
 * Declares callbacks that take a NativeCustomTemplateAd, optionally with a String, or a
 * MediationNativeAdapter with a mapper, plus an int method and five no-argument methods.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public interface e_2 {
    void a(NativeCustomTemplateAd p0);

    void a(NativeCustomTemplateAd p0, String p1);

    @Deprecated
    void a(MediationNativeAdapter p0, NativeAdMapper p1);

    void a(MediationNativeAdapter p0, k_2 p1);

    void c(int p0);

    void k();

    void l();

    void m();

    void n();

    void o();
}
