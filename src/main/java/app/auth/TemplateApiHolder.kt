package app.auth

import app.api.ConsoleApi

/** Holds the console API for the quick-reply template calls. */
class TemplateApiHolder(@JvmField val api: ConsoleApi)
