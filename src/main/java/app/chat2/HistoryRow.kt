package app.chat2

import com.peltato.console.model.response.SignInEntry
import java.time.LocalDate

/*
 * The sign-in history grouped by day (SignInHistoryObserver): a header row for each local day,
 * then that day's entries.
 */

/** One row of the grouped sign-in history. */
sealed interface HistoryRow

/** The header of the local day [date]. */
data class DateRow(@JvmField val date: LocalDate) : HistoryRow

/** One sign-in attempt. */
data class EntryRow(@JvmField val entry: SignInEntry) : HistoryRow
