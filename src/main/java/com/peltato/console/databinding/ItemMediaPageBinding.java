/*
 * Binds one media page to typed fields. inflate loads item_media_page and optionally attaches it
 * to the parent. It then looks up the zoomable image, the spinner and the video view by id, and
 * fails on the first one missing. The spinner is exposed under two field names that point at one
 * view.
 */
package com.peltato.console.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;
import com.peltato.console.presentation.chat.ZoomImageView;

/** One page of the media viewer (R.layout.item_media_page). */
public final class ItemMediaPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZoomImageView image;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VideoView videoView;

  /** The spinner, under the name the video's retry job ([app.chat3.MediaPlaybackJob]) gives it. */
  @NonNull
  public final ProgressBar progressBar;

  private ItemMediaPageBinding(@NonNull FrameLayout rootView, @NonNull ZoomImageView image,
      @NonNull ProgressBar progress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
    // Same ProgressBar as progress, so showing or hiding either one changes the same view.
    this.progressBar = progress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the page's own root, which the look-ups and the cast
    // below need.
    View root = inflater.inflate(R.layout.item_media_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the id being looked up so the error names the view that was missing.
    int id;
    missingId: {
      id = R.id.image;
      ZoomImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) break missingId;
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(root, id);
      if (progress == null) break missingId;
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(root, id);
      if (videoView == null) break missingId;
      // The layout root must be a FrameLayout or this cast throws.
      return new ItemMediaPageBinding((FrameLayout) root, image, progress, videoView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
