/*
 * Builds conversation lists that hold at most one entry per group room. onePerGroup cleans an
 * existing list, and plusPage appends a new page onto a list that is already clean. Both use the
 * same rule: a conversation counts for merging only when it is a group with a non-empty chat id. A
 * matching entry is replaced in place, keeping its position, and anything else is appended.
 */
package com.peltato.console.model.ui;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationKt {
    // Keeps a single conversation per group room; a later one replaces the kept one unless the kept one reaches it.
    public static final List<Conversation> onePerGroup(List<Conversation> conversations) {
        Intrinsics.checkNotNullParameter(conversations, "<this>");
        // The list is sized to the input because the result can only be the same length or
        // shorter.
        ArrayList arrayList = new ArrayList(conversations.size());
        for (Conversation conversation : conversations) {
            boolean groupRoom = true;
            // Conversations that are not groups, and groups with an empty chat id, skip the room
            // search entirely and are always appended, so duplicates among them are kept.
            if (!conversation.isGroup() || conversation.getWaChatId().length() <= 0) {
                groupRoom = false;
            }
            int indexOf = -1;
            if (groupRoom) {
                // The scan stops at the first kept entry in the same room, which is enough because
                // the list never holds two entries for one room.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (((Conversation) arrayList.get(i)).isSameRoomAs(conversation)) {
                        indexOf = i;
                        break;
                    }
                }
            }
            if (indexOf < 0) {
                arrayList.add(conversation);
            } else if (!((Conversation) arrayList.get(indexOf)).reaches(conversation)) {
                arrayList.set(indexOf, conversation);
            }
        }
        return arrayList;
    }

    public static final List<Conversation> plusPage(List<Conversation> conversations, List<Conversation> page) {
        Intrinsics.checkNotNullParameter(conversations, "<this>");
        Intrinsics.checkNotNullParameter(page, "page");
        // The result is a mutable copy, so the caller's list is left unchanged.
        List<Conversation> merged = CollectionsKt.toMutableList(conversations);
        // The set is seeded with the ids already on screen, so a page entry whose id is already
        // present is skipped entirely.
        HashSet hashSet = new HashSet();
        Iterator<Conversation> it = conversations.iterator();
        while (it.hasNext()) {
            hashSet.add(it.next().getId());
        }
        for (Conversation conversation : page) {
            // HashSet.add returns false for an id that was seen before, which also drops an id
            // repeated within the page itself. An id that has been replaced stays in the set. For
            // example, with existing [A in room X] and a page [B in room X], where A does not
            // reach B, the result is [B], and a later copy of A's id is still skipped.
            if (hashSet.add(conversation.getId())) {
                boolean groupRoom = true;
                if (!conversation.isGroup() || conversation.getWaChatId().length() <= 0) {
                    groupRoom = false;
                }
                int indexOf = -1;
                if (groupRoom) {
                    for (int i = 0; i < merged.size(); i++) {
                        if (merged.get(i).isSameRoomAs(conversation)) {
                            indexOf = i;
                            break;
                        }
                    }
                }
                if (indexOf < 0) {
                    merged.add(conversation);
                } else if (!merged.get(indexOf).reaches(conversation)) {
                    // As in onePerGroup, a new page entry for the same group room replaces the
                    // existing one, at the same position, unless the existing one reaches it.
                    merged.set(indexOf, conversation);
                }
            }
        }
        return merged;
    }
}
