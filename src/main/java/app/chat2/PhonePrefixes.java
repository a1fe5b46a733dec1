/*
 * Fills phonePrefixes once, when the class loads, from two whitespace-separated tables and two
 * single-digit codes. Each table is split by a loop over a "\\s+" Matcher that keeps the text
 * between matches, and the pieces are then joined with CollectionsKt.plus.
 */
package app.chat2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PhonePrefixes {

    // Country calling codes: three-digit ones first, then two-digit, then one-digit
    public static final ArrayList phonePrefixes;

    static {
        String str = "210 211 212 213 216 218 220 221 222 223 224 225 226 227 228 229 230 231 232 233\n234 235 236 237 238 239 240 241 242 243 244 245 246 247 248 249 250 251 252 253\n254 255 256 257 258 260 261 262 263 264 265 266 267 268 269 290 291 297 298 299\n350 351 352 353 354 355 356 357 358 359 370 371 372 373 374 375 376 377 378 379\n380 381 382 383 385 386 387 389 420 421 423 500 501 502 503 504 505 506 507 508\n509 590 591 592 593 594 595 596 597 598 599 670 672 673 674 675 676 677 678 679\n680 681 682 683 685 686 687 688 689 690 691 692 850 852 853 855 856 870 880 886\n960 961 962 963 964 965 966 967 968 970 971 972 973 974 975 976 977 992 993 994\n995 996 998";
        Pattern compile = Pattern.compile("\\s+");
        Matcher matcher = compile.matcher(str);
        List threeDigitPrefixes;
        // With no whitespace at all, the whole table becomes a single entry.
        if (!matcher.find()) {
            threeDigitPrefixes = CollectionsKt.listOf(str);
        } else {
            ArrayList parts = new ArrayList(10);
            int start = 0;
            do {
                // Each piece runs from the end of the previous whitespace run to the start of the
                // next one, so newlines split entries just as spaces do.
                parts.add(str.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            // The last piece has no whitespace after it, so it is cut from the end of the last
            // match up to a fixed end index.
            parts.add(str.subSequence(start, 651).toString());
            threeDigitPrefixes = parts;
        }
        String str2 = "20 27 30 31 32 33 34 36 39 40 41 43 44 45 46 47 48 49 51 52\n53 54 55 56 57 58 60 61 62 63 64 65 66 81 82 84 86 90 91 92\n93 94 95 98";
        Pattern compile2 = Pattern.compile("\\s+");
        Matcher matcher2 = compile2.matcher(str2);
        List twoDigitPrefixes;
        if (!matcher2.find()) {
            twoDigitPrefixes = CollectionsKt.listOf(str2);
        } else {
            ArrayList parts2 = new ArrayList(10);
            int start2 = 0;
            do {
                parts2.add(str2.subSequence(start2, matcher2.start()).toString());
                start2 = matcher2.end();
            } while (matcher2.find());
            parts2.add(str2.subSequence(start2, 131).toString());
            twoDigitPrefixes = parts2;
        }
        // Each plus yields a new list, in the order three-digit table, two-digit table, then "1"
        // and "7".
        phonePrefixes = (ArrayList) CollectionsKt.plus(CollectionsKt.plus(threeDigitPrefixes, twoDigitPrefixes), CollectionsKt.listOf("1", "7"));
    }
}
