package databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The chat screen's binding as the Java listeners read it (ChatActionListener case 3): its message list. */
public abstract class FragmentChatBinding implements ViewBinding {
    @NonNull
    public final RecyclerView messageList;

    protected FragmentChatBinding(@NonNull RecyclerView messageList) {
        this.messageList = messageList;
    }
}
