/*
 * Binds the views of one pair-prompt row. inflate builds item_pair_prompt, optionally attaches it,
 * and passes the root to bind, which looks each view up by id and returns a binding only when all
 * five are found, throwing on the first that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

/**
 * One not-connected account on the inbox's empty page: icon, name, status line, status pill and
 * the pair button.
 */
public final class ItemPairPromptBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvPill;

  @NonNull
  public final MaterialButton btnPair;

  public ItemPairPromptBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvSub, @NonNull TextView tvPill,
      @NonNull MaterialButton btnPair) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvSub = tvSub;
    this.tvPill = tvPill;
    this.btnPair = btnPair;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers get the row's layout type without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPairPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_pair_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPairPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      // No cast is written because findChildViewById is generic and infers the target type; a view
      // of another type fails with ClassCastException at this assignment, not inside the lookup.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }
      id = R.id.tvPill;
      TextView tvPill = ViewBindings.findChildViewById(rootView, id);
      if (tvPill == null) {
        break missingId;
      }
      id = R.id.btnPair;
      MaterialButton btnPair = ViewBindings.findChildViewById(rootView, id);
      if (btnPair == null) {
        break missingId;
      }
      return new ItemPairPromptBinding((LinearLayout) rootView, ivIcon, tvName, tvSub, tvPill, btnPair);
    }
    // Reached only by a break, with id still holding the first missing id; with tvSub and btnPair
    // both absent, the message names tvSub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
