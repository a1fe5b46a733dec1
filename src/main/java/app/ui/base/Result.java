package app.ui.base;

/**
 * Outcome of an API call: a {@link Success} carrying the response value, an {@link ApiFailure}
 * for an error answer from the server, or an {@link ExceptionFailure} when the call itself threw.
 * It is also the {@link app.core.ApiResult} that Kotlin callers match on. Sealed, so a Kotlin {@code when} over the three kinds needs no else branch.
 */
public abstract sealed class Result<T> implements app.core.ApiResult<T> permits app.ui.base.Success, ApiFailure, ExceptionFailure {
}
