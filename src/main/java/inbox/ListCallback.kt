package inbox

/** Receives a loaded list, empty when the load failed (the inbox passes a one-argument callback). */
typealias ListCallback = (Any?) -> Any?
