package app.repository

/**
 * Which follow-up a failed call's error handling runs once the error is shown, by the case index
 * of the merged lambda the decompiled caller passed; case 10 (a send) has none.
 */
class ErrorAction(val caseIndex: Int)
