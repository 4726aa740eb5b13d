package app.ui;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * Keeps the button's stored rotation in step with its view before each draw.
 */
public class RotationListener implements ViewTreeObserver.OnPreDrawListener {


    public final FloatingActionButtonImpl fab;

    public RotationListener(FloatingActionButtonImpl impl) {
        fab = impl;
    }

    @Override
    public boolean onPreDraw() {
        // Exact float comparison, so any change, however small, sets fab.r and calls fab.u() once.
        float rotation = this.fab.y.getRotation();
        if (fab.r != rotation) {
            fab.r = rotation;
            this.fab.u();
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
