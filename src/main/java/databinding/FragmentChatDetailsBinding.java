/*
 * Holds the sixteen views of fragment_chat_details as plain final fields, filled by a constructor
 * that only stores its arguments, and converts them into WebPageBinding2 for the details screen.
 * Nothing here searches for views. toPage passes the same view objects on, only reordered, so both
 * bindings act on one view tree.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ItemActionBinding;
import app.ui.binding.WebPageBinding2;

/**
 * fragment_chat_details' views as ChatDetailsBindingFactory looks them up (in the layout's id
 * order). The details screen reads them as {@link WebPageBinding2}; {@link #toPage()} gives that
 * form.
 */
public final class FragmentChatDetailsBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final ImageButton btnEditDescription;
  @NonNull public final LinearLayout content;
  @NonNull public final LinearLayout contentAfter;
  /**
   * header is itself a binding over the included header view, not a View, so its children are
   * reached through it.
   */
  @NonNull public final ItemActionBinding header;
  @NonNull public final ImageView ivAvatarGroup;
  @NonNull public final LinearLayout layoutActions;
  @NonNull public final LinearLayout layoutDescription;
  @NonNull public final FrameLayout layoutWebPanel;
  @NonNull public final RadioGroup tabs;
  @NonNull public final TextView tvAvatar;
  @NonNull public final TextView tvDescription;
  @NonNull public final TextView tvLine;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvVia;
  @NonNull public final WebView webPanel;

  /**
   * Parameters run alphabetically after root, matching the fields. Most share types (five are
   * TextView), so a positional swap still compiles and shows up only at run time.
   */
  public FragmentChatDetailsBinding(@NonNull LinearLayout root,
      @NonNull ImageButton btnEditDescription, @NonNull LinearLayout content,
      @NonNull LinearLayout contentAfter, @NonNull ItemActionBinding header,
      @NonNull ImageView ivAvatarGroup, @NonNull LinearLayout layoutActions,
      @NonNull LinearLayout layoutDescription, @NonNull FrameLayout layoutWebPanel,
      @NonNull RadioGroup tabs, @NonNull TextView tvAvatar, @NonNull TextView tvDescription,
      @NonNull TextView tvLine, @NonNull TextView tvName, @NonNull TextView tvVia,
      @NonNull WebView webPanel) {
    this.root = root;
    this.btnEditDescription = btnEditDescription;
    this.content = content;
    this.contentAfter = contentAfter;
    this.header = header;
    this.ivAvatarGroup = ivAvatarGroup;
    this.layoutActions = layoutActions;
    this.layoutDescription = layoutDescription;
    this.layoutWebPanel = layoutWebPanel;
    this.tabs = tabs;
    this.tvAvatar = tvAvatar;
    this.tvDescription = tvDescription;
    this.tvLine = tvLine;
    this.tvName = tvName;
    this.tvVia = tvVia;
    this.webPanel = webPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The outer LinearLayout, the same object toPage passes on as the page's root.
    return root;
  }

  /**
   * The same views as the details screen names them: the name is titleText, the line under it
   * subtitleText, the group description bodyText, the avatar's initials hintText and the serving
   * account footerText.
   */
  @NonNull
  public WebPageBinding2 toPage() {
    // Only the five text views change places: tvName, tvLine, tvDescription, tvAvatar and tvVia go
    // in that order into the slots where the other fifteen keep their own order. All five are
    // TextView, so swapping two compiles and would show, for example, the name as the footer.
    return new WebPageBinding2(root, btnEditDescription, content, contentAfter, header,
        ivAvatarGroup, layoutActions, layoutDescription, layoutWebPanel, tabs, tvName, tvLine,
        tvDescription, tvAvatar, tvVia, webPanel);
  }
}
