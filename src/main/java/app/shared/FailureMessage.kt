package app.shared

/**
 * The success callback of a failure report (BaseViewModel.handleResult's last argument) where
 * only the failure matters: a success brings nothing to show. [kind] names the caller's case.
 */
class FailureMessage(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit
}
