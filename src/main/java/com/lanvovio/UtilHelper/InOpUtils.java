package com.lanvovio.UtilHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.lanvovio.eKn.R;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Shared helpers of the activities: which ad network to use, ad set-up, the options dialog and
 * logging.
 */
public class InOpUtils {
    private static final String TAG = "eKn";
    /**
     * Ad network of the app: false for AdMob, true for StartApp.
     */
    public static boolean startAppAdRequire = false;

    public static boolean isStartAppAdRequire() {
        return startAppAdRequire;
    }

    public static void initStartApp(Activity activity) {
        StartAppSDK.init(activity, activity.getString(R.string.startapp_app_id), true);
    }

    /**
     * Request for the first interstitial: a plain one when realAd is true, else one for test ads.
     */
    public static AdRequest showRealAd(boolean realAd) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!realAd) {
            builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        }
        return builder.build();
    }

    /**
     * Dialog with "Rate this app" (the app's store page) and "Share this app" (a line with its
     * link).
     */
    public static void showDialogOptions(final Context context) {
        final String page = "details?id=" + context.getPackageName();
        new AlertDialog.Builder(context)
                .setItems(new String[]{"Rate this app", "Share this app"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
                        } else {
                            context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT, "Check out this app: https://play.google.com/store/apps/" + page));
                        }
                    }
                })
                .show();
    }

    public static void LogPrintError(String text) {
        Log.e(TAG, text);
    }
}
