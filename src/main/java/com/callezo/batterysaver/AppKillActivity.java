/*
 * Lists the installed apps that have a launcher entry and opens the one the user taps. onCreate
 * inflates the layout with a banner ad, wires the toolbar icons, then runs LoadAppsTask. That task
 * builds the filtered list and its adapter on a worker thread and installs the adapter on the UI
 * thread. appList is shared between the task and onListItemClick, which relies on list positions
 * matching it. The icons and the options menu lead to other screens, rating, sharing or an exit
 * dialog, and the settings paths also request an interstitial ad that is shown once it loads.
 */
package com.callezo.batterysaver;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class AppKillActivity extends ListActivity {
    private ImageView appIcon;
    private ImageView likeIcon;
    private ImageView settingsIcon;
    private ImageView whatsappIcon;
    /**
     * Replaced on every loadAd call and null until the first one.
     */
    InterstitialAd interstitialAd;
    /**
     * Set in onCreate before LoadAppsTask starts; the task, the filter and onListItemClick all
     * read it.
     */
    private PackageManager packageManager = null;
    /**
     * Holds only launchable apps, in the order the package manager returned them. It is written on
     * the worker thread and read on the UI thread, and its order defines list positions.
     */
    private List<ApplicationInfo> appList = null;
    private InstalledAppAdapter appAdapter = null;
    /**
     * Both exit dialog buttons share this listener: the positive button thanks and finishes, the
     * negative one closes the dialog. Other values are ignored.
     */
    DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Toast.makeText(AppKillActivity.this, AppKillActivity.this.getString(R.string.thanksExit), Toast.LENGTH_SHORT).show();
                    AppKillActivity.this.finish();
                    return;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    return;
                default:
                    return;
            }
        }
    };

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute; it stays null if showing fails.
         */
        private ProgressDialog progressDialog;

        private LoadAppsTask() {
            progressDialog = null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs on a worker thread. Any exception is logged, leaving appList and
                // appAdapter as before (null on the first load), and the list stays empty.
                AppKillActivity.this.appList = AppKillActivity.this.filterLaunchableApps(AppKillActivity.this.packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
                // The adapter wraps the same list object stored in appList, so adapter positions
                // and appList indexes match.
                AppKillActivity.this.appAdapter = new InstalledAppAdapter(AppKillActivity.this, R.layout.snippet_list_row, AppKillActivity.this.appList);
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
            // Results travel through the activity's fields, not the task result, so null is
            // returned.
            return null;
        }

        @Override
        protected void onPreExecute() {
            try {
                // Runs on the UI thread before doInBackground, so the loading dialog is up for the
                // whole scan. Errors are swallowed and the task still runs.
                progressDialog = ProgressDialog.show(AppKillActivity.this, null, AppKillActivity.this.getString(R.string.loadingApps));
                super.onPreExecute();
            } catch (Exception e) {
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Runs on the UI thread after doInBackground. The adapter is set before the dialog
                // is dismissed, so the list appears even if dismissing throws. If loading failed
                // on a first load, the adapter is null and the list shows nothing.
                AppKillActivity.this.setListAdapter(AppKillActivity.this.appAdapter);
                progressDialog.dismiss();
                super.onPostExecute(result);
            } catch (IllegalArgumentException iae) {
                Log.e("exception", iae + "");
            } catch (SecurityException se) {
                Log.e("exception", se + "");
            } catch (NullPointerException npe) {
                Log.e("exception", npe + "");
            } catch (RuntimeException re) {
                Log.e("exception", re + "");
            } catch (Exception e) {
                Log.e("exception", e + "");
            }
        }
    }

    /**
     * Keeps only entries for which the package manager returns a launch intent, preserving order.
     * For example, three installed entries where one package has no launcher activity give a
     * two-item list. An empty input gives an empty list.
     */
    private List<ApplicationInfo> filterLaunchableApps(List<ApplicationInfo> appList) {
        List<ApplicationInfo> list = new ArrayList<>();
        for (ApplicationInfo appListItem : appList) {
            // An exception for one entry is logged and that entry dropped, while the loop goes on
            // with the rest.
            try {
                if (this.packageManager.getLaunchIntentForPackage(appListItem.packageName) != null) {
                    list.add(appListItem);
                }
            } catch (IllegalArgumentException iae) {
                Log.e("exception", iae + "");
            } catch (SecurityException se) {
                Log.e("exception", se + "");
            } catch (NullPointerException npe) {
                Log.e("exception", npe + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Opens cls and closes this screen through finish(), so the slide-right transition applies.
     */
    private void launchActivity(Class<?> cls) {
        Intent activityIntent = new Intent();
        activityIntent.setClass(this, cls);
        startActivity(activityIntent);
        finish();
    }

    /**
     * Creates a new interstitial on each call and requests an ad; when the listener's onAdLoaded()
     * fires, showInterstitialAd runs.
     */
    public void loadAd() {
        try {
            this.interstitialAd = new InterstitialAd(this);
            this.interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_callezo_window_options));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
            // The listener chains loading to showing: when the ad arrives, showInterstitialAd
            // displays it.
            this.interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    AppKillActivity.this.showInterstitialAd();
                }
            });
        } catch (NullPointerException npe) {
            Log.e("exception", npe + "");
        } catch (IllegalStateException ise) {
            Log.e("exception", ise + "");
        } catch (SecurityException se) {
            Log.e("exception", se + "");
        } catch (RuntimeException re) {
            Log.e("exception", re + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable th) {
            Log.e("exception", th + "");
            th.printStackTrace();
        }
    }

    public void showInterstitialAd() {
        try {
            // isLoaded keeps the ad from being shown before it arrives. If loadAd never ran, the
            // field is null and the resulting exception is only logged.
            if (this.interstitialAd.isLoaded()) {
                this.interstitialAd.show();
            }
        } catch (NullPointerException npe) {
            Log.e("exception", npe + "");
        } catch (IllegalStateException ise) {
            Log.e("exception", ise + "");
        } catch (SecurityException se) {
            Log.e("exception", se + "");
        } catch (RuntimeException re) {
            Log.e("exception", re + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable th) {
            Log.e("exception", th + "");
            th.printStackTrace();
        }
    }

    @Override
    public void finish() {
        // Every close through this override slides out to the right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back opens FirstActivity explicitly instead of returning along the back stack.
        launchActivity(FirstActivity.class);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Errors from the layout and the banner ad are logged, not rethrown, so setup continues
        // below.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_app_kill);
            ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        } catch (NullPointerException npe) {
            Log.e("exception", npe + "");
        } catch (IllegalStateException ise) {
            Log.e("exception", ise + "");
        } catch (SecurityException se) {
            Log.e("exception", se + "");
        } catch (RuntimeException re) {
            Log.e("exception", re + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        } catch (Throwable th) {
            Log.e("exception", th + "");
            th.printStackTrace();
        }
        // These ids must exist in activity_app_kill, since each view gets a listener below.
        this.appIcon = findViewById(R.id.app_icon);
        this.likeIcon = findViewById(R.id.like_icon);
        this.settingsIcon = findViewById(R.id.settings_icon);
        this.whatsappIcon = findViewById(R.id.whatsapp_icon);
        this.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppKillActivity.this.launchActivity(FirstActivity.class);
                AppKillActivity.super.finish();
            }
        });
        this.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.rateApp(AppKillActivity.this);
            }
        });
        this.settingsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityIntent;
                try {
                    // The interstitial is requested before leaving, and its listener shows it once
                    // it has loaded.
                    AppKillActivity.this.loadAd();
                    if (Build.VERSION.SDK_INT > 15) {
                        try {
                            activityIntent = new Intent(AppKillActivity.this, OptionActivity.class);
                            AppKillActivity.this.startActivity(activityIntent, ActivityOptions.makeCustomAnimation(AppKillActivity.this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                            // The superclass finish() is used so this class's slide-right override
                            // does not replace the slide-left animation from the options.
                            AppKillActivity.super.finish();
                        } catch (Exception e) {
                            Log.e("exception", e + "");
                        }
                    } else {
                        activityIntent = new Intent(AppKillActivity.this, OptionActivity.class);
                        AppKillActivity.this.startActivity(activityIntent);
                        AppKillActivity.super.finish();
                    }
                } catch (NullPointerException npe) {
                    Log.e("exception", npe + "");
                } catch (IllegalStateException ise) {
                    Log.e("exception", ise + "");
                } catch (SecurityException se) {
                    Log.e("exception", se + "");
                } catch (RuntimeException re) {
                    Log.e("exception", re + "");
                } catch (Exception e) {
                    Log.e("exception", e + "");
                } catch (Throwable th) {
                    Log.e("exception", th + "");
                    th.printStackTrace();
                }
            }
        });
        this.whatsappIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppActions.shareApp(AppKillActivity.this);
            }
        });
        // Must be set before the task starts, since doInBackground and filterLaunchableApps read
        // it.
        this.packageManager = getPackageManager();
        // The scan runs on a worker thread, and the list stays empty until onPostExecute sets the
        // adapter.
        new LoadAppsTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses menu_first and swaps in this screen's icons for five of its items; returning true
        // makes the menu show.
        getMenuInflater().inflate(R.menu.menu_first, menu);
        menu.findItem(R.id.action_report).setIcon(R.drawable.report_5);
        menu.findItem(R.id.action_rateapp).setIcon(R.drawable.star_3);
        menu.findItem(R.id.menu_settings).setIcon(R.drawable.settings_icon_3);
        menu.findItem(R.id.action_fb).setIcon(R.drawable.fo_logo);
        menu.findItem(R.id.action_whatsapp).setIcon(R.drawable.ws);
        return true;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position indexes appList directly, which holds because the adapter was built from this
        // same list.
        ApplicationInfo app = this.appList.get(position);
        try {
            // The launch intent is fetched again at tap time, and if the package no longer has
            // one, the tap does nothing.
            Intent intent = this.packageManager.getLaunchIntentForPackage(app.packageName);
            if (intent != null) {
                startActivity(intent);
            }
        } catch (ActivityNotFoundException anfe) {
            // Launch failures reach the user as a toast with the exception message instead of
            // propagating.
            Toast.makeText(this, anfe.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent activityIntent;
        // Each case handles its item and returns true to mark it consumed; unknown ids go to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.action_fb:
                AppActions.openFacebookPage(this);
                return true;
            case R.id.action_rateapp:
                AppActions.rateApp(this);
                return true;
            // action_report and menu_report both open ReportActivity the same way.
            case R.id.action_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        activityIntent = new Intent(this, ReportActivity.class);
                        startActivity(activityIntent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        // The superclass finish() keeps the slide-left animation from the options
                        // instead of this class's slide-right one.
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    activityIntent = new Intent(this, ReportActivity.class);
                    startActivity(activityIntent);
                    super.finish();
                }
                return true;
            case R.id.action_whatsapp:
                AppActions.shareApp(this);
                return true;
            case R.id.menu_about:
                // About, language and report screens follow one pattern. Above API 15 they slide
                // in from the left, otherwise they open plainly, and either way this screen then
                // closes.
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        activityIntent = new Intent(this, AboutActivity.class);
                        startActivity(activityIntent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    activityIntent = new Intent(this, AboutActivity.class);
                    startActivity(activityIntent);
                    super.finish();
                }
                return true;
            case R.id.menu_exit:
                // Both buttons use exitDialogListener: OK thanks the user and finishes, and Cancel
                // just closes the dialog.
                new AlertDialog.Builder(this).setMessage(getString(R.string.exitSure)).setPositiveButton(getString(R.string.btnOk), exitDialogListener).setNegativeButton(getString(R.string.btnCancel), exitDialogListener).show();
                return true;
            case R.id.menu_language:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        activityIntent = new Intent(this, LocaleActivity.class);
                        startActivity(activityIntent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    activityIntent = new Intent(this, LocaleActivity.class);
                    startActivity(activityIntent);
                    super.finish();
                }
                return true;
            case R.id.menu_pro:
                AppActions.openProApp(this);
                return true;
            case R.id.menu_report:
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        activityIntent = new Intent(this, ReportActivity.class);
                        startActivity(activityIntent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    activityIntent = new Intent(this, ReportActivity.class);
                    startActivity(activityIntent);
                    super.finish();
                }
                return true;
            case R.id.menu_settings:
                // Same as the settings icon: the interstitial is requested first, then
                // OptionActivity opens.
                loadAd();
                if (Build.VERSION.SDK_INT > 15) {
                    try {
                        activityIntent = new Intent(this, OptionActivity.class);
                        startActivity(activityIntent, ActivityOptions.makeCustomAnimation(this, R.anim.slide_in_left, R.anim.slide_out_left).toBundle());
                        super.finish();
                    } catch (Exception e) {
                        Log.e("exception", e + "");
                    }
                } else {
                    activityIntent = new Intent(this, OptionActivity.class);
                    startActivity(activityIntent);
                    super.finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running onCreate rebuilds the views and listeners and starts a new LoadAppsTask, so
        // the app list is scanned again each time the screen resumes. On first start onCreate
        // therefore runs twice, once from the system and once here.
        onCreate(null);
    }
}
