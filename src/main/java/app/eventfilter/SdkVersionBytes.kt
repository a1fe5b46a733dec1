package app.eventfilter

/**
 * Version bytes of the ART profile format that each API level reads: three ASCII digits and a
 * trailing zero, for example "010" for API 28 to 30.
 */
internal object SdkVersionBytes {
    /** API 31 and above. */
    @JvmField
    val API_31: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '5'.code.toByte(), 0)

    /** API 28, 29 and 30. */
    @JvmField
    val API_28: ByteArray = byteArrayOf('0'.code.toByte(), '1'.code.toByte(), '0'.code.toByte(), 0)

    /** API 27. */
    @JvmField
    val API_27: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '9'.code.toByte(), 0)

    /** API 26. */
    @JvmField
    val API_26: ByteArray = byteArrayOf('0'.code.toByte(), '0'.code.toByte(), '5'.code.toByte(), 0)
}
