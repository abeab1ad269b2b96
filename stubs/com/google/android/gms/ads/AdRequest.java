// Stand-in for Google Mobile Ads (not served here): the targeting of an ad load (none is set here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The ad server had no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
