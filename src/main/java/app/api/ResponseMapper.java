/*
 * One Function1 class that turns a parsed API response body into the value a call returns, with
 * the mapping chosen by the index given at construction. Index 0 reads a JSON string, count cases
 * unwrap optional integers with 0 as default, list cases replace a null list with an empty one, a
 * few pull out a single field, and every other index only requires a non-null body and yields
 * Unit.
 */
package app.api;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.peltato.console.model.response.ChatInfoKt;
import com.peltato.console.model.response.ChatItems;
import com.peltato.console.model.response.MediaTokenResult;
import com.peltato.console.model.response.OkAutoReject;
import com.peltato.console.model.response.OkCount;
import com.peltato.console.model.response.OkLabel;
import com.peltato.console.model.response.OkMarkAll;
import com.peltato.console.model.response.OkReadReceipts;
import com.peltato.console.model.response.OkResponse;
import com.peltato.console.model.response.WaAddParticipantResult;
import com.peltato.console.model.response.WaChat;
import com.peltato.console.model.response.WaCreateGroupResult;
import com.peltato.console.model.response.WaGroupJoinRequest;
import com.peltato.console.model.response.WaGroupJoinRequests;
import com.peltato.console.model.response.WaGroupParticipantsResult;
import com.peltato.console.model.response.WaGroupRequestResult;
import com.peltato.console.model.response.WaGroupRequestsAnswer;
import com.peltato.console.model.response.WaLidPhone;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapper implements Function1 {
    /**
     * Selects the branch of invoke; any value outside 0 to 28 falls to the default branch, which
     * expects an OkResponse.
     */
    public final int mapperIndex;

    /**
     * The mapping for calls answered with a bare OkResponse (mute, restriction changes): the body
     * is checked and dropped (case 3). Typed, so Kotlin callers get the body type from it.
     */
    @SuppressWarnings("unchecked")
    public static final Function1<OkResponse, Unit> ActionRestrictionPatch = new ResponseMapper(3);

    public ResponseMapper(int i) {
        this.mapperIndex = i;
    }

    /**
     * The cast in each branch must match the body type for that index; a mismatched body throws
     * ClassCastException, and a null body throws before any field is used.
     */
    @Override
    public final Object invoke(Object obj) {
        // Cases returning Unit.INSTANCE only check that the response is non-null and discard its
        // content.
        switch (this.mapperIndex) {
            case 0:
                // Returns the element's string form via Gson; the result is checked non-null for
                // Kotlin callers.
                String value = ((JsonElement) obj).getAsString();
                Intrinsics.checkNotNullExpressionValue(value, "getAsString(...)");
                return value;
            case 1:
                OkCount count = (OkCount) obj;
                Intrinsics.checkNotNullParameter(count, "it");
                Integer requeued = count.getRequeued();
                // A missing requeued count is reported as 0, so callers cannot tell an absent
                // field from none requeued; the int is boxed on return.
                return requeued != null ? requeued.intValue() : 0;
            case 2:
                OkLabel label = (OkLabel) obj;
                Intrinsics.checkNotNullParameter(label, "it");
                // Only the non-null check matters; the label's content is not read.
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 5:
                OkReadReceipts readReceipts = (OkReadReceipts) obj;
                Intrinsics.checkNotNullParameter(readReceipts, "it");
                // Returned without a default, unlike the count cases.
                return readReceipts.getSendReadReceipts();
            case 6:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 7:
                OkAutoReject autoReject = (OkAutoReject) obj;
                Intrinsics.checkNotNullParameter(autoReject, "it");
                return autoReject.getAutoRejectCalls();
            case 8:
                OkCount clearCount = (OkCount) obj;
                Intrinsics.checkNotNullParameter(clearCount, "it");
                Integer cleared = clearCount.getCleared();
                // Same rule as case 1, reading the cleared count instead.
                return cleared != null ? cleared.intValue() : 0;
            case 9:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 10:
                OkMarkAll markAll = (OkMarkAll) obj;
                Intrinsics.checkNotNullParameter(markAll, "it");
                Integer marked = markAll.getMarked();
                // marked wins over cleared: a body with marked 4 and cleared 7 yields 4, one with
                // only cleared 7 yields 7, and one with neither yields 0.
                if (marked != null) {
                    return marked.intValue();
                }
                Integer allCleared = markAll.getCleared();
                return allCleared != null ? allCleared.intValue() : 0;
            case 11:
                MediaTokenResult tokenResult = (MediaTokenResult) obj;
                Intrinsics.checkNotNullParameter(tokenResult, "it");
                return tokenResult.getToken();
            case 12:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 13:
                WaCreateGroupResult groupResult = (WaCreateGroupResult) obj;
                Intrinsics.checkNotNullParameter(groupResult, "it");
                // The work is done by the result type's own participantResults().
                return groupResult.participantResults();
            case 14:
                ChatItems chatItems = (ChatItems) obj;
                Intrinsics.checkNotNullParameter(chatItems, "it");
                List<WaChat> items = chatItems.getItems();
                // A null item list becomes the shared empty list, so callers can iterate without a
                // null check.
                return items == null ? EmptyList.INSTANCE : items;
            case 15:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 17:
                WaGroupJoinRequests page = (WaGroupJoinRequests) obj;
                Intrinsics.checkNotNullParameter(page, "page");
                List<WaGroupJoinRequest> requests = page.getRequests();
                // Copies the requests, or an empty list, into a mutable list before filtering; the
                // cast relies on toMutableList producing an ArrayList for a collection.
                ArrayList requestList = (ArrayList) CollectionsKt.toMutableList(requests == null ? EmptyList.INSTANCE : requests);
                ArrayList withIds = new ArrayList();
                int size = requestList.size();
                int i = 0;
                // Keeps only requests with a non-null id, in order: three requests whose ids are
                // "a", null and "b" give a two-item list of the first and third.
                while (i < size) {
                    Object request = requestList.get(i);
                    i++;
                    if (((WaGroupJoinRequest) request).getId() != null) {
                        withIds.add(request);
                    }
                }
                return withIds;
            case 18:
                WaGroupParticipantsResult participantsResult = (WaGroupParticipantsResult) obj;
                Intrinsics.checkNotNullParameter(participantsResult, "it");
                List<WaAddParticipantResult> results = participantsResult.getResults();
                // A null results list is replaced by the empty list before being handed to
                // ChatInfoKt.wellFormed, whose return value is the result.
                return ChatInfoKt.wellFormed(results == null ? EmptyList.INSTANCE : results);
            case 19:
                ChatItems chatPage = (ChatItems) obj;
                Intrinsics.checkNotNullParameter(chatPage, "it");
                List<WaChat> pageItems = chatPage.getItems();
                // Same mapping as case 14, applied to a chat page body.
                return pageItems == null ? EmptyList.INSTANCE : pageItems;
            case 20:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 22:
                WaGroupRequestsAnswer answer = (WaGroupRequestsAnswer) obj;
                Intrinsics.checkNotNullParameter(answer, "it");
                List<WaGroupRequestResult> answerResults = answer.getResults();
                // Returns a fresh mutable copy of the answer results, empty when the list is
                // absent.
                return CollectionsKt.toMutableList(answerResults == null ? EmptyList.INSTANCE : answerResults);
            case 23:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 24:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 25:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 26:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 27:
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
            case 28:
                WaLidPhone lidPhone = (WaLidPhone) obj;
                Intrinsics.checkNotNullParameter(lidPhone, "it");
                // Returns only the phone value of the WaLidPhone body.
                return lidPhone.getPhone();
            default:
                // Unknown indexes behave like the Unit cases, so an index without its own branch
                // still accepts OkResponse bodies.
                Intrinsics.checkNotNullParameter((OkResponse) obj, "it");
                return Unit.INSTANCE;
        }
    }
}
