package account

import android.content.Context
import android.widget.TextView
import app.account2.UiUtils
import com.peltato.console.model.response.WaOutboundRow

/** Styles this text view as the status badge of an outbound message ("QUEUED", "SENT", ...). */
fun TextView.applyStatusBadge(status: String) = UiUtils.applyStatusBadge(this, status)

/** An outbound message in one line: its kind (media, contact, ...) and its text. */
fun describeOutboundRow(context: Context, row: WaOutboundRow): String = UiUtils.describeOutboundRow(context, row)
