package app.support2

/** The [SubmitResult] for a ticket that was not sent (SubmitResult.None); its draft stays saved. */
object SubmitResultCompanion : SubmitResult() {
    override fun toString(): String = "None"
}
