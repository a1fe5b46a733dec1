package app.settings

/**
 * The shared settings store the chat view model takes; the view-model factory
 * (app/avatar/ServiceProvider) passes it as `new MultiTypeAdapter(component.sharedRepository.get())`.
 */
typealias ConsoleSettings = app.dispatch.MultiTypeAdapter
