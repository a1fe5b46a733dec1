package dc

import androidx.lifecycle.d1_2
import app.auth.TicketDraftRepository
import com.google.gson.Gson
import com.peltato.console.model.response.User
import com.peltato.console.model.ui.TicketDraft
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector WrappedFlow roles 7 to 9 wrap around their downstream: each stored JSON text is
 * decoded with the owner's Gson into the model it holds, and passed on. Kind 4: the ticket draft
 * (TicketDraftRepository); kind 5: the signed-in user (AuthRepository); kind 6: the signed-in user
 * for the login view model's session holder (d1_2). A missing, blank or unreadable text gives null.
 * [flag] is false at every call site and changes nothing here.
 */
class d_2(
    val downstream: FlowCollector<Any?>,
    val owner: Any?,
    val kind: Int,
    val flag: Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val text = value as? String
        val decoded = when (kind) {
            4 -> decode(text, (owner as TicketDraftRepository).sender, TicketDraft::class.java)
            // AuthRepository keeps its Gson private; the app's Gson is a plain Gson() (DependencyProvider).
            5 -> decode(text, Gson(), User::class.java)
            else -> decode(text, (owner as d1_2).P, User::class.java)
        }
        downstream.emit(decoded)
    }

    private fun <T> decode(text: String?, gson: Gson, type: Class<T>): T? =
        if (text.isNullOrBlank()) null else runCatching { gson.fromJson(text, type) }.getOrNull()
}
