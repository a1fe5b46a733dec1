package app.support2;

import app.auth.AuthRepository;

public final class UserRepositoryHolder {
    public final AuthRepository userRepository;
    /** The stored session's generations (the shell's session-expiry check reads them). */
    public final AccountStore accountStore;

    public UserRepositoryHolder(AuthRepository authRepository, int i) {
        // i picks a case, but all four cases are identical. authRepository goes to kotlin.jvm.internal.Intrinsics.checkNotNullParameter
        // labelled userRepository and is stored, so any i gives the same holder.
        switch (i) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
        }
        this.accountStore = new AccountStore(authRepository);
    }

    // The repository under the name the login view model reads.
    public final AuthRepository getApi() {
        return this.userRepository;
    }
}
