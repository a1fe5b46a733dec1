package app.api

/** The response mapper, picked by index, under the name some callers import. */
typealias ResponseCallback = ResponseMapper
