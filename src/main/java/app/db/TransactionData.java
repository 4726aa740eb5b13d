/*
 * Room entity for a single transaction, holding its amount, timestamp, type, category and account
 * ids with their names, and its notes, location and attachment. It is also Serializable and a
 * ListEntry, and it reports TxnConstants.DELETED_STATUS as its parent and no heading. copyFrom
 * copies the content fields onto an existing instance while keeping its id, so an update still
 * targets the same row. The setters store placeholder text instead of a null location or null
 * notes.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.transactions.TxnConstants;

import java.io.Serializable;

@SuppressLint("UnknownNullness")
@Entity
public class TransactionData implements Serializable, ListEntry {
    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo(name = "notes")
    public String notes;

    @ColumnInfo(name = "amount")
    public Double amount;

    @ColumnInfo(name = "timestamp")
    public Long timestamp;

    @ColumnInfo(name = "txnType")
    public Long txnType;

    @ColumnInfo(name = "txnRefId")
    public String txnRefId;

    @ColumnInfo(name = "attachmentName")
    public String attachmentName;

    @ColumnInfo(name = "categoryName")
    public String categoryName;
    @ColumnInfo(name = "childCategoryName")
    public String childCategoryName;
    @ColumnInfo(name = "categoryId")
    public Long categoryId;
    @ColumnInfo(name = "childCategoryId")
    public Long childCategoryId;

    @ColumnInfo(name = "accountName")
    public String accountName;
    @ColumnInfo(name = "accountId")
    public Long accountId;

    @ColumnInfo(name = "location")
    public String location;

    @ColumnInfo(name="iconId")
    public int iconId;

    /**
     * Not stored by Room, though still included when the object is serialized; archived behaves
     * the same way.
     */
    @Ignore
    public boolean synced = false;

    @Ignore
    public boolean archived = false;

    /**
     * generateUntil in RecurringTxn sets this to true on the rows it creates.
     */
    @ColumnInfo( name = "isRecursive")
    public boolean isRecursive;

    /**
     * Every transaction reports the same constant as its parent.
     */
    @Nullable
    @Override
    public Long getParentId() {
        return TxnConstants.DELETED_STATUS;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getHeading() {
        return null;
    }

    /**
     * The id, isRecursive, synced and archived fields are not copied, so the target keeps its own
     * identity; a null argument throws.
     */
    public void copyFrom(TransactionData txn) {
        this.notes = txn.notes;
        this.amount =  txn.amount;
        this.timestamp = txn.timestamp;
        this.txnType = txn.txnType;
        this.txnRefId = txn.txnRefId;
        this.attachmentName = txn.attachmentName;
        this.categoryName = txn.categoryName;
        this.childCategoryName = txn.childCategoryName;
        this.categoryId = txn.categoryId;
        this.childCategoryId = txn.childCategoryId;
        this.accountName = txn.accountName;
        this.accountId = txn.accountId;
        this.location = txn.location;
        this.iconId = txn.iconId;
    }

    /**
     * Only this setter substitutes the placeholder, and assigning the public field directly
     * bypasses it.
     */
    public void setLocation(String location) {
        this.location = location == null ? "Location Not Available" : location;
    }

    public void setNotes(String notes)  {this.notes = notes == null ? "Notes Not Available" : notes; }

    @NonNull
    @Override
    public String toString() {
        return "TransactionData{" +
                "id=" + id +
                ", notes='" + notes + '\'' +
                ", heading='" + getHeading() + '\'' +
                ", amount=" + amount +
                ", timestamp=" + timestamp +
                ", txnType=" + txnType +
                ", txnRefId='" + txnRefId + '\'' +
                ", attachmentName='" + attachmentName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", childCategoryName='" + childCategoryName + '\'' +
                ", categoryId=" + categoryId +
                ", childCategoryId=" + childCategoryId +
                ", accountName='" + accountName + '\'' +
                ", accountId=" + accountId +
                ", test=" + 0 +
                ", isRecursive=" + isRecursive +
                '}';
    }
}
