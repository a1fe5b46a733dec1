package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.ui.binding.ReadPageBinding;

/**
 * The help page screen's binding (HelpPageFragment): fragment_read_page, a header with back button
 * and title over a scrolling content column into which the page's text goes. It reuses
 * {@link ReadPageBinding}'s look-ups.
 */
public final class SignInLoading extends ReadPageBinding {

  private SignInLoading(@NonNull ReadPageBinding views) {
    super(views.rootView, views.header, views.content, views.bottomBar, views.primaryButton,
        views.secondaryButton);
  }

  @NonNull
  public static SignInLoading inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return new SignInLoading(ReadPageBinding.inflate(inflater, parent, attachToParent));
  }
}
