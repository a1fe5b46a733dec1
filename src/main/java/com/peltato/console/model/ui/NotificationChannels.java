package com.peltato.console.model.ui;

import a3.StringUtils;

import db.c0_2;
import db.l_2;
import db.n_2;
import db.r_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import jb.EnumEntries;

import rb.Intrinsics;

public final class NotificationChannels {
    /**
     * id() always adds a sound suffix, so it never produces this bare id. obsolete() still counts
     * it as known, so it can be reported.
     */
    public static final String LEGACY_ID = "messages";
    public static final NotificationChannels INSTANCE = new NotificationChannels();

    private NotificationChannels() {
    }

    /**
     * Returns one id per kind, built with the sound set for that kind.
     */
    public final Set<String> current(NotificationPrefs prefs) {
        Intrinsics.e(prefs, "prefs");
        EnumEntries<NotificationKind> entries = NotificationKind.getEntries();
        ArrayList arrayList = new ArrayList(n_2.G(entries, 10));
        for (NotificationKind kind : entries) {
            arrayList.add(INSTANCE.id(kind, prefs.of(kind).getSound()));
        }
        return l_2.n0(arrayList);
    }

    /**
     * The id is the kind key, an underscore, then the sound wire. For example, MESSAGES with CHIME
     * gives "messages_chime".
     */
    public final String id(NotificationKind kind, NotificationSound sound) {
        Intrinsics.e(kind, "kind");
        Intrinsics.e(sound, "sound");
        return StringUtils.concat(kind.getKey(), "_", sound.getWire());
    }

    /**
     * Returns the ids from existing that are a known kind and sound pair, or the legacy id, but
     * that the current prefs no longer use. Unrelated ids are never reported, and the order
     * follows existing.
     */
    public final List<String> obsolete(Collection<String> existing, NotificationPrefs prefs) {
        Intrinsics.e(existing, "existing");
        Intrinsics.e(prefs, "prefs");
        Set<String> current = current(prefs);
        EnumEntries<NotificationKind> entries = NotificationKind.getEntries();
        ArrayList arrayList = new ArrayList();
        for (NotificationKind kind : entries) {
            EnumEntries<NotificationSound> sounds = NotificationSound.getEntries();
            ArrayList kindIds = new ArrayList(n_2.G(sounds, 10));
            for (NotificationSound sound : sounds) {
                kindIds.add(INSTANCE.id(kind, sound));
            }
            r_2.I(arrayList, kindIds);
        }
        Set known = c0_2.V(l_2.n0(arrayList), LEGACY_ID);
        ArrayList stale = new ArrayList();
        for (String str : existing) {
            if (known.contains(str) && !current.contains(str)) {
                stale.add(str);
            }
        }
        return stale;
    }
}
