// Stand-in for the AdMob SDK's AdRequest: a request that may be marked for test ads.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    final boolean testAds;

    AdRequest(boolean testAds) {
        this.testAds = testAds;
    }

    public static class Builder {
        private boolean testAds;

        public Builder addTestDevice(String deviceId) {
            testAds = true;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testAds);
        }
    }
}
