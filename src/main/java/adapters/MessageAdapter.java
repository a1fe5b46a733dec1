package adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.chat3.KeyedItem;

import java.util.Collections;
import java.util.List;

/**
 * The chat's message list adapter as the Java listeners read it (ChatActionListener case 3): the
 * rows it shows now under {@code differ.currentList}. chat.MessageAdapter draws the rows.
 */
public abstract class MessageAdapter extends ListAdapter<KeyedItem, RecyclerView.ViewHolder> {
    public final Differ differ = new Differ();

    protected MessageAdapter(@NonNull DiffUtil.ItemCallback<KeyedItem> diff) {
        super(diff);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<KeyedItem> previousList, @NonNull List<KeyedItem> currentList) {
        differ.currentList = currentList;
    }

    /** The rows shown, as the list's differ last applied them. */
    public static final class Differ {
        public List<KeyedItem> currentList = Collections.emptyList();
    }
}
