package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.binding.ReadPageBinding;

/**
 * fragment_read_page's binding under the name the chat screens' inflater (app.chat3's
 * ReadPageBindingInflater) gives it: the same views as {@link ReadPageBinding}, whose look-ups it
 * reuses.
 */
public final class FragmentReadPageBinding extends ReadPageBinding {

  private FragmentReadPageBinding(@NonNull ReadPageBinding views) {
    super(views.rootView, views.header, views.content, views.bottomBar, views.primaryButton,
        views.secondaryButton);
  }

  @NonNull
  public static FragmentReadPageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return new FragmentReadPageBinding(ReadPageBinding.inflate(inflater, parent, attachToParent));
  }
}
