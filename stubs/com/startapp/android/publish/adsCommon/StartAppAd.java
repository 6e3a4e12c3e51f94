// Stand-in for the StartApp SDK's StartAppAd: shows a placeholder ad, a full-screen dialog that
// closes on a tap.
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class StartAppAd {
    public static void showAd(Context context) {
        placeholder(context, "Ad").show();
    }

    /** The placeholder dialog, shared with the AdMob stand-in. */
    public static Dialog placeholder(Context context, String text) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(32);
        view.setGravity(android.view.Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        return dialog;
    }
}
