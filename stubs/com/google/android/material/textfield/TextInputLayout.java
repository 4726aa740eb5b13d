// Stand-in for com.google.android.material.textfield.TextInputLayout: a vertical LinearLayout around its EditText, with the hint floated to a label line above a filled field, a dropdown field's list opened when a finger lifts from it, and the error shown in a text line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout implements TextWatcher {

    public EditText editText;
    public CharSequence hint;
    /** The floating hint: shows the hint above the field while the field holds text. */
    public final TextView label;
    /** Shows the error text; made on the first setError. */
    public TextView errorView;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        hint = a.getText(0);
        a.recycle();
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setVisibility(GONE);
        addView(label);
    }

    /** Inflation adds children through here: the first EditText becomes the field, and a hint set on it becomes the layout's. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            if (hint == null) {
                hint = editText.getHint();
            }
            label.setTextColor(editText.getHintTextColors());
            setHint(hint);
            editText.setEnabled(isEnabled());
            editText.addTextChangedListener(this);
            if (child instanceof AutoCompleteTextView) {
                // Material's exposed dropdown: the finger lifting from the field opens its list, also on
                // the first tap, which Android spends on focus and fires no click for; false lets the
                // field take its focus and handle the touch as before
                child.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((AutoCompleteTextView) v).showDropDown();
                    }
                    return false;
                });
            }
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        label.setText(hint);
        if (editText != null) {
            // The hint stays on the EditText and shows inside the empty field, whereas Material
            // clears the EditText's hint and draws the hint itself.
            editText.setHint(hint);
            afterTextChanged(editText.getText());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** An empty field shows the hint inside it; a filled one shows it in the label above. */
    @Override
    public void afterTextChanged(Editable s) {
        // The label shows only while the field has text and appears without animation; Material's
        // layout also floats the hint while the field has focus, and animates the move.
        label.setVisibility(s.length() > 0 && hint != null && hint.length() > 0 ? VISIBLE : GONE);
    }

    /** A null or empty error hides the error line. */
    public void setError(CharSequence error) {
        if (errorView == null) {
            errorView = new TextView(getContext());
            // This is a fixed red, where Material takes the error colour from the theme's
            // colorError.
            errorView.setTextColor(Color.RED);
            addView(errorView);
        }
        errorView.setText(error);
        errorView.setVisibility(error == null || error.length() == 0 ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editText != null) {
            editText.setEnabled(enabled);
        }
    }
}
