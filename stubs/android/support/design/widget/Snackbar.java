package android.support.design.widget;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the design library's snackbar, which no registry serves under this name. It shows
 * its text as a toast; the action is kept but has no button to press.
 */
public class Snackbar {
    public static final int LENGTH_LONG = 0;

    private final View view;
    private final CharSequence text;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    /** Makes a snackbar over the given view. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /** Sets the action; a toast has no button, so it is not shown. */
    public Snackbar setAction(CharSequence actionText, View.OnClickListener listener) {
        return this;
    }

    /** Shows the text. */
    public void show() {
        Toast.makeText(view.getContext(), text,
                duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
