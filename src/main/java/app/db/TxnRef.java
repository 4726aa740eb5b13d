package app.db;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "txnRef")
@SuppressLint("UnknownNullness")
public class TxnRef implements ListEntry {
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public String refId;

    /**
     * Passing a null id lets Room generate the key on insert.
     */
    public TxnRef(Long id, String refId) {
        this.id = id;
        this.refId = refId;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Nullable
    @Override
    public Long getParentId() {
        return null;
    }

    @Override
    public String getHeading() {
        return refId;
    }
}
