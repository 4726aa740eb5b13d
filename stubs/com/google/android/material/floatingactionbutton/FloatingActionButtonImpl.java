// Stand-in for Material's FloatingActionButtonImpl: the button's rotation as last seen, and its shadow.
package com.google.android.material.floatingactionbutton;

import android.view.View;

public class FloatingActionButtonImpl {

    public final View view;
    public float rotation;

    public FloatingActionButtonImpl(View view) {
        this.view = view;
        rotation = view.getRotation();
    }

    /** Follows the view's new rotation: its shadow outline is worked out again. */
    public void updateFromViewRotation() {
        view.invalidateOutline();
    }
}
