/*
 * Saves and clears a TicketDraft and uploads images for it. saveDraft serializes the draft with
 * the Gson instance and hands the JSON to a StringPrefWriter run on the AppRepository's
 * dispatcher. clearDraft sends an empty string down the same path. uploadImage builds a JPEG
 * multipart form part and passes it, with this repository, to Utils.executeRequest.
 */
package app.auth;

import app.account2.Utils;
import app.api.ConsoleApi;
import app.chat.ChatActionLambda;
import app.data.support.AppRepository;
import app.data.support.StringPrefWriter;
import app.data.support.WrappedFlow;

import kotlin.Unit;

import com.peltato.console.model.ui.TicketDraft;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import kotlinx.coroutines.BuildersKt;

import java.util.regex.Pattern;

public final class TicketDraftRepository {
    public final AppRepository api;
    public final ConsoleApi draftAdapter;
    public final WrappedFlow draftStore;
    public final Gson sender;

    /**
     * Field names don't match the parameters: draftAdapter holds the ConsoleApi, api holds the
     * AppRepository, and sender holds the Gson.
     */
    public TicketDraftRepository(ConsoleApi draftAdapter, AppRepository consoleApi, Gson receiver) {
        this.draftAdapter = draftAdapter;
        this.api = consoleApi;
        this.sender = receiver;
        // draftStore is built from the AppRepository's emptyState, the number 7 and this
        // repository.
        this.draftStore = new WrappedFlow(consoleApi.emptyState, 7, this);
    }

    public final Object saveDraft(TicketDraft draft, ContinuationImpl continuation) {
        String json = this.sender.toJson(draft);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        // withContext runs the write on api.dispatcher and returns COROUTINE_SUSPENDED when the
        // caller has to wait for it.
        Object result = BuildersKt.withContext(this.api.dispatcher, new StringPrefWriter(json, 1, null), continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any finished result is replaced by Unit, so callers see only the suspend marker or Unit,
        // never the writer's own return value.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    public final Object clearDraft(ContinuationImpl continuation) {
        // Same writer and dispatcher as saveDraft, with an empty string in place of JSON; the
        // return follows the same suspend-or-Unit rule.
        Object result = BuildersKt.withContext(this.api.dispatcher, new StringPrefWriter("", 1, null), continuation);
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
        MediaType mediaType = MediaType.get("image/jpeg");
        int length = imageBytes.length;
        Intrinsics.checkNotNullParameter(imageBytes, "<this>");
        // The body covers the whole array, offset 0 through length, typed image/jpeg.
        RequestBody body = RequestBody.create(imageBytes, mediaType, 0, length);
        StringBuilder sb = new StringBuilder();
        sb.append("form-data; name=");
        MediaType formType = MultipartBody.FORM;
        MultipartBody.Companion.appendQuotedString$okhttp(sb, "file");
        sb.append("; filename=");
        // appendQuotedString puts the name in quotes, so photo.jpg yields form-data; name="file";
        // filename="photo.jpg".
        MultipartBody.Companion.appendQuotedString$okhttp(sb, fileName);
        String disposition = sb.toString();
        Intrinsics.checkNotNullExpressionValue(disposition, "StringBuilder().apply(builderAction).toString()");
        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.add("Content-Disposition", disposition);
        Headers headers = headersBuilder.build();
        // A form part carries its own content type and length.
        if (headers.get("Content-Type") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Type");
        }
        if (headers.get("Content-Length") != null) {
            throw new IllegalArgumentException("Unexpected header: Content-Length");
        }
        MultipartBody.Part part = MultipartBody.Part.create(headers, body);
        // The part goes into a ChatActionLambda with this repository, null and 6, and
        // executeRequest's result is returned as is.
        return Utils.executeRequest(new ChatActionLambda(this, part, null, 6), true, continuation);
    }
}
