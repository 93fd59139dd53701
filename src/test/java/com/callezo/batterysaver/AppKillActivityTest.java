/*
 * Exercises AppKillActivity's list of installed apps under Robolectric. Two packages are installed
 * first, one launchable and one not, and then the screen is built so its load sees them. Rows are
 * rendered straight from the list adapter, and position finds a package by its ApplicationInfo, so
 * tests don't depend on row order. Tests call Battery.settle first; after it the progress dialogs
 * are expected to be closed and the list filled. They then click rows, the manager dialog, icons
 * and menu items, and check the started intents, toasts and finishing state, with
 * InstalledAppAdapter.formatSize checked on its own.
 */
package com.callezo.batterysaver;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppKillActivityTest {
    private ActivityController<AppKillActivity> controller;
    private AppKillActivity activity;

    @Before
    public void launch() {
        // The installs go through an unstarted activity's PackageManager before AppKillActivity is
        // built, so its first load includes them; the game installed with true is listed, while
        // the service installed with false is left out.
        PackageManager pm = Robolectric.buildActivity(FirstActivity.class).get().getPackageManager();
        Apps.install(pm, "com.example.game", 0, true);
        Apps.install(pm, "com.example.service", 0, false);
        controller = Robolectric.buildActivity(AppKillActivity.class).setup();
        activity = controller.get();
    }

    private View row(int position) {
        ListView list = activity.getListView();
        // Builds a fresh row view from the adapter with no recycled view, so its texts and click
        // handlers are the ones the adapter sets for that position.
        return list.getAdapter().getView(position, null, list);
    }

    private int position(String packageName) {
        ListView list = activity.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((ApplicationInfo) list.getAdapter().getItem(i)).packageName.equals(packageName)) {
                return i;
            }
        }
        throw new AssertionError(packageName + " is not listed");
    }

    @Test
    public void listsLaunchableAppsBehindAProgressDialogAndTappingARowLaunchesIt() {
        // Settling first lets both loads run, so their progress dialogs are expected to be
        // dismissed already.
        Battery.settle(200);
        int loading = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog instanceof ProgressDialog);
            assertEquals("Loading apps…", shadowOf((ProgressDialog) dialog).getMessage().toString());
            assertFalse(dialog.isShowing());
            loading++;
        }
        assertEquals(2, loading); // one for onCreate and one for onResume's reload
        ListView list = activity.getListView();
        assertEquals(2, list.getAdapter().getCount()); // this app and the game, not the service
        View row = row(position("com.example.game"));
        assertEquals("Label of com.example.game", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.example.game", ((TextView) row.findViewById(R.id.app_paackage)).getText().toString());
        // The size column joins the formatted size with a second value after a bar; 1.5 KB is what
        // formatSize gives for 1536 bytes.
        assertEquals("1.5 KB | 2.0", ((TextView) row.findViewById(R.id.app_size)).getText().toString());

        shadowOf(list).performItemClick(position("com.example.game"));
        // A row click launches the package itself, which is checked through the started
        // component's package.
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void managerDialogOpensDetailsStoreAndUninstall() {
        Battery.settle(200);
        View row = row(position("com.example.game"));
        // linearLayout2 on a row opens the manager dialog titled with the app label; Open starts
        // the app and dismisses the dialog.
        row.findViewById(R.id.linearLayout2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Label of com.example.game", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        dialog.findViewById(R.id.btnOpen).performClick();
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(dialog.isShowing());

        int[] buttons = {R.id.btnDetails, R.id.btnPlayStore, R.id.btnUninstall};
        String[] actions = {Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Intent.ACTION_VIEW, Intent.ACTION_DELETE};
        String[] data = {"package:com.example.game", "market://details?id=com.example.game", "package:com.example.game"};
        // Each action needs a fresh dialog because every button dismisses the one it is on; the
        // loop pairs each button with its expected action and data.
        for (int i = 0; i < buttons.length; i++) {
            row.findViewById(R.id.linearLayout2).performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], sent.getAction());
            assertEquals(data[i], sent.getDataString());
            assertFalse(dialog.isShowing());
        }
        row.findViewById(R.id.linearLayout2).performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());

        // The clear-cache button sits on the row itself, not in the dialog, and sends an intent
        // carrying the package: URI.
        row.findViewById(R.id.btnClearCache).performClick();
        assertEquals("package:com.example.game", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutTheSettingsOrStoreAppsTheFallbacksOpenAndOpenFailsWithAToast() {
        Battery.settle(200);
        // With checking on, only the app-list settings screen and the web store page resolve, so
        // each button's first intent fails and its fallback is used.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent apps = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.game"));
        for (Intent intent : new Intent[]{apps, web}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.other";
            info.activityInfo.name = "Other";
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
        }
        View row = row(position("com.example.game"));
        row.findViewById(R.id.linearLayout2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDetails).performClick();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        row.findViewById(R.id.linearLayout2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayStore).performClick();
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Clear cache falls back to the same app-list settings screen as Details.
        row.findViewById(R.id.btnClearCache).performClick();
        assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // the game loses its launcher: Open has nothing to start
        shadowOf(activity.getPackageManager()).removePackage("com.example.game");
        // Reinstalling with false removes the launcher entry while the row from the earlier load
        // stays; Open then fails with a toast and, unlike a successful Open, leaves the dialog
        // showing.
        Apps.install(activity.getPackageManager(), "com.example.game", 0, false);
        row.findViewById(R.id.linearLayout2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnOpen).performClick();
        assertEquals("Error in opening the app", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void iconsAndBackLeadOn() {
        Battery.settle(200);
        activity.findViewById(R.id.like_icon).performClick();
        assertEquals("market://details?id=com.callezo.batterysaver", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.whatsapp_icon).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());
        activity.findViewById(R.id.settings_icon).performClick();
        // The settings icon must have created interstitialAd before it opens OptionActivity and
        // finishes.
        assertTrue(activity.interstitialAd != null);
        assertEquals(OptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Later checks use new instances because the first one is already finishing.
        AppKillActivity other = Robolectric.buildActivity(AppKillActivity.class).setup().get();
        other.findViewById(R.id.app_icon).performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
        other = Robolectric.buildActivity(AppKillActivity.class).setup().get();
        other.onBackPressed();
        assertEquals(FirstActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    @Test
    public void menuActsAsOnTheMainScreen() {
        Battery.settle(200);
        shadowOf(activity).clickMenuItem(R.id.menu_pro);
        assertEquals("market://details?id=com.callezo.batterysaverpropro", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling exit and idling the looper for the posted dismissal leaves the screen
        // running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        shadowOf(activity).clickMenuItem(R.id.menu_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // About replaces this screen, so a new instance is needed for confirming exit.
        assertTrue(activity.isFinishing());

        AppKillActivity other = Robolectric.buildActivity(AppKillActivity.class).setup().get();
        shadowOf(other).clickMenuItem(R.id.menu_exit);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming exit shows a thank-you toast and finishes the screen.
        assertEquals("Thanks for using Battery Saver!", ShadowToast.getTextOfLatestToast());
        assertTrue(other.isFinishing());
    }

    @Test
    public void comingBackReloadsTheList() {
        Battery.settle(200);
        Apps.install(activity.getPackageManager(), "com.example.new", 0, true);
        // Pausing and resuming triggers a reload, which after settling lists this app, the game
        // and the new package.
        controller.pause().resume();
        Battery.settle(200);
        assertEquals(3, activity.getListView().getAdapter().getCount());
    }

    @Test
    public void sizesUseBinaryUnitsWithOneDecimal() {
        // Here -5 and 0 both give "1", and 1 through 1023 stay in bytes. Each unit is 1024 of the
        // one below, shown with one decimal: 5,000,000 / 1,048,576 ≈ 4.77 becomes 4.8 MB, and 3 ×
        // 2^40 becomes 3.0 TB.
        long[] sizes = {-5, 0, 1, 1023, 1024, 1536, 5_000_000, 1L << 30, 3L << 40};
        String[] shown = {"1", "1", "1.0 B", "1023.0 B", "1.0 KB", "1.5 KB", "4.8 MB", "1.0 GB", "3.0 TB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(shown[i], InstalledAppAdapter.formatSize(sizes[i]));
        }
    }
}
