package app.wa

import app.avatar.isReadyAndActive as readyAndActive
import com.peltato.console.model.response.WaAccount

/** The account is paired and ready and not switched off, so it can send. */
fun WaAccount.isReadyAndActive(): Boolean = readyAndActive()
