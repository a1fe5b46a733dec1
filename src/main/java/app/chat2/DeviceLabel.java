package app.chat2;

/** The {@link DeviceDescription} kind {@link BrowserOnOs} stands for (browser on an operating system). */
public interface DeviceLabel extends DeviceDescription {
}
