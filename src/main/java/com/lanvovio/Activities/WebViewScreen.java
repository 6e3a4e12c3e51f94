/*
 * Shows the received header as the title and opens the received url in an external viewer when
 * btnShowMe is tapped. In StartApp mode the url opens directly. In AdMob mode an interstitial is
 * loaded at startup, a tap shows it if it is loaded and the activity is in the foreground, and
 * onAdClosed then opens the url. whichItemClicked carries the pending tap from onClick to the ad
 * listener, and shouldStopShowing follows the lifecycle.
 */
package com.lanvovio.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.eKn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class WebViewScreen extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    /**
     * Both are read from the intent in onCreate in either mode; url is passed to Uri.parse only
     * when it is opened.
     */
    String url,header;
    /**
     * Admob Ad property
     */
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    boolean shouldStopShowing = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewscreen);
        if (InOpUtils.isStartAppAdRequire()){
            mContext  = this;
            url  = getIntent().getStringExtra("url");
            header  = getIntent().getStringExtra("header");
            TextView txtTitle = findViewById(R.id.txtTitle);
            // The title is set in both modes; the AdMob branch does the same step in
            // initUIAndShowAdmobAdvertiseMents.
            txtTitle.setText(header);
            InOpUtils.initStartApp(WebViewScreen.this);
        }else {
            initUIAndShowAdmobAdvertiseMents();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnShowMe:
                if (InOpUtils.isStartAppAdRequire()) {
                    // Unlike the StartApp branches of the other two screens, this one opens the
                    // url without calling StartAppAd.showAd.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else{
                    whichItemClicked= 1;

                    // Example: with an ad loaded and the screen resumed, a tap sets
                    // whichItemClicked to 1 and shows the ad, and closing it reloads and fires
                    // ACTION_VIEW on url. With no ad loaded, ACTION_VIEW fires at once.
                    if (shouldStopShowing !=true && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
                break;
            // The options dialog comes from InOpUtils using mContext, which onCreate assigns in
            // both modes.
            case R.id.imageView:
                InOpUtils.showDialogOptions(mContext);
                break;
            case R.id.imgBackPress:
                onBackPressed();
                break;
        }
    }
    private void initUIAndShowAdmobAdvertiseMents(){
        mContext  = this;
        url  = getIntent().getStringExtra("url");
        header  = getIntent().getStringExtra("header");

        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(header);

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
        // The flag stays true from pause until the next start, resume or restart, so the
        // interstitial is never shown to a screen that is leaving.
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

    /**
     * Code 1 means the url opens when the ad closes; the initial 0 means no tap is pending.
     */
    int whichItemClicked= 0;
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
                // Requests the next ad before acting on the pending tap, so a later tap can show
                // one again.
                requestNewInterstitial();
                switch (whichItemClicked){
                    case 1:
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Logs the error code only and starts no new load, so taps open the url directly
                // until a load succeeds.
                InOpUtils.LogPrintError(""+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Uses a plain AdRequest, while the first load is built by InOpUtils.showRealAd(true).
     */
    private void requestNewInterstitial() {
        // Create ad request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
