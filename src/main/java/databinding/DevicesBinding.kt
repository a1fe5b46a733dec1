package databinding

/** The devices screen's binding, [app.ui.binding.DevicesBinding], under the name the screen imports. */
typealias DevicesBinding = app.ui.binding.DevicesBinding
