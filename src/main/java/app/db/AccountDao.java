/*
 * Operations on stored accounts: read all, insert one or many, update many, delete all.
 */
package app.db;

import java.util.List;

public interface AccountDao {
    List<Account> getAll();

    long insert(Account account);

    long[] insertAll(List<Account> accounts);

    void updateAll(List<Account> accounts);

    void deleteAll();
}
