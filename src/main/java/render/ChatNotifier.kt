package render

import app.account2.FlowSlot

/** What a detail page re-renders on, besides the account state its base already follows. */
object ChatNotifier {
    /** The flow of [slot]: each new value draws the page again. */
    fun renderables(vararg slot: FlowSlot<*>): List<Any?> = slot.map { it.state }
}
