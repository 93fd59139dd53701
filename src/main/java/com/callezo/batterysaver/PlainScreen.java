/*
 * Subclasses get a Back that always starts FirstActivity and finishes the current screen,
 * replacing the default Back behavior.
 */
package com.callezo.batterysaver;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that the main screen opens and that only show their content: Back returns
 * to FirstActivity.
 */
abstract class PlainScreen extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, FirstActivity.class));
        super.finish();
    }
}
