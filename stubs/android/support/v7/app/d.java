package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's activity base, which no registry serves under this name. It
 * is a plain platform Activity; the action bar calls hand on to the platform's own action bar.
 */
public class d extends Activity {

    /** The action bar, or null when the theme has none. */
    public a_2 j() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }

    /** Makes the toolbar this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
