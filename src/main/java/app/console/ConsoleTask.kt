package app.console

/** A console job that can be run (again) on demand; [execute] runs it once and returns its outcome. */
fun interface ConsoleTask {
    suspend fun execute(): Any?
}
