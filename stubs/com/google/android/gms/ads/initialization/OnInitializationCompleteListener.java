// Stand-in for Google Mobile Ads (play-services-ads), which is not served here. Never shows an ad.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
