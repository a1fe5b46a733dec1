package app.attachment

/**
 * A picked or captured file read into memory for sending: its bytes, MIME type, the name it
 * goes out under, a local URI to show it from while it uploads, and an image's size when known.
 */
class RawAttachment(
    val bytes: ByteArray,
    val mimeType: String,
    val fileName: String?,
    val localUri: String?,
    val width: Int?,
    val height: Int?,
) : u.t0_2 {
    /** Whether it is a picture (sent as an image rather than a document). */
    fun isImage(): Boolean = mimeType.startsWith("image/")

    override fun equals(other: Any?): Boolean =
        this === other || other is RawAttachment && bytes.contentEquals(other.bytes) &&
            mimeType == other.mimeType && fileName == other.fileName && localUri == other.localUri &&
            width == other.width && height == other.height

    override fun hashCode(): Int {
        var result = bytes.contentHashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + (fileName?.hashCode() ?: 0)
        result = 31 * result + (localUri?.hashCode() ?: 0)
        result = 31 * result + (width ?: 0)
        return 31 * result + (height ?: 0)
    }

    override fun toString(): String =
        "RawAttachment(bytes=${bytes.size} bytes, mimeType=$mimeType, fileName=$fileName, localUri=$localUri, width=$width, height=$height)"
}
