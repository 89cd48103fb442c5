// Stand-in for Google Mobile Ads (play-services-ads), which is not served here. Never shows an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
