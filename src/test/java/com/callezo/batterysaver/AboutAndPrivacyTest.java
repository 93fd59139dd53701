/*
 * Drives AboutActivity, PrivacyActivity and AboutUsActivity under Robolectric, clicking their
 * views and checking the started intents, dialogs, toasts and finishing state. Each activity is
 * built and set up fresh. Started intents are read one at a time from the shadow's queue through
 * startedClass, so each check consumes exactly the intent it expects. The main looper is idled
 * wherever a click's effect is posted rather than immediate.
 */
package com.callezo.batterysaver;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPrivacyTest {

    /**
     * Pops the next intent the activity started and returns its target class name; each call
     * consumes one intent.
     */
    private static String startedClass(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logoOpensTheAboutDialogWithDeviceAndCarrier() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The carrier is set before the click because the dialog message is built then; it appears
        // upper-cased as CARRIER after Robolectric's manufacturer and model.
        shadowOf(about.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Carrier");
        about.findViewById(R.id.imgLogo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("\t\tBattery Saver", shadowOf(dialog).getTitle().toString());
        assertEquals("Version 1.0.3\n\nsupport@appmaker.example\nCopyright © App Maker. All rights reserved.\n\n"
                        + "ROBOLECTRIC, robolectric\nOS: 15, CARRIER",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dismissal posted by the button click run before
        // isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://appmaker.example", shadowOf(about).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textsFadeInAndStopFadingWhenTheScreenCloses() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        android.view.View name = controller.get().findViewById(R.id.app_name);
        Battery.settle(2000);
        // The strict bounds on alpha prove the fade is midway, neither unstarted nor finished.
        assertTrue("alpha " + name.getAlpha(), name.getAlpha() > 0 && name.getAlpha() < 1);
        controller.pause().stop().destroy();
        // The alpha is not checked after this first settle, so a step running at destroy time may
        // still change it; only the following settle must leave it unchanged.
        Battery.settle(3200);
        float stopped = name.getAlpha();
        Battery.settle(1600);
        // the fade threads have ended: nothing sets the alpha any more
        assertEquals(stopped, name.getAlpha(), 0f);
    }

    @Test
    public void aboutLeadsToPrivacyAndBackToTheMainScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), startedClass(about));
        assertTrue(about.isFinishing());
        // A fresh activity is built for each action because the previous one is finishing; the app
        // icon check asserts only the started class, not finishing.
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.app_icon).performClick();
        assertEquals(FirstActivity.class.getName(), startedClass(about));
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.onBackPressed();
        assertEquals(FirstActivity.class.getName(), startedClass(about));
        assertTrue(about.isFinishing());
    }

    @Test
    public void supportAddressSendsFeedbackMail() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("Privacy Policy", privacy.getSupportActionBar().getTitle().toString());
        assertTrue((privacy.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);

        TextView text = privacy.findViewById(R.id.textPrivacy);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the support address, and clicking it starts
        // the mail flow.
        assertEquals("support@mail.example",
                spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        links[0].onClick(text);

        // The mail intent arrives wrapped in a chooser, so the SEND intent is unpacked from
        // EXTRA_INTENT before its address, subject and body are checked; the toast comes with the
        // chooser.
        Intent chooser = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Battery Saver user Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Manufacturer: ROBOLECTRIC\n"));
        assertEquals("Thank you for sharing your feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyBackAndHomeReturnToAbout() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        privacy.onBackPressed();
        assertEquals(AboutActivity.class.getName(), startedClass(privacy));
        assertTrue(privacy.isFinishing());
        privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // A RoboMenuItem carrying android.R.id.home is passed as the up arrow's item;
        // onOptionsItemSelected must return true and act like Back.
        MenuItem home = new RoboMenuItem(android.R.id.home);
        assertTrue(privacy.onOptionsItemSelected(home));
        assertEquals(AboutActivity.class.getName(), startedClass(privacy));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void aboutUsShowsItsText() {
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The text is read as the first child of android.R.id.content, so the screen's content
        // view must be that TextView itself.
        TextView content = (TextView) ((android.view.ViewGroup) aboutUs.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(aboutUs.getString(R.string.about_us), content.getText().toString());
    }
}
