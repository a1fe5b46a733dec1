package databinding;

import androidx.annotation.NonNull;

import app.ui.binding.ReadPageBinding;
import bindings.FooterBinding;

/**
 * The account pages' read-page binding under the name the region page reads it through; the
 * account pages' inflater (app.account2.ReadPageBindingInflater) makes one from the inflated
 * {@link ReadPageBinding}, so each account page's binding is a ReadPageBinding, a
 * {@link FooterBinding} and an AccountPageBinding at once.
 */
public class AccountPageBinding extends FooterBinding {
    public AccountPageBinding(@NonNull ReadPageBinding page) {
        super(page);
    }
}
