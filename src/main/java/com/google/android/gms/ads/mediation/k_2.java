package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.ds;

import java.util.List;

/**
 * Public mutable holder; o starts as an empty Bundle, so callers can add extras without a null
 * check.
 */
@ds
public class k_2 {
    public String a;
    public List<ah.c_2.b_2> b;
    public String c;
    public ah.c_2.b_2 d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public com.google.android.gms.ads.i_2 j;
    public boolean k;
    public View l;
    public View m;
    public Object n;
    public boolean p;
    public boolean q;
    public Bundle o = new Bundle();

    /**
     * Empty hook; subclasses override it to react to the passed view.
     */
    public void a(View view) {}
}
