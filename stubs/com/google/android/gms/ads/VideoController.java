// Stand-in for the ad SDK's video controller that k_2 holds; nothing here uses it.
package com.google.android.gms.ads;

public class VideoController {
}
