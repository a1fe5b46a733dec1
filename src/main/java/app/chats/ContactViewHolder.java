package app.chats;

import app.ui.binding.AccountBinding;

/**
 * Keeps the row binding so each bind reuses the views looked up once.
 */
public final class ContactViewHolder extends k3.w1_2 {
    public final AccountBinding binding;

    public ContactViewHolder(AccountBinding accountBinding) {
        super(accountBinding.rootView);
        this.binding = accountBinding;
    }
}
