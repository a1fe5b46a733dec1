/*
 * Turns one space-separated table of region and dial codes into Country objects when the class
 * loads, and looks a country up by region code. findCountry scans the list for a case-insensitive
 * match, and when none is found it scans again for the US entry.
 */
package app.chat2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class Countries {
    public static final ArrayList countries;

    /** Every country, in table order: [countries] under the name the phone screen reads. */
    public static final ArrayList ALL;

    static {
        // split with limit 0 puts no cap on the pieces, so each entry becomes one token; take(2)
        // and drop(2) then cut "AS1684" into region "AS" and dial code "1684".
        Iterable<String> iterableS = kotlin.text.StringsKt.split("AF93 AL355 DZ213 AS1684 AD376 AO244 AI1264 AG1268 AR54 AM374 AW297 AU61 AT43 AZ994 BS1242 BH973 BD880 BB1246 BY375 BE32 BZ501 BJ229 BM1441 BT975 BO591 BA387 BW267 BR55 BN673 BG359 BF226 BI257 KH855 CM237 CA1 CV238 KY1345 CF236 TD235 CL56 CN86 CO57 KM269 CG242 CD243 CK682 CR506 CI225 HR385 CU53 CW599 CY357 CZ420 DK45 DJ253 DM1767 DO1809 EC593 EG20 SV503 GQ240 ER291 EE372 SZ268 ET251 FK500 FO298 FJ679 FI358 FR33 GF594 PF689 GA241 GM220 GE995 DE49 GH233 GI350 GR30 GL299 GD1473 GP590 GU1671 GT502 GN224 GW245 GY592 HT509 HN504 HK852 HU36 IS354 IN91 ID62 IR98 IQ964 IE353 IL972 IT39 JM1876 JP81 JO962 KZ7 KE254 KI686 KP850 KR82 XK383 KW965 KG996 LA856 LV371 LB961 LS266 LR231 LY218 LI423 LT370 LU352 MO853 MG261 MW265 MY60 MV960 ML223 MT356 MH692 MQ596 MR222 MU230 YT262 MX52 FM691 MD373 MC377 MN976 ME382 MS1664 MA212 MZ258 MM95 NA264 NR674 NP977 NL31 NC687 NZ64 NI505 NE227 NG234 NU683 MK389 MP1670 NO47 OM968 PK92 PW680 PS970 PA507 PG675 PY595 PE51 PH63 PL48 PT351 PR1787 QA974 RE262 RO40 RU7 RW250 KN1869 LC1758 VC1784 WS685 SM378 ST239 SA966 SN221 RS381 SC248 SL232 SG65 SX1721 SK421 SI386 SB677 SO252 ZA27 SS211 ES34 LK94 SD249 SR597 SE46 CH41 SY963 TW886 TJ992 TZ255 TH66 TL670 TG228 TO676 TT1868 TN216 TR90 TM993 TC1649 TV688 UG256 UA380 AE971 GB44 US1 UY598 UZ998 VU678 VE58 VN84 VG1284 VI1340 YE967 ZM260 ZW263", new char[]{' '}, false, 0);
        // split returns a list, so the starting capacity is the token count.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterableS, 10));
        Iterator<String> it = iterableS.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // two-letter region followed by the dial code
            arrayList.add(new Country(kotlin.text.StringsKt.take(next, 2), kotlin.text.StringsKt.drop(next, 2)));
        }
        countries = arrayList;
        // ALL is the same list object as countries, not a copy, so a change through either name
        // shows in both.
        ALL = arrayList;
    }

    /** Country for the given region code, ignoring case; falls back to "US". */
    public static Country findCountry(String str) {
        Object next;
        Iterator it = countries.iterator();
        while (true) {
            if (it.hasNext()) {
                next = it.next();
                // equalsIgnoreCase returns false for null, so a null code also takes the US
                // fallback.
                if (((Country) next).region.equalsIgnoreCase(str)) {
                    break;
                }
            } else {
                next = null;
                break;
            }
        }
        Country country = (Country) next;
        if (country == null) {
            // The table holds a US entry, so this second scan finds it; the exception below is
            // reached only if that entry were absent.
            Iterator it2 = countries.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    if (((Country) next2).region.equals("US")) {
                        return (Country) next2;
                    }
                } else {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
            }
        } else {
            return country;
        }
    }
}
