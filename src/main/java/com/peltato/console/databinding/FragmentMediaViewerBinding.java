/*
 * Binds the media viewer layout to typed fields. inflate loads fragment_media_viewer, optionally
 * attaches it, then hands the root to bind. bind looks up the close, save and share buttons, the
 * pager, the download progress bar and the two text lines by id. It stops at the first id it
 * cannot find and throws with that id's resource name, so a binding only exists with every view
 * present. Fields are final and set once in the private constructor, which only bind calls.
 */
package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.peltato.console.R;

/** The media viewer screen (R.layout.fragment_media_viewer). */
public final class FragmentMediaViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnSave;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentMediaViewerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnClose,
      @NonNull ImageButton btnSave, @NonNull ImageButton btnShare, @NonNull ViewPager2 pager,
      @NonNull ProgressBar progressDownload, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.pager = pager;
    this.progressDownload = progressDownload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root; attaching by hand
    // afterwards keeps bind working on that root rather than on parent.
    View root = inflater.inflate(R.layout.fragment_media_viewer, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaViewerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      id = R.id.btnSave;
      ImageButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) break missingId;
      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) break missingId;
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) break missingId;
      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) break missingId;
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) break missingId;
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      // The layout's root must be a FrameLayout; any other root makes this cast throw
      // ClassCastException.
      return new FragmentMediaViewerBinding((FrameLayout) rootView, btnClose, btnSave, btnShare,
          pager, progressDownload, tvSubtitle, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points to the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
