/*
 * Runs the main battery screen. onCreate inflates the layout, binds the text and image views, and
 * wires each dashboard tile to another screen. It then registers a BatteryReceiver for
 * ACTION_BATTERY_CHANGED; the receiver is built with this activity and a FirstIconAnimator, and
 * the public getters hand both of them the bound views. The optimize button kills background
 * processes on every tap, then shows either a promotion popup or, for taps less than a minute
 * apart, an alert, with the fields firstOptimize, alertEnabled, previousOptimizeTime and
 * lastOptimizeTime carrying that timing from tap to tap. The popup's cancel button calls loadAd,
 * whose listener calls showInterstitial once an ad arrives. onStart starts the two battery
 * services, and onDestroy unregisters the receiver registered at the end of onCreate.
 */
package com.callezo.batterysaver;

import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.callezo.batterysaver.service.BatteryBootService;
import com.callezo.batterysaver.service.BatteryService;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class FirstActivity extends AppCompatActivity {
    /**
     * Wall-clock time in milliseconds of the back press that last showed the exit snackbar.
     * Starting at 0 puts the first press of a session outside the 4000 ms window, so that press
     * never exits.
     */
    private long lastBackPressTime = 0;
    private ImageView batteryStateImage,chargeSymbolImage;
     Button optimizeButton;
    /**
     * Buttons of the most recent promotion popup. Each popup build reassigns all three, so they
     * only ever point at the latest dialog's views.
     */
    Button okButton, rateButton, cancelButton;
    /**
     * Bound in onCreate from activity_first and null before that. The getters in this class return
     * these same instances, so code that writes into them changes this screen directly.
     */
    private TextView levelText, batteryStatusText, healthText, voltText, tempText, techText, timeFullText, chargingStatusText
            , capacityText, standbyText, phoneCallText, mobileDataText, wifiText, moviesText, musicText
            , internetText;
    /**
     * Tiles that act as navigation buttons; onCreate gives each one a click listener.
     */
    LinearLayout modesLayout, rankLayout, chargeLayout, systemLayout, localeLayout, usageLayout;
    /**
     * Built in onCreate from this activity and the icon animator. It is registered for battery
     * broadcasts as the last step of onCreate, and onDestroy unregisters it.
     */
    private BatteryReceiver batteryReceiver;
    private FirstIconAnimator iconAnimator;
     /**
      * Start of the current one-minute window for optimize taps. It is null until the first tap,
      * and that tap's firstOptimize branch sets it before the timed branch can ever read it.
      */
     Date previousOptimizeTime;
    /**
     * True until the first optimize tap runs its branch. That tap never gets the too-soon alert;
     * it sets both times and shows the popup.
     */
    boolean firstOptimize = true;
    /**
     * True when the latest timed tap showed the popup, false right after the too-soon alert. While
     * false, the next tap keeps measuring from the same previousOptimizeTime instead of moving the
     * window start forward.
     */
    boolean alertEnabled = true;

    /**
     * Null until the first loadAd call, then replaced by every later call. showInterstitial reads
     * whatever instance it holds at the time.
     */
    com.google.android.gms.ads.InterstitialAd interstitial;

    /**
     * Plain navigation without a transition animation, used on API levels 15 and below. It
     * finishes this activity after starting the target.
     */
    private void launchActivity(Class cls) {
        Intent in = new Intent();
        in.setClass(this, cls);
        startActivity(in);
        finish();
    }


    /**
     * Like the other view getters, this returns the instance bound in onCreate under the field it
     * names, so a caller asking before onCreate has run receives null.
     */
    public TextView getTimeFifthView() {
        return internetText;
    }

    public TextView getTimeQuarterView() {
        return mobileDataText;
    }

    public TextView getTimeEightTwentyFifthsView() {
        return moviesText;
    }

    public TextView getTimeSixteenTwentyFifthsView() {
        return musicText;
    }

    public TextView getTimeThreeTenthsView() {
        return phoneCallText;
    }

    public TextView getTimeSevenQuartersView() {
        return standbyText;
    }

    public TextView getTimeSevenTwentiethsView() {
        return wifiText;
    }

    /**
     * Calls show() only when isLoaded() returns true. Anything thrown, including a
     * NullPointerException before loadAd has created the interstitial, is logged and ignored.
     */
    public void showInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (IllegalStateException e) {

            Log.e("exception", e + "");
        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }

    }

    /**
     * Returns the view bound to textViewTimeFull.
     */
    public TextView getTimeLeftView() {
        return timeFullText;
    }

    /**
     * Time of the latest optimize tap. It starts when the activity object is constructed, is
     * overwritten on each tap, and is copied into previousOptimizeTime while alertEnabled is true.
     */
    private Date lastOptimizeTime = new Date();

    /**
     * Asks ActivityManager to kill the background processes of each installed package, except
     * system packages and this app. It runs on every optimize tap, before the timing check decides
     * between popup and alert. All failures are logged and swallowed, so the caller always
     * continues.
     */
    public void killBackgroundApps() {
        try {

            final PackageManager pm = getPackageManager();
            // Flag value 0 asks for the plain list of installed applications without extra
            // metadata.
            List<ApplicationInfo> packages = pm.getInstalledApplications(0);
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // This app's own package name, skipped in the loop so the app does not ask to kill its
            // own processes.
            String myPackage = getApplicationContext().getPackageName();
            for (ApplicationInfo packageInfo : packages) {
                // FLAG_SYSTEM is bit 0 of the flags word, so the mask gives exactly 1 for a system
                // package and 0 otherwise. That bit position is why comparing against 1 picks out
                // system packages.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                    continue;
                    // System application
                }
                if (packageInfo.packageName.equals(myPackage)) {
                    continue;
                }
                // This call needs the KILL_BACKGROUND_PROCESSES permission. A SecurityException
                // thrown here leaves the loop at once and is logged below, so packages later in
                // the list are not visited.
                mActivityManager.killBackgroundProcesses(packageInfo.packageName);
            }


        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

    }

    /**
     * Two presses within 4000 ms close the screen. The first press shows a snackbar and stores its
     * time; a second press inside the window shows a thanks toast and falls through to the default
     * back handling.
     */
    @Override
    public void onBackPressed() {
        try {
            // The snackbar is anchored to the coordinator layout from activity_first, and a
            // missing layout only ends up in the NullPointerException log below.
            CoordinatorLayout cl = findViewById(R.id.coordinatorLayout);
            // Worked case: a press at T stores T. A press at T+3000 tests T < T-1000, which is
            // false, so it exits. A press at T+5000 tests T < T+1000, which is true, so it shows
            // the snackbar again and restarts the window. A press exactly 4000 ms later also
            // exits, because the comparison is strict.
            if (lastBackPressTime < (System.currentTimeMillis() - 4000)) {
                lastBackPressTime = System.currentTimeMillis();

                Snackbar snackbar = Snackbar
                        .make(cl, getString(R.string.tapExit), Snackbar.LENGTH_LONG);
                snackbar.setAction("Action", null);

                snackbar.show();

            } else {

                Toast.makeText(this, getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                // The default back handling finishes this activity, and the back stack decides
                // what appears next.
                super.onBackPressed();

            }
        } catch (android.os.BadParcelableException e) {

            Log.e("exception", e + "");
        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }

    }

    /**
     * Shared by both buttons of the exit dialog built for menu_exit, which tells them apart by the
     * which argument. The positive button shows the thanks toast and finishes this activity; the
     * negative button only closes the dialog.
     */
    DialogInterface.OnClickListener exitClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Toast.makeText(FirstActivity.this, getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                    FirstActivity.this.finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout inflation comes first, because every findViewById below reads views from
        // activity_first.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_first);
        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (IllegalStateException e) {

            Log.e("exception", e + "");
        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }
        try {
            // The banner gets a fresh default request each time the activity is created. A failure
            // is only logged, so the rest of the screen still builds without an ad.
            AdView adView = findViewById(R.id.adView);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception e) {
            Log.e("exception", "" + e);
        }
        // The animator and the receiver both hold this activity, and the receiver also holds the
        // animator. Both exist before the views are bound, but neither is registered for
        // broadcasts until the end of onCreate.
        iconAnimator = new FirstIconAnimator(this);
        batteryReceiver = new BatteryReceiver(this, iconAnimator);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // With no toolbar in the layout, the title is not set and no support action bar is
        // installed.
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.app_name));
            // use the toolbar as the action bar
            setSupportActionBar(toolbar);
        }
        TextView tv = null;
        try {
            // Reads the toolbar's private mTitleTextView field by reflection so the title can
            // scroll as a marquee. A missing field or denied access leaves the plain title. A null
            // toolbar makes getClass throw NullPointerException, which is logged.
            Field titleField = toolbar.getClass().getDeclaredField("mTitleTextView");

            titleField.setAccessible(true);

            tv = (TextView) titleField.get(toolbar);

            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setFocusable(true);
            tv.setFocusableInTouchMode(true);
            // A TextView only runs its marquee while it is focused or selected, which is why focus
            // is requested and setSelected(true) is called.
            tv.requestFocus();
            tv.setSingleLine(true);
            tv.setSelected(true);
            // A repeat limit of -1 keeps the marquee scrolling without end; the title text is then
            // set again on the same view.
            tv.setMarqueeRepeatLimit(-1);
            tv.setText(getString(R.string.app_name));
        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (IllegalStateException e) {

            Log.e("exception", e + "");
        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }

        // These fields are what the getters at the end of the class hand out for display updates.
        levelText = findViewById(R.id.textViewLevel);
        batteryStatusText = findViewById(R.id.textBatteryStatus);
        healthText = findViewById(R.id.textViewHealthStatusValue);
        voltText = findViewById(R.id.textViewBatteryVoltValue);
        tempText = findViewById(R.id.textViewBatteryTempValue);
        techText = findViewById(R.id.textViewBatteryTechValue);
        timeFullText = findViewById(R.id.textViewTimeFull);
        chargingStatusText = findViewById(R.id.textChargingStatus);
        batteryStateImage = findViewById(R.id.imageViewBatteryState);
        chargeSymbolImage = findViewById(R.id.imageViewChargeSymbol);
        capacityText = findViewById(R.id.textViewBatteryCapacityVal);

        // The seven usage-time rows are returned by the getTime getters above, each getter by the
        // field it names.
        standbyText = findViewById(R.id.textStandby);
        phoneCallText = findViewById(R.id.textPhoneCall);
        mobileDataText = findViewById(R.id.textMobileData);
        wifiText = findViewById(R.id.textWifi);
        moviesText = findViewById(R.id.textMovies);
        musicText = findViewById(R.id.textMusic);
        internetText = findViewById(R.id.textInternet);

        modesLayout = findViewById(R.id.linearLayoutModes);
        rankLayout = findViewById(R.id.linearLayoutRank);
        chargeLayout = findViewById(R.id.linearLayoutCharge);
        systemLayout = findViewById(R.id.linearLayoutSystem);
        localeLayout = findViewById(R.id.linearLayoutLocale);
        usageLayout = findViewById(R.id.linearLayoutUsage);
optimizeButton=findViewById(R.id.btnOptimize);
        // Each tile listener below uses the same pattern: on API 16 and above it starts the target
        // with a slide animation bundle and finishes this activity, and below that it uses
        // launchActivity.
        modesLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ActivityOptions.makeCustomAnimation and startActivity with an options bundle
                // exist from API 16, so older devices start the target without the animation.
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent modesIntent = new Intent(FirstActivity.this, ModesActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this,
                                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(modesIntent, bundle);
                        FirstActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    launchActivity(ModesActivity.class);
                    FirstActivity.super.finish();
                }
            }
        });

        // Same pattern as the modes tile, opening AppKillActivity.
        rankLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent rankIntent = new Intent(FirstActivity.this, AppKillActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this,
                                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(rankIntent, bundle);
                        FirstActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    launchActivity(AppKillActivity.class);
                    FirstActivity.super.finish();
                }
            }
        });
        // Same pattern, opening ChargeScreenActivity.
        chargeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent chargeIntent = new Intent(FirstActivity.this, ChargeScreenActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this,
                                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(chargeIntent, bundle);
                        FirstActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    launchActivity(ChargeScreenActivity.class);
                    FirstActivity.super.finish();
                }
            }
        });
        // Same pattern, opening DetailsActivity.
        systemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent systemIntent = new Intent(FirstActivity.this, DetailsActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this,
                                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(systemIntent, bundle);
                        FirstActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    launchActivity(DetailsActivity.class);
                    FirstActivity.super.finish();
                }
            }
        });
        // Same pattern, opening LocaleActivity; the menu_language item opens the same screen.
        localeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent systemIntent = new Intent(FirstActivity.this, LocaleActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this,
                                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(systemIntent, bundle);
                        FirstActivity.super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    launchActivity(LocaleActivity.class);
                    FirstActivity.super.finish();
                }
            }
        });
        // Opens the system power usage summary through ACTION_POWER_USAGE_SUMMARY. Unlike the
        // other tiles it does not finish this activity, so back returns here.
        usageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent usageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(FirstActivity.this,
                                R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(usageIntent, bundle);
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent usageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    startActivity(usageIntent);
                }
            }
        });

        optimizeButton.setOnClickListener(new View.OnClickListener() {

                                              @Override
                                              public void onClick(View view) {
                                                  try {
// Runs on every tap before the branch below. Even a tap that ends in the too-soon alert has
// already asked to kill background processes.
killBackgroundApps();
                                                      // First tap: both times are set to now, so
                                                      // previousOptimizeTime is no longer null, and the
                                                      // popup is shown without any timing check.
                                                      if(firstOptimize){
                                                          previousOptimizeTime = new Date(System.currentTimeMillis());
                                                          lastOptimizeTime = new Date(System.currentTimeMillis());
                                                          // The progress dialog is dismissed as the first step
                                                          // of the try below, before the popup is built.
                                                          final ProgressDialog dialog = ProgressDialog.show(FirstActivity.this, "", getString(R.string.waitOptomize), true);
                                                          try {

                                                              dialog.dismiss();
                                                              // The popup uses layout popupassociation, with no
                                                              // title and a transparent window background. A
                                                              // layout without one of the three button ids makes
                                                              // the findViewById result null, and the
                                                              // NullPointerException is logged by the surrounding
                                                              // catch.
                                                              final Dialog popup = new Dialog(FirstActivity.this);
                                                              popup.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                                              popup.setContentView(R.layout.popupassociation);

                                                              popup.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                                              okButton = popup.findViewById(R.id.btnok);
                                                              rateButton = popup.findViewById(R.id.btnrate5);
                                                              cancelButton = popup.findViewById(R.id.btncancel);
                                                              // OK opens the pro app through AppActions, then
                                                              // closes the popup.
                                                              okButton.setOnClickListener(new View.OnClickListener() {

                                                                  @Override
                                                                  public void onClick(View view) {
                                                                      AppActions.openProApp(FirstActivity.this);
                                                                      popup.dismiss();

                                                                  }
                                                              });
                                                              // Rate sends the user to rate the app through
                                                              // AppActions, then closes the popup.
                                                              rateButton.setOnClickListener(new View.OnClickListener() {

                                                                  @Override
                                                                  public void onClick(View view) {

                                                                      AppActions.rateApp(FirstActivity.this);
                                                                      popup.dismiss();
                                                                  }
                                                              });


                                                              cancelButton.setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View view) {
                                                                      try {
                                                                          // Cancel only starts an interstitial load. The ad is
                                                                          // shown later, when the listener set in loadAd calls
                                                                          // showInterstitial; the popup closes right away.
                                                                          loadAd();
                                                                          popup.dismiss();
                                                                      } catch (NullPointerException e) {
                                                                          Log.e("exception", e + "");
                                                                      } catch (IllegalStateException e) {
                                                                          Log.e("exception", e + "");
                                                                      } catch (SecurityException e) {
                                                                          Log.e("exception", e + "");
                                                                      } catch (RuntimeException e) {
                                                                          Log.e("exception", e + "");
                                                                      } catch (Exception e) {
                                                                          Log.e("exception", e + "");
                                                                      } catch (Throwable e) {
                                                                          Log.e("exception", "" + e);
                                                                          e.printStackTrace();
                                                                      }
                                                                  }
                                                              });

                                                              popup.show();


                                                          } catch (IllegalArgumentException e) {
                                                              Log.e("exception", "" + e);
                                                          } catch (NullPointerException e) {
                                                              Log.e("exception", "" + e);
                                                          } catch (RuntimeException e) {
                                                              Log.e("exception", "" + e);
                                                          } catch (Exception e) {
                                                              Log.e("exception", "" + e);
                                                          } catch (Throwable e) {
                                                              Log.e("exception", "" + e);
                                                              e.printStackTrace();
                                                          }
                                                          // Set after the popup attempt, even when building it
                                                          // threw, because the try above catches Throwable.
                                                          // From then on every tap takes the timed branch.
                                                          firstOptimize=false;
                                                      }
                                                      else {
                                                          // The window start moves up to the previous tap only
                                                          // when that tap was not alerted. After an alert it
                                                          // stays put, so rapid repeat taps keep being
                                                          // measured from the same earlier tap.
                                                          if(alertEnabled) previousOptimizeTime=lastOptimizeTime;
                                                          lastOptimizeTime = new Date(System.currentTimeMillis());
                                                          // Milliseconds between now and the window start; the
                                                          // first-tap branch guarantees previousOptimizeTime
                                                          // is set.
                                                          long difference = new Date(System.currentTimeMillis()).getTime() - previousOptimizeTime.getTime();
                                                          // Integer division rounds down, so 59999 ms gives 59
                                                          // and alerts, while 60000 ms gives 60 and shows the
                                                          // popup. Trace: first tap at 0 s, then a tap at 30 s
                                                          // alerts and keeps the window start at 0. A tap at
                                                          // 45 s measures 45 s and alerts again. A tap at 70 s
                                                          // measures 70 s, shows the popup and re-enables the
                                                          // alert. A tap at 100 s then measures from 70 s,
                                                          // gets 30 s and alerts.
                                                          if(difference/1000<=59){
                                                              new AlertDialog.Builder(FirstActivity.this)
                                                                      .setIcon(R.drawable.exclamation_4)
                                                                      .setTitle(getString(R.string.alert))
                                                                      .setMessage(getString(R.string.alertOptimize))
                                                                      .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                                          @Override
                                                                          public void onClick(DialogInterface dialog, int which) {
                                                                              dialog.cancel();
                                                                          }
                                                                      }).show();
                                                              // The next tap keeps measuring from the current
                                                              // window start instead of from this tap.
                                                              alertEnabled = false;
                                                          }
                                                          else {
                                                              // Same popup and button wiring as in the first-tap
                                                              // branch.
                                                              final ProgressDialog dialog = ProgressDialog.show(FirstActivity.this, "",
                                                                      getString(R.string.waitOptomize), true);
                                                              try {

                                                                  dialog.dismiss();
                                                                  final Dialog popup = new Dialog(FirstActivity.this);
                                                                  popup.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                                                  popup.setContentView(R.layout.popupassociation);

                                                                  popup.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                                                                  okButton = popup.findViewById(R.id.btnok);
                                                                  rateButton = popup.findViewById(R.id.btnrate5);
                                                                  cancelButton = popup.findViewById(R.id.btncancel);
                                                                  okButton.setOnClickListener(new View.OnClickListener() {

                                                                      @Override
                                                                      public void onClick(View view) {
                                                                          AppActions.openProApp(FirstActivity.this);
                                                                          popup.dismiss();

                                                                      }
                                                                  });
                                                                  rateButton.setOnClickListener(new View.OnClickListener() {

                                                                      @Override
                                                                      public void onClick(View view) {

                                                                         AppActions.rateApp(FirstActivity.this);
                                                                          popup.dismiss();
                                                                      }
                                                                  });

                                                                  // As in the first-tap popup, cancel requests an
                                                                  // interstitial, and the popup closes whether or not
                                                                  // an ad later loads.
                                                                  cancelButton.setOnClickListener(new View.OnClickListener() {
                                                                      @Override
                                                                      public void onClick(View view) {
                                                                          try{
                                                                              loadAd();
                                                                              popup.dismiss();
                                                                          }
                                                                          catch (NullPointerException e){
                                                                              Log.e("exception",e+"");
                                                                          }
                                                                          catch (IllegalStateException e){
                                                                              Log.e("exception",e+"");
                                                                          }
                                                                          catch (SecurityException e){
                                                                              Log.e("exception",e+"");
                                                                          }
                                                                          catch (RuntimeException e) {
                                                                              Log.e("exception", e + "");
                                                                          } catch (Exception e) {
                                                                              Log.e("exception", e + "");
                                                                          }
                                                                          catch (Throwable e){
                                                                              Log.e("exception", "" + e);
                                                                              e.printStackTrace();
                                                                          }
                                                                      }
                                                                  });

                                                                  popup.show();


                                                              } catch (IllegalArgumentException e) {
                                                                  Log.e("exception", "" + e);
                                                              } catch (NullPointerException e) {
                                                                  Log.e("exception", "" + e);
                                                              }
                                                              catch (SecurityException e){
                                                                  Log.e("exception", "" + e);
                                                              }
                                                              catch (RuntimeException e) {
                                                                  Log.e("exception", "" + e);
                                                              } catch (Exception e) {
                                                                  Log.e("exception", "" + e);
                                                              }
                                                              catch (Throwable e){
                                                                  Log.e("exception", "" + e);
                                                                  e.printStackTrace();
                                                              }
                                                              // Re-enabled after the popup attempt even if
                                                              // building it threw, since every Throwable is caught
                                                              // above. The next tap therefore measures from this
                                                              // tap.
                                                              alertEnabled = true;
                                                          }
                                                      }

                                                  }
                                                  catch (IllegalArgumentException e){
                                                      Log.e("exception", "" + e);
                                                  }
                                                  catch (SecurityException e){
                                                      Log.e("exception", "" + e);
                                                  }
                                                  catch (NullPointerException e){
                                                      Log.e("exception", "" + e);
                                                  }
                                                  catch (RuntimeException e) {
                                                      Log.e("exception", "" + e);
                                                  } catch (Exception e) {
                                                      Log.e("exception", "" + e);
                                                  }

                                              }
                                          }
        );
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // battery state right after registering, not only on the next change. This is the last
        // step of onCreate, after every view and listener is set up.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

    }


    /**
     * Inflates menu_first, then replaces the icons of five of its items. Returning true makes the
     * menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        MenuItem report = menu.findItem(R.id.action_report);
        report.setIcon(R.drawable.report_5);
        MenuItem item = menu.findItem(R.id.menu_settings);
        item.setIcon(R.drawable.settings_icon_3);
        MenuItem rate = menu.findItem(R.id.action_rateapp);
        rate.setIcon(R.drawable.star_3);
        MenuItem fb = menu.findItem(R.id.action_fb);
        fb.setIcon(R.drawable.fo_logo);
        MenuItem ws = menu.findItem(R.id.action_whatsapp);
        ws.setIcon(R.drawable.ws);
        return true;
    }

    /**
     * Pairs with the registration at the end of onCreate, so the receiver does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Rate, share, the social page and the pro app act without leaving this screen. Report,
     * settings, about and language open another activity with the same API-16 animation check and
     * finish this one. Exit asks for confirmation first, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rateapp:
                AppActions.rateApp(FirstActivity.this);
                return true;

            case R.id.action_fb:
                AppActions.openFacebookPage(FirstActivity.this);
                return true;
            case R.id.action_whatsapp:
                AppActions.shareApp(this);
                return true;
            // The toolbar report action and menu_report below both open ReportActivity the same
            // way.
            case R.id.action_report:

                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent intent = new Intent(this, ReportActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(intent, bundle);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent in = new Intent(this, ReportActivity.class);
                    startActivity(in);
                    super.finish();
                }
                return true;
            case R.id.menu_pro:
                AppActions.openProApp(FirstActivity.this);
                return true;
            case R.id.menu_settings:
                try {
                    // Same API-16 split as the other screens, wrapped in an extra try so any
                    // failure while opening settings is only logged.
                    if (android.os.Build.VERSION.SDK_INT > 15) {
                        try {
                            Intent intent = new Intent(this, OptionActivity.class);
                            Bundle bundle = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                            startActivity(intent, bundle);
                            super.finish();
                        } catch (NullPointerException e) {

                            Log.e("exception", e + "");
                        } catch (SecurityException e) {

                            Log.e("exception", e + "");
                        } catch (RuntimeException e) {
                            Log.e("exception", e + "");
                        } catch (Exception e) {
                            Log.e("exception", e + "");
                        } catch (Throwable e) {
                            Log.e("exception", "" + e);
                            e.printStackTrace();
                        }
                    } else {
                        Intent in = new Intent(this, OptionActivity.class);
                        startActivity(in);
                        super.finish();
                    }

                } catch (NullPointerException e) {

                    Log.e("exception", e + "");
                } catch (SecurityException e) {

                    Log.e("exception", e + "");
                } catch (RuntimeException e) {
                    Log.e("exception", e + "");
                } catch (Exception e) {
                    Log.e("exception", e + "");
                } catch (Throwable e) {
                    Log.e("exception", "" + e);
                    e.printStackTrace();
                }
                return true;
            case R.id.menu_about:
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent intent = new Intent(this, AboutActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(intent, bundle);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent in = new Intent(this, AboutActivity.class);
                    startActivity(in);
                    super.finish();
                }
                return true;
            case R.id.menu_report:
                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent intent = new Intent(this, ReportActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(intent, bundle);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent in = new Intent(this, ReportActivity.class);

                    startActivity(in);
                    super.finish();
                }
                return true;
            case R.id.menu_language:

                if (android.os.Build.VERSION.SDK_INT > 15) {
                    try {
                        Intent intent = new Intent(this, LocaleActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle();
                        startActivity(intent, bundle);
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", "" + e);
                    }
                } else {
                    Intent in = new Intent(this, LocaleActivity.class);
                    startActivity(in);
                    super.finish();
                }
                return true;
            case R.id.menu_exit:


                // Uses the support AlertDialog builder. Both buttons share exitClickListener,
                // which tells them apart by the button constant it receives.
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

                builder.setMessage(getString(R.string.exitSure));
                builder.setPositiveButton(getString(R.string.btnOk), exitClickListener);  // button 1
                builder.setNegativeButton(getString(R.string.btnCancel), exitClickListener);  // button 2
                builder.show();


                return true;
            default:
                // Items this activity does not handle get the default processing from the
                // superclass.
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Runs on every start, including returns from other screens, so both services get a start
     * request each time. startService on a service that is already running delivers another start
     * command without creating a second instance.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            startService(new Intent(this, BatteryService.class));
            startService(new Intent(this, BatteryBootService.class));
        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }
    }

    /**
     * Builds a new interstitial on every call and replaces the field. The listener forwards its
     * onAdLoaded() callback to showInterstitial, so display waits for that callback and does not
     * happen in this method.
     */
    public void loadAd() {
        try {
            // Replacing the field means an earlier interstitial that is still loading keeps its
            // own listener. That listener calls showInterstitial, which acts on whatever instance
            // the field holds when it fires.
            interstitial = new com.google.android.gms.ads.InterstitialAd(FirstActivity.this);
            // The ad unit id comes from a string resource.
            interstitial.setAdUnitId(getString(R.string.banner_ad_unit_id_callezo_window_first));
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    // This is the only caller of showInterstitial in this class, so an
                    // interstitial is shown only after a load started from the popup's cancel
                    // button completes.
                    FirstActivity.this.showInterstitial();
                }
            });
        } catch (NullPointerException e) {

            Log.e("exception", e + "");
        } catch (IllegalStateException e) {

            Log.e("exception", e + "");
        } catch (SecurityException e) {

            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable e) {
            Log.e("exception", "" + e);
            e.printStackTrace();
        }

    }

    /**
     * The remaining getters return views bound in onCreate, null until then, for code given this
     * activity to update.
     */
    public TextView getCapacityView() {
        return capacityText;
    }

    public TextView getLevelView() {
        return levelText;
    }

    public TextView getStatusView() {
        return batteryStatusText;
    }

    public TextView getTechnologyView() {
        return techText;
    }

    public TextView getTemperatureView() {
        return tempText;
    }

    public TextView getVoltageView() {
        return voltText;
    }

    public TextView getTimeLabelView() {
        return chargingStatusText;
    }

    public TextView getHealthView() {
        return healthText;
    }

    /**
     * Image views for the charge symbol and the battery state. They are handed out so their images
     * can be changed outside this class.
     */
    public ImageView getChargingAnimationView() {
        return chargeSymbolImage;
    }

    public ImageView getBatteryImage() {
        return batteryStateImage;
    }

}
