// Stand-in for the ad service's AdRequest: the ad service is not rebuilt here. It carries nothing;
// only the members that the app calls are present.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
