/*
 * Binds conversation rows in a list: the base adapter receives a callback object at construction
 * and asks createBindingInflater for the factory that builds each row's view binding, then passes
 * every item with its binding to bindItem. bindItem casts both and hands all row work to
 * ConversationRowBinder, along with the presenter, the item-action router and the
 * OutboundRowBinder that is built here once per adapter.
 */
package app.inbox;

import androidx.viewbinding.ViewBinding;

import app.auth.UiMappingFunction;
import app.chatdetails.ChatCoroutineRouter;
import app.ui.base.BaseListAdapter;
import app.ui.binding.ItemConversationBinding;

import com.peltato.console.model.ui.Conversation;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationAdapter extends BaseListAdapter {
    public final ChatCoroutineRouter itemActions;
    public final ConversationItemInflater inflater = ConversationItemInflater.INSTANCE;
    public final PairTarget presenter;
    /**
     * Not final, so it can be replaced after construction; bindItem reads it on every bind, so a
     * new value only applies to rows bound afterwards.
     */
    public OutboundRowBinder differ2;

    public ConversationAdapter(PairTarget pairTarget, ChatCoroutineRouter chatCoroutineRouter) {
        super(new ac.r_2(10));
        this.presenter = pairTarget;
        this.itemActions = chatCoroutineRouter;
        this.differ2 = new OutboundRowBinder(new UiMappingFunction(24));
    }

    @Override
    public final void bindItem(Object obj, ViewBinding viewBinding) {
        // The casts throw ClassCastException if the base adapter passes any other item or binding
        // type, and a null binding fails the check below.
        Conversation conversation = (Conversation) obj;
        ItemConversationBinding itemConversationBinding = (ItemConversationBinding) viewBinding;
        Intrinsics.checkNotNullParameter(itemConversationBinding, "binding");
        ConversationRowBinder.bindRow(itemConversationBinding, conversation, this.differ2, this.presenter, this.itemActions);
    }

    @Override
    public final Function3 createBindingInflater() {
        return this.inflater;
    }
}
