package app.avatar

/**
 * The notification settings source over the app's stored preferences; the class stands in
 * app.support2, where the view model factory (ServiceProvider) imports it from.
 */
typealias RepositoryHolder = app.support2.RepositoryHolder
