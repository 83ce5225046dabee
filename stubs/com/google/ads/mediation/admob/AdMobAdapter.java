// Stand-in for the ad network adapter whose class keys the non-personalized ads extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
