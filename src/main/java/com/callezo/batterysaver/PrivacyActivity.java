/*
 * Shows the privacy text and turns one address in it into a link that opens an email chooser with
 * a prefilled feedback report. onCreate sets up the action bar and builds the report from device
 * and locale details plus the time the screen opened. It then passes a ClickableSpan to
 * setClickableLinks, and a tap on that span calls sendFeedbackEmail. Back and the Up button both
 * open AboutActivity and finish this screen through openActivity, and the finish override applies
 * a slide-right transition.
 */
package com.callezo.batterysaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PrivacyActivity extends AppCompatActivity {

    private TextView privacyText;
    String feedbackBody;

    /**
     * Starts cls and finishes this activity, so the overridden finish runs and its transition
     * applies.
     */
    private void openActivity(Class cls) {
        Intent myIntent = new Intent();
        myIntent.setClass(this, cls);
        startActivity(myIntent);
        finish();
    }

    /**
     * Pairs matches and clickableSpans by index, so clickableSpans needs at least as many entries.
     * Each span covers only the first occurrence found by indexOf; a match missing from the text
     * gives a start of -1, which setSpan rejects with an exception.
     */
    public void setClickableLinks(TextView textView, String[] matches, ClickableSpan[] clickableSpans) {
        SpannableString spannableString = new SpannableString(textView.getText());
        for (int i = 0; i < matches.length; i++) {
            ClickableSpan clickableSpan = clickableSpans[i];
            String match = matches[i];
            int start = textView.getText().toString().indexOf(match);
            spannableString.setSpan(clickableSpan, start, start + match.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes taps on the spans to their onClick; without it the text would
        // not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    public void sendFeedbackEmail(String subject, String emailBody) {
        try {
            // ACTION_SEND with text/plain, wrapped in a chooser, lets any app that accepts shared
            // text send the report; any failure to start it is logged.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String[] recipients = new String[]{"support@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, emailBody);
            startActivity(Intent.createChooser(intent, "Send Mail"));
        } catch (SecurityException | IllegalArgumentException | ActivityNotFoundException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }


    @Override
    public void onBackPressed() {
        openActivity(AboutActivity.class);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the support action bar is missing, the NullPointerException is logged and the rest of
        // onCreate still runs.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_privacy);

            ActionBar actionbar = getSupportActionBar();
            actionbar.setHomeAsUpIndicator(R.drawable.back_w);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeButtonEnabled(true);
            actionbar.setTitle(getString(R.string.title_activity_privacy));

        } catch (NullPointerException | IllegalStateException | SecurityException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", e + "");
            e.printStackTrace();
        }

        // Captured once here in the default locale's format, so the report states when this screen
        // opened, not when the link is tapped.
        String dateTime = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());

        privacyText = findViewById(R.id.textPrivacy);

        // Built once per creation and read later by the span's click handler below.
        feedbackBody = "Please provide your valuable feedback for \"" + getString(R.string.app_name) + "\" below:\n\n" +
                "====================\n" +
                getString(R.string.displayg_version) + ": 1.0.3\n" +
                getString(R.string.dev_manufaturer) + ": " + android.os.Build.MANUFACTURER.toUpperCase() + "\n" +
                getString(R.string.dev_model) + ": " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")\n" +
                getString(R.string.os_version) + ": " + android.os.Build.VERSION.RELEASE + "\n" +
                getString(R.string.os_kernel_version) + ": " + System.getProperty("os.version") + "\n" +
                getString(R.string.dev_finger) + ": " + android.os.Build.FINGERPRINT + "\n" +
                getString(R.string.sim_country) + ": " + Locale.getDefault().toString() + " (" + Locale.getDefault().getDisplayLanguage() + ")\n\n" +
                getString(R.string.report_created) + "\n" + dateTime + "\n\n" +
                "www.developer.example\n" +
                getString(R.string.copyRight) +
                "\n\nhttps://play.google.com/store/apps/details?id=com.example.batterysaver\n" +
                "====================";

        ClickableSpan clickableEmail = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                sendFeedbackEmail(getString(R.string.app_name) + " user Feedback", feedbackBody);
                Toast.makeText(getApplicationContext(), "Thank you for sharing your feedback", Toast.LENGTH_SHORT).show();
            }
        };
        // The address string must appear verbatim in the layout's privacy text for the span to be
        // placed.
        setClickableLinks(privacyText, new String[]{"support@mail.example"}, new ClickableSpan[]{clickableEmail});
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_privacy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow returns to AboutActivity like the back button; other items go to the
        // default handling.
        if(item.getItemId() == android.R.id.home) {
            openActivity(AboutActivity.class);
            super.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }
}
