/*
 * Names notification channels as kind key plus "_" plus sound wire, and works out which existing
 * channels are stale. current yields the ids the preferences use now, and obsolete compares device
 * channels against every id this scheme can produce, plus the legacy id. Only ids from that known
 * set are ever reported, so channels created under other names are left alone.
 */
package com.peltato.console.model.ui;


import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.enums.EnumEntries;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationChannels {
    /**
     * The legacy id is added to the known set, so a leftover channel with this id is reported as
     * obsolete.
     */
    public static final String LEGACY_ID = "messages";
    public static final NotificationChannels INSTANCE = new NotificationChannels();

    private NotificationChannels() {
    }

    /**
     * Produces one id per kind, using that kind's chosen sound. Two kinds never share a key, so
     * the set holds one id per kind.
     */
    public final Set<String> current(NotificationPrefs prefs) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        EnumEntries<NotificationKind> entries = NotificationKind.getEntries();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (NotificationKind kind : entries) {
            arrayList.add(INSTANCE.id(kind, prefs.of(kind).getSound()));
        }
        return CollectionsKt.toSet(arrayList);
    }

    public final String id(NotificationKind kind, NotificationSound sound) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(sound, "sound");
        // For example, GROUPS with CHIME gives "groups_chime". NONE also forms an id, such as
        // "messages_none".
        return kind.getKey() + "_" + sound.getWire();
    }

    public final List<String> obsolete(Collection<String> existing, NotificationPrefs prefs) {
        Intrinsics.checkNotNullParameter(existing, "existing");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        // The known set covers every kind combined with every sound, whatever is currently
        // selected.
        Set<String> current = current(prefs);
        EnumEntries<NotificationKind> entries = NotificationKind.getEntries();
        ArrayList arrayList = new ArrayList();
        for (NotificationKind kind : entries) {
            EnumEntries<NotificationSound> sounds = NotificationSound.getEntries();
            ArrayList kindIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(sounds, 10));
            for (NotificationSound sound : sounds) {
                kindIds.add(INSTANCE.id(kind, sound));
            }
            CollectionsKt.addAll(arrayList, kindIds);
        }
        Set known = SetsKt.plus(CollectionsKt.toSet(arrayList), LEGACY_ID);
        ArrayList stale = new ArrayList();
        for (String str : existing) {
            // For example, if messages uses NOTE and groups uses DEFAULT, then existing ids
            // {"messages_note", "messages_pop", "messages", "other"} give ["messages_pop",
            // "messages"]; "other" is not a known id, so it is kept. The result follows the
            // iteration order of existing.
            if (known.contains(str) && !current.contains(str)) {
                stale.add(str);
            }
        }
        return stale;
    }
}
