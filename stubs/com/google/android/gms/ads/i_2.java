// Stand-in for an ad SDK type that the mediation files name; nothing here uses it.
package com.google.android.gms.ads;

public class i_2 {
}
