package app.inbox

/*
 * The create-group sheet's parts that its account list (AccountsCollector) and its create check
 * (CreateGroupClickListener) are handed by InboxStateHandler.
 */

/** Keeps the sheet's form as entered: the chosen account, the name and the participants ([save]). */
class PairTarget(private val save: (String?, String, String) -> Unit) : GroupSubmitter {
    override fun submit(draft: GroupDraft) = save(draft.accountId, draft.subject, draft.participants)
}

/** The account the sheet last had chosen (the saved form's), offered first when it is still listed. */
fun interface InviteTarget {
    fun currentAccountId(): String?
}
