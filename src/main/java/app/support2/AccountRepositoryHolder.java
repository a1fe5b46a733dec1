package app.support2;

import app.auth.AccountApi;

public final class AccountRepositoryHolder {
    public final AccountApi accountRepository;

    public AccountRepositoryHolder(AccountApi accountApi, int i) {
        // Every value of i takes the same path: accountApi goes to rb.k_2.e labelled
        // accountRepository and is then stored.
        switch (i) {
            case 1:
                rb.k_2.e(accountApi, "accountRepository");
                this.accountRepository = accountApi;
                break;
            default:
                rb.k_2.e(accountApi, "accountRepository");
                this.accountRepository = accountApi;
                break;
        }
    }
}
