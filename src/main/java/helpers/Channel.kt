package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the user's mail app with a message to [to] already filled in ([subject] and [body]), as
 * the ticket form's "e-mail instead" action does. SENDTO with a mailto: URI limits the choice to
 * apps that handle mail addresses; with no such app, nothing happens (as the About screen's
 * support link behaves).
 */
fun sendEmail(context: Context, to: String, subject: String, body: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { context.startActivity(intent) }
}
