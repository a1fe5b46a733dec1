package app.chat2

/**
 * How the server answered for one participant added to a chat's group, as the chat details screen
 * tells it (app.participants.ViewFinder.participantStatus): added, told in a notice
 * ([NoTarget]), or refused ([RequestAuthor]).
 */
sealed class AddOutcome

/** The participant is in the group. */
object AddedOutcome : AddOutcome()

/**
 * The participant is not in the group, and the user is told what happened instead: [code] is the
 * string resource of that notice, formatted with the participant's name or phone.
 */
class NoTarget(@JvmField val code: Int) : AddOutcome()

/**
 * The participant was refused, for the reason given by the string resource [nameResId] (the
 * WhatsApp code's text) or, when the server gave its own words, [nameText].
 */
class RequestAuthor(@JvmField val nameResId: Int?, @JvmField val nameText: String?) : AddOutcome()

/**
 * A refused participant, for the refusal toast: its name or phone ([name]) and why ([author]);
 * [id] is its WhatsApp id, as the add-participants answer names it.
 */
class GroupRequestItem(@JvmField val author: RequestAuthor, @JvmField val name: String, @JvmField val id: String)
