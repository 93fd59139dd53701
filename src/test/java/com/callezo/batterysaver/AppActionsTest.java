/*
 * Calls the static AppActions helpers from a live AboutUsActivity and checks the intents, toasts
 * and dialogs they produce. By default Robolectric records every started intent. Turning on
 * checkActivities makes starts fail unless a resolver is registered, which is how webOnly and
 * later tests make store, browser or messaging apps absent. Each test reads started intents in
 * order through opened, which consumes one per call.
 */
package com.callezo.batterysaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActionsTest {
    private Activity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    }

    private String opened() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Only web pages can be opened: there is no store app. */
    private void webOnly(String url) {
        // With activity checking on, only the web intent registered below resolves, so the store
        // intent fails and AppActions falls back to the web address.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    @Test
    public void rateAndProOpenTheStoreWithTheirPackage() {
        AppActions.rateApp(activity);
        assertEquals("market://details?id=com.callezo.batterysaver", opened());
        // Opening Pro shows a toast first and targets a different package id than rating does.
        AppActions.openProApp(activity);
        assertEquals("Opening the Pro version…", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=com.callezo.batterysaverpropro", opened());
    }

    @Test
    public void withoutAStoreAppRateOpensTheWebPage() {
        webOnly("http://play.google.com/store/apps/details?id=com.callezo.batterysaver");
        AppActions.rateApp(activity);
        assertEquals("http://play.google.com/store/apps/details?id=com.callezo.batterysaver", opened());
    }

    @Test
    public void withoutAStoreAppProOpensTheWebPage() {
        webOnly("http://play.google.com/store/apps/details?id=com.callezo.batterysaverpropro");
        AppActions.openProApp(activity);
        assertEquals("http://play.google.com/store/apps/details?id=com.callezo.batterysaverpropro", opened());
    }

    @Test
    public void withNoAppForWebLinksTheLinksFailQuietly() {
        shadowOf(activity.getApplication()).checkActivities(true);
        // With checking on and nothing registered, rate, Pro and the dialog's positive button must
        // not throw, and the button still dismisses the dialog.
        AppActions.rateApp(activity);
        AppActions.openProApp(activity);
        AppActions.showAboutDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void facebookLinkFollowsTheInstalledAppsVersion() {
        AppActions.openFacebookPage(activity);
        // With that package not installed, nothing starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        AppActions.openFacebookPage(activity);
        // Version code 3002850 selects the facewebmodal link, while one below it, 3002849, selects
        // the page-id link, so that code is the boundary.
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/appmaker", opened());

        // Reinstalling the same PackageInfo with a lower code replaces the recorded version.
        facebook.versionCode = 3002849;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        AppActions.openFacebookPage(activity);
        assertEquals("fb://page/FACEBOOK_PAGE_ID", opened());
    }

    @Test
    public void shareGoesToWhatsAppOrExplainsItIsMissing() {
        AppActions.shareApp(activity);
        // Without checking, the share intent is recorded as a SEND aimed at the com.whatsapp
        // package.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());

        // Once nothing resolves, shareApp shows a dialog instead, and that dialog's custom view is
        // a TextView holding the about_us string.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActions.shareApp(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WhatsApp is not installed", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.about_us),
                ((TextView) shadowOf(dialog).getView()).getText().toString());
    }
}
