// Stand-in for the ad SDK's custom template ad that e_2 receives.
package com.google.android.gms.ads.formats;

public interface NativeCustomTemplateAd {
}
