/*
 * Holds a success flag and, after inserts, the generated row ids.
 */
package app.transactions;

public class OperationResult {
    public boolean success;
    public long[] ids;
    public OperationResult(boolean result,  String message)
    {
        success = result;
    }
}
