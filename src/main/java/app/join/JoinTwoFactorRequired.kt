package app.join

import app.base.CanvasAction

/** Signing in with the join [code] needs the second factor first. */
data class JoinTwoFactorRequired(val code: String) : CanvasAction
