package com.google.android.gms.ads.mediation;

import java.util.List;

/**
 * Kept only for the deprecated f_2 callback path; fields are public and unvalidated.
 */
@Deprecated
public class h_2 extends f_2 {
    public String h;
    public List<ah.c_2.b_2> i;
    public String j;
    public ah.c_2.b_2 k;
    public String l;
    public String m;
}
