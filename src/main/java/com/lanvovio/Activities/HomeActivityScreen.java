/*
 * Shows the home menu of court, services and privacy entries and sends each tap either straight to
 * its destination or through a full-screen ad first. InOpUtils.isStartAppAdRequire() picks the ad
 * mode. In StartApp mode the destination opens at once and a StartApp ad is shown. In AdMob mode
 * onCreate loads an interstitial, onClick stores a code in whichItemClicked and shows the ad, and
 * the listener's onAdClosed opens the destination for that code. The lifecycle callbacks keep
 * shouldStopShowing true while the screen is leaving the foreground, and the services dialog
 * reuses this same onClick for its four links.
 */
package com.lanvovio.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.eKn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class HomeActivityScreen extends AppCompatActivity implements View.OnClickListener {

    private AdView mAdView;
    Context mContext;
    InterstitialAd mInterstitialAd;
    String privacyURL = "http://privacy-blog.example/2018/09/e-court-karnataka-state-privacy-policy.html";
    /**
     * While true, clicks skip the interstitial and navigate directly; it is set by onPause, onStop
     * and onDestroy and cleared by onStart, onResume and onRestart.
     */
    boolean shouldStopShowing = false;
    /**
     * Holds the destination code until the interstitial closes: 1 "Maharashtra Judiciary", 2 "High
     * Courts", 3 "Supreme Court", 4 services dialog. onAdClosed must use the same numbering, and
     * the value is not reset after navigation.
     */
    int whichItemClicked = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // mContext is assigned in both branches because the click handlers build intents from it.
        // mInterstitialAd stays null here, and onClick reads it only in its non-StartApp branches.
        if ( InOpUtils.isStartAppAdRequire()) {
            mContext = this;
            InOpUtils.initStartApp(HomeActivityScreen.this);
        }else {
            initUIAndShowAdmobAdvertiseMents();
        }
    }

    /**
     * Handle OnClicks
     * @param v Linearlayout for Clicking each selection
     */

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            // Example in AdMob mode with an ad loaded: a tap sets whichItemClicked to 2 and shows
            // the ad, and closing it makes onAdClosed start MediatorActivity with header "High
            // Courts". With no ad loaded, or while paused, the same intent is started here at
            // once.
            case R.id.linHigh:
                if (InOpUtils.isStartAppAdRequire()) {
                    startActivity(new Intent(mContext, MediatorActivity.class).putExtra("header", "High Courts").putExtra("url","http://ecourts.gov.in/index.php"));
                    // The ad is requested after startActivity, so navigation is not held back
                    // waiting for it.
                    StartAppAd.showAd(HomeActivityScreen.this);
                }else{
                    whichItemClicked = 2;
                    if (shouldStopShowing != true && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(mContext, MediatorActivity.class).putExtra("header", "High Courts").putExtra("url","http://ecourts.gov.in/index.php"));
                    }
                }
                break;
            case R.id.linSuprem:
                if (InOpUtils.isStartAppAdRequire()) {
                    startActivity(new Intent(mContext, MediatorActivity.class).putExtra("header", "Supreme Court").putExtra("url","http://sci.nic.in/"));
                    StartAppAd.showAd(HomeActivityScreen.this);
                } else {
                    whichItemClicked = 3;

                    if (shouldStopShowing != true && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(mContext, MediatorActivity.class).putExtra("header", "Supreme Court").putExtra("url","http://sci.nic.in/"));

                    }
                }
                break;
            // This entry has no MediatorActivity step; code 4 makes onAdClosed open the services
            // dialog instead.
            case R.id.linServices:
                if (InOpUtils.isStartAppAdRequire()) {
                    servicesDialog();
                    StartAppAd.showAd(HomeActivityScreen.this);
                } else {
                    whichItemClicked = 4;
                    if (shouldStopShowing != true && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        servicesDialog();
                    }
                }
                break;
            case R.id.linView:
                if (InOpUtils.isStartAppAdRequire()) {
                    startActivity(new Intent(mContext,MediatorActivity.class).putExtra("header","Maharashtra Judiciary").putExtra("url","http://ecourts.gov.in/karnataka"));
                    StartAppAd.showAd(HomeActivityScreen.this);
                } else {
                    whichItemClicked = 1;
                    if (shouldStopShowing != true && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        startActivity(new Intent(mContext,MediatorActivity.class).putExtra("header","Maharashtra Judiciary").putExtra("url","http://ecourts.gov.in/karnataka"));
                    }
                }
                break;
            // Delegated to InOpUtils with mContext, which onCreate must already have assigned.
            case R.id.imageView:
                InOpUtils.showDialogOptions(mContext);
                break;
            case R.id.llPolicy:
                callToBrowser();
                break;
            // These four ids belong to the services dialog's layout. servicesDialog registers this
            // activity as their listener, so their taps arrive here and open the matching page
            // through loadUrl with no ad step. The dialog is not dismissed, so it is still showing
            // on return.
            case R.id.linPan:
                loadUrl(1);
                break;
            case R.id.linAdhar:
                loadUrl(2);
                break;
            case R.id.linPassport:
                loadUrl(4);
                break;
            case R.id.linPnr:
                loadUrl(3);
                break;
        }
    }
    public void callToBrowser(){
        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(privacyURL)));
    }
    /**
     * Maps a code to an external page opened with ACTION_VIEW: 1 for linPan, 2 for linAdhar, 3 for
     * linPnr, 4 for linPassport; any other value does nothing. These codes are separate from the
     * whichItemClicked codes.
     */
    private void loadUrl(int value){
        switch (value){
            case 1:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tin.tin.nsdl.com/pantan/StatusTrack.html")));
                break;
            case 2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://ssup.uidai.gov.in/check-status")));
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.indianrail.gov.in/pnr_Enq.html")));
                break;
            case 4:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.passportindia.gov.in/")));
                break;
        }

    }
    /**
     * Each call builds a new full-screen Dialog from the services layout. Its four links route to
     * this activity's onClick, and the back arrow only dismisses the dialog.
     */
    public void servicesDialog(){
        final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.activity_services);
        LinearLayout linPan,linAdhar,linPnr,linPassport;
        linPan = dialog.findViewById(R.id.linPan);
        linAdhar = dialog.findViewById(R.id.linAdhar);
        linPnr = dialog.findViewById(R.id.linPnr);
        linPassport = dialog.findViewById(R.id.linPassport);
        linPan.setOnClickListener(this);
        linAdhar.setOnClickListener(this);
        linPnr.setOnClickListener(this);
        linPassport.setOnClickListener(this);
        ImageView imgBackPress;

        imgBackPress = dialog.findViewById(R.id.imgArrorowBack);
        imgBackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * AdMob-mode setup assigns mContext, initialises the Mobile Ads SDK with the app id and then
     * creates and starts loading the interstitial, so the SDK is initialised before the first load
     * request.
     */
    private void initUIAndShowAdmobAdvertiseMents(){
        mContext = this;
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

    /**
     * Setting the flag on pause, stop and destroy means a tap handled while the activity is
     * leaving cannot show the interstitial.
     */
    @Override
    protected void onPause() {
        super.onPause();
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
     * Creates the interstitial, sets its unit id and starts the first load. isLoaded() stays false
     * until that load completes, so early taps navigate directly.
     */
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
                // The next ad is requested before navigating so that a later tap can show one,
                // since a loaded interstitial is shown once per load.
                requestNewInterstitial();
                // Any code outside 1–4, such as the initial 0, opens nothing.
                switch (whichItemClicked){
                    case 1:
                        startActivity(new Intent(mContext,MediatorActivity.class).putExtra("header","Maharashtra Judiciary").putExtra("url","http://ecourts.gov.in/karnataka"));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, MediatorActivity.class).putExtra("header", "High Courts").putExtra("url","http://ecourts.gov.in/index.php"));
                        break;
                    case 3:
                        startActivity(new Intent(mContext, MediatorActivity.class).putExtra("header", "Supreme Court").putExtra("url","http://sci.nic.in/"));
                        break;
                    case 4:
                        servicesDialog();
                        break;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Only the numeric error code is logged and no new load is started here, so taps
                // navigate without an ad until a later load succeeds.
                InOpUtils.LogPrintError(""+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Uses a plain AdRequest, while the first load goes through InOpUtils.showRealAd(true).
     */
    private void requestNewInterstitial() {
        // Create ad request.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
