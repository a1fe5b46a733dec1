package app.support2;

import app.auth.AccountApi;

public final class AccountRepositoryHolder {
    public final AccountApi accountRepository;

    public AccountRepositoryHolder(AccountApi accountApi, int i) {
        // Every value of i takes the same path: accountApi goes to kotlin.jvm.internal.Intrinsics.checkNotNullParameter labelled
        // accountRepository and is then stored.
        switch (i) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountApi, "accountRepository");
                this.accountRepository = accountApi;
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountApi, "accountRepository");
                this.accountRepository = accountApi;
                break;
        }
    }
}
