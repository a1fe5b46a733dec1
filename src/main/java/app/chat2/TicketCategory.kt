package app.chat2

import androidx.annotation.StringRes
import com.peltato.console.R
import kotlin.enums.EnumEntries

/**
 * Category of a support ticket. [key] is the value the backend stores and the "category" argument
 * of the ticket form; [labelRes] is the chip and summary label.
 *
 * Declaration order is the chip order: TicketFormFragment.chipIds is indexed by ordinal and holds
 * six ids, so there may be at most six entries and new ones must not be inserted in between.
 */
enum class TicketCategory(val key: String, @JvmField @field:StringRes val labelRes: Int) {
    ACCOUNT("account", R.string.ticket_category_account),
    CONNECTIONS("connections", R.string.ticket_category_connections),
    MESSAGES("messages", R.string.ticket_category_messages),
    BILLING("billing", R.string.ticket_category_billing),
    BUG("bug", R.string.ticket_category_bug),
    OTHER("other", R.string.ticket_category_other);

    /** The backend value; drafts store it as their category. */
    val id: String get() = key

    /** Same as [labelRes]. */
    @get:StringRes
    val label: Int get() = labelRes

    companion object {
        /** All categories in declaration order, for Java callers. */
        @JvmField
        val ENTRIES: EnumEntries<TicketCategory> = entries

        /** The category whose [key] equals [key] exactly; null or an unknown key gives null. */
        @JvmStatic
        fun fromKey(key: String?): TicketCategory? = entries.firstOrNull { it.key == key }
    }
}
