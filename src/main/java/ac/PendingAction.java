package ac;

/**
 * The step-up screen's running resend countdown (VerificationViewModel.pendingAction): the
 * coroutine job that counts the seconds down until another code may be sent; cancelling it stops
 * the countdown.
 */
public interface PendingAction extends kotlinx.coroutines.Job {
}
