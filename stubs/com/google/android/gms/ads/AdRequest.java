// Stand-in for Google Mobile Ads (not served here): the targeting of an ad load (none is set here).
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
