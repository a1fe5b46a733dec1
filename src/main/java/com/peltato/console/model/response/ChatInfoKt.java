/*
 * Cleans a list of add-participant results by dropping null entries and then entries whose id is
 * null, returning a new list that keeps the survivors in their original order.
 */
package com.peltato.console.model.response;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChatInfoKt {
    public static final List<WaAddParticipantResult> wellFormed(List<WaAddParticipantResult> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Nulls are removed first so that the getId call below never runs on a null element.
        List<WaAddParticipantResult> nonNull = CollectionsKt.filterNotNull(list);
        ArrayList<WaAddParticipantResult> filtered = new ArrayList<>();
        for (WaAddParticipantResult result : nonNull) {
            if (result.getId() != null) {
                filtered.add(result);
            }
        }
        return filtered;
    }
}
