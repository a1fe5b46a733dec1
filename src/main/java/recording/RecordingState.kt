package recording

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/**
 * The chat screen's voice take: the running [recorder] (null when no take runs), the [file] it
 * writes and when it started ([startedAt], epoch ms).
 */
class RecordingState(val context: Context) {
    var recorder: MediaRecorder? = null
    var file: File? = null
    var startedAt: Long = 0L
}
