package app.db;

import java.util.List;

public interface AccountDao {
    List<Account> getAll();

    long insert(Account user);

    long[] insertAll(List<Account> users);

    void updateAll(List<Account> users);

    /**
     * AccountDaoImpl removes every row here, with no id filter.
     */
    void deleteAll();
}
