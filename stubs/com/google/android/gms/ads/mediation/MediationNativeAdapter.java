// Stand-in for the ad SDK's native mediation adapter type that e_2 names.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
