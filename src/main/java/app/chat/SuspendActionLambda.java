package app.chat;

import app.auth.SessionManager;
import app.chatdetails.ChatDetailsViewModel;
import app.chats.AddressBookViewModel;
import app.chats.ChatsViewModel;
import com.peltato.console.model.request.CreateCustomerRequest;
import com.peltato.console.model.request.SendMessageRequest;
import com.peltato.console.model.response.ApiKeyInfo;
import com.peltato.console.model.response.WaAddressBookEntry;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * A second R8-merged request lambda (see {@link ChatActionLambda}); the bodies are in
 * {@code ActionLambdaCases.kt}:
 * <ul>
 * <li>2: send a message (SessionManager, the account id, the SendMessageRequest), POST accounts/{a}/messages;</li>
 * <li>16: on ChatDetailsViewModel, add the contact as a CRM customer (POST customers); on the
 * API-key screens' view model, delete the key (DELETE api-keys/{id}). Both callers use 16, so the
 * receiver tells them apart;</li>
 * <li>15: on the outbound log's view model, resend the account's failed messages (POST
 * accounts/{a}/messages/outbound/resend), then run the captured OutboundLogActions (kind 4:
 * refresh the account);</li>
 * <li>17: open a chat with an address-book contact (POST accounts/{a}/chats/open).</li>
 * </ul>
 * Cases 9 (OtpViewModel.confirmCode, which no screen calls) and 18 (the notification sound, whose
 * view model is missing) fail loudly rather than run a made-up request.
 */
public final class SuspendActionLambda implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;

    /** The form with one captured value: the receiver, the value, an unused completion, the case. */
    public SuspendActionLambda(Object receiver, Object first, Continuation completion, int kind) {
        this(receiver, first, null, completion, kind);
    }

    /** The form with two captured values. */
    public SuspendActionLambda(Object receiver, Object first, Object second, Continuation completion, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object continuation) {
        Continuation completion = (Continuation) continuation;
        switch (kind) {
            case 2:
                return ActionLambdaCases.sendMessage((SessionManager) receiver, (String) first, (SendMessageRequest) second, completion);
            case 15:
                return ActionLambdaCases.resendFailedOutbound((app.account2.SearchViewModel) receiver, (app.account2.OutboundLogActions) first, completion);
            case 16:
                if (receiver instanceof ChatDetailsViewModel) {
                    return ActionLambdaCases.createCustomer((ChatDetailsViewModel) receiver, (CreateCustomerRequest) first, completion);
                }
                return ActionLambdaCases.deleteApiKey((ChatsViewModel) receiver, (ApiKeyInfo) first, completion);
            case 17:
                return ActionLambdaCases.openContactChat((AddressBookViewModel) receiver, (WaAddressBookEntry) first, completion);
            default:
                throw new IllegalStateException("SuspendActionLambda has no case " + kind);
        }
    }
}
