/*
 * Wraps a context in the Material theme overlay named by materialThemeOverlay, read from the
 * view's attributes and default style. If no overlay is set, or the context already wraps that
 * theme, the original context is returned unchanged. Otherwise the overlay comes first, then any
 * extra styles named by the requested attributes, then the view's own theme attribute. Each is
 * applied with force, so later ones win.
 */
package app.theme;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.peltato.console.R;

public abstract class ThemeOverlays {

  /**
   * Index 0 is android:theme and index 1 the app theme attribute; the platform one is preferred
   * when both are set.
   */
  public static final int[] themeAttrs =
                                         {android.R.attr.theme,
                                             R.attr.theme
                                         };
  public static final int[] overlayAttrs =
          {R.attr.materialThemeOverlay};

  public static Context wrap(
          Context context, AttributeSet attributeSet,
          int defStyleAttr, int defStyleRes) {
    // Same as wrapWithStyles with no extra attributes.
    return wrapWithStyles(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
  }

  public static Context wrapWithStyles(
          Context context, AttributeSet attributeSet,
          int defStyleAttr, int defStyleRes,
          int[] requestedExtraAttributeIds
  ) {
    var overlayThemeId = new int[1];

    var themeAttributes =
            context.obtainStyledAttributes(
                    attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
    // A result of 0 means no overlay resolved, and the typed array is recycled right after
    // reading.
    overlayThemeId[0] = themeAttributes.getResourceId(0, 0);
    themeAttributes.recycle();

    var currentThemeId = overlayThemeId[0];
    // Avoids wrapping twice when the context already wraps this exact overlay.
    var isSameTheme =
            context instanceof ContextThemeWrapper themeWrapper
                    && themeWrapper.getThemeResId() == currentThemeId;

    if (currentThemeId == 0 || isSameTheme) {
      return context;
    }

    var wrapper = new ContextThemeWrapper(context, currentThemeId);

      // Each requested attribute resolves to a style id or 0, and zeros are skipped when applying,
      // so two attributes with only the second set apply one style.
      var extraIds = new int[requestedExtraAttributeIds.length];
      if (requestedExtraAttributeIds.length > 0) {
          var extraAttrs =
                  context.obtainStyledAttributes(
                          attributeSet,
                          requestedExtraAttributeIds,
                          defStyleAttr,
                          defStyleRes);
          for (int i = 0; i < requestedExtraAttributeIds.length; i++) {
              extraIds[i] = extraAttrs.getResourceId(i, 0);
          }
          extraAttrs.recycle();
      }

      for (int extraId : extraIds) {
          if (extraId != 0) {
              wrapper.getTheme().applyStyle(extraId, true);
          }
      }

    // Read with the context's theme but without the default style, so only the attribute set and
    // the theme can supply it.
    var themeValues = context.obtainStyledAttributes(attributeSet, themeAttrs);
    var theme = themeValues.getResourceId(0, 0);
    var fallbackTheme = themeValues.getResourceId(1, 0);
    themeValues.recycle();
    // Applied last with force, so an explicit view theme overrides values from the overlay and the
    // extra styles.
    currentThemeId = theme != 0 ? theme : fallbackTheme;

    if (currentThemeId != 0) {
      wrapper.getTheme().applyStyle(currentThemeId, true);
    }

    return wrapper;
  }
}
