/*
 * Binds the message-detail header row from item_outbound_header. inflate always adds the new row
 * to the given parent, and bind looks up avatar, name, time, status and preview beneath the root,
 * in that order. Only a row with all five views yields a binding; the first one missing stops the
 * search and raises an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltato.console.R;

/**
 * The header row of a message detail page (R.layout.item_outbound_header): avatar, recipient name,
 * time, status badge and a preview line.
 */
public final class OutboundHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView preview;

  public OutboundHeaderBinding(@NonNull LinearLayout rootView, @NonNull View avatar,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView status,
      @NonNull TextView preview) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.status = status;
    this.preview = preview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the row and adds it to [parent]. */
  @NonNull
  public static OutboundHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching is not optional here: the row is inflated detached, then always added, so parent
    // must be a real ViewGroup.
    View root = inflater.inflate(R.layout.item_outbound_header, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static OutboundHeaderBinding bind(@NonNull View rootView) {
    // id is moved to each next view before its look-up, so when a nested check fails, control
    // falls straight to the throw with id still naming the absent view.
    int id = R.id.avatar;
    View avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar != null) {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name != null) {
        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time != null) {
          id = R.id.status;
          TextView status = ViewBindings.findChildViewById(rootView, id);
          if (status != null) {
            id = R.id.preview;
            TextView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview != null) {
              // The root itself must be a LinearLayout; this cast is only reached once all five
              // children were found.
              return new OutboundHeaderBinding((LinearLayout) rootView, avatar, name, time, status, preview);
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
