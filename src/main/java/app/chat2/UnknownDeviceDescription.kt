package app.chat2

/** A device of which neither a label nor a browser and OS are known; the screens show a generic name. */
object UnknownDeviceDescription : DeviceDescription {
    override fun toString(): String = "UnknownDeviceDescription"
}
