package app.auth;

import app.account2.Utils;
import app.api.ConsoleApi;
import app.chat.ChatActionLambda;
import app.data.support.AppRepository;
import app.data.support.StringPrefWriter;
import app.data.support.WrappedFlow;

import cb.Unit;

import com.peltato.console.model.ui.TicketDraft;

import hb.CoroutineSingletons;

import ib.ContinuationImpl;

import kc.Headers;
import kc.MediaType;
import kc.MultipartBody;

import rb.Intrinsics;

import java.util.regex.Pattern;

/**
 * Stores the ticket draft as JSON through the repository's dispatcher and uploads ticket images as
 * multipart form parts.
 */
public final class TicketDraftRepository {
    public final AppRepository api;
    public final ConsoleApi draftAdapter;
    public final WrappedFlow draftStore;
    public final m7.m_2 sender;

    public TicketDraftRepository(ConsoleApi draftAdapter, AppRepository consoleApi, m7.m_2 receiver) {
        this.draftAdapter = draftAdapter;
        this.api = consoleApi;
        this.sender = receiver;
        this.draftStore = new WrappedFlow(consoleApi.emptyState, 7, this);
    }

    public final Object saveDraft(TicketDraft draft, ContinuationImpl continuation) {
        String json = this.sender.g(draft);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        Object result = d7.b_2.n(this.api.dispatcher, new StringPrefWriter(json, 1, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any write result that did not suspend is replaced by Unit, so callers get only Unit or
        // the suspension marker.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    public final Object clearDraft(ContinuationImpl continuation) {
        // This uses the same write path as saveDraft, with an empty string as the stored text.
        Object result = d7.b_2.n(this.api.dispatcher, new StringPrefWriter("", 1, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    public final Object uploadImage(byte[] imageBytes, String fileName, ContinuationImpl continuation) {
        Pattern pattern = MediaType.d;
        // The part is always labelled image/jpeg, whatever the file name says.
        MediaType mediaType = b0.f_2.N("image/jpeg");
        // The whole array is sent: offset 0 and the full length.
        int length = imageBytes.length;
        Intrinsics.checkNotNullParameter(imageBytes, "<this>");
        lc.b_2.c(imageBytes.length, 0, length);
        kc.y_2 body = new kc.y_2(mediaType, length, imageBytes);
        StringBuilder sb = new StringBuilder();
        // The field name is fixed as file; only the file name comes from the caller.
        sb.append("form-data; name=");
        MediaType formType = MultipartBody.e;
        c5.a_2.b(sb, "file");
        sb.append("; filename=");
        c5.a_2.b(sb, fileName);
        String disposition = sb.toString();
        Intrinsics.checkNotNullExpressionValue(disposition, "StringBuilder().apply(builderAction).toString()");
        a6.m_2 headersBuilder = new a6.m_2(21);
        headersBuilder.E("Content-Disposition", disposition);
        Headers headers = headersBuilder.I();
        // A form part carries its own content type and length.
        if (headers.a("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type");
        }
        if (headers.a("Content-Length") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Length");
        }
        kc.t_2 part = new kc.t_2(headers, body);
        // The request runs through Utils.executeRequest, and its outcome comes back through the
        // continuation.
        return Utils.executeRequest(new ChatActionLambda(this, part, null, 6), true, continuation);
    }
}
