package screens

/**
 * The API key create sheet at rest: no create started from the sheet is under way
 * (ChatsViewModel.sheetState; ApiKeysFragment resets the sheet to it on a fresh start).
 */
object IdleState {
    override fun toString(): String = "IdleState"
}
