package invite

/**
 * The state of a workspace's invite code as the invite page shows it: no code yet ([NONE]), a
 * code past its expiry ([EXPIRED]), or a code that can be used now ([LIVE]).
 */
enum class InviteStatus {
    NONE,
    EXPIRED,
    LIVE,
}
