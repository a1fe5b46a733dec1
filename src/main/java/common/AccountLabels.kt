package common

import android.content.Context
import app.avatar.Notice
import app.ui.binding.ItemActionBinding
import com.peltato.console.model.response.WaAccount

/*
 * The account display helpers of app.avatar (ChatUtils, ChatUtilsKt) under the names the
 * connection screens import from this package.
 */

/** The account's name as the screens show it: its label, else its phone number, else "Account". */
fun WaAccount.accountLabel(context: Context): String = app.avatar.accountLabel(this, context)

/** The account's phone number formatted for display; null when it has none. */
fun WaAccount.phoneLabel(): String? = app.avatar.phoneLabel(this)

/** [dp] density-independent pixels in pixels, truncated toward zero. */
fun dpToPx(context: Context, dp: Int): Int = app.avatar.dpToPx(context, dp)

/** Fills a notice row from [notice]; the action button shows only with an [onAction]. */
fun bindStatusRow(binding: ItemActionBinding, notice: Notice, onAction: (() -> Unit)?) =
    app.avatar.bindStatusRow(binding, notice, onAction)
