/*
 * Room entity for a recurring transaction schedule, which it expands into concrete TransactionData
 * rows. generateUntil starts from lastExecTime and steps forward by day, week, month or quarter,
 * depending on recurrenceType. It stops at endTimeStamp and emits a copy of the template fields
 * for each date up to the caller's limit, moving lastExecTime forward as it goes. The exhausted
 * flag is shared state that reports whether the schedule has passed its end. As a ListEntry it has
 * no parent and uses refId as its heading.
 */
package app.db;

import android.icu.util.Calendar;
import android.icu.util.GregorianCalendar;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.backup.ReportUtils;

import java.util.ArrayList;
import java.util.List;

@Entity
public class RecurringTxn implements ListEntry{
    @PrimaryKey(autoGenerate = true)
    public Long id;

    @ColumnInfo(name = "amount")
    public Double amount;

    @ColumnInfo(name = "accountId")
    public Long accountId;
    @ColumnInfo(name = "accountName")
    public String accountName;
    @ColumnInfo(name = "categoryName")
    public String categoryName;
    @ColumnInfo(name = "categoryId")
    public Long categoryId;
    @ColumnInfo(name = "childCategoryId")
    public Long childCategoryId;

    @ColumnInfo(name = "childCategoryName" )
    public String childCategoryName;

    @ColumnInfo( name = "location")
    public String location;

    @ColumnInfo(name = "notes")
    public String notes;

    @ColumnInfo(name = "startTimeStamp")
    public Long startTimeStamp;

    @ColumnInfo(name = "endTimeStamp")
    public Long endTimeStamp;

    @ColumnInfo(name = "txnType")
    public Long txnType;

    @ColumnInfo(name = "refId")
    public String refId;

    @ColumnInfo(name = "iconId")
    public int iconId;

    @ColumnInfo(name = "lastExecTime")
    public Long lastExecTime;

    @ColumnInfo( name = "nextExecDate")
    public Long nextExecDate;

    /**
     * generateUntil handles 0 as daily on selected weekdays, 1 as weekly, 2 as monthly and 3 as
     * quarterly, the same codes as the TxnTypeInfo constants.
     */
    @ColumnInfo(name = "recurrenceType")
    public Integer recurrenceType;

    /**
     * A value of 1 marks this weekday as selected for recurrence type 0; the other weekday fields
     * work the same way.
     */
    @ColumnInfo( name = "sunday")
    public Integer sunday;;

    @ColumnInfo( name = "monday")
    public Integer monday;

    @ColumnInfo( name = "tuesday")
    public Integer tuesday;

    @ColumnInfo( name = "wednesday")
    public Integer wednesday;

    @ColumnInfo( name = "thursday")
    public Integer thursday;

    @ColumnInfo( name = "friday")
    public Integer friday;

    @ColumnInfo( name = "saturday")
    public Integer saturday;

    /**
     * Not persisted; generateUntil resets it on each call and sets it once the schedule runs past
     * endTimeStamp or no selected weekday is found.
     */
    @Ignore
    public boolean exhausted = false;

    @ColumnInfo(name = "skipHolidays")
    public Integer skipHolidays;

    @ColumnInfo(name = "skipWeekends")
    public Integer skipWeekends;

    public Integer dayOfMonth;

    public Integer dayOfWeek;

    /**
     * Each pass computes one next date from lastExecTime, and it emits a transaction only if that
     * date is within both endTimeStamp and generateUntil. The returned list is in date order, and
     * it is empty when lastExecTime is already at or past the end. Because lastExecTime advances,
     * a later call continues from the last emitted date without repeating it.
     */
    public List<TransactionData> generateUntil(Long generateUntil) {
        Long generateTill = generateUntil;
        exhausted = false;

        List<TransactionData> newTxns = new ArrayList<>();
        while(!exhausted) {
            // lastExecTime and endTimeStamp are compared as the same date-key encoding, so both
            // must be set before calling.
            if ( lastExecTime >= endTimeStamp){
                exhausted = true;
                break;
            }

            // daily: advance to the next selected weekday
            if ( recurrenceType == 0 ) {
                // For example, if lastExecTime is a Friday and only monday is 1, the loop tries
                // Saturday and Sunday and stops on Monday.
                Calendar c = GregorianCalendar.getInstance();
                c.setTimeInMillis(ReportUtils.toMillis(lastExecTime));
                int loopCntr = 0;
                while(!exhausted) {
                    loopCntr++;
                    // give up when no selected weekday is found within 100 days
                    if( loopCntr > 100) {
                        exhausted = true;
                        break;
                    }
                    c.add(Calendar.DATE, 1);
                    int dow = c.get(Calendar.DAY_OF_WEEK);

                    // One is added because Calendar.MONTH is zero-based while toDateKey receives
                    // the calendar month.
                    nextExecDate = ReportUtils.toDateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,  c.get(Calendar.DAY_OF_MONTH));
                    // A candidate day past endTimeStamp sets exhausted, which ends both loops and
                    // suppresses emission.
                    if ( nextExecDate <= endTimeStamp ) {
                        if(( monday == 1 && dow == Calendar.MONDAY)
                                || tuesday == 1 && dow == Calendar.TUESDAY
                                || wednesday == 1 && dow == Calendar.WEDNESDAY
                                || thursday== 1 && dow == Calendar.THURSDAY
                                || friday == 1 && dow == Calendar.FRIDAY
                                || saturday == 1 && dow == Calendar.SATURDAY
                                || sunday == 1 && dow == Calendar.SUNDAY){
                            break;
                        }
                    }else {
                        exhausted = true;
                    }
                }
            }

            // weekly
            else if ( recurrenceType == 1 ) {
                Calendar c = GregorianCalendar.getInstance();
                c.setTimeInMillis(ReportUtils.toMillis(lastExecTime));
                // Steps exactly seven days, whatever the weekday fields hold.
                c.add(Calendar.DATE, 7);

                nextExecDate = ReportUtils.toDateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,  c.get(Calendar.DAY_OF_MONTH));
                if ( nextExecDate > endTimeStamp)
                    exhausted = true;
            }

            // monthly
            else if(recurrenceType == 2 ) {
                Calendar c = GregorianCalendar.getInstance();
                c.setTimeInMillis(ReportUtils.toMillis(lastExecTime));
                // Calendar clamps the day, so Jan 31 becomes Feb 28 or 29, and later months then
                // continue from that clamped day.
                c.add(Calendar.MONTH, 1);

                nextExecDate = ReportUtils.toDateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,  c.get(Calendar.DAY_OF_MONTH));
                if ( nextExecDate > endTimeStamp)
                    exhausted = true;
            }
            // quarterly
            else if(recurrenceType == 3 ) {
                Calendar c = GregorianCalendar.getInstance();
                c.setTimeInMillis(ReportUtils.toMillis(lastExecTime));
                // The same clamping applies here, e.g. Nov 30 plus three months gives Feb 28 or
                // 29.
                c.add(Calendar.MONTH, 3);
                nextExecDate = ReportUtils.toDateKey(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,  c.get(Calendar.DAY_OF_MONTH));
                if ( nextExecDate > endTimeStamp)
                    exhausted = true;
            }

            if ( !exhausted) {
                // A date beyond the limit ends this call without setting exhausted, so a later
                // call with a larger limit resumes here.
                if( nextExecDate <= generateTill) {
                    TransactionData txn = new TransactionData();
                    txn.amount = amount;
                    txn.timestamp = nextExecDate;
                    txn.txnType = txnType;
                    txn.accountId = accountId;
                    txn.accountName = accountName;
                    txn.categoryName = categoryName;
                    txn.categoryId = categoryId;
                    txn.childCategoryId = childCategoryId;
                    txn.childCategoryName = childCategoryName;
                    txn.iconId = iconId;
                    txn.location = location;
                    txn.notes = notes;
                    // Marks the row as generated from a recurring schedule.
                    txn.isRecursive = true;

                    newTxns.add(txn);
                    // Moving the cursor forward makes the next pass start from the date just
                    // emitted.
                    lastExecTime = nextExecDate;

                }else {
                    break;
                }
            }
        }
        return newTxns;
    }

    @Override
    public String toString() {
        return "RecurringTxn{" +
                "startTimeStamp=" + startTimeStamp +
                ", lastExecTime=" + lastExecTime +
                ", endTimeStamp=" + endTimeStamp +
                ", nextExecDate=" + nextExecDate +
                '}';
    }

    @Nullable
    @Override
    public Long getParentId() {
        return null;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getHeading() {
        return refId;
    }
}
