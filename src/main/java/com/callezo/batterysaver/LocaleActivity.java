/*
 * Only inflates activity_locale; Back comes from PlainScreen, which opens FirstActivity and
 * finishes this screen.
 */
package com.callezo.batterysaver;

import android.os.Bundle;

/**
 * Opened from the main screen; shows its name.
 */
public class LocaleActivity extends PlainScreen {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locale);
    }
}
