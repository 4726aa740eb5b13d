// Stand-in for Material's owner of a CollapsingTextHelper (the view that draws its text).
package app.widget;

import app.text.FontCallback;

public class TextDelegateOwner implements FontCallback.Owner {

    public final TextDelegate delegate;

    public TextDelegateOwner(TextDelegate delegate) {
        this.delegate = delegate;
    }
}
