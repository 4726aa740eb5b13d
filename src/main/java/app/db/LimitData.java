/*
 * Room entity for a spending limit that keeps a maximum amount, the amount spent so far and the
 * percentage of the maximum that has been used. The percentage is derived data: addSpent and
 * setSpent recompute it as spent / maxExpLimit * 100, and getPercent truncates it to an int.
 * isActive lets an attached Category override the stored active flag.
 */
package app.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.transactions.TxnConstants;

import java.text.DecimalFormat;

@Entity
public class LimitData {

    @PrimaryKey(autoGenerate = true)
    public Long limitId;

    public Long accountId;

    @ColumnInfo
    public String label;

    @ColumnInfo
    public Double maxExpLimit;

    @ColumnInfo
    public Integer periodType;

    @ColumnInfo
    public Boolean active;

    @ColumnInfo
    public Integer count;

    @ColumnInfo
    public Double spent = 0D;

    /**
     * Stays at its previous value whenever maxExpLimit is zero, because both updaters skip the
     * division then.
     */
    @ColumnInfo
    public Double percentUsed = 0D;

    @Ignore
    public Category txn;

    @Ignore
    public transient DecimalFormat percentFormat = new DecimalFormat("#.##");

    /**
     * When a category is attached, it decides the result: active means its parentId equals
     * TxnConstants.DELETED_STATUS. The stored flag is then ignored; else a flag never set counts
     * as inactive.
     */
    public boolean isActive() {
        if ( txn != null ) {
            return txn.parentId.equals(TxnConstants.DELETED_STATUS);
        }
        return Boolean.TRUE.equals(active);
    }

    /**
     * Adds to the running total, treating a null total as zero, e.g. max 200, spent 50,
     * addSpent(30) gives spent 80 and percentUsed 40; maxExpLimit must be non-null.
     */
    public void addSpent(Double spent) {
        if( this.spent == null) {
            this.spent = 0D;
        }
        this.spent += spent;
        if( !this.maxExpLimit.equals(0D))
            this.percentUsed = this.spent / this.maxExpLimit * 100;
    }
    /**
     * Truncates rather than rounds, so 66.67 percent yields 66.
     */
    public int getPercent() {
        return percentUsed.intValue();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Replaces the total instead of adding to it.
     */
    public void setSpent(Double spent) {
        this.spent = spent;
        if( !this.maxExpLimit.equals(0D))
            this.percentUsed = spent / this.maxExpLimit * 100;
    }

    @NonNull
    @Override
    public String toString() {
        return "LimitData{" +
                "maxExpLimit=" + maxExpLimit +
                ", spent=" + spent +
                ", pcnt=" + percentUsed +
                '}';
    }
}
