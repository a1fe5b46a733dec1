package results

/**
 * An error answer from the server (status code and message); the project's
 * [app.ui.base.ApiFailure] under the name these callers import.
 */
typealias ApiError<T> = app.ui.base.ApiFailure<T>
