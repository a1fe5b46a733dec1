package app.mapping

/** The shared response mappers ([app.api.ResponseMapper]) under the name the message requests use. */
typealias ResultMapper = app.api.ResponseMapper
