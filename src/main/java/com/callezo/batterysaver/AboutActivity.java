/*
 * Shows the app's about screen. On creation it goes full screen and wires three taps: the icon
 * goes back to FirstActivity, the logo opens an about dialog and the privacy text opens
 * PrivacyActivity. It also zooms the logo and fades in the name and tag texts. The fade is driven
 * by two background threads that raise one shared counter and post its value through two handlers
 * to the UI thread, so both texts read the same alpha. Back and the icon both open FirstActivity
 * explicitly and close this screen.
 */
package com.callezo.batterysaver;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

public class AboutActivity extends AppCompatActivity {
    private ImageView appIcon;
    private ImageView logoImage;
    private TextView appNameText;
    private TextView appTagText;
    private TextView privacyText;
    ObjectAnimator scaleXAnimator;
    ObjectAnimator scaleYAnimator;
    /**
     * Shared fade step, starting at 0. Both threads add 1 per cycle, and the value divided by 255
     * is the alpha, so 255 means fully opaque.
     */
    private final AtomicInteger fadeAlpha = new AtomicInteger();
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to either
     * handler run where views may be changed.
     */
    final Handler appNameHandler = new Handler();
    final Handler appTagHandler = new Handler();


    /**
     * Opens cls and closes this screen through finish(), so this screen does not stay on the back
     * stack under it.
     */
    private void launchActivity(Class<?> cls) {
        Intent activityIntent = new Intent();
        activityIntent.setClass(this, cls);
        startActivity(activityIntent);
        finish();
    }

    @Override
    public void finish() {
        // Every close through this method slides out to the right, the reverse of the slide-left
        // used when opening PrivacyActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack; it explicitly opens FirstActivity and closes this screen.
        launchActivity(FirstActivity.class);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Failures while setting up the window or layout are logged by type and not rethrown, so
        // execution goes on to the view lookups below.
        try {
            super.onCreate(savedInstanceState);
            // Hides the status bar before the layout is inflated.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_about);
        } catch (NullPointerException npe) {
            Log.e("exception", "" + npe);
        } catch (IllegalStateException ise) {
            Log.e("exception", "" + ise);
        } catch (SecurityException se) {
            Log.e("exception", "" + se);
        } catch (RuntimeException re) {
            Log.e("exception", "" + re);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        } catch (Throwable th) {
            Log.e("exception", "" + th);
            th.printStackTrace();
        }
        // These ids must exist in activity_about, since each view below gets a listener.
        this.appIcon = findViewById(R.id.app_icon);
        this.logoImage = findViewById(R.id.imgLogo);
        this.appNameText = findViewById(R.id.app_name);
        this.appTagText = findViewById(R.id.app_tag);
        this.privacyText = findViewById(R.id.privacy);
        this.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.launchActivity(FirstActivity.class);
                AboutActivity.super.finish();
            }
        });
        this.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.showAboutDialog(AboutActivity.this);
            }
        });
        this.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityIntent;
                // Custom animation options are only passed on API levels above 15; older versions
                // start PrivacyActivity plainly.
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        activityIntent = new Intent(AboutActivity.this, PrivacyActivity.class);
                        AboutActivity.this.startActivity(activityIntent, ActivityOptions.makeCustomAnimation(AboutActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // Calling the superclass finish() skips this class's finish(), so its
                        // slide-right override does not replace the slide-left animation passed in
                        // the options.
                        AboutActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    activityIntent = new Intent(AboutActivity.this, PrivacyActivity.class);
                    AboutActivity.this.startActivity(activityIntent);
                    AboutActivity.super.finish();
                }
            }
        });
        if (Build.VERSION.SDK_INT > 10) {
            // Both axes go from the logo's current scale to 2.5 over 4000 ms and start together,
            // so the logo grows without distortion.
            this.scaleXAnimator = ObjectAnimator.ofFloat(this.logoImage, "scaleX", 2.5f);
            this.scaleYAnimator = ObjectAnimator.ofFloat(this.logoImage, "scaleY", 2.5f);
            this.scaleXAnimator.setDuration(4000);
            this.scaleYAnimator.setDuration(4000);
            this.scaleXAnimator.start();
            this.scaleYAnimator.start();
        }
        if (Build.VERSION.SDK_INT > 10) {
            this.appNameText.setVisibility(View.VISIBLE);
            // Background counters that push the shared alpha value to the texts on the UI thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // fadeAlpha is shared with the tag thread below, so increments from both
                    // threads advance the same counter toward the 255 stop. Both also stop once
                    // the screen is destroyed, so they don't outlive it.
                    while (AboutActivity.this.fadeAlpha.get() <= 255 && !AboutActivity.this.isDestroyed()) {
                        // Views may only be touched on the UI thread, so each value is posted
                        // through the handler; alpha runs from 0 to 1, hence the division by 255.
                        AboutActivity.this.appNameHandler.post(new Runnable() {
                            @Override
                            @TargetApi(11)
                            public void run() {
                                AboutActivity.this.appNameText.setAlpha(AboutActivity.this.fadeAlpha.get() / 255f);
                            }
                        });
                        try {
                            // The name thread adds one step every 1.5 s and the tag thread every 3
                            // s, so together they add about 3 steps per 3 s. From 0, after 30 s
                            // the alpha is about 30/255 ≈ 0.12, and the counter passes 255 after
                            // roughly 256 s.
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The increment comes after the post, so the first value shown on a fresh
                        // activity is 0 and the text starts fully transparent.
                        AboutActivity.this.fadeAlpha.incrementAndGet();
                    }
                }
            }).start();
            this.appTagText.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (AboutActivity.this.fadeAlpha.get() <= 255 && !AboutActivity.this.isDestroyed()) {
                        AboutActivity.this.appTagHandler.post(new Runnable() {
                            @Override
                            @TargetApi(11)
                            public void run() {
                                // Reads the shared counter when the post runs, so the tag shows
                                // the same alpha as the name rather than a value of its own.
                                AboutActivity.this.appTagText.setAlpha(AboutActivity.this.fadeAlpha.get() / 255f);
                            }
                        });
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        AboutActivity.this.fadeAlpha.incrementAndGet();
                    }
                }
            }).start();
            // Skips the plain visibility settings below. Those only run on API 10 and lower, where
            // the texts appear at once without a fade or zoom.
            return;
        }
        this.appNameText.setVisibility(View.VISIBLE);
        this.appTagText.setVisibility(View.VISIBLE);
    }
}
