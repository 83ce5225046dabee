/*
 * Carries native ad data in public, mutable fields with no checks. Only o starts with a value, a
 * new empty Bundle, so every other field stays null, false or empty until a caller assigns it.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.internal.ads.ds;

import java.util.List;

@ds
public class k_2 {
    public String a;
    public List<NativeAd.Image> b;
    public String c;
    public NativeAd.Image d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public VideoController j;
    public boolean k;
    public View l;
    public View m;
    public Object n;
    public boolean p;
    public boolean q;
    public Bundle o = new Bundle();

    /**
     * The body is empty, so calling a(View) changes no field and has no effect.
     */
    public void a(View view) {}
}
