// Stand-in for the ad SDK's marker annotation on k_2.
package com.google.android.gms.internal.ads;

public @interface ds {
}
