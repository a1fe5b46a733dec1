package app.device;

/** The composer states that carry no restriction detail (open, paused): a {@link SendRestriction}. */
public abstract class DeviceState extends SendRestriction {

    public DeviceState(int marker) {
        super(marker);
    }
}
