// Stand-in for Material's FloatingActionButtonImpl: the button's rotation as last seen, and its shadow.
package com.google.android.material.floatingactionbutton;

import android.view.View;

public class FloatingActionButtonImpl {

    public final View y;
    public float r;

    public FloatingActionButtonImpl(View view) {
        y = view;
        r = view.getRotation();
    }

    /** Follows the view's new rotation: its shadow outline is worked out again. */
    public void u() {
        y.invalidateOutline();
    }
}
