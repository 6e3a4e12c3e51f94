/*
 * Runs every launcher-screen job twice, once per ad path, by setting the static
 * InOpUtils.startAppAdRequire flag before each test. launch() finds the start activity through the
 * manifest's launcher intent, and click() idles the main looper so posted work finishes before any
 * assertion. navigate() holds the order each path is expected to follow: on the AdMob path nothing
 * starts until the placeholder ad is tapped away, while on the StartApp path an ad dialog is
 * showing and the intent has already started. That flag is static and shared, so each run's value
 * stays set until the next @Before.
 */
package com.lanvovio.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovio.UtilHelper.InOpUtils;
import com.lanvovio.eKn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** The jobs of shared/JOBS.md from the launcher activity, on the AdMob and the StartApp path. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * The name marks each run in reports as startApp=false or startApp=true.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "startApp={0}")
    public static List<Object[]> paths() {
        // Two runs: false for the AdMob path, true for the StartApp path.
        return Arrays.asList(new Object[]{false}, new Object[]{true});
    }

    private final boolean startApp;

    public AppJobsTest(boolean startApp) {
        this.startApp = startApp;
    }

    @Before
    public void choosePath() {
        // Set before any launch in the test, so activities built here already see the path's
        // value.
        InOpUtils.startAppAdRequire = startApp;
    }

    private ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so the test never names the start activity;
        // without a launcher entry this is null and the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.lanvovio.eKn");
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its layout exists and
        // any ad load is queued.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the posted main-looper tasks, such as the stub ad load and dialog callbacks, so
        // their effects can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ad placeholder away: on the AdMob path the click waits for it. */
    private void closeAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        // Expects the newest dialog to be the ad; a dialog opened after it would fail this check.
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Idling delivers the dismiss callback, which clears the stub's loaded flag and calls
        // onAdClosed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
    }

    /** The court tile, Mediator and web screen clicks: an ad and the intent, in the path's order. */
    private Intent navigate(Activity activity, int id) {
        click(activity, id);
        if (!startApp) {
            // AdMob path: the click alone must not start anything; the start waits for the ad to
            // close.
            assertNull(shadowOf(activity).getNextStartedActivity());
            closeAd();
        } else if (!(activity instanceof WebViewScreen)) {
            // StartApp path: the ad is expected on screen while the intent is already queued; for
            // WebViewScreen no dialog is checked.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        // Null when the click starts no activity, as with the services tile.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnHomeScreenWithItsTiles() throws Exception {
        Activity home = launch().get();
        assertTrue(home instanceof HomeActivityScreen);
        for (int id : new int[]{R.id.linView, R.id.linHigh, R.id.linSuprem, R.id.linServices, R.id.imageView, R.id.llPolicy}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // Holds only on the AdMob path, because the stub reports loaded only after a load that
        // found a connected network.
        assertEquals(!startApp, ((HomeActivityScreen) home).mInterstitialAd != null
                && ((HomeActivityScreen) home).mInterstitialAd.isLoaded());
    }

    @Test
    public void courtTilesOpenMediatorWithTheirHeaderAndUrl() throws Exception {
        Activity home = launch().get();
        Object[][] tiles = {{R.id.linView, "Maharashtra Judiciary", "http://ecourts.gov.in/karnataka"},
                {R.id.linHigh, "High Courts", "http://ecourts.gov.in/index.php"},
                {R.id.linSuprem, "Supreme Court", "http://sci.nic.in/"}};
        for (Object[] tile : tiles) {
            // On the AdMob path every tile click is gated by its own ad, so each of the three
            // loops shows and closes one.
            Intent next = navigate(home, (Integer) tile[0]);
            assertEquals(MediatorActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(tile[1], next.getStringExtra("header"));
            assertEquals(tile[2], next.getStringExtra("url"));
        }
        if (!startApp) {
            ActivityController<Activity> controller = launch();
            HomeActivityScreen fresh = (HomeActivityScreen) controller.get();
            // The ad is shown with no click behind it, so closing it must start nothing.
            fresh.mInterstitialAd.show();
            closeAd();
            assertNull(shadowOf(fresh).getNextStartedActivity());
            // After the ad is spent and the activity paused, a tile click is expected to navigate
            // at once, with no ad in between.
            controller.pause();
            click(fresh, R.id.linHigh);
            assertEquals("High Courts", shadowOf(fresh).getNextStartedActivity().getStringExtra("header"));
        }
    }

    @Test
    public void adFailureIsLoggedAndClicksNavigateAtOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the stub load fails with ERROR_CODE_NETWORK_ERROR, whose value 2
        // is expected as the first error log under tag eKn.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity home = launch().get();
        if (!startApp) {
            assertEquals("2", ShadowLog.getLogsForTag("eKn").get(0).msg);
            assertEquals(Log.ERROR, ShadowLog.getLogsForTag("eKn").get(0).type);
        }
        // No ad is loaded, so on both paths the click is expected to start the activity without
        // any closeAd step.
        click(home, R.id.linSuprem);
        assertEquals("Supreme Court", shadowOf(home).getNextStartedActivity().getStringExtra("header"));
    }

    @Test
    public void servicesDialogRowsOpenTheirPagesAndBackArrowDismissesIt() throws Exception {
        Activity home = launch().get();
        // The services tile opens a dialog rather than an activity, so navigate returns null after
        // the ad step.
        assertNull(navigate(home, R.id.linServices));
        Dialog services = null;
        // All shown dialogs are scanned, since the newest may be the ad placeholder; the services
        // one is the dialog holding linPan.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.linPan) != null) {
                services = dialog;
            }
        }
        Object[][] rows = {{R.id.linPan, "https://tin.tin.nsdl.com/pantan/StatusTrack.html"},
                {R.id.linAdhar, "https://ssup.uidai.gov.in/check-status"},
                {R.id.linPnr, "http://www.indianrail.gov.in/pnr_Enq.html"},
                {R.id.linPassport, "http://www.passportindia.gov.in/"}};
        for (Object[] row : rows) {
            services.findViewById((Integer) row[0]).performClick();
            Intent view = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(row[1], view.getDataString());
            // Opening a row's page must leave the services dialog open.
            assertTrue(services.isShowing());
        }
        services.findViewById(R.id.imgArrorowBack).performClick();
        assertFalse(services.isShowing());
    }

    @Test
    public void policyRowOpensPrivacyPolicy() throws Exception {
        Activity home = launch().get();
        click(home, R.id.llPolicy);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected URL is read from the activity's own field, so the test does not fix its
        // value.
        assertEquals(((HomeActivityScreen) home).privacyURL, view.getDataString());
    }

    @Test
    public void optionsDialogRatesAndSharesTheApp() throws Exception {
        Activity home = launch().get();
        click(home, R.id.imageView);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 0, 0);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.lanvovio.eKn", rate.getDataString());

        // The dialog is opened again for the second item, and the newest dialog is the one used.
        click(home, R.id.imageView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only containment is checked, since the text carries a prefix and the store link around
        // the page part.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.lanvovio.eKn"));
    }

    @Test
    public void mediatorOpensWebScreenWithSameHeaderAndUrlAndGoesBack() throws Exception {
        Intent fromHome = navigate(launch().get(), R.id.linHigh);
        // Home's intent is reused as the mediator's starting intent, so the header and url reach
        // it unchanged.
        Activity mediator = Robolectric.buildActivity(MediatorActivity.class, fromHome).setup().get();
        Intent next = navigate(mediator, R.id.linMyLand);
        assertEquals(WebViewScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("High Courts", next.getStringExtra("header"));
        assertEquals("http://ecourts.gov.in/index.php", next.getStringExtra("url"));
        click(mediator, R.id.imgArrorowBack);
        assertTrue(mediator.isFinishing());
    }

    @Test
    public void webScreenShowsHeaderOpensUrlAndGoesBack() throws Exception {
        // No component is set; buildActivity supplies the class and keeps these extras.
        Intent fromMediator = new Intent().putExtra("header", "Supreme Court").putExtra("url", "http://sci.nic.in/");
        Activity web = Robolectric.buildActivity(WebViewScreen.class, fromMediator).setup().get();
        assertEquals("Supreme Court", ((TextView) web.findViewById(R.id.txtTitle)).getText().toString());
        // On the AdMob path the show-me button is also gated by an ad, which navigate closes
        // first.
        Intent view = navigate(web, R.id.btnShowMe);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://sci.nic.in/", view.getDataString());
        click(web, R.id.imageView);
        // The options dialog is expected to be an AlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(web, R.id.imgBackPress);
        assertTrue(web.isFinishing());
    }
}
