/*
 * Converts date keys, which are longs holding a date as yyyyMMdd digits, and renders transactions
 * as an HTML table report. toDateKey and currentDateKey build keys, while formatDate,
 * formatDateOptionalDay, toMillis and dayOfMonth take them apart with the same
 * divide-and-remainder split. buildTransactionReport passes its range bounds and each
 * transaction's timestamp to formatDate, so all of them are treated as date keys.
 */
package app.backup;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.db.TransactionData;

import app.transactions.TxnConstants;

public class ReportUtils {

    public static final String[] WEEKDAY_NAMES = {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    /**
     * Null, empty and already all-uppercase strings such as "USD" come back unchanged. Otherwise
     * the first character is upper-cased and the rest lower-cased, so "hELLO" becomes "Hello" and
     * "a" becomes "A".
     */
    public static String capitalize(String val) {
        if (val == null || val.isEmpty())
            return val;
        if (val.length() == 0 || val.toUpperCase().equals(val))
            return val;
        String s = ("" + val.charAt(0)).toUpperCase();
        return val.length() >= 2 ? s + val.substring(1).toLowerCase() : s;

    }

    /**
     * Builds a standalone HTML page: a style block, a heading with the formatted start and end
     * keys, one row per included transaction and a final totals row. When syncedOnly is true,
     * transactions whose synced flag is false are skipped and left out of the totals.
     */
    public static String buildTransactionReport(List<TransactionData> transactions, Long start, Long end, boolean syncedOnly) {
        StringBuffer buffer = new StringBuffer(
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<style>\n" +
                        "table {\n" +
                        "  font-family: arial, sans-serif;\n" +
                        "  border-collapse: collapse;\n" +
                        "  width: 100%;\n" +
                        "}\n" +
                        "\n" +
                        "td, th {\n" +
                        "  border: 1px solid #aaaaaa;\n" +
                        "  text-align: left;\n" +
                        "  padding: 8px;\n" +
                        "}\n" +
                        "\n" +
                        "tr:nth-child(even) {\n" +
                        "  background-color: #dddddd;\n" +
                        "}\n" +
                        "</style>\n" +
                        "</head>\n" +
                        "<body>\n" +
                        "\n"
        );
        buffer.append("<h2>Transaction Report </h2>");
        buffer.append("<h6>");
        buffer.append(formatDate(start));
        buffer.append(" to ");
        buffer.append(formatDate(end));
        buffer.append("</h6>");
        buffer.append(
                "<table>\n" +
                        "  <tr>\n" +
                        "    <th>Account</th>\n" +
                        "    <th>Category</th>\n" +
                        "    <th>Date</th>\n" +
                        "    <th>Income</th>\n" +
                        "    <th>Expense</th>\n "
        );
        Double totalExpense = Double.valueOf(0);
        Double totalIncome = Double.valueOf(0);
        for (TransactionData transaction : transactions) {
            if (syncedOnly && !transaction.synced)
                continue;
            buffer.append("<tr>\n");
            buffer.append("<td>");
            // String.valueOf turns a null name into the text "null" before encoding, and
            // htmlEncode escapes markup characters in names.
            buffer.append(TextUtils.htmlEncode(String.valueOf(transaction.accountName)));
            buffer.append("</td>\n");
            buffer.append("<td>");
            buffer.append(TextUtils.htmlEncode(String.valueOf(transaction.categoryName)));
            buffer.append(",");
            buffer.append(TextUtils.htmlEncode(String.valueOf(transaction.childCategoryName)));
            buffer.append("</td>\n");
            buffer.append("<td>");
            buffer.append(formatDate(transaction.timestamp));
            buffer.append("</td>\n");
            // txnType must be non-null. Any type other than the income constant is listed and
            // totaled as an expense.
            if (transaction.txnType.equals(TxnConstants.TYPE_INCOME)) {
                buffer.append("<td>");
                buffer.append(transaction.amount);
                buffer.append("</td>\n");
                buffer.append("<td> - </td>\n");
                totalIncome += transaction.amount;
            } else {
                buffer.append("<td> - </td>\n");
                buffer.append("<td>");
                buffer.append(transaction.amount);
                buffer.append("</td>\n");
                totalExpense += transaction.amount;
            }
            buffer.append("</tr>\n");
        }
        buffer.append(
                "<tr>\n" +
                        "    <td>Total</td>\n" +
                        "    <td></td>\n" +
                        "    <td></td>\n");
        buffer.append("<td>");
        buffer.append(totalIncome);
        buffer.append("</td>\n");
        buffer.append("<td>");
        buffer.append(totalExpense);
        buffer.append("</td>\n");
        buffer.append(
                "</table>\n" +
                        "\n" +
                        "</body>\n" +
                        "<footer>\n" +
                        "  <p>Generated using <a href = \"https://tracker.example/app\">Transaction Tracker</a><br></p>\n" +
                        "</footer>\n" +
                        "</html>");
        return buffer.toString();
    }

    public static String formatDate(Long dateKey) {
        return formatDateOptionalDay(dateKey, 0);
    }

    /**
     * Splits the key by arithmetic: 20230905 gives year 2023, monthDay 905, zero-based Calendar
     * month 8 and day 5. Only the date fields are set, and the lenient Calendar rolls an
     * out-of-range day into the next month. With style 0 and an English locale the result looks
     * like Tue,2023-Sep-05.
     */
    public static String formatDateOptionalDay(Long dateKey, int style) {
        Calendar calendar = Calendar.getInstance();
        int year = (int) Math.floorDiv(dateKey, 10_000L);
        int monthDay = (int) (dateKey % 10_000);
        calendar.set(year, Math.floorDiv(monthDay, 100) - 1, monthDay % 100);
        Date date = calendar.getTime();
        // Style 0 includes the weekday.
        String pattern = style == 0 ? "E,yyyy-MMM-dd" : "yyyy-MMM-dd";
        return new SimpleDateFormat(pattern).format(date);

    }

    /**
     * Concatenates the year with the zero-padded month and day, so (2023, 9, 5) gives 20230905,
     * with month counted from 1. If the text does not parse, for example because a negative month
     * puts a minus sign mid-string, the key falls back to 19000101.
     */
    public static Long toDateKey(int year, int month, int day) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(year);
        buffer.append(month < 10 ? "0" : "");
        buffer.append(month);
        buffer.append((day < 10 ? "0" : "") + day);
        Long key;
        try {
            key = Long.parseLong(buffer.toString());
        } catch (Exception e) {
            key = 19000101l;
        }
        return key;
    }

    /**
     * Uses the same split as formatDateOptionalDay but keeps the current time of day from
     * Calendar.getInstance. The result is that date at the present clock time in the default time
     * zone, not at midnight.
     */
    public static Long toMillis(Long dateKey) {
        Calendar calendar = Calendar.getInstance();

        int year = (int) Math.floorDiv(dateKey, 10_000L);
        int monthDay = (int) (dateKey % 10_000);
        calendar.set(year, Math.floorDiv(monthDay, 100) - 1, monthDay % 100);

        return calendar.getTimeInMillis();
    }

    /**
     * Returns the day digits without padding, so 20230905 gives "5".
     */
    public static String dayOfMonth(Long dateKey) {
        int monthDay = (int) (dateKey % 10_000);
        return "" + (monthDay % 100);
    }

    /**
     * Reads the date in the default time zone and adds 1 to Calendar's zero-based month before
     * building the key.
     */
    public static Long currentDateKey(long currentTime) {
        Date currentDate = new Date(currentTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        return toDateKey(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

}
