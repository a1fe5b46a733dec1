package app.auth

import com.peltato.console.model.request.QrCodeRequest
import com.peltato.console.model.request.SsoRequest
import com.peltato.console.model.request.TicketRequest
import com.peltato.console.model.request.TotpDisableRequest
import com.peltato.console.model.request.UpdateMeRequest

/**
 * Wraps input in the request type each call takes; revokeSession and listSignIns pass it bare.
 */
class AccountActionContinuation(private val repository: AuthRepository, private val input: String) : suspend () -> Any? {
    suspend fun unlinkGoogle() = repository.api.unlinkGoogle(TicketRequest(input))
    suspend fun approveQrLogin() = repository.api.approveQrLogin(QrCodeRequest(input))
    suspend fun cancelQrLogin() = repository.api.cancelQrLogin(QrCodeRequest(input))
    suspend fun scanQrCode() = repository.api.scanQrCode(QrCodeRequest(input))
    suspend fun removeAntiPhishing() = repository.api.removeAntiPhishing(TicketRequest(input))
    suspend fun removeMobile() = repository.api.removeMobile(TicketRequest(input))
    suspend fun revokeOtherSessions() = repository.api.revokeOtherSessions(TicketRequest(input))
    suspend fun revokeSession() = repository.api.revokeSession(input)
    /**
     * The 30 is fixed and cannot be set by callers.
     */
    suspend fun listSignIns() = repository.api.listSignIns(input, 30)
    suspend fun loginWithSso() = repository.api.loginWithSso(SsoRequest(input))
    /**
     * Only this call and updateCurrentUser trim input; every other call passes it unchanged,
     * surrounding whitespace included.
     */
    suspend fun disableTotp() = repository.api.disableTotp(TotpDisableRequest(input.trim()))
    suspend fun updateCurrentUser() = repository.api.updateCurrentUser(UpdateMeRequest(input.trim()))

    /**
     * Which call above [invoke] makes, numbered in their order: 0 unlinkGoogle, 1 approveQrLogin,
     * 2 cancelQrLogin, 3 scanQrCode, 4 removeAntiPhishing, 5 removeMobile, 6 revokeOtherSessions,
     * 7 revokeSession, 8 listSignIns, 9 loginWithSso, 10 disableTotp and any other
     * updateCurrentUser. Built with two arguments it signs the other devices out (6), [input]
     * being the step-up ticket.
     */
    var kind: Int = 6
        private set

    /** The merged request lambda's form: the input, an unused completion and the [kind]. */
    constructor(
        repository: AuthRepository,
        input: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(repository, input) {
        this.kind = kind
    }

    override suspend fun invoke(): Any? = when (kind) {
        0 -> unlinkGoogle()
        1 -> approveQrLogin()
        2 -> cancelQrLogin()
        3 -> scanQrCode()
        4 -> removeAntiPhishing()
        5 -> removeMobile()
        6 -> revokeOtherSessions()
        7 -> revokeSession()
        8 -> listSignIns()
        9 -> loginWithSso()
        10 -> disableTotp()
        else -> updateCurrentUser()
    }
}
