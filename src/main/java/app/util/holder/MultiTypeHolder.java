package app.util.holder;

/**
 * Two values handed on together. The view models built by ServiceModule get their repositories
 * in one: the login repository and the preferences helper for the account screens (read back as
 * {@code first}), the chat and the account repository for the inbox.
 */
public final class MultiTypeHolder {
    public final Object first;
    public final Object second;

    public MultiTypeHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Loads the sign-in alerts and prunes the stored dismissed-alerts set to the sessions
     * the server still lists ({@link SignInAlertStepsKt}); returns the request's Result. A suspend
     * function for the account screens' holder (login repository first, preferences second);
     * {@link app.support2.RecentCountContinuation} is its frame, which keeps the call's time, the
     * Result and the listed session ids across the two steps.
     */
    public final Object pruneAndLoadAlerts(long nowMs, kotlin.coroutines.Continuation continuation) {
        app.support2.RecentCountContinuation frame = null;
        if (continuation instanceof app.support2.RecentCountContinuation) {
            frame = (app.support2.RecentCountContinuation) continuation;
            if ((frame.state & Integer.MIN_VALUE) != 0) {
                frame.state -= Integer.MIN_VALUE;
            } else {
                frame = null;
            }
        }
        if (frame == null) {
            frame = new app.support2.RecentCountContinuation(this, (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
        }
        Object input = frame.input;
        Object suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (frame.state) {
            case 0:
                kotlin.ResultKt.throwOnFailure(input);
                frame.timestampMs = nowMs;
                frame.state = 1;
                input = SignInAlertStepsKt.loadSignInAlerts(this, frame);
                if (input == suspended) {
                    return suspended;
                }
                // fall through: the request answered at once
            case 1: {
                kotlin.ResultKt.throwOnFailure(input);
                app.ui.base.Result result = (app.ui.base.Result) input;
                // A failed request leaves the dismissed set as it is.
                if (!(result instanceof app.ui.base.Success)) {
                    return result;
                }
                com.peltato.console.model.response.SignInAlertsResult page =
                        (com.peltato.console.model.response.SignInAlertsResult) ((app.ui.base.Success) result).value;
                java.util.LinkedHashSet recentKeys = new java.util.LinkedHashSet();
                if (page != null && page.getAlerts() != null) {
                    for (com.peltato.console.model.response.SignInAlert alert : page.getAlerts()) {
                        recentKeys.add(alert.getSessionId());
                    }
                }
                frame.result = result;
                frame.recentKeys = recentKeys;
                frame.state = 2;
                if (SignInAlertStepsKt.pruneDismissedSignInAlerts(this, recentKeys, frame) == suspended) {
                    return suspended;
                }
                return result;
            }
            case 2:
                kotlin.ResultKt.throwOnFailure(input);
                return frame.result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
