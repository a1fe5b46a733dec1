package app.auth

/** The app.auth response mapper, picked by index, under the name some callers use. */
typealias ErrorMapper = ResponseMapper
