/*
 * Plain mutable record of one owner's totals: the constructor zeroes balance and initialBalance,
 * and addToBalance adds each amount to balance.
 */
package app.transactions;

public class AccountSummary {
    public String name;
    public Double amount;
    public Long categoryId;
    public String note;
    public boolean flagged;

    public AccountSummary(Long id){
        this.flagged = false;
        balance = initialBalance = 0.0;
        this.ownerId = id;
    }
    public Long ownerId;
    public Double balance;
    public Double initialBalance;

    public void addToBalance(Double txnAmount)
    {
        balance = txnAmount + balance;
    }


}
