/*
 * Row holder for the sign-in history list that keeps the row's binding and wires its two tappable
 * views to the adapter's callbacks.
 */
package app.account;

import android.widget.LinearLayout;

import app.clicks.ClickBinder;
import app.ui.binding.ItemActionBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SessionItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemActionBinding binding;
    public final SignInHistoryAdapter adapter;

    public SessionItemViewHolder(SignInHistoryAdapter signInHistoryAdapter, ItemActionBinding binding) {
        super((LinearLayout) binding.rootView);
        this.adapter = signInHistoryAdapter;
        this.binding = binding;
        // Bound once per holder in the constructor: the icon reaches onRetry and the title
        // onWasntYou, with no row position passed along.
        ClickBinder.bind((LinearLayout) binding.iconView, new ClickActionListener(signInHistoryAdapter, 0));
        ClickBinder.bind(binding.titleText, new ClickActionListener(signInHistoryAdapter, 1));
    }
}
