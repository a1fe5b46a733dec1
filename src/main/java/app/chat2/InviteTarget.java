package app.chat2;

/** The {@link DeviceDescription} kind {@link Label} stands for (a plain text label). */
public interface InviteTarget extends DeviceDescription {
}
