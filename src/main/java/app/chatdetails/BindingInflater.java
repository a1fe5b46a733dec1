package app.chatdetails;

import app.ui.binding.WebPageBinding2;
import databinding.FragmentChatDetailsBinding;
import kotlin.jvm.functions.Function3;

/**
 * ChatDetailsFragment's binding inflater (LayoutInflater, parent, attach) under the name the
 * fragment holds it by: {@link ChatDetailsBindingFactory#INFLATER} inflates fragment_chat_details
 * and looks up its views, handed on in the form the screen reads.
 */
public final class BindingInflater implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    private BindingInflater() {
    }

    /** The inflated page as the screen reads it ({@link WebPageBinding2}). */
    @Override
    public Object invoke(Object inflater, Object parent, Object attachToParent) {
        return ((FragmentChatDetailsBinding) ChatDetailsBindingFactory.INFLATER.invoke(inflater, parent, attachToParent)).toPage();
    }
}
