package bindings;

import androidx.annotation.NonNull;

import app.ui.binding.ReadPageBinding;

/**
 * The account pages' read-page binding (a {@link ReadPageBinding}) under the name the account
 * detail page reads its bottom bar through ({@code primaryButton}, {@code secondaryButton}). It
 * holds the same views as the ReadPageBinding it is made from; the account pages' inflater
 * (app.account2.ReadPageBindingInflater) hands out {@link databinding.AccountPageBinding}, which
 * extends it.
 */
public class FooterBinding extends ReadPageBinding {
    public FooterBinding(@NonNull ReadPageBinding page) {
        super(page.rootView, page.header, page.content, page.bottomBar, page.primaryButton,
                page.secondaryButton);
    }
}
