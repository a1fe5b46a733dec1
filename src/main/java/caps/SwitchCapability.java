package caps;

/** Whether a sheet's switch option is offered (DialogActionListener kind 2 reads it). */
public interface SwitchCapability {
    boolean isAvailable();
}
