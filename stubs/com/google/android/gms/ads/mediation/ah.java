// Stand-in for the ad SDK types that e_2, g_2, h_2 and k_2 name as ah.i_2 and ah.c_2.b_2.
package com.google.android.gms.ads.mediation;

public final class ah {
    public interface i_2 {
    }

    public static final class c_2 {
        public static class b_2 {
        }
    }
}
