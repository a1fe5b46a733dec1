package chat

/** A message template was created or updated. */
object TemplateSaved {
    override fun toString(): String = "TemplateSaved"
}
