/*
 * List entry for a recurrence type, whose id is the type code and whose heading is its display
 * name.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

@SuppressLint("UnknownNullness")
public class TxnTypeInfo implements ListEntry {
    /**
     * These four codes match the recurrenceType values RecurringTxn.generateUntil branches on:
     * step to the next selected weekday, seven days, one month or three months.
     */
    public static final Long TYPE_DAILY = 0L;
    public static final Long TYPE_WEEKLY = 1L;
    public static final Long TYPE_MONTHLY = 2L;
    public static final Long TYPE_QUARTERLY = 3L;

    public String name;
    public Long typeId;

    public TxnTypeInfo(String name, Long id) {
        this.name = name;
        this.typeId = id;
    }

    @Override
    public Long getId() {
        return typeId;
    }

    @Nullable
    @Override
    public Long getParentId() {
        return null;
    }

    @Override
    public String getHeading() {
        return name;
    }
}
