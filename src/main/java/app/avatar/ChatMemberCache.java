package app.avatar;

import kotlinx.coroutines.CompletableJob;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.support2.ChatActions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

public final class ChatMemberCache {
    public final l1.i cache;
    public final ChatActions api;
    public final Semaphore lock;
    public final CoroutineScope scope;
    public final MutableStateFlow fetchState;
    public final StateFlow stateView;
    public final LidMappingStore lidResolver;
    public int version;

    public ChatMemberCache(ChatActions chatActions, LidMappingStore lidResolver) {
        Intrinsics.checkNotNullParameter(lidResolver, "lidResolver");
        this.api = chatActions;
        this.lidResolver = lidResolver;
        MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(MapsKt.emptyMap());
        this.fetchState = stateFlow;
        this.stateView = FlowKt.asStateFlow(stateFlow);
        CompletableJob rootJob = SupervisorKt.SupervisorJob((Job) null);
        CoroutineDispatcher unusedDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(rootJob.plus(Dispatchers.getMain().getImmediate()));
        int unusedLimit = ic.j.a;
        this.lock = SemaphoreKt.Semaphore(3, 0);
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
        MutableStateFlow fetchState = this.fetchState;
        fetchState.setValue(MapsKt.emptyMap());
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
        MutableStateFlow stateFlow;
        Object value;
        // A failed compare-and-set rereads the current map, so concurrent updates for other chats
        // are not overwritten.
        do {
            stateFlow = this.fetchState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, MapsKt.plus((Map) value, new Pair(chatId, members))));
    }
}
