package app.base

import kotlinx.coroutines.flow.StateFlow

/**
 * Remembers, for as long as the process lives, whether the device warning was dismissed, next to
 * the [settings] that switch the warning on. [LoginViewModel] shows the warning only while [shown]
 * is false and the setting is exactly true.
 */
class DeviceWarning(val settings: DeviceWarningSettings) {
    var shown: Boolean = false
}

/** The settings [DeviceWarning] reads. */
class DeviceWarningSettings(val deviceWarningEnabled: BooleanSetting)

/** A switch whose current value is in [state]; null while it is not known yet. */
class BooleanSetting(val state: StateFlow<Boolean?>)
