/*
 * Keeps the latest known member list for each group chat and publishes it as a map from chat id to
 * members. updateChat marks the chat in the id set, drops its entry from the id-to-Long map,
 * passes the members to the LID mapping store, then swaps in a new map that includes them. reset
 * increments version, clears both collections and empties the published map. Readers observe
 * stateView, a read-only view of fetchState.
 */
package app.avatar;

import kotlinx.coroutines.CompletableJob;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.support2.ChatActions;
import com.peltato.console.model.response.WaGroupMember;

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
    /**
     * First: chat ids whose members have been stored. Second: chat id to a Long, removed for a
     * chat each time that chat is updated. Neither collection is synchronized.
     */
    public final Pair<HashSet<String>, HashMap<String, Long>> cache;
    public final ChatActions api;
    public final Semaphore lock;
    public final CoroutineScope scope;
    /**
     * Never mutated in place; each change publishes a new map, which is what lets updateChat use
     * compareAndSet.
     */
    public final MutableStateFlow<Map<String, List<WaGroupMember>>> fetchState;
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
        // Supervisor job, so a failing child coroutine does not cancel its siblings; work runs on
        // the main dispatcher, immediately when already on the main thread.
        CompletableJob rootJob = SupervisorKt.SupervisorJob((Job) null);
        CoroutineDispatcher unusedDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(rootJob.plus(Dispatchers.getMain().getImmediate()));
        // Three permits with none taken at the start, so at most three holders at once.
        this.lock = SemaphoreKt.Semaphore(3, 0);
        this.cache = new Pair<>(new HashSet<>(), new HashMap<>());
    }

    public final void reset() {
        this.version++;
        Pair<HashSet<String>, HashMap<String, Long>> cache = this.cache;
        cache.getFirst().clear();
        cache.getSecond().clear();
        MutableStateFlow fetchState = this.fetchState;
        fetchState.setValue(MapsKt.emptyMap());
    }

    public final void updateChat(String chatId, List<WaGroupMember> members) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(members, "members");
        Pair<HashSet<String>, HashMap<String, Long>> cache = this.cache;
        cache.getFirst().add(chatId);
        cache.getSecond().remove(chatId);
        this.lidResolver.updateLidMappings(members);
        // Retry until the new entry is set on an unchanged map.
        MutableStateFlow stateFlow;
        Object value;
        do {
            stateFlow = this.fetchState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, MapsKt.plus((Map) value, new Pair(chatId, members))));
    }
}
