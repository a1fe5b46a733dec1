/*
 * Wraps the static ItemConversationBinding.inflate as a three-argument Kotlin function object, so
 * code that expects a Function3 of layout inflater, parent and attach flag can inflate a
 * conversation row. One shared INSTANCE carries the reference metadata, and invoke unpacks the
 * arguments and calls inflate.
 */
package app.inbox;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ItemConversationBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationItemInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 matches invoke's three arguments; the owner class, name and signature strings are
     * the metadata FunctionReferenceImpl keeps for the referenced inflate method.
     */
    public static final ConversationItemInflater INSTANCE = new ConversationItemInflater(3, ItemConversationBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/peltato/console/databinding/ItemConversationBinding;", 0);

    public ConversationItemInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater2 = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        // Unboxing throws if o2 is null, and only the inflater is null-checked below, so the
        // parent group may be null.
        boolean booleanValue = (Boolean) o2;
        Intrinsics.checkNotNullParameter(layoutInflater2, "p0");
        return ItemConversationBinding.inflate(layoutInflater2, viewGroup, booleanValue);
    }
}
