package app.support2;

import app.auth.AuthRepository;

public final class UserRepositoryHolder {
    public final AuthRepository userRepository;

    public UserRepositoryHolder(AuthRepository authRepository, int i) {
        // i picks a case, but all four cases are identical. authRepository goes to rb.k_2.e
        // labelled userRepository and is stored, so any i gives the same holder.
        switch (i) {
            case 1:
                rb.k_2.e(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
            case 2:
                rb.k_2.e(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
            case 3:
                rb.k_2.e(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
            default:
                rb.k_2.e(authRepository, "userRepository");
                this.userRepository = authRepository;
                break;
        }
    }
}
