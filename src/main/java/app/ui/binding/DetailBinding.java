/*
 * Groups the notification settings screen's views as public final fields, each set once from a
 * constructor argument, and getRoot returns the root LinearLayout. The rows arrive as nested
 * bindings of three kinds: the header and the denied notice as ItemActionBinding, the switch rows
 * as ShotItemBinding, and the two sound rows as ListItemBinding. The class has no inflate or bind
 * method, so whoever builds it must look up and pass in every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The notification settings screen: header, the permission-denied notice, switch rows for
 * messages and groups (show, reactions), their sound rows, in-app sounds, message preview and a
 * reset button.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final ItemActionBinding header;

  /**
   * The permission-denied notice uses the same binding type as the header.
   */
  @NonNull
  public final ItemActionBinding noticeDenied;

  @NonNull
  public final ShotItemBinding rowGroupsReactions;

  @NonNull
  public final ShotItemBinding rowGroupsShow;

  /**
   * The sound rows use ListItemBinding rather than the switch-row type, one for groups and one for
   * messages.
   */
  @NonNull
  public final ListItemBinding rowGroupsSound;

  @NonNull
  public final ShotItemBinding rowInAppSounds;

  @NonNull
  public final ShotItemBinding rowMessagesReactions;

  @NonNull
  public final ShotItemBinding rowMessagesShow;

  @NonNull
  public final ListItemBinding rowMessagesSound;

  @NonNull
  public final ShotItemBinding rowPreview;

  /**
   * The parameters follow the alphabetical order of their names, not their order on screen.
   * Several share ShotItemBinding, so a swapped pair still compiles and binds the wrong row.
   */
  public DetailBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnReset,
      @NonNull ItemActionBinding header,
      @NonNull ItemActionBinding noticeDenied,
      @NonNull ShotItemBinding rowGroupsReactions,
      @NonNull ShotItemBinding rowGroupsShow,
      @NonNull ListItemBinding rowGroupsSound,
      @NonNull ShotItemBinding rowInAppSounds,
      @NonNull ShotItemBinding rowMessagesReactions,
      @NonNull ShotItemBinding rowMessagesShow,
      @NonNull ListItemBinding rowMessagesSound,
      @NonNull ShotItemBinding rowPreview) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.header = header;
    this.noticeDenied = noticeDenied;
    this.rowGroupsReactions = rowGroupsReactions;
    this.rowGroupsShow = rowGroupsShow;
    this.rowGroupsSound = rowGroupsSound;
    this.rowInAppSounds = rowInAppSounds;
    this.rowMessagesReactions = rowMessagesReactions;
    this.rowMessagesShow = rowMessagesShow;
    this.rowMessagesSound = rowMessagesSound;
    this.rowPreview = rowPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
