package app.chat;

import java.util.List;

import app.auth.TicketDraftRepository;
import app.chatdetails.ChatDetailsViewModel;
import com.peltato.console.model.ui.Conversation;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.MultipartBody;

/**
 * An R8-merged request lambda ({@code suspend () -> ...}, a Function1 of its continuation) that the
 * Java screens and repositories build with a case number. Its callers hand it on to
 * executeRequest, runAction or addPendingKey, which run it once. The bodies are in
 * {@code ActionLambdaCases.kt}:
 * <ul>
 * <li>0: send a scanned sign-in code again (ScanViewModel, the code), POST auth/qr/scan, as the web
 * sign-in screen's retry (WebSignInAction) does;</li>
 * <li>6: upload one ticket image (TicketDraftRepository, the multipart part), POST support/attachments;</li>
 * <li>11: confirm a new email address with its emailed code (AuthCodeViewModel, the code), POST
 * auth/email/change/confirm, as the email-change screen's confirm (EmailChangeHandler) runs it;</li>
 * <li>12: save a chat's tags (ChatDetailsViewModel, the conversation, the normalized tags), POST chats/{id}/tags;</li>
 * <li>13: "Secure my account" (the SecureAccountFragment's view model, the step-up ticket): sign the other devices out;</li>
 * <li>19: start the authenticator setup (the authenticator screen's FlowViewModel), POST auth/totp/setup.</li>
 * </ul>
 * The other case numbers belong to callers no screen reaches any more (TicketClickListener,
 * DeleteAccountActions: their Kotlin
 * screens make those calls themselves); they fail loudly rather than run a made-up request.
 */
public final class ChatActionLambda implements Function1 {
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;

    /** The form with one captured value: the receiver, the value, an unused completion, the case. */
    public ChatActionLambda(Object receiver, Object first, Continuation completion, int kind) {
        this(receiver, first, null, completion, kind);
    }

    /** The form with two captured values. */
    public ChatActionLambda(Object receiver, Object first, Object second, Continuation completion, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    /** The form with only a receiver: the case, an unused completion, the receiver. */
    public ChatActionLambda(int kind, Continuation completion, Object receiver) {
        this(receiver, null, null, completion, kind);
    }

    @Override
    public Object invoke(Object continuation) {
        Continuation completion = (Continuation) continuation;
        switch (kind) {
            case 0:
                return com.peltato.console.presentation.scan.ScanViewModelCallsKt.submit((ScanViewModel) receiver, (String) first, completion);
            case 6:
                return ActionLambdaCases.uploadTicketImage((TicketDraftRepository) receiver, (MultipartBody.Part) first, completion);
            case 9:
                return ActionLambdaCases.deleteWithEmailCode((app.account.DeleteAccountViewModel) receiver, (String) first, completion);
            case 11:
                return com.peltato.console.presentation.account.EmailChangeActionsKt.confirmChange((app.account.AuthCodeViewModel) receiver, (String) first, completion);
            case 12:
                return ActionLambdaCases.saveChatTags((ChatDetailsViewModel) receiver, (Conversation) first, (List) second, completion);
            case 13:
                return ActionLambdaCases.secureAccount(receiver, (String) first, completion);
            case 19:
                return com.peltato.console.presentation.account.FlowViewModelActionsKt.setUpTotp((app.chats.FlowViewModel) receiver, completion);
            default:
                throw new IllegalStateException("ChatActionLambda has no case " + kind);
        }
    }
}
