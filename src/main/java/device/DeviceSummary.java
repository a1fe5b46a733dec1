package device;

import app.chat2.UpdatePrompt;

/** The update dialog's prompt (MainStateHandler case 9): none, an optional or a forced update. */
public enum DeviceSummary {
    NONE,
    OPTIONAL,
    FORCED;

    /** The prompt of the release check's answer. */
    public static DeviceSummary of(UpdatePrompt prompt) {
        return values()[prompt.ordinal()];
    }
}
