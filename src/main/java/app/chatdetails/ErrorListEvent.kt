package app.chatdetails

/**
 * Participants added to the group only in part, one line each for the toast
 * (ChatDetailsCollector): [errors] pairs a string resource with the participant's name or phone,
 * which the resource formats (an empty name becomes the generic member label).
 */
class ErrorListEvent(@JvmField val errors: List<Pair<Int, String>>) : UiEvent()
