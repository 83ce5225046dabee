// Stand-in for the ad SDK's request: nothing is requested here, so it keeps nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final class Builder {
        /**
         * Ignores the bundle, which the real builder keeps in the request.
         */
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle bundle) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
