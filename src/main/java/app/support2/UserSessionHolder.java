/*
 * Wraps an AuthRepository to start a user load through a ChatSyncContinuation request and to
 * expose the repository's flow of user state, holding no state of its own beyond that repository
 * reference.
 */
package app.support2;

import app.auth.AuthRepository;
import app.auth.ChatSyncContinuation;
import app.data.support.WrappedFlow;
import app.device.DeviceUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

public final class UserSessionHolder {
    public final AuthRepository userRepository;

    public UserSessionHolder(AuthRepository userRepository, int variant) {
        // Every branch, including the default one for unknown values, performs the same non-null
        // check and assignment, so variant has no effect on the resulting object.
        switch (variant) {
            case 1:
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                this.userRepository = userRepository;
                break;
            case 2:
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                this.userRepository = userRepository;
                break;
            case 3:
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                this.userRepository = userRepository;
                break;
            case 4:
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                this.userRepository = userRepository;
                break;
            case 5:
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                this.userRepository = userRepository;
                break;
            default:
                Intrinsics.checkNotNullParameter(userRepository, "userRepository");
                this.userRepository = userRepository;
        }

    }

    public Object loadUser(ContinuationImpl continuation) {
        AuthRepository repository = this.userRepository;
        // getClass() makes a null repository fail here with a NullPointerException before the
        // request is built.
        repository.getClass();
        // Returns executeUntypedRequest's result directly, with true passed as its second
        // argument.
        return app.account2.Utils.executeUntypedRequest(new ChatSyncContinuation(0, null, repository), true, continuation);
    }

    public WrappedFlow getUserState() {
        return this.userRepository.getFlow();
    }
}
