package results

/** A successful API call; the project's [app.ui.base.Success] under the name these callers import. */
typealias ApiSuccess<T> = app.ui.base.Success<T>
