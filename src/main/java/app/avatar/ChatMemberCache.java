package app.avatar;

import ac.o1_2;
import cb.Pair;
import rb.Intrinsics;
import app.support2.ChatActions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ChatMemberCache {
    public final l1.i cache;
    public final ChatActions api;
    public final ic.i lock;
    public final fc.c_2 scope;
    public final dc.p0_2 fetchState;
    public final dc.d0_2 stateView;
    public final LidMappingStore lidResolver;
    public int version;

    public ChatMemberCache(ChatActions chatActions, LidMappingStore lidResolver) {
        Intrinsics.checkNotNullParameter(lidResolver, "lidResolver");
        this.api = chatActions;
        this.lidResolver = lidResolver;
        dc.p0_2 stateFlow = dc.j0_2.b(db.u_2.N);
        this.fetchState = stateFlow;
        this.stateView = new dc.d0_2(stateFlow);
        o1_2 rootJob = ac.z_2.c();
        hc.e_2 unusedDispatcher = ac.i0_2.a;
        this.scope = ac.z_2.b(b0.f_2.R(rootJob, fc.n_2.a.R));
        int unusedLimit = ic.j.a;
        this.lock = new ic.i(3);
        this.cache = new l1.i(16);
    }

    /**
     * Each reset bumps version, empties both cache collections and puts the initial value back
     * into fetchState.
     */
    public final void reset() {
        this.version++;
        l1.i cache = this.cache;
        ((HashSet) cache.O).clear();
        ((HashMap) cache.P).clear();
        dc.p0_2 fetchState = this.fetchState;
        fetchState.j(null, db.u_2.N);
    }

    public final void updateChat(String chatId, List members) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(members, "members");
        // chatId is marked in the set and removed from the map before its members are published.
        l1.i cache = this.cache;
        ((HashSet) cache.O).add(chatId);
        ((HashMap) cache.P).remove(chatId);
        this.lidResolver.updateLidMappings(members);
        // Retry until the new entry is set on an unchanged map.
        dc.p0_2 stateFlow;
        Object value;
        // A failed compare-and-set rereads the current map, so concurrent updates for other chats
        // are not overwritten.
        do {
            stateFlow = this.fetchState;
            value = stateFlow.getValue();
        } while (!stateFlow.h(value, db.z_2.Q((Map) value, new Pair(chatId, members))));
    }
}
