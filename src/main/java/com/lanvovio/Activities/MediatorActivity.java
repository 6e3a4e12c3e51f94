/*
 * Middle screen that reads a header and url from the launching intent and passes them to
 * WebViewScreen when its linMyLand entry is tapped. The two ad modes work as on the home screen.
 * In StartApp mode the next screen starts and a StartApp ad is shown. In AdMob mode an
 * interstitial is loaded in onCreate and shown on tap, and its onAdClosed starts WebViewScreen.
 * shouldStopShowing follows the lifecycle so the interstitial is shown only while the activity is
 * in the foreground.
 */
package com.lanvovio.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.eKn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class MediatorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Read from the "url" and "header" extras and forwarded unchanged; getStringExtra gives null
     * if the sender omitted one.
     */
    String url,header;
    /**
     * Admob Ad property
     */
    private AdView mAdView;
    Context mContext;
    InterstitialAd mInterstitialAd;
    boolean shouldStopShowing = false;
    /**
     * Set to 1 when a linMyLand tap hands its navigation to onAdClosed; with any other value
     * onAdClosed only reloads.
     */
    int whichItemClicked= 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mediator);
        if (InOpUtils.isStartAppAdRequire()){
            mContext = this;
            // The extras must be read before any tap, because both the click handler and the
            // ad-close handler forward url and header.
            getIntentValues();
            InOpUtils.initStartApp(MediatorActivity.this);
        }else{
            initUIAndShowAdmobAdvertiseMents();
        }

    }

    /**
     * Get Values from intent
     */
    private void getIntentValues() {
        url = getIntent().getStringExtra("url");
        header = getIntent().getStringExtra("header");

    }

    /**
     * OnClick Property handler
     * @param v LinearLayout for Clicking each view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The back arrow reuses the system back behaviour, which finishes this screen.
            case R.id.imgArrorowBack:
                onBackPressed();
                break;
            case R.id.linMyLand:
                if (InOpUtils.isStartAppAdRequire()) {
                    startActivity(new Intent(mContext, WebViewScreen.class).putExtra("header", header).putExtra("url", url));
                    StartAppAd.showAd(MediatorActivity.this);
                }else{
                    whichItemClicked= 1;

                    if (shouldStopShowing !=true && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(mContext,WebViewScreen.class).putExtra("header",header).putExtra("url",url));
                    }
                }
                break;

        }
    }

    /**
     * Initilise UI as well as showing Admob Advertisements
     */
    private void initUIAndShowAdmobAdvertiseMents(){
        // Registers this activity as linMyLand's tap listener before the extras are read and the
        // ad is set up.
        findViewById(R.id.linMyLand).setOnClickListener(this);
        /*Assign context*/
        mContext = this;
        getIntentValues();

        /*Initialize Mobile Ads SDK*/
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        showIntersTitialAd();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        shouldStopShowing = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        shouldStopShowing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        shouldStopShowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Setting the flag on pause, stop and destroy stops a late tap from showing the
        // interstitial, and onStart, onResume and onRestart clear it again.
        shouldStopShowing = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        shouldStopShowing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        shouldStopShowing = true;
    }
    private void showIntersTitialAd(){
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.inters_admob));

        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(InOpUtils.showRealAd(true));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads first, then forwards the stored header and url only if the pending tap
                // was linMyLand.
                requestNewInterstitial();
                if (whichItemClicked==1) {
                    startActivity(new Intent(mContext, WebViewScreen.class).putExtra("header", header).putExtra("url", url));
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Only the error code is logged. isLoaded() stays false afterwards, so taps go
                // straight to WebViewScreen.
                InOpUtils.LogPrintError(""+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    private void requestNewInterstitial() {
        // Create ad request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
