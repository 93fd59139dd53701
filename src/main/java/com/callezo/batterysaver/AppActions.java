/*
 * Static helpers that an Activity calls to show an about dialog, open store listings, open a
 * social page and share the app. Each builds an Intent or a dialog from the Activity passed in and
 * starts it at once. None keeps state between calls, so they can be called in any order. Every
 * method wraps its work in try/catch and logs failures under the tag "exception" rather than
 * throwing. The two store-opening methods first try the market scheme and, when no store app
 * handles it, retry with the web listing for the same package id.
 */
package com.callezo.batterysaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public class AppActions {

    /*
      Shows an about dialog with app, device and carrier details
     */
    public static void showAboutDialog(final Activity activity) {
        // Gathers the details and builds and shows the dialog in one chain, so any exception along
        // the way is logged and no dialog appears.
        try {
            // If no telephony service is returned, manager is null and the next line throws a
            // NullPointerException, which the catch below logs.
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(
                    Context.TELEPHONY_SERVICE);
            String carrierName = manager.getNetworkOperatorName().toUpperCase();
            String deviceManufacturer = Build.MANUFACTURER.toUpperCase();
            new AlertDialog.Builder(activity)
                    .setIcon(R.drawable.flag_rupee)
                    .setTitle("\t\t" + activity.getString(R.string.app_name))
                    .setMessage(
                            activity.getString(R.string.mystryApp)                                    + " 1.0.3"                                    + "\n\n" +
                                    "support@appmaker.example"                                    + "\n"                                    +
                                    activity.getString(R.string.copyRight)                                    + "\n\n"                                    +
                                    deviceManufacturer                                    + ", "                                    +
                                    Build.MODEL                                    + "\n" + "OS: "                                    +
                                    Build.VERSION.RELEASE                                    + ", "                                    + carrierName)
                    .setPositiveButton(activity.getString(R.string.btnKnowMore),
                                       new DialogInterface.OnClickListener() {
                                           public void onClick(DialogInterface dialog,
                                                               int which) {
                                               // Opens the web address with whichever app handles
                                               // ACTION_VIEW for it.
                                               Intent intent = new Intent(Intent.ACTION_VIEW,
                                                                          Uri.parse(
                                                                                  "http://appmaker.example"));
                                               try {
                                                   activity.startActivity(intent);
                                               } catch (ActivityNotFoundException e) {
                                                   // no app opens web links: only logged
                                                   Log.e("exception", e + "");
                                               }
                                               // Runs after the try, so the dialog closes whether
                                               // or not a browser opened.
                                               dialog.cancel();
                                           }
                                       })
                    .setNegativeButton(activity.getString(R.string.btnThanks),
                                       new DialogInterface.OnClickListener() {
                                           @Override
                                           public void onClick(DialogInterface dialog,
                                                               int which) {
                                               dialog.cancel();
                                           }
                                       }).show(); }
        catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Shows the thank-you toast before launching, so it appears even when neither a store app nor
     * a browser can open the listing.
     */
    public static void openProApp(final Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.thanksPro), Toast.LENGTH_SHORT).show();
        try {
            // Targets the fixed package id of the separate pro app, not the running app's own id.
            Uri uri = Uri.parse("market://details?id=" + "com.callezo.batterysaverpropro");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no app handles the market scheme. The web listing for the same package
            // id opens instead; when no app opens web links either, that is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                                       Uri.parse("http://play.google.com/store/apps/details?id=" +
                                                 "com.callezo.batterysaverpropro"));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException noBrowser) {
                Log.e("exception", noBrowser + "");
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }
    /**
     * Opens the page in the social app whose package is looked up below; the URI form depends on
     * that app's version code.
     */
    public static void openFacebookPage(Activity activity) {
        try {
            String FACEBOOK_URL = "https://www.facebook.com/appmaker";
            String urlToUse;
            PackageManager packageManager = activity.getPackageManager();
            // getPackageInfo throws PackageManager.NameNotFoundException when the package is not
            // installed; that checked exception reaches the last catch, so nothing opens and only
            // a log line is written.
            PackageInfo versionCode = packageManager.getPackageInfo(
                    "com.facebook.katana", 0);
            // At or above this version code the page opens through the facewebmodal URI wrapping
            // the web address; below it, the page URI in the else branch is used.
            if (versionCode.versionCode >= 3002850) {
                //newer versions of fb app
                urlToUse = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                Uri uri = Uri.parse(urlToUse);
                // If no activity handles the fb scheme, the ActivityNotFoundException is a
                // RuntimeException and is only logged.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                Uri uri = Uri.parse("fb://page/" + "FACEBOOK_PAGE_ID");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

    /**
     * Opens the store listing of the running app itself, since the id comes from getPackageName();
     * the toast shows first either way.
     */
    public static void rateApp(Activity activity) {
        try {
            Toast.makeText(activity, activity.getString(R.string.rate), Toast.LENGTH_SHORT)
                    .show();
            // A market: URI needs an installed store app; when none handles it, the catch below
            // retries with the web listing.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Same fallback as in openProApp, and only logged when no app opens web links.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("http://play.google.com/store/apps/details?id=" +
                           activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException noBrowser) {
                Log.e("exception", noBrowser + "");
            }
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }


//function to share

    public static void shareApp(Activity activity) {
        // Sends the share text to one messaging app by setting its package on an ACTION_SEND
        // Intent. The Intent is not wrapped in a chooser, so when that package is not installed
        // startActivity throws ActivityNotFoundException and the catch shows a dialog instead.
        try {
            //WhatsApp
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // setPackage limits delivery to that one package; no other app can receive this
            // Intent.
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT,
                            "Cool Android app " +
                            "\"Battery Saver\"" +
                            ", your Powerful Battery Manager is the best battery saving app " +
                            "which not only tells you about each major/minor details of your battery life but also " +
                            "extends your battery life " +
                            "for your convenience." +
                            " Click here: " +
                            "https://play.google.com/store/apps/details?id=com.callezo" +
                            ".batterysaver");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Inflates the about_us layout with no parent and shows it in a dialog with its own
            // icon and title as the fallback when sharing cannot start.
            View layout = activity.getLayoutInflater()
                    .inflate(R.layout.about_us, null, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.ws);
            builder.setTitle(R.string.whatsapp_title);
            builder.setView(layout);
            builder.create();
            builder.show();
        } catch (SecurityException | NullPointerException e) {
            Log.e("exception", e + "");
        } catch (RuntimeException e) {
            Log.e("exception", e + "");
        } catch (Exception e) {
            Log.e("exception", e + "");
        }
    }

}
