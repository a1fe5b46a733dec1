/*
 * Shared helpers for text-field end icons and input-method extras, plus abstract hooks that a
 * subclass fills in. The tint helpers resolve a stateful tint list against the merged drawable
 * states of the layout and the icon, so the icon follows the field's state. setupIconClick derives
 * the clickable, focusable and accessibility flags from which listeners exist. encodeUrl and
 * putSurroundingTextExtras stand alone. The abstract methods cover bounds, offsets, margins,
 * animation and swipe checks for a child of a CoordinatorLayout.
 */
package app.account2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView.ScaleType;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;

public abstract class EndIconHelper {
  /**
   * All four mode constants hold the value 0.
   */
  public static final int ICON_MODE_CUSTOM = 0;
  public static final int ICON_MODE_NONE = 0;
  public static final int ICON_MODE_PASSWORD = 0;

  public static final int ICON_MODE_CLEAR_TEXT = 0;

  /**
   * Mutates the drawable before tinting so the tint does not reach other users of the same
   * drawable state. A null tint list clears the tint, and a null mode leaves the current mode as
   * it is.
   */
  public static void applyIconTint(
      @NonNull TextInputLayout textInputLayout,
      @NonNull CheckableImageButton iconView,
      @Nullable ColorStateList iconTintList,
      @Nullable PorterDuff.Mode iconTintMode) {
    Drawable icon = iconView.getDrawable();
    if (icon != null) {
      icon = icon.mutate();

      if (iconTintList != null && iconTintList.isStateful()) {
        // If we have a stateful icon tint, we want to set it with the state of the TextInputLayout.
        int[] layoutStates = textInputLayout.getDrawableState();
        int[] iconStates = iconView.getDrawableState();
        int index = layoutStates.length;
        // Layout states come first and icon states follow. Example: 3 layout states and 2 icon
        // states give an array of length 5, with the icon states at indices 3 and 4.
        int[] tmpStates = Arrays.copyOf(layoutStates, layoutStates.length + iconStates.length);
        System.arraycopy(iconStates, 0, tmpStates, index, iconStates.length);
        int defaultColor = iconTintList.getDefaultColor();
        // If no entry in the list matches the merged states, the list's default color is used.
        @ColorInt int compatTint = iconTintList.getColorForState(tmpStates, defaultColor);
        icon.setTintList(ColorStateList.valueOf(compatTint));
      } else {
        icon.setTintList(iconTintList);
      }

      if (iconTintMode != null) {
        icon.setTintMode(iconTintMode);
      }

      // Set the drawable back if mutate() returned a new instance.
      if (iconView.getDrawable() != icon) {
        iconView.setImageDrawable(icon);
      }
    }
  }

  @NonNull
  public static ScaleType toScaleType(int scaleTypeAttr) {
    switch (scaleTypeAttr) {
      case 0:
        return ScaleType.FIT_XY;
      case 1:
        return ScaleType.FIT_START;
      case 2:
        return ScaleType.FIT_CENTER;
      case 3:
        return ScaleType.FIT_END;
      case 5:
        return ScaleType.CENTER_CROP;
      case 6:
        return ScaleType.CENTER_INSIDE;
      default:
        return ScaleType.CENTER;
    }
  }

  /**
   * URLEncoder form-encodes the string, and the replacements then turn spaces into %20 and leave !
   * ' ( ) ~ unescaped. Example: "a b(c)" becomes "a+b%28c%29" and then "a%20b(c)". A literal plus
   * sign is encoded as %2B, so the "+" replacement only affects spaces.
   */
  public static String encodeUrl(String str) {
    try {
      String encodedStr = URLEncoder.encode(str, "UTF-8");
      encodedStr = encodedStr.replace("+", "%20");
      encodedStr = encodedStr.replace("%21", "!");
      encodedStr = encodedStr.replace("%27", "'");
      encodedStr = encodedStr.replace("%28", "(");
      encodedStr = encodedStr.replace("%29", ")");
      encodedStr = encodedStr.replace("%7E", "~");
      return encodedStr;
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset every Java platform must support, so this branch only wraps the checked
      // exception.
      throw new RuntimeException(e);
    }
  }

  /**
   * Does nothing without a drawable or without a stateful tint list. Unlike applyIconTint, it
   * always sets the drawable back and never touches the tint mode.
   */
  public static void applyIconTintForState(@NonNull TextInputLayout textInputLayout, @NonNull CheckableImageButton iconView, @Nullable ColorStateList iconTintList) {
    final Drawable icon = iconView.getDrawable();
    if (iconView.getDrawable() == null || iconTintList == null || !iconTintList.isStateful()) return;
    // If we have a stateful icon tint, we want to set it with the state of the TextInputLayout.
    final int[] layoutStates = textInputLayout.getDrawableState();
    final int[] iconStates = iconView.getDrawableState();
    final int index = layoutStates.length;
    final int[] tmpStates = Arrays.copyOf(layoutStates, layoutStates.length + iconStates.length);
    System.arraycopy(iconStates, 0, tmpStates, index, iconStates.length);
    @ColorInt final int compatTint = iconTintList.getColorForState(tmpStates, iconTintList.getDefaultColor());
    // Mutated before tinting so the shared drawable state keeps its original tint.
    final Drawable drawable = icon.mutate();
    drawable.setTintList(ColorStateList.valueOf(compatTint));
    iconView.setImageDrawable(drawable);
  }

  public static void setupIconClick(@NonNull CheckableImageButton iconView, @Nullable View.OnLongClickListener iconLongClickListener) {
    // Only the presence of listeners is read; no listener is attached here. The icon is focusable
    // with either listener, clickable and pressable only with a click listener, and long-clickable
    // only with a long-click listener.
    final boolean hasOnClickListener = iconView.hasOnClickListeners();
    final boolean hasOnLongClickListener = iconLongClickListener != null;
    iconView.setFocusable(hasOnClickListener || hasOnLongClickListener);
    iconView.setClickable(hasOnClickListener);
    iconView.setPressable(hasOnClickListener);
    iconView.setLongClickable(hasOnLongClickListener);
    // The icon is important for accessibility only if it has a click or long-click listener.
    iconView.setImportantForAccessibility(hasOnClickListener || hasOnLongClickListener
        ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
        : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
  }

  /**
   * Creates the extras bundle if it is missing. The text is copied into a SpannableStringBuilder
   * so the extras hold a snapshot rather than the live text; null text is stored as null. The keys
   * are EditorInfoCompat's own key strings.
   */
  public static void putSurroundingTextExtras(@NonNull EditorInfo info, @Nullable CharSequence surroundingText, int surroundingStart, int surroundingEnd) {
    if (info.extras == null) {
      info.extras = new Bundle();
    }
    final CharSequence surroundingTextCopy = surroundingText != null ? new SpannableStringBuilder(surroundingText) : null;
    info.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", surroundingTextCopy);
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", surroundingStart);
    info.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", surroundingEnd);
  }

  /**
   * No method in this class calls these abstract members; subclasses supply them for outside
   * callers.
   */
  public abstract float getFraction(int i);

  public abstract int getStartBound();

  public abstract int getEndBound();

  public abstract int getStartOffset();
  public abstract int getEndOffset();

  public abstract int getChildTop(@NonNull View offset);

  public abstract int getChildBottomInset(@NonNull View child, @NonNull MarginLayoutParams lp);

  public abstract int getLayoutHeight(@NonNull CoordinatorLayout layout);

  public abstract ViewPropertyAnimator animateOffset(@NonNull View child, int offset);

  public abstract int getMarginStart(@NonNull MarginLayoutParams lp);

  public abstract int getMarginEnd(@NonNull MarginLayoutParams lp);

  public abstract void setMarginStart(@NonNull MarginLayoutParams lp, int marginStart);

  public abstract void setMargins(@NonNull MarginLayoutParams lp, int marginStart, int marginEnd);

  public abstract boolean isChildVisible(@NonNull View child);

  public abstract boolean isSwipeDirection(float velocityX, float velocityY);

  public abstract boolean exceedsThreshold(float value);

  public abstract int getOpenOffset();

  public abstract int getCloseOffset();

  public abstract boolean onMove(@NonNull View child, float endX);
}
