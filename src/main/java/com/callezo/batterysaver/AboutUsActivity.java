package com.callezo.batterysaver;

import android.os.Bundle;

/**
 * Only shows the about_us layout; no listeners or navigation.
 */
public class AboutUsActivity extends android.support.v7.app.d {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
    }
}
