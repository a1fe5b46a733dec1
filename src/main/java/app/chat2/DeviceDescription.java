package app.chat2;

/**
 * How a signed-in device or session is named ({@link InviteHelper.Companion#chooseDestination}):
 * a {@link Label} (the device's own label, or the one part known), a {@link BrowserOnOs} (browser
 * and operating system), or {@link UnknownDeviceDescription} when nothing is known.
 */
public interface DeviceDescription {
}
