package app.chat3;

import com.peltato.console.model.ui.LightboxItem;

import java.util.List;

/**
 * The subclass fixes List<? extends LightboxItem> as the superclass type argument, which stays
 * readable at runtime.
 */
public final class LightboxItemListType extends t7.a_2<List<? extends LightboxItem>> {
}
