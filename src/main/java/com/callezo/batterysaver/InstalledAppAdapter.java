/*
 * Lists installed applications, one row per ApplicationInfo, and lets the user act on each.
 * getView fills a row with the app's label, package name, icon, APK file size from formatSize and
 * version name, then attaches two click handlers. Tapping the row opens a dialog whose buttons
 * launch the app, open its settings details, open its store page or start an uninstall; the
 * clear-cache button goes straight to the details settings screen. The list passed to the
 * constructor backs getCount and getItem, and the PackageManager taken from the context resolves
 * labels, icons, versions and launch intents.
 */
package com.callezo.batterysaver;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class InstalledAppAdapter extends ArrayAdapter<ApplicationInfo> {

    /**
     * The same list handed to the ArrayAdapter; the overridden count and item methods read this
     * field and treat null as empty.
     */
    private List<ApplicationInfo> apps = null;
    private Context context;
    private PackageManager packageManager;


    public InstalledAppAdapter(Context context, int textViewResourceId, List<ApplicationInfo> apps) {
        super(context, textViewResourceId, apps);

        this.context = context;
        this.apps = apps;
        packageManager = context.getPackageManager();
    }

    /**
     * Picks the largest unit whose divisor does not exceed size: 5,242,880 is at least 1 << 20 and
     * gives "5.0 MB", while 512 only reaches the byte unit and gives "512.0 B". Sizes below 1
     * match no divisor, so the result stays the bare "1" set below.
     */
    public static String formatSize(long size) {
        String suffix = null;
        long[] divisor = {1L << 40, 1L << 30, 1L << 20, 1L << 10, 1};
        String[] unit = {"TB", "GB", "MB", "KB", "B"};

        if (size < 1) {
            try {
                suffix = String.valueOf(1);
            } catch (IllegalArgumentException e) {
                Log.e("Invalid file size: ", size + "");
            }

        }

        for (int i = 0; i < divisor.length; i++) {
            if (size >= divisor[i]) {
                suffix = formatSizeWithUnit(size, divisor[i], unit[i]);
                break;
            }

        }


        return suffix;
    }

    /**
     * Divisor 1 skips the division; the number is printed with one decimal in the default locale.
     */
    private static String formatSizeWithUnit(long size, long divisor, String unit) {
        double dividend = size;
        if (divisor > 1L) {
            dividend /= divisor;
        }
        return String.format("%.1f %s", dividend, unit);
    }

    @Override
    public int getCount() {
        return ((null != apps) ? apps.size() : 0);
    }

    @Override
    public ApplicationInfo getItem(int position) {
        return ((null != apps) ? apps.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shared by all rows and overwritten on each bind before it is used in that row's size text.
     */
    String appVersion;

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // Rows are recycled, so texts and listeners below are set on every bind so that a reused
        // view shows the current position's app.
        View view = convertView;

        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.snippet_list_row, null);
        }

        final ApplicationInfo data = apps.get(position);
        // File.length returns 0 for a missing or unreadable file, which formatSize shows as "1".
        File file = new File(data.publicSourceDir);
        final long size = file.length();

        if (null != data) {

            try {
                LinearLayout linear = view.findViewById(R.id.linearLayout2);
                TextView appName = view.findViewById(R.id.app_name);
                TextView packageName = view.findViewById(R.id.app_paackage);
                ImageView iconView = view.findViewById(R.id.app_icon);
                Button btnClearCache = view.findViewById(R.id.btnClearCache);
                TextView appSize = view.findViewById(R.id.app_size);

                try {
                    appVersion = (packageManager.getPackageInfo(data.packageName, 0)).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    // uninstalled since the list was read: no version, not the last row's
                    appVersion = "";
                }
                appName.setText(data.loadLabel(packageManager));
                packageName.setText(data.packageName);
                iconView.setImageDrawable(data.loadIcon(packageManager));
                appSize.setText("" + formatSize(size) + " | " + appVersion);

                // Replaced on each bind; it captures data, so the dialog acts on the app most
                // recently bound to this row.
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.custom_dialog);
                        dialog.setTitle(context.getString(R.string.appManager));
                        // A transparent window background leaves only the custom_dialog layout's
                        // own drawing visible.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView textTitle = dialog.findViewById(R.id.textTitle);
                        Button btnOpen = dialog.findViewById(R.id.btnOpen);
                        Button btnDetails = dialog.findViewById(R.id.btnDetails);
                        Button btnPlayStore = dialog.findViewById(R.id.btnPlayStore);
                        Button btnUninstall = dialog.findViewById(R.id.btnUninstall);
                        Button btnExit = dialog.findViewById(R.id.btnExit);

                        textTitle.setText(data.loadLabel(packageManager));

                        btnOpen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Null when the package has no launch entry; the dialog then stays
                                // open and a toast is shown.
                                Intent intent = packageManager.getLaunchIntentForPackage(data.packageName);
                                if (intent != null) {
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(context, "Error in opening the app", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                        btnDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Opens this app's settings page; if no activity handles it,
                                    // the general application list settings open instead, and the
                                    // dialog closes either way.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + data.packageName));
                                    context.startActivity(intent);
                                    dialog.dismiss();

                                } catch (ActivityNotFoundException e) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                    context.startActivity(intent);
                                    dialog.dismiss();
                                }

                            }
                        });

                        btnPlayStore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closes the dialog first, then tries the store's market scheme
                                // and, when nothing handles that, opens the store's web page
                                // instead.
                                Uri uri = Uri.parse("market://details?id=" + data.packageName);
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                dialog.dismiss();
                                try {
                                    context.startActivity(goToMarket);
                                } catch (ActivityNotFoundException e) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id="
                                                    + data.packageName)));
                                }
                            }
                        });

                        btnUninstall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DELETE with a package URI asks the system to confirm and
                                // uninstall; the dialog closes right after starting it.
                                Uri packageURI = Uri.fromParts("package", data.packageName, null);
                                Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
                                context.startActivity(uninstallIntent);
                                dialog.dismiss();
                            }
                        });

                        btnExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });

                btnClearCache.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // The cache is not cleared here: the button opens the app's settings
                            // details, where the user clears it, with the same fallback as the
                            // dialog's details button.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + data.packageName));
                            context.startActivity(intent);

                        } catch (ActivityNotFoundException e) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                            context.startActivity(intent);
                        }
                    }
                });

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

        }

        return view;
    }

}
