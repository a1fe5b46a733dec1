package app.base

/**
 * A prompt [LoginViewModel] raises while the user is signed out, such as
 * [app.join.JoinTwoFactorRequired]. Not sealed: its kinds live in other packages.
 */
interface CanvasAction
