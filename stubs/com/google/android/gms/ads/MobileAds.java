// Stand-in for the AdMob SDK's MobileAds: there is no ad service to set up here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
