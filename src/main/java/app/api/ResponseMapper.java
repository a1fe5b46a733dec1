package app.api;

import collections.CollectionUtils;
import collections.EmptyLists;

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

import core.Done;

import functions.UnaryFunction;

import java.util.ArrayList;
import java.util.List;

import json.JsonValue;

import runtime.RuntimeChecks;

/**
 * A single function type for many response shapes. mapperIndex picks the case, and obj must be the
 * type that case casts to, or a ClassCastException follows.
 */
public final class ResponseMapper implements UnaryFunction {
    public final int mapperIndex;

    public ResponseMapper(int i) {
        this.mapperIndex = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases returning Done.INSTANCE only check that the response is non-null and discard its
        // content.
        switch (this.mapperIndex) {
            case 0:
                String value = ((JsonValue) obj).getAsString();
                RuntimeChecks.checkExpressionNotNull(value, "getAsString(...)");
                return value;
            case 1:
                OkCount count = (OkCount) obj;
                RuntimeChecks.checkParameterNotNull(count, "it");
                // A missing requeued count maps to 0 rather than null.
                Integer requeued = count.getRequeued();
                return requeued != null ? requeued.intValue() : 0;
            case 2:
                OkLabel label = (OkLabel) obj;
                RuntimeChecks.checkParameterNotNull(label, "it");
                return Done.INSTANCE;
            case 3:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 4:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 5:
                OkReadReceipts readReceipts = (OkReadReceipts) obj;
                RuntimeChecks.checkParameterNotNull(readReceipts, "it");
                return readReceipts.getSendReadReceipts();
            case 6:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 7:
                OkAutoReject autoReject = (OkAutoReject) obj;
                RuntimeChecks.checkParameterNotNull(autoReject, "it");
                return autoReject.getAutoRejectCalls();
            case 8:
                OkCount clearCount = (OkCount) obj;
                RuntimeChecks.checkParameterNotNull(clearCount, "it");
                Integer cleared = clearCount.getCleared();
                // A missing cleared count maps to 0.
                return cleared != null ? cleared.intValue() : 0;
            case 9:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 10:
                OkMarkAll markAll = (OkMarkAll) obj;
                RuntimeChecks.checkParameterNotNull(markAll, "it");
                Integer marked = markAll.getMarked();
                // Prefers marked, then cleared, then 0 when both are absent.
                if (marked != null) {
                    return marked.intValue();
                }
                Integer allCleared = markAll.getCleared();
                return allCleared != null ? allCleared.intValue() : 0;
            case 11:
                MediaTokenResult tokenResult = (MediaTokenResult) obj;
                RuntimeChecks.checkParameterNotNull(tokenResult, "it");
                return tokenResult.getToken();
            case 12:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 13:
                WaCreateGroupResult groupResult = (WaCreateGroupResult) obj;
                RuntimeChecks.checkParameterNotNull(groupResult, "it");
                return groupResult.participantResults();
            case 14:
                ChatItems chatItems = (ChatItems) obj;
                RuntimeChecks.checkParameterNotNull(chatItems, "it");
                List<WaChat> items = chatItems.getItems();
                // A missing item list becomes the shared empty list; case 19 behaves the same way.
                return items == null ? EmptyLists.INSTANCE : items;
            case 15:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 16:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 17:
                WaGroupJoinRequests page = (WaGroupJoinRequests) obj;
                RuntimeChecks.checkParameterNotNull(page, "page");
                List<WaGroupJoinRequest> requests = page.getRequests();
                // Requests without an id are dropped. The rest keep their order in a new list.
                ArrayList requestList = CollectionUtils.toArrayList(requests == null ? EmptyLists.INSTANCE : requests);
                ArrayList withIds = new ArrayList();
                int size = requestList.size();
                int i = 0;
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
                RuntimeChecks.checkParameterNotNull(participantsResult, "it");
                List<WaAddParticipantResult> results = participantsResult.getResults();
                // A null result list is passed on as empty.
                return ChatInfoKt.wellFormed(results == null ? EmptyLists.INSTANCE : results);
            case 19:
                ChatItems chatPage = (ChatItems) obj;
                RuntimeChecks.checkParameterNotNull(chatPage, "it");
                List<WaChat> pageItems = chatPage.getItems();
                return pageItems == null ? EmptyLists.INSTANCE : pageItems;
            case 20:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 21:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 22:
                WaGroupRequestsAnswer answer = (WaGroupRequestsAnswer) obj;
                RuntimeChecks.checkParameterNotNull(answer, "it");
                List<WaGroupRequestResult> answerResults = answer.getResults();
                // Returns a new ArrayList, which is empty when the response had no results.
                return CollectionUtils.toArrayList(answerResults == null ? EmptyLists.INSTANCE : answerResults);
            case 23:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 24:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 25:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 26:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 27:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
            case 28:
                WaLidPhone lidPhone = (WaLidPhone) obj;
                RuntimeChecks.checkParameterNotNull(lidPhone, "it");
                return lidPhone.getPhone();
            // Any other index, including a negative one, behaves like the OkResponse cases.
            default:
                RuntimeChecks.checkParameterNotNull((OkResponse) obj, "it");
                return Done.INSTANCE;
        }
    }
}
