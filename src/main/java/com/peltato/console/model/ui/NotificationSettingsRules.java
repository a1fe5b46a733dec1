/*
 * Enablement rules for the notification settings controls. Three controls follow the master switch
 * directly, and detailEnabled needs previews on and the kind shown.
 */
package com.peltato.console.model.ui;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsRules {
    public static final NotificationSettingsRules INSTANCE = new NotificationSettingsRules();

    private NotificationSettingsRules() {
    }

    public static boolean detailEnabled(NotificationKindPrefs kind, boolean previews) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return previews && kind.getShow();
    }

    public static boolean previewEnabled(boolean masterOn) {
        return masterOn;
    }

    public static boolean resetVisible(boolean masterOn) {
        return masterOn;
    }

    public static boolean showEnabled(boolean masterOn) {
        return masterOn;
    }
}
