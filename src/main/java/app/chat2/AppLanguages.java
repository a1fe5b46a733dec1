package app.chat2;

import com.peltato.console.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The languages the app offers in its language sheet, in the order the sheet lists them. Each
 * entry carries its BCP 47 tag (the one handed to AppCompatDelegate.setApplicationLocales), its
 * name written in that language, the string resource naming it in the current UI language, and
 * whether it is written right to left.
 *
 * The entries are the languages the app's own code names: the Indonesian "in"/"id" rewrite, the
 * Simplified/Traditional Chinese split, the regional "pt-BR" entry, and the Arabic and Thai
 * number/calendar extensions applied when a language is chosen (ActionClickListener).
 */
public final class AppLanguages {
    /** Every offered language; {@link #ALL} is the same list under the name other callers use. */
    public static final List<AppLanguage> all = Collections.unmodifiableList(Arrays.asList(
            new AppLanguage("en", "English", R.string.language_name_en, false),
            new AppLanguage("ar", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", R.string.language_name_ar, true),
            new AppLanguage("id", "Bahasa Indonesia", R.string.language_name_id, false),
            new AppLanguage("pt", "Portugu\u00eas", R.string.language_name_pt, false),
            new AppLanguage("pt-BR", "Portugu\u00eas (Brasil)", R.string.language_name_pt_br, false),
            new AppLanguage("th", "\u0e44\u0e17\u0e22", R.string.language_name_th, false),
            new AppLanguage("zh-Hans", "\u7b80\u4f53\u4e2d\u6587", R.string.language_name_zh_hans, false),
            new AppLanguage("zh-Hant", "\u7e41\u9ad4\u4e2d\u6587", R.string.language_name_zh_hant, false)));

    public static final List<AppLanguage> ALL = all;

    /** Regions whose Chinese is written in Traditional script when a locale names no script. */
    public static final Set<String> traditionalChineseRegions =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("TW", "HK", "MO")));

    private AppLanguages() {
    }

    /** The offered language with this tag (compared ignoring case), or null when none is offered. */
    public static AppLanguage forTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (AppLanguage language : all) {
            if (language.tag.equalsIgnoreCase(tag)) {
                return language;
            }
        }
        return null;
    }
}
