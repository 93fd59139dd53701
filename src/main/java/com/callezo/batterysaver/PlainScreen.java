package com.callezo.batterysaver;

import android.content.Intent;

/**
 * Base of the screens that the main screen opens and that only show their content: Back returns
 * to FirstActivity.
 */
abstract class PlainScreen extends android.support.v7.app.d {
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, FirstActivity.class));
        super.finish();
    }
}
