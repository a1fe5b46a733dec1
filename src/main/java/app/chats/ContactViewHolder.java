/*
 * Keeps the AccountBinding of one contact row; the binding's root view becomes the holder's item
 * view.
 */
package app.chats;

import app.ui.binding.AccountBinding;

public final class ContactViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AccountBinding binding;

    public ContactViewHolder(AccountBinding accountBinding) {
        super(accountBinding.rootView);
        this.binding = accountBinding;
    }
}
