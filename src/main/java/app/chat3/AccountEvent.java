package app.chat3;

/**
 * Takes what an input sheet with an on/off switch gives (DialogActionListener kind 2): the trimmed
 * text (null when blank) and whether the switch was on, false whenever the switch is not offered.
 */
public interface AccountEvent {
    void emit(String text, boolean switchedOn);
}
