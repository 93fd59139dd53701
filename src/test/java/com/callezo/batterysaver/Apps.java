/*
 * Builds a fake installed package for Robolectric tests and registers it with the shadow package
 * manager. The package gets a PackageInfo with its ApplicationInfo filled in and a real temporary
 * file as its APK. Tests call install before the code under test reads the package list.
 */
package com.callezo.batterysaver;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: installed packages. */
final class Apps {
    private Apps() {
    }

    /**
     * Installs a package with a 1536-byte APK, version 2.0, the label "Label of" its name and the
     * given flags; with a launcher activity when launchable.
     */
    static void install(PackageManager pm, String name, int flags, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "2.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.processName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = "Label of " + name;
        try {
            // The file must exist on disk with a real length because its path goes into
            // publicSourceDir. setLength makes it 1536 bytes without writing any content, and
            // deleteOnExit removes it when the JVM ends.
            File apk = File.createTempFile(name, ".apk");
            apk.deleteOnExit();
            try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
                file.setLength(1536);
            }
            info.applicationInfo.publicSourceDir = apk.getPath();
        } catch (IOException e) {
            // The exception is wrapped as unchecked so install keeps a plain signature; if the
            // file cannot be created, the calling test fails.
            throw new UncheckedIOException(e);
        }
        shadowOf(pm).installPackage(info);
        // Only launchable packages get the activity and its MAIN/LAUNCHER filter, so queries for
        // launcher activities find these packages and miss the others.
        if (launchable) {
            ComponentName main = new ComponentName(name, name + ".Main");
            shadowOf(pm).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(pm).addIntentFilterForActivity(main, filter);
        }
    }
}
