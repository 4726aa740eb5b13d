/*
 * Account row: fields map to the id, txnType, notes and heading columns, and it is exposed to list
 * code through the ListEntry accessors.
 */
package app.db;

import app.transactions.TxnConstants;

public class Account implements ListEntry {

    public Long id;

    public Long txnType;

    public String notes;

    public String heading;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public Long getParentId() {
        // Every account reports the same parent, TxnConstants.DELETED_STATUS, whatever its own
        // fields hold.
        return TxnConstants.DELETED_STATUS;
    }

    @Override
    public String getHeading() {
        return heading;
    }

    @Override
    public String toString() {
        return "Account{" +
                "id=" + id +
                ", txnType=" + txnType +
                ", notes='" + notes + '\'' +
                ", heading='" + heading + '\'' +
                '}';
    }
}
