// Stand-in for Material's R.styleable arrays of a text appearance (declared in res/values/attrs_lib.xml).
package app.material;

import money.expensemanager.expensetracker.R;

public final class Styleables {

    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;

    public static final int[] MATERIAL_TEXT_APPEARANCE = R.styleable.MaterialTextAppearance;
}
