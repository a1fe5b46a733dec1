/*
 * Gson type token capturing List<? extends LightboxItem> for generic deserialization.
 */
package app.chat3;

import com.peltato.console.model.ui.LightboxItem;

import java.util.List;

public final class LightboxItemListType extends com.google.gson.reflect.TypeToken<List<? extends LightboxItem>> {
}
