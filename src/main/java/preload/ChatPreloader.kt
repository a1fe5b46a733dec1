package preload

import android.content.Context
import app.chat2.PhoneFormatter
import java.io.File

/**
 * Work the chat screen does off the main thread when it opens, so the first render and the first
 * capture do not pay for it: the phone-number metadata is loaded and the attachments cache
 * directory (camera and voice files) is made.
 */
object ChatPreloader {
    fun preload(context: Context) {
        PhoneFormatter.getPhoneUtil()
        File(context.cacheDir, "attachments").mkdirs()
    }
}
