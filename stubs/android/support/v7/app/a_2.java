package android.support.v7.app;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar, which no registry serves under this name. Each
 * call hands on to the platform ActionBar.
 */
public class a_2 {
    private final ActionBar actionBar;

    a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the up indicator. */
    public void a(int resId) {
        actionBar.setHomeAsUpIndicator(resId);
    }

    /** Shows home as up. */
    public void e(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Enables the home button. */
    public void d(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
