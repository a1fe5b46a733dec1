/*
 * Reads the app's chosen language back from the stored application locales and builds the rows of
 * a language picker sheet. getCurrentLanguage reduces the first application locale to a tag and
 * looks it up in AppLanguages, returning null when no app language is set or none matches.
 * populateLanguageList rebuilds a container with a device-default row and one row per known
 * language, filtered by a search string, and marks the row matching the current language. Passing
 * the getCurrentLanguage result as current checks the device-default row when null comes back.
 */
package app.account2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat2.AppLanguage;
import app.chat2.AppLanguages;
import app.chat3.ActionClickListener;
import app.listeners.ClickActions;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.OptionRowBinding;

import com.peltato.console.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import kotlin.collections.ArraysKt;

/**
 * The app's part of src/main/java/app/account2/LanguageSupport.java, whose other members (the
 * AtomicHelper of a ListenableFuture: swapListeners, swapValue, swapWaiters, setNextWaiter,
 * setWaiterThread over z0.*) are copies of library internals; the original stays in the tree out
 * of the build. Kept: reading the app's chosen language and building the language sheet's rows.
 */
public abstract class LanguageSupport {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_COUNT = 0;

    public static AppLanguage getCurrentLanguage() {
        Locale locale;
        List list = AppLanguages.all;
        // From API 33 the locales come from the locale service when it is available. Below 33 the
        // locales stored by AppCompatDelegate are used. Otherwise the list is empty.
        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        // Only the first locale is used; when it is null or its tag is blank, the method returns
        // null, which the picker treats as the device default.
        locale = appLocales.get(0);
        String langTag = locale != null ? locale.toLanguageTag() : null;
        if (langTag == null || StringsKt.isBlank(langTag)) {
            return null;
        }
        Locale requested = Locale.forLanguageTag(langTag);
        String tag = requested.getLanguage();

        Locale root = Locale.ROOT;
        String lang = tag.toLowerCase(root);

        // Java's Locale can report Indonesian under the legacy code in, so it is mapped to id
        // before the lookup.
        if (lang.equals("in")) {
            lang = "id";
        }
        if (lang.length() == 0) {
            return null;
        }
        // For example zh-Hant-HK gives zh-Hant, zh-Hans-TW gives zh-Hans because any script other
        // than Hant counts as simplified, and zh-TW, which has no script, gives zh-Hant only if
        // traditionalChineseRegions contains TW.
        if (lang.equals("zh")) {
            // Traditional Chinese for the Hant script, or for regions listed as using it when no script is given
            String tag2 = null;
            if (!StringsKt.equals(requested.getScript(), "Hant", true)) {
                String script = requested.getScript();

                if (script.length() == 0) {
                    Set set = AppLanguages.traditionalChineseRegions;
                    String country = requested.getCountry();

                    String upperCase = country.toUpperCase(root);

                    if (set.contains(upperCase)) {
                        tag2 = "zh-Hant";
                    } else {
                        tag2 = "zh-Hans";
                    }
                } else {
                    tag2 = "zh-Hans";
                }
            } else {
                tag2 = "zh-Hant";
            }
            return AppLanguages.forTag(tag2);
        }
        // Other languages try the language-region tag first and then the bare language, so pt-BR
        // is looked up as pt-BR and then as pt if that entry is missing.
        String country2 = requested.getCountry();
        String upperCase2 = country2.toUpperCase(root);

        AppLanguage regional = null;
        if (upperCase2.length() != 0) {
            regional = AppLanguages.forTag(lang + "-" + upperCase2);
        }
        if (regional == null) {
            return AppLanguages.forTag(lang);
        }
        return regional;
    }

    /**
     * Clears the container first, so calling it again, for each change of the filter text,
     * replaces the rows instead of adding more.
     */
    public static final void populateLanguageList(ItemRowBinding binding, Context context, LayoutInflater inflater, AppLanguage current, BottomSheetDialog dialog, String filter) {
        ViewGroup list = binding.innerLayout;
        list.removeAllViews();
        String string = context.getString(R.string.language_same_as_device);

        // The device-default row is shown when the filter is blank or when its label contains the
        // trimmed filter, ignoring case.
        if (StringsKt.isBlank(filter) || StringsKt.contains(string, StringsKt.trim(filter).toString(), true)) {
            OptionRowBinding binding2 = OptionRowBinding.inflate(inflater, list, true);

            boolean selected = current == null;
            binding2.label.setText(string);
            TextView tv = binding2.sub;
            tv.setText(null);
            tv.setVisibility(8);
            // 0 shows the check and 4 hides it while keeping its space, so labels stay aligned
            // across rows; the sub line uses 8, which also removes its space.
            binding2.check.setVisibility(selected ? 0 : 4);
            binding2.root.setOnClickListener(new ClickActions(dialog, 21, current));
        }

        for (AppLanguage obj : (List<AppLanguage>) AppLanguages.all) {
            Number resources = obj.nameRes;
            String tag = obj.tag;
            String label = obj.nativeName;
            String name;
            if (resources != null) {
                name = context.getString(resources.intValue());
            } else {
                name = null;
            }
            List ids = AppLanguages.all;
            String filterKey = StringsKt.trim(filter).toString();
            Locale root = Locale.ROOT;
            // The filter key is trimmed and lowercased with Locale.ROOT, so the result does not
            // depend on the device's locale rules.
            String key = filterKey.toLowerCase(root);

            // Skip languages whose label, name or tag does not contain the filter
            if (key.length() != 0) {
                // A language matches when its native name, its translated name or its tag contains
                // the key, for example the filter "Port" becomes "port" and matches a native name
                // "Português"; terms that are null are dropped first.
                List termList = ArraysKt.filterNotNull(new String[]{label, name, tag});
                if (termList.isEmpty()) continue;
                boolean found = false;
                for (Object element : termList) {
                    String item = (String) element;
                    String lower = item.toLowerCase(root);

                    boolean contained = StringsKt.contains(lower, key, false);
                    if (contained) {
                        found = true;
                        break;
                    }
                }
                if (!found) continue;
            }
            String displayName = name;
            boolean isRtl = obj.rightToLeft;
            // Right-to-left languages have their translated name wrapped in the language_rtl
            // string before it becomes the sub line.
            if (displayName != null && isRtl) {
                displayName = context.getString(R.string.language_rtl, displayName);
            }
            OptionRowBinding row2 = OptionRowBinding.inflate(inflater, list, true);

            String currentTag = current != null ? current.tag : null;
            // Selection compares tags, so a row is checked when its tag equals current.tag; with
            // current null no language row is checked.
            boolean selected = Intrinsics.areEqual(tag, currentTag);

            row2.label.setText(label);

            TextView tv2 = row2.sub;
            tv2.setText(displayName);
            tv2.setVisibility(displayName != null ? 0 : 8);
            row2.check.setVisibility(selected ? 0 : 4);
            row2.root.setOnClickListener(new ActionClickListener(dialog, obj, current, 5));
        }
        // The label is shown only when no row was added, that is when the filter matched neither
        // the device row nor any language.
        boolean hasChildren = list.getChildCount() == 0;
        binding.labelText.setVisibility(hasChildren ? 0 : 8);
    }
}
