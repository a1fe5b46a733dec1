package app.auth

/**
 * The body mapper under the name and parameter the decompiled Kotlin callers use
 * (`ResponseMapper(onData = { ... })`): it is [onData] itself, taking the body as it comes. The
 * Java [ResponseMapper] class with its numbered cases stays for the Java callers.
 */
fun <R> ResponseMapper(onData: (Any?) -> R): (Any?) -> R = onData
