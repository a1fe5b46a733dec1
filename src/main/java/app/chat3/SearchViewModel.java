/*
 * Keeps search screen state in three streams: a ChatState flow, a loading flag flow and a buffered
 * event channel exposed as a flow. search records the query, replaces the current state with an
 * updated copy through a compare-and-set loop, then launches the search coroutine in the view
 * model's scope. toUiState turns a Result into text for the UI, falling back to generic error
 * resources when no message is usable.
 */
package app.chat3;

import java.io.IOException;

import androidx.lifecycle.ViewModelKt;
import app.auth.UiMappingFunction;
import app.avatar.RawText;
import app.avatar.ResourceText;
import app.avatar.UiText;
import app.dispatch.MultiTypeAdapter;
import app.ui.base.ApiFailure;
import app.ui.base.BaseViewModel;
import app.ui.base.ExceptionFailure;
import app.ui.base.Result;
import app.ui.base.Success;
import com.peltato.console.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the screen state, a loading flag and an event channel, and maps failed results
 * to UI text.
 */
public class SearchViewModel extends ChatViewModel2 {

    /**
     * Set on every search call before the coroutine starts, so it holds the newest query even
     * while an earlier search is still running.
     */
    public String latestQuery;

    public final MultiTypeAdapter repository;

    /**
     * Only this mutable flow is written; stateFlow is its read-only view for observers.
     */
    public final MutableStateFlow _stateFlow;
    public final StateFlow stateFlow;

    public final MutableStateFlow _loadingFlow;
    public final StateFlow loadingFlow;

    public final Channel _events;
    public final Flow events;

    /** The template repository the adapter wraps (its kind 29), whose api lists the templates. */
    public final app.auth.ApiClientHolder getTemplatesRepository() {
        return (app.auth.ApiClientHolder) this.repository.target;
    }

    public SearchViewModel(MultiTypeAdapter repository) {
        super();
        this.repository = repository;
        this._stateFlow = StateFlowKt.MutableStateFlow(new ChatState((String) null, 15));
        this.stateFlow = FlowKt.asStateFlow(this._stateFlow);
        this._loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingFlow = FlowKt.asStateFlow(this._loadingFlow);
        // Capacity -2 is the channel's default buffer size, and senders suspend when it is full.
        // receiveAsFlow hands each event to a single collector.
        this._events = ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.events = FlowKt.receiveAsFlow(this._events);
    }

    public static final UiText toUiState(SearchViewModel param0, Result param1) {
        if (param1 instanceof ApiFailure) {
            // An API failure shows its own message trimmed of surrounding whitespace. A blank
            // message such as "  " trims to "" and falls back to the generic unexpected-error
            // text.
            String line = StringsKt.trim((CharSequence) ((ApiFailure) param1).message).toString();
            if (line.length() <= 0) line = null;
            if (line != null) return new RawText(line);
            return new ResourceText(R.string.unexpected_error);
        }

        if (param1 instanceof ExceptionFailure) {
            // Errors other than I/O are reported before showing the network message.
            if (!(((ExceptionFailure) param1).cause instanceof IOException)) {
                param0.handleResult(param1, null, null, new UiMappingFunction(10));
            }
            return new ResourceText(R.string.network_error);
        }
        // A Success still maps to the generic error text; any other Result subtype throws
        // NoWhenBranchMatchedException.
        if (!(param1 instanceof Success)) throw new NoWhenBranchMatchedException();
        return new ResourceText(R.string.unexpected_error);
    }

    public final void search(String query) {
        this.latestQuery = query;
        for (;;) {
            MutableStateFlow source = this._stateFlow;
            Object status = source.getValue();
            // Retries until no concurrent writer changed the value between the read and
            // compareAndSet, so an update made elsewhere is not overwritten.
            ChatState updated = ChatState.copy((ChatState) status, (String) null, true, false, 5);
            if (source.compareAndSet(status, updated)) break;
        }
        // The search itself runs asynchronously in the view model's scope, with the query passed
        // along.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new androidx.lifecycle.p0_2(this, query, null, 13));
    }

}
