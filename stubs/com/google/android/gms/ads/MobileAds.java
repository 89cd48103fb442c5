// Stand-in for Google Mobile Ads (play-services-ads), which is not served here. Never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    // Nothing to initialise: the stand-in has no SDK behind it.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
