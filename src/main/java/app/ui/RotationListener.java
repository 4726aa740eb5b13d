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
        // Exact float comparison, so any change, however small, sets fab.rotation and calls
        // fab.updateFromViewRotation() once.
        float rotation = this.fab.view.getRotation();
        if (fab.rotation != rotation) {
            fab.rotation = rotation;
            this.fab.updateFromViewRotation();
        }
        // Returning true lets the current draw go ahead.
        return true;
    }
}
