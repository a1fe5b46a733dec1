package network

/** The sign-in history calls are the ones of the console API. */
typealias SignInsApi = app.api.ConsoleApi

/** The template calls are the ones of the console API. */
typealias TemplatesApi = app.api.ConsoleApi
