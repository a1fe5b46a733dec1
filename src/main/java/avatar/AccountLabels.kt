package avatar

import android.content.Context
import com.peltato.console.model.response.WaAccount

/** The account's display label (see app.avatar.accountLabel). */
fun WaAccount.accountLabel(context: Context): String = app.avatar.accountLabel(this, context)

/** Whether the account is connected and switched on, so it can send. */
val WaAccount.isReadyAndActive: Boolean get() = app.avatar.canSendFrom(this)
