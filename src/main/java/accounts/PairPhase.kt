package accounts

/**
 * The phase the pairing screen shows for an account being linked: waiting for a QR code, timed
 * out without one (45 seconds after the last reconnect), showing a QR code, syncing after the
 * phone scanned it (AUTHENTICATED), or ready.
 */
enum class PairPhase {
    WAITING,
    TIMEOUT,
    QR,
    SYNCING,
    READY,
}
