/*
 * Non-persisted list entry that carries only a heading text and has neither an id nor a parent.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

@SuppressLint("UnknownNullness")
public class TxnLabel implements ListEntry {
    public String label;

    public TxnLabel(String label, int pos) {
        this.label =label;
    }

    @Override
    public Long getId() {
        return null;
    }

    @Nullable
    @Override
    public Long getParentId() {
        return null;
    }

    @Override
    public String getHeading() {
        return label;
    }
}
