package screens

/** The device-detail screen's view model, [app.account.DeviceSessionViewModel], under the name the screen imports. */
typealias DeviceSessionViewModel = app.account.DeviceSessionViewModel
