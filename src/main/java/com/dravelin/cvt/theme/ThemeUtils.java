/*
 * Picks a style resource from a primary color index, an accent color index and a light/dark flag
 * supplied by PrefsHelper, and builds state-dependent color lists from theme attributes.
 * getThemeResource packs the two indexes into one integer key and looks it up in a light or a dark
 * switch, each covering indexes 1 to 19. Keys without a case get AppThemeDeviceType or
 * AppThemeDarkDeviceType. Every call also reports the choice through MyApplication's trackEvent.
 * getColorFromAttr resolves one attribute against a context's theme, and the two tint builders
 * call it six times each. The theme lookup and the color helpers share no state, so the tints
 * depend only on the theme the passed Context carries.
 */
package com.dravelin.cvt.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.dravelin.android.cvt.R;
import com.dravelin.cvt.MyApplication;

/**
 * Has only static methods and no fields, so callers need no instance. Calls keep nothing between
 * them beyond what PrefsHelper and the passed Context supply.
 */
public class ThemeUtils {

    /**
     * Returns a style resource id for the stored color choice. It reads both indexes and the flag
     * once, sends four tracking events, then runs one of two switches over the packed key. The key
     * is 10000 + 100·primary + accent, so primary 7 with accent 5 gives 10705. In the light branch
     * that key selects AppTheme0705. Keys that no case lists end on a device-type style. The
     * method never throws on odd index values; they simply miss every case.
     */
    public static int getThemeResource(){

        // Held in a local, so the key, the tracking labels and the switch all see the same value
        // within one call, even if the stored preference changes while the method runs.
        int primaryTheme = PrefsHelper.getPrimaryTheme();
        // Must stay a small index for the packing to work. The accent occupies the last two
        // decimal digits of the key, so only values 0 to 99 stay separate from the primary. Only 1
        // to 19 reach a colored style.
        int accentTheme = PrefsHelper.getAccentTheme();
        // key of the form 1PPAA: primary color index PP, accent color index AA
        int theme = 10000 + primaryTheme*100 + accentTheme;
        // Chooses which of the two switches runs. The key itself is the same for light and dark,
        // so the flag alone separates AppTheme0101 from AppThemeDark0101.
        boolean isLight = PrefsHelper.isLightTheme();

        // Sends the primary index as a decimal string built by "" + int, for example "7" for
        // primary 7. The value is 1L on all four events. These calls run before the lookup and on
        // every call, so each call of getThemeResource reports once more.
        MyApplication.getInstance().trackEvent("color", "primary", ""+primaryTheme, 1L);
        // Same pattern for the accent index. Accent 12 produces the label "12". An out-of-range
        // accent such as 20 is reported as it stands, even though it later selects a fallback
        // style.
        MyApplication.getInstance().trackEvent("color", "accent", ""+accentTheme, 1L);
        // The action names the mode chosen by the flag ("themeLight" or "themeDark") and the label
        // is empty. This lets the mode be counted separately from the color indexes.
        MyApplication.getInstance().trackEvent("color", (isLight)? "themeLight" : "themeDark", "", 1L);
        // Puts mode and packed key into one label. Light mode with primary 3 and accent 12 gives
        // "themeLight: 10312"; dark mode with primary 1 and accent 1 gives "themeDark: 10101". The
        // number in the label is exactly the key the switch tests below.
        MyApplication.getInstance().trackEvent(
                "color", "combined", "" + ((isLight)? "themeLight" : "themeDark") + ": " +theme, 1L);

        // Starting value that only the light branch can keep. The light switch has no default
        // clause, so a key missing from it returns AppThemeDeviceType. The dark switch assigns
        // themeid on every path, including its default.
        int themeid = R.style.AppThemeDeviceType;

        // True selects the AppTheme styles; false selects the AppThemeDark styles. No other value
        // of the flag is read.
        if(isLight){
            // Holds 361 cases, one per pair of primary 1..19 and accent 1..19, and no default
            // clause. Any other key leaves the switch with themeid still AppThemeDeviceType.
            switch (theme){
                // First pair, primary 1 with accent 1: 10000 + 100 + 1 = 10101, giving
                // AppTheme0101. Every style name is the key minus 10000 written as four digits.
                case 10101:
                    themeid = R.style.AppTheme0101;
                    break;
                case 10102:
                    themeid = R.style.AppTheme0102;
                    break;
                case 10103:
                    themeid = R.style.AppTheme0103;
                    break;
                case 10104:
                    themeid = R.style.AppTheme0104;
                    break;
                case 10105:
                    themeid = R.style.AppTheme0105;
                    break;
                case 10106:
                    themeid = R.style.AppTheme0106;
                    break;
                case 10107:
                    themeid = R.style.AppTheme0107;
                    break;
                case 10108:
                    themeid = R.style.AppTheme0108;
                    break;
                case 10109:
                    themeid = R.style.AppTheme0109;
                    break;
                case 10110:
                    themeid = R.style.AppTheme0110;
                    break;
                case 10111:
                    themeid = R.style.AppTheme0111;
                    break;
                case 10112:
                    themeid = R.style.AppTheme0112;
                    break;
                case 10113:
                    themeid = R.style.AppTheme0113;
                    break;
                case 10114:
                    themeid = R.style.AppTheme0114;
                    break;
                case 10115:
                    themeid = R.style.AppTheme0115;
                    break;
                case 10116:
                    themeid = R.style.AppTheme0116;
                    break;
                case 10117:
                    themeid = R.style.AppTheme0117;
                    break;
                case 10118:
                    themeid = R.style.AppTheme0118;
                    break;
                case 10119:
                    themeid = R.style.AppTheme0119;
                    break;
                // Primary 2 block. Primary 2 with accent 1 gives 10201. Primary 1 with accent 101
                // gives 10000 + 100 + 101 = 10201 too, so the two indexes stay apart only while
                // the accent is between 0 and 99.
                case 10201:
                    themeid = R.style.AppTheme0201;
                    break;
                case 10202:
                    themeid = R.style.AppTheme0202;
                    break;
                case 10203:
                    themeid = R.style.AppTheme0203;
                    break;
                case 10204:
                    themeid = R.style.AppTheme0204;
                    break;
                case 10205:
                    themeid = R.style.AppTheme0205;
                    break;
                case 10206:
                    themeid = R.style.AppTheme0206;
                    break;
                case 10207:
                    themeid = R.style.AppTheme0207;
                    break;
                case 10208:
                    themeid = R.style.AppTheme0208;
                    break;
                case 10209:
                    themeid = R.style.AppTheme0209;
                    break;
                case 10210:
                    themeid = R.style.AppTheme0210;
                    break;
                case 10211:
                    themeid = R.style.AppTheme0211;
                    break;
                case 10212:
                    themeid = R.style.AppTheme0212;
                    break;
                case 10213:
                    themeid = R.style.AppTheme0213;
                    break;
                case 10214:
                    themeid = R.style.AppTheme0214;
                    break;
                case 10215:
                    themeid = R.style.AppTheme0215;
                    break;
                case 10216:
                    themeid = R.style.AppTheme0216;
                    break;
                case 10217:
                    themeid = R.style.AppTheme0217;
                    break;
                case 10218:
                    themeid = R.style.AppTheme0218;
                    break;
                case 10219:
                    themeid = R.style.AppTheme0219;
                    break;
                // Primary 3 block. Accent 12 gives 10312 and AppTheme0312. Accent 20 would give
                // 10320, which no case lists, so the light branch keeps AppThemeDeviceType for it.
                case 10301:
                    themeid = R.style.AppTheme0301;
                    break;
                case 10302:
                    themeid = R.style.AppTheme0302;
                    break;
                case 10303:
                    themeid = R.style.AppTheme0303;
                    break;
                case 10304:
                    themeid = R.style.AppTheme0304;
                    break;
                case 10305:
                    themeid = R.style.AppTheme0305;
                    break;
                case 10306:
                    themeid = R.style.AppTheme0306;
                    break;
                case 10307:
                    themeid = R.style.AppTheme0307;
                    break;
                case 10308:
                    themeid = R.style.AppTheme0308;
                    break;
                case 10309:
                    themeid = R.style.AppTheme0309;
                    break;
                case 10310:
                    themeid = R.style.AppTheme0310;
                    break;
                case 10311:
                    themeid = R.style.AppTheme0311;
                    break;
                case 10312:
                    themeid = R.style.AppTheme0312;
                    break;
                case 10313:
                    themeid = R.style.AppTheme0313;
                    break;
                case 10314:
                    themeid = R.style.AppTheme0314;
                    break;
                case 10315:
                    themeid = R.style.AppTheme0315;
                    break;
                case 10316:
                    themeid = R.style.AppTheme0316;
                    break;
                case 10317:
                    themeid = R.style.AppTheme0317;
                    break;
                case 10318:
                    themeid = R.style.AppTheme0318;
                    break;
                case 10319:
                    themeid = R.style.AppTheme0319;
                    break;
                // Primary 4 block. A stored accent of 0 gives 10400, just below this block's first
                // key. It matches nothing, so a zero in either index ends on the fallback style.
                case 10401:
                    themeid = R.style.AppTheme0401;
                    break;
                case 10402:
                    themeid = R.style.AppTheme0402;
                    break;
                case 10403:
                    themeid = R.style.AppTheme0403;
                    break;
                case 10404:
                    themeid = R.style.AppTheme0404;
                    break;
                case 10405:
                    themeid = R.style.AppTheme0405;
                    break;
                case 10406:
                    themeid = R.style.AppTheme0406;
                    break;
                case 10407:
                    themeid = R.style.AppTheme0407;
                    break;
                case 10408:
                    themeid = R.style.AppTheme0408;
                    break;
                case 10409:
                    themeid = R.style.AppTheme0409;
                    break;
                case 10410:
                    themeid = R.style.AppTheme0410;
                    break;
                case 10411:
                    themeid = R.style.AppTheme0411;
                    break;
                case 10412:
                    themeid = R.style.AppTheme0412;
                    break;
                case 10413:
                    themeid = R.style.AppTheme0413;
                    break;
                case 10414:
                    themeid = R.style.AppTheme0414;
                    break;
                case 10415:
                    themeid = R.style.AppTheme0415;
                    break;
                case 10416:
                    themeid = R.style.AppTheme0416;
                    break;
                case 10417:
                    themeid = R.style.AppTheme0417;
                    break;
                case 10418:
                    themeid = R.style.AppTheme0418;
                    break;
                case 10419:
                    themeid = R.style.AppTheme0419;
                    break;
                // Primary 5 block. Accent 5 gives 10505, and 505 padded to four digits names
                // AppTheme0505. Dropping the leading 1 of any key gives the style suffix, which
                // makes a mismatched case easy to spot.
                case 10501:
                    themeid = R.style.AppTheme0501;
                    break;
                case 10502:
                    themeid = R.style.AppTheme0502;
                    break;
                case 10503:
                    themeid = R.style.AppTheme0503;
                    break;
                case 10504:
                    themeid = R.style.AppTheme0504;
                    break;
                case 10505:
                    themeid = R.style.AppTheme0505;
                    break;
                case 10506:
                    themeid = R.style.AppTheme0506;
                    break;
                case 10507:
                    themeid = R.style.AppTheme0507;
                    break;
                case 10508:
                    themeid = R.style.AppTheme0508;
                    break;
                case 10509:
                    themeid = R.style.AppTheme0509;
                    break;
                case 10510:
                    themeid = R.style.AppTheme0510;
                    break;
                case 10511:
                    themeid = R.style.AppTheme0511;
                    break;
                case 10512:
                    themeid = R.style.AppTheme0512;
                    break;
                case 10513:
                    themeid = R.style.AppTheme0513;
                    break;
                case 10514:
                    themeid = R.style.AppTheme0514;
                    break;
                case 10515:
                    themeid = R.style.AppTheme0515;
                    break;
                case 10516:
                    themeid = R.style.AppTheme0516;
                    break;
                case 10517:
                    themeid = R.style.AppTheme0517;
                    break;
                case 10518:
                    themeid = R.style.AppTheme0518;
                    break;
                case 10519:
                    themeid = R.style.AppTheme0519;
                    break;
                // Primary 6 block. Java matches switch cases by value regardless of where they
                // appear, so a new case may go anywhere. Keeping ascending order only makes a
                // missing pair easy to find; a duplicate key in one switch will not compile.
                case 10601:
                    themeid = R.style.AppTheme0601;
                    break;
                case 10602:
                    themeid = R.style.AppTheme0602;
                    break;
                case 10603:
                    themeid = R.style.AppTheme0603;
                    break;
                case 10604:
                    themeid = R.style.AppTheme0604;
                    break;
                case 10605:
                    themeid = R.style.AppTheme0605;
                    break;
                case 10606:
                    themeid = R.style.AppTheme0606;
                    break;
                case 10607:
                    themeid = R.style.AppTheme0607;
                    break;
                case 10608:
                    themeid = R.style.AppTheme0608;
                    break;
                case 10609:
                    themeid = R.style.AppTheme0609;
                    break;
                case 10610:
                    themeid = R.style.AppTheme0610;
                    break;
                case 10611:
                    themeid = R.style.AppTheme0611;
                    break;
                case 10612:
                    themeid = R.style.AppTheme0612;
                    break;
                case 10613:
                    themeid = R.style.AppTheme0613;
                    break;
                case 10614:
                    themeid = R.style.AppTheme0614;
                    break;
                case 10615:
                    themeid = R.style.AppTheme0615;
                    break;
                case 10616:
                    themeid = R.style.AppTheme0616;
                    break;
                case 10617:
                    themeid = R.style.AppTheme0617;
                    break;
                case 10618:
                    themeid = R.style.AppTheme0618;
                    break;
                case 10619:
                    themeid = R.style.AppTheme0619;
                    break;
                // Primary 7 block. Accent 19 gives 10719, the last key here. The next case is
                // 10801, so the 81 keys 10720 through 10800 have no light style and keep the
                // fallback.
                case 10701:
                    themeid = R.style.AppTheme0701;
                    break;
                case 10702:
                    themeid = R.style.AppTheme0702;
                    break;
                case 10703:
                    themeid = R.style.AppTheme0703;
                    break;
                case 10704:
                    themeid = R.style.AppTheme0704;
                    break;
                case 10705:
                    themeid = R.style.AppTheme0705;
                    break;
                case 10706:
                    themeid = R.style.AppTheme0706;
                    break;
                case 10707:
                    themeid = R.style.AppTheme0707;
                    break;
                case 10708:
                    themeid = R.style.AppTheme0708;
                    break;
                case 10709:
                    themeid = R.style.AppTheme0709;
                    break;
                case 10710:
                    themeid = R.style.AppTheme0710;
                    break;
                case 10711:
                    themeid = R.style.AppTheme0711;
                    break;
                case 10712:
                    themeid = R.style.AppTheme0712;
                    break;
                case 10713:
                    themeid = R.style.AppTheme0713;
                    break;
                case 10714:
                    themeid = R.style.AppTheme0714;
                    break;
                case 10715:
                    themeid = R.style.AppTheme0715;
                    break;
                case 10716:
                    themeid = R.style.AppTheme0716;
                    break;
                case 10717:
                    themeid = R.style.AppTheme0717;
                    break;
                case 10718:
                    themeid = R.style.AppTheme0718;
                    break;
                case 10719:
                    themeid = R.style.AppTheme0719;
                    break;
                // Primary 8 block. A negative accent reaches into the block below. Primary 8 with
                // accent -1 gives 10799, which has no case, while accent -99 gives 10701 and
                // selects AppTheme0701.
                case 10801:
                    themeid = R.style.AppTheme0801;
                    break;
                case 10802:
                    themeid = R.style.AppTheme0802;
                    break;
                case 10803:
                    themeid = R.style.AppTheme0803;
                    break;
                case 10804:
                    themeid = R.style.AppTheme0804;
                    break;
                case 10805:
                    themeid = R.style.AppTheme0805;
                    break;
                case 10806:
                    themeid = R.style.AppTheme0806;
                    break;
                case 10807:
                    themeid = R.style.AppTheme0807;
                    break;
                case 10808:
                    themeid = R.style.AppTheme0808;
                    break;
                case 10809:
                    themeid = R.style.AppTheme0809;
                    break;
                case 10810:
                    themeid = R.style.AppTheme0810;
                    break;
                case 10811:
                    themeid = R.style.AppTheme0811;
                    break;
                case 10812:
                    themeid = R.style.AppTheme0812;
                    break;
                case 10813:
                    themeid = R.style.AppTheme0813;
                    break;
                case 10814:
                    themeid = R.style.AppTheme0814;
                    break;
                case 10815:
                    themeid = R.style.AppTheme0815;
                    break;
                case 10816:
                    themeid = R.style.AppTheme0816;
                    break;
                case 10817:
                    themeid = R.style.AppTheme0817;
                    break;
                case 10818:
                    themeid = R.style.AppTheme0818;
                    break;
                case 10819:
                    themeid = R.style.AppTheme0819;
                    break;
                // Primary 9 block. Accent 10 gives 10910 and AppTheme0910. Primary 9 with accent 1
                // gives 10901, so the two-digit accent slot is what keeps these keys apart.
                case 10901:
                    themeid = R.style.AppTheme0901;
                    break;
                case 10902:
                    themeid = R.style.AppTheme0902;
                    break;
                case 10903:
                    themeid = R.style.AppTheme0903;
                    break;
                case 10904:
                    themeid = R.style.AppTheme0904;
                    break;
                case 10905:
                    themeid = R.style.AppTheme0905;
                    break;
                case 10906:
                    themeid = R.style.AppTheme0906;
                    break;
                case 10907:
                    themeid = R.style.AppTheme0907;
                    break;
                case 10908:
                    themeid = R.style.AppTheme0908;
                    break;
                case 10909:
                    themeid = R.style.AppTheme0909;
                    break;
                case 10910:
                    themeid = R.style.AppTheme0910;
                    break;
                case 10911:
                    themeid = R.style.AppTheme0911;
                    break;
                case 10912:
                    themeid = R.style.AppTheme0912;
                    break;
                case 10913:
                    themeid = R.style.AppTheme0913;
                    break;
                case 10914:
                    themeid = R.style.AppTheme0914;
                    break;
                case 10915:
                    themeid = R.style.AppTheme0915;
                    break;
                case 10916:
                    themeid = R.style.AppTheme0916;
                    break;
                case 10917:
                    themeid = R.style.AppTheme0917;
                    break;
                case 10918:
                    themeid = R.style.AppTheme0918;
                    break;
                case 10919:
                    themeid = R.style.AppTheme0919;
                    break;
                // Primary 10 block. 10000 + 1000 + 1 = 11001, the first key whose thousands digit
                // is 1. The style suffix stays four digits, here AppTheme1001.
                case 11001:
                    themeid = R.style.AppTheme1001;
                    break;
                case 11002:
                    themeid = R.style.AppTheme1002;
                    break;
                case 11003:
                    themeid = R.style.AppTheme1003;
                    break;
                case 11004:
                    themeid = R.style.AppTheme1004;
                    break;
                case 11005:
                    themeid = R.style.AppTheme1005;
                    break;
                case 11006:
                    themeid = R.style.AppTheme1006;
                    break;
                case 11007:
                    themeid = R.style.AppTheme1007;
                    break;
                case 11008:
                    themeid = R.style.AppTheme1008;
                    break;
                case 11009:
                    themeid = R.style.AppTheme1009;
                    break;
                case 11010:
                    themeid = R.style.AppTheme1010;
                    break;
                case 11011:
                    themeid = R.style.AppTheme1011;
                    break;
                case 11012:
                    themeid = R.style.AppTheme1012;
                    break;
                case 11013:
                    themeid = R.style.AppTheme1013;
                    break;
                case 11014:
                    themeid = R.style.AppTheme1014;
                    break;
                case 11015:
                    themeid = R.style.AppTheme1015;
                    break;
                case 11016:
                    themeid = R.style.AppTheme1016;
                    break;
                case 11017:
                    themeid = R.style.AppTheme1017;
                    break;
                case 11018:
                    themeid = R.style.AppTheme1018;
                    break;
                case 11019:
                    themeid = R.style.AppTheme1019;
                    break;
                // Primary 11 block. Accent 11 gives 11111 and AppTheme1111. A primary and accent
                // with the same index are ordinary pairs with their own cases, from 0101 up to
                // 1919.
                case 11101:
                    themeid = R.style.AppTheme1101;
                    break;
                case 11102:
                    themeid = R.style.AppTheme1102;
                    break;
                case 11103:
                    themeid = R.style.AppTheme1103;
                    break;
                case 11104:
                    themeid = R.style.AppTheme1104;
                    break;
                case 11105:
                    themeid = R.style.AppTheme1105;
                    break;
                case 11106:
                    themeid = R.style.AppTheme1106;
                    break;
                case 11107:
                    themeid = R.style.AppTheme1107;
                    break;
                case 11108:
                    themeid = R.style.AppTheme1108;
                    break;
                case 11109:
                    themeid = R.style.AppTheme1109;
                    break;
                case 11110:
                    themeid = R.style.AppTheme1110;
                    break;
                case 11111:
                    themeid = R.style.AppTheme1111;
                    break;
                case 11112:
                    themeid = R.style.AppTheme1112;
                    break;
                case 11113:
                    themeid = R.style.AppTheme1113;
                    break;
                case 11114:
                    themeid = R.style.AppTheme1114;
                    break;
                case 11115:
                    themeid = R.style.AppTheme1115;
                    break;
                case 11116:
                    themeid = R.style.AppTheme1116;
                    break;
                case 11117:
                    themeid = R.style.AppTheme1117;
                    break;
                case 11118:
                    themeid = R.style.AppTheme1118;
                    break;
                case 11119:
                    themeid = R.style.AppTheme1119;
                    break;
                // Primary 12 block. Accent 3 gives 11203. Adding a twentieth accent index would
                // need one new case in each of the 19 primary blocks of both branches, 38 cases,
                // plus matching styles. Without them that accent falls back to the device-type
                // styles.
                case 11201:
                    themeid = R.style.AppTheme1201;
                    break;
                case 11202:
                    themeid = R.style.AppTheme1202;
                    break;
                case 11203:
                    themeid = R.style.AppTheme1203;
                    break;
                case 11204:
                    themeid = R.style.AppTheme1204;
                    break;
                case 11205:
                    themeid = R.style.AppTheme1205;
                    break;
                case 11206:
                    themeid = R.style.AppTheme1206;
                    break;
                case 11207:
                    themeid = R.style.AppTheme1207;
                    break;
                case 11208:
                    themeid = R.style.AppTheme1208;
                    break;
                case 11209:
                    themeid = R.style.AppTheme1209;
                    break;
                case 11210:
                    themeid = R.style.AppTheme1210;
                    break;
                case 11211:
                    themeid = R.style.AppTheme1211;
                    break;
                case 11212:
                    themeid = R.style.AppTheme1212;
                    break;
                case 11213:
                    themeid = R.style.AppTheme1213;
                    break;
                case 11214:
                    themeid = R.style.AppTheme1214;
                    break;
                case 11215:
                    themeid = R.style.AppTheme1215;
                    break;
                case 11216:
                    themeid = R.style.AppTheme1216;
                    break;
                case 11217:
                    themeid = R.style.AppTheme1217;
                    break;
                case 11218:
                    themeid = R.style.AppTheme1218;
                    break;
                case 11219:
                    themeid = R.style.AppTheme1219;
                    break;
                // Primary 13 block. Accent 7 gives 11307, which selects AppTheme1307 here and
                // AppThemeDark1307 in the other branch. Each light case has a dark twin under the
                // same key.
                case 11301:
                    themeid = R.style.AppTheme1301;
                    break;
                case 11302:
                    themeid = R.style.AppTheme1302;
                    break;
                case 11303:
                    themeid = R.style.AppTheme1303;
                    break;
                case 11304:
                    themeid = R.style.AppTheme1304;
                    break;
                case 11305:
                    themeid = R.style.AppTheme1305;
                    break;
                case 11306:
                    themeid = R.style.AppTheme1306;
                    break;
                case 11307:
                    themeid = R.style.AppTheme1307;
                    break;
                case 11308:
                    themeid = R.style.AppTheme1308;
                    break;
                case 11309:
                    themeid = R.style.AppTheme1309;
                    break;
                case 11310:
                    themeid = R.style.AppTheme1310;
                    break;
                case 11311:
                    themeid = R.style.AppTheme1311;
                    break;
                case 11312:
                    themeid = R.style.AppTheme1312;
                    break;
                case 11313:
                    themeid = R.style.AppTheme1313;
                    break;
                case 11314:
                    themeid = R.style.AppTheme1314;
                    break;
                case 11315:
                    themeid = R.style.AppTheme1315;
                    break;
                case 11316:
                    themeid = R.style.AppTheme1316;
                    break;
                case 11317:
                    themeid = R.style.AppTheme1317;
                    break;
                case 11318:
                    themeid = R.style.AppTheme1318;
                    break;
                case 11319:
                    themeid = R.style.AppTheme1319;
                    break;
                // Primary 14 block. Only the packed value is compared, so any pair with
                // 100·primary + accent = 1414 reaches this case. With accents limited to 1..19,
                // that pair is only primary 14 with accent 14.
                case 11401:
                    themeid = R.style.AppTheme1401;
                    break;
                case 11402:
                    themeid = R.style.AppTheme1402;
                    break;
                case 11403:
                    themeid = R.style.AppTheme1403;
                    break;
                case 11404:
                    themeid = R.style.AppTheme1404;
                    break;
                case 11405:
                    themeid = R.style.AppTheme1405;
                    break;
                case 11406:
                    themeid = R.style.AppTheme1406;
                    break;
                case 11407:
                    themeid = R.style.AppTheme1407;
                    break;
                case 11408:
                    themeid = R.style.AppTheme1408;
                    break;
                case 11409:
                    themeid = R.style.AppTheme1409;
                    break;
                case 11410:
                    themeid = R.style.AppTheme1410;
                    break;
                case 11411:
                    themeid = R.style.AppTheme1411;
                    break;
                case 11412:
                    themeid = R.style.AppTheme1412;
                    break;
                case 11413:
                    themeid = R.style.AppTheme1413;
                    break;
                case 11414:
                    themeid = R.style.AppTheme1414;
                    break;
                case 11415:
                    themeid = R.style.AppTheme1415;
                    break;
                case 11416:
                    themeid = R.style.AppTheme1416;
                    break;
                case 11417:
                    themeid = R.style.AppTheme1417;
                    break;
                case 11418:
                    themeid = R.style.AppTheme1418;
                    break;
                case 11419:
                    themeid = R.style.AppTheme1419;
                    break;
                // Primary 15 block. Accent 1 gives 11501. Each case assigns once and then breaks.
                // Without the break, control would fall into the next case, and themeid would end
                // as the style of a later key.
                case 11501:
                    themeid = R.style.AppTheme1501;
                    break;
                case 11502:
                    themeid = R.style.AppTheme1502;
                    break;
                case 11503:
                    themeid = R.style.AppTheme1503;
                    break;
                case 11504:
                    themeid = R.style.AppTheme1504;
                    break;
                case 11505:
                    themeid = R.style.AppTheme1505;
                    break;
                case 11506:
                    themeid = R.style.AppTheme1506;
                    break;
                case 11507:
                    themeid = R.style.AppTheme1507;
                    break;
                case 11508:
                    themeid = R.style.AppTheme1508;
                    break;
                case 11509:
                    themeid = R.style.AppTheme1509;
                    break;
                case 11510:
                    themeid = R.style.AppTheme1510;
                    break;
                case 11511:
                    themeid = R.style.AppTheme1511;
                    break;
                case 11512:
                    themeid = R.style.AppTheme1512;
                    break;
                case 11513:
                    themeid = R.style.AppTheme1513;
                    break;
                case 11514:
                    themeid = R.style.AppTheme1514;
                    break;
                case 11515:
                    themeid = R.style.AppTheme1515;
                    break;
                case 11516:
                    themeid = R.style.AppTheme1516;
                    break;
                case 11517:
                    themeid = R.style.AppTheme1517;
                    break;
                case 11518:
                    themeid = R.style.AppTheme1518;
                    break;
                case 11519:
                    themeid = R.style.AppTheme1519;
                    break;
                // Primary 16 block. Accent 9 gives 11609 and AppTheme1609. The combined tracking
                // event for this choice carries "themeLight: 11609".
                case 11601:
                    themeid = R.style.AppTheme1601;
                    break;
                case 11602:
                    themeid = R.style.AppTheme1602;
                    break;
                case 11603:
                    themeid = R.style.AppTheme1603;
                    break;
                case 11604:
                    themeid = R.style.AppTheme1604;
                    break;
                case 11605:
                    themeid = R.style.AppTheme1605;
                    break;
                case 11606:
                    themeid = R.style.AppTheme1606;
                    break;
                case 11607:
                    themeid = R.style.AppTheme1607;
                    break;
                case 11608:
                    themeid = R.style.AppTheme1608;
                    break;
                case 11609:
                    themeid = R.style.AppTheme1609;
                    break;
                case 11610:
                    themeid = R.style.AppTheme1610;
                    break;
                case 11611:
                    themeid = R.style.AppTheme1611;
                    break;
                case 11612:
                    themeid = R.style.AppTheme1612;
                    break;
                case 11613:
                    themeid = R.style.AppTheme1613;
                    break;
                case 11614:
                    themeid = R.style.AppTheme1614;
                    break;
                case 11615:
                    themeid = R.style.AppTheme1615;
                    break;
                case 11616:
                    themeid = R.style.AppTheme1616;
                    break;
                case 11617:
                    themeid = R.style.AppTheme1617;
                    break;
                case 11618:
                    themeid = R.style.AppTheme1618;
                    break;
                case 11619:
                    themeid = R.style.AppTheme1619;
                    break;
                // Primary 17 block. Accent 17 gives 11717. The switch does no range check of its
                // own: a key with no case keeps the value assigned before the switch.
                case 11701:
                    themeid = R.style.AppTheme1701;
                    break;
                case 11702:
                    themeid = R.style.AppTheme1702;
                    break;
                case 11703:
                    themeid = R.style.AppTheme1703;
                    break;
                case 11704:
                    themeid = R.style.AppTheme1704;
                    break;
                case 11705:
                    themeid = R.style.AppTheme1705;
                    break;
                case 11706:
                    themeid = R.style.AppTheme1706;
                    break;
                case 11707:
                    themeid = R.style.AppTheme1707;
                    break;
                case 11708:
                    themeid = R.style.AppTheme1708;
                    break;
                case 11709:
                    themeid = R.style.AppTheme1709;
                    break;
                case 11710:
                    themeid = R.style.AppTheme1710;
                    break;
                case 11711:
                    themeid = R.style.AppTheme1711;
                    break;
                case 11712:
                    themeid = R.style.AppTheme1712;
                    break;
                case 11713:
                    themeid = R.style.AppTheme1713;
                    break;
                case 11714:
                    themeid = R.style.AppTheme1714;
                    break;
                case 11715:
                    themeid = R.style.AppTheme1715;
                    break;
                case 11716:
                    themeid = R.style.AppTheme1716;
                    break;
                case 11717:
                    themeid = R.style.AppTheme1717;
                    break;
                case 11718:
                    themeid = R.style.AppTheme1718;
                    break;
                case 11719:
                    themeid = R.style.AppTheme1719;
                    break;
                // Primary 18 block. Accent 2 gives 11802 and selects AppTheme1802.
                case 11801:
                    themeid = R.style.AppTheme1801;
                    break;
                case 11802:
                    themeid = R.style.AppTheme1802;
                    break;
                case 11803:
                    themeid = R.style.AppTheme1803;
                    break;
                case 11804:
                    themeid = R.style.AppTheme1804;
                    break;
                case 11805:
                    themeid = R.style.AppTheme1805;
                    break;
                case 11806:
                    themeid = R.style.AppTheme1806;
                    break;
                case 11807:
                    themeid = R.style.AppTheme1807;
                    break;
                case 11808:
                    themeid = R.style.AppTheme1808;
                    break;
                case 11809:
                    themeid = R.style.AppTheme1809;
                    break;
                case 11810:
                    themeid = R.style.AppTheme1810;
                    break;
                case 11811:
                    themeid = R.style.AppTheme1811;
                    break;
                case 11812:
                    themeid = R.style.AppTheme1812;
                    break;
                case 11813:
                    themeid = R.style.AppTheme1813;
                    break;
                case 11814:
                    themeid = R.style.AppTheme1814;
                    break;
                case 11815:
                    themeid = R.style.AppTheme1815;
                    break;
                case 11816:
                    themeid = R.style.AppTheme1816;
                    break;
                case 11817:
                    themeid = R.style.AppTheme1817;
                    break;
                case 11818:
                    themeid = R.style.AppTheme1818;
                    break;
                case 11819:
                    themeid = R.style.AppTheme1819;
                    break;
                // Primary 19 block, the highest. Accent 1 gives 11901. Primary 20 would give 12001
                // or more, beyond every case, so 19 is the largest primary that reaches a colored
                // light style.
                case 11901:
                    themeid = R.style.AppTheme1901;
                    break;
                case 11902:
                    themeid = R.style.AppTheme1902;
                    break;
                case 11903:
                    themeid = R.style.AppTheme1903;
                    break;
                case 11904:
                    themeid = R.style.AppTheme1904;
                    break;
                case 11905:
                    themeid = R.style.AppTheme1905;
                    break;
                case 11906:
                    themeid = R.style.AppTheme1906;
                    break;
                case 11907:
                    themeid = R.style.AppTheme1907;
                    break;
                case 11908:
                    themeid = R.style.AppTheme1908;
                    break;
                case 11909:
                    themeid = R.style.AppTheme1909;
                    break;
                case 11910:
                    themeid = R.style.AppTheme1910;
                    break;
                case 11911:
                    themeid = R.style.AppTheme1911;
                    break;
                case 11912:
                    themeid = R.style.AppTheme1912;
                    break;
                case 11913:
                    themeid = R.style.AppTheme1913;
                    break;
                case 11914:
                    themeid = R.style.AppTheme1914;
                    break;
                case 11915:
                    themeid = R.style.AppTheme1915;
                    break;
                case 11916:
                    themeid = R.style.AppTheme1916;
                    break;
                case 11917:
                    themeid = R.style.AppTheme1917;
                    break;
                case 11918:
                    themeid = R.style.AppTheme1918;
                    break;
                case 11919:
                    // Largest light key: primary 19 with accent 19 gives 11919. No default
                    // follows, so an unlisted key leaves the switch here with themeid unchanged.
                    themeid = R.style.AppTheme1919;
                    break;
            }
        }
        else{
            // Uses the same 361 keys as the light switch and maps each to the AppThemeDark style
            // with the same four-digit suffix. It ends with a default clause, so every path
            // through it assigns themeid.
            switch (theme){
                // Primary 1 with accent 1 gives key 10101 and AppThemeDark0101. The identical key
                // gives AppTheme0101 when the flag is true.
                case 10101:
                    themeid = R.style.AppThemeDark0101;
                    break;
                case 10102:
                    themeid = R.style.AppThemeDark0102;
                    break;
                case 10103:
                    themeid = R.style.AppThemeDark0103;
                    break;
                case 10104:
                    themeid = R.style.AppThemeDark0104;
                    break;
                case 10105:
                    themeid = R.style.AppThemeDark0105;
                    break;
                case 10106:
                    themeid = R.style.AppThemeDark0106;
                    break;
                case 10107:
                    themeid = R.style.AppThemeDark0107;
                    break;
                case 10108:
                    themeid = R.style.AppThemeDark0108;
                    break;
                case 10109:
                    themeid = R.style.AppThemeDark0109;
                    break;
                case 10110:
                    themeid = R.style.AppThemeDark0110;
                    break;
                case 10111:
                    themeid = R.style.AppThemeDark0111;
                    break;
                case 10112:
                    themeid = R.style.AppThemeDark0112;
                    break;
                case 10113:
                    themeid = R.style.AppThemeDark0113;
                    break;
                case 10114:
                    themeid = R.style.AppThemeDark0114;
                    break;
                case 10115:
                    themeid = R.style.AppThemeDark0115;
                    break;
                case 10116:
                    themeid = R.style.AppThemeDark0116;
                    break;
                case 10117:
                    themeid = R.style.AppThemeDark0117;
                    break;
                case 10118:
                    themeid = R.style.AppThemeDark0118;
                    break;
                case 10119:
                    themeid = R.style.AppThemeDark0119;
                    break;
                // Primary 2 dark block. Accent 19 gives 10219 and AppThemeDark0219. Accent 20
                // would give 10220, which goes to the default clause.
                case 10201:
                    themeid = R.style.AppThemeDark0201;
                    break;
                case 10202:
                    themeid = R.style.AppThemeDark0202;
                    break;
                case 10203:
                    themeid = R.style.AppThemeDark0203;
                    break;
                case 10204:
                    themeid = R.style.AppThemeDark0204;
                    break;
                case 10205:
                    themeid = R.style.AppThemeDark0205;
                    break;
                case 10206:
                    themeid = R.style.AppThemeDark0206;
                    break;
                case 10207:
                    themeid = R.style.AppThemeDark0207;
                    break;
                case 10208:
                    themeid = R.style.AppThemeDark0208;
                    break;
                case 10209:
                    themeid = R.style.AppThemeDark0209;
                    break;
                case 10210:
                    themeid = R.style.AppThemeDark0210;
                    break;
                case 10211:
                    themeid = R.style.AppThemeDark0211;
                    break;
                case 10212:
                    themeid = R.style.AppThemeDark0212;
                    break;
                case 10213:
                    themeid = R.style.AppThemeDark0213;
                    break;
                case 10214:
                    themeid = R.style.AppThemeDark0214;
                    break;
                case 10215:
                    themeid = R.style.AppThemeDark0215;
                    break;
                case 10216:
                    themeid = R.style.AppThemeDark0216;
                    break;
                case 10217:
                    themeid = R.style.AppThemeDark0217;
                    break;
                case 10218:
                    themeid = R.style.AppThemeDark0218;
                    break;
                case 10219:
                    themeid = R.style.AppThemeDark0219;
                    break;
                // Primary 3 dark block. Accent 5 gives 10305, and the combined tracking label for
                // that choice reads "themeDark: 10305".
                case 10301:
                    themeid = R.style.AppThemeDark0301;
                    break;
                case 10302:
                    themeid = R.style.AppThemeDark0302;
                    break;
                case 10303:
                    themeid = R.style.AppThemeDark0303;
                    break;
                case 10304:
                    themeid = R.style.AppThemeDark0304;
                    break;
                case 10305:
                    themeid = R.style.AppThemeDark0305;
                    break;
                case 10306:
                    themeid = R.style.AppThemeDark0306;
                    break;
                case 10307:
                    themeid = R.style.AppThemeDark0307;
                    break;
                case 10308:
                    themeid = R.style.AppThemeDark0308;
                    break;
                case 10309:
                    themeid = R.style.AppThemeDark0309;
                    break;
                case 10310:
                    themeid = R.style.AppThemeDark0310;
                    break;
                case 10311:
                    themeid = R.style.AppThemeDark0311;
                    break;
                case 10312:
                    themeid = R.style.AppThemeDark0312;
                    break;
                case 10313:
                    themeid = R.style.AppThemeDark0313;
                    break;
                case 10314:
                    themeid = R.style.AppThemeDark0314;
                    break;
                case 10315:
                    themeid = R.style.AppThemeDark0315;
                    break;
                case 10316:
                    themeid = R.style.AppThemeDark0316;
                    break;
                case 10317:
                    themeid = R.style.AppThemeDark0317;
                    break;
                case 10318:
                    themeid = R.style.AppThemeDark0318;
                    break;
                case 10319:
                    themeid = R.style.AppThemeDark0319;
                    break;
                // Primary 4 dark block. Accent 16 gives 10416 and AppThemeDark0416. Key 10400,
                // from accent 0, lands on the default clause rather than on a style in this block.
                case 10401:
                    themeid = R.style.AppThemeDark0401;
                    break;
                case 10402:
                    themeid = R.style.AppThemeDark0402;
                    break;
                case 10403:
                    themeid = R.style.AppThemeDark0403;
                    break;
                case 10404:
                    themeid = R.style.AppThemeDark0404;
                    break;
                case 10405:
                    themeid = R.style.AppThemeDark0405;
                    break;
                case 10406:
                    themeid = R.style.AppThemeDark0406;
                    break;
                case 10407:
                    themeid = R.style.AppThemeDark0407;
                    break;
                case 10408:
                    themeid = R.style.AppThemeDark0408;
                    break;
                case 10409:
                    themeid = R.style.AppThemeDark0409;
                    break;
                case 10410:
                    themeid = R.style.AppThemeDark0410;
                    break;
                case 10411:
                    themeid = R.style.AppThemeDark0411;
                    break;
                case 10412:
                    themeid = R.style.AppThemeDark0412;
                    break;
                case 10413:
                    themeid = R.style.AppThemeDark0413;
                    break;
                case 10414:
                    themeid = R.style.AppThemeDark0414;
                    break;
                case 10415:
                    themeid = R.style.AppThemeDark0415;
                    break;
                case 10416:
                    themeid = R.style.AppThemeDark0416;
                    break;
                case 10417:
                    themeid = R.style.AppThemeDark0417;
                    break;
                case 10418:
                    themeid = R.style.AppThemeDark0418;
                    break;
                case 10419:
                    themeid = R.style.AppThemeDark0419;
                    break;
                // Primary 5 dark block. A key added to only one switch would leave that pair on
                // the fallback style in the other mode, so the light and dark cases are kept as
                // mirrored blocks of 19.
                case 10501:
                    themeid = R.style.AppThemeDark0501;
                    break;
                case 10502:
                    themeid = R.style.AppThemeDark0502;
                    break;
                case 10503:
                    themeid = R.style.AppThemeDark0503;
                    break;
                case 10504:
                    themeid = R.style.AppThemeDark0504;
                    break;
                case 10505:
                    themeid = R.style.AppThemeDark0505;
                    break;
                case 10506:
                    themeid = R.style.AppThemeDark0506;
                    break;
                case 10507:
                    themeid = R.style.AppThemeDark0507;
                    break;
                case 10508:
                    themeid = R.style.AppThemeDark0508;
                    break;
                case 10509:
                    themeid = R.style.AppThemeDark0509;
                    break;
                case 10510:
                    themeid = R.style.AppThemeDark0510;
                    break;
                case 10511:
                    themeid = R.style.AppThemeDark0511;
                    break;
                case 10512:
                    themeid = R.style.AppThemeDark0512;
                    break;
                case 10513:
                    themeid = R.style.AppThemeDark0513;
                    break;
                case 10514:
                    themeid = R.style.AppThemeDark0514;
                    break;
                case 10515:
                    themeid = R.style.AppThemeDark0515;
                    break;
                case 10516:
                    themeid = R.style.AppThemeDark0516;
                    break;
                case 10517:
                    themeid = R.style.AppThemeDark0517;
                    break;
                case 10518:
                    themeid = R.style.AppThemeDark0518;
                    break;
                case 10519:
                    themeid = R.style.AppThemeDark0519;
                    break;
                // Primary 6 dark block. Accent 8 gives 10608 and AppThemeDark0608.
                case 10601:
                    themeid = R.style.AppThemeDark0601;
                    break;
                case 10602:
                    themeid = R.style.AppThemeDark0602;
                    break;
                case 10603:
                    themeid = R.style.AppThemeDark0603;
                    break;
                case 10604:
                    themeid = R.style.AppThemeDark0604;
                    break;
                case 10605:
                    themeid = R.style.AppThemeDark0605;
                    break;
                case 10606:
                    themeid = R.style.AppThemeDark0606;
                    break;
                case 10607:
                    themeid = R.style.AppThemeDark0607;
                    break;
                case 10608:
                    themeid = R.style.AppThemeDark0608;
                    break;
                case 10609:
                    themeid = R.style.AppThemeDark0609;
                    break;
                case 10610:
                    themeid = R.style.AppThemeDark0610;
                    break;
                case 10611:
                    themeid = R.style.AppThemeDark0611;
                    break;
                case 10612:
                    themeid = R.style.AppThemeDark0612;
                    break;
                case 10613:
                    themeid = R.style.AppThemeDark0613;
                    break;
                case 10614:
                    themeid = R.style.AppThemeDark0614;
                    break;
                case 10615:
                    themeid = R.style.AppThemeDark0615;
                    break;
                case 10616:
                    themeid = R.style.AppThemeDark0616;
                    break;
                case 10617:
                    themeid = R.style.AppThemeDark0617;
                    break;
                case 10618:
                    themeid = R.style.AppThemeDark0618;
                    break;
                case 10619:
                    themeid = R.style.AppThemeDark0619;
                    break;
                // Primary 7 dark block. Accent 1 gives 10701. Primary 7 with accent 0 gives 10700,
                // which reaches the default clause and AppThemeDarkDeviceType.
                case 10701:
                    themeid = R.style.AppThemeDark0701;
                    break;
                case 10702:
                    themeid = R.style.AppThemeDark0702;
                    break;
                case 10703:
                    themeid = R.style.AppThemeDark0703;
                    break;
                case 10704:
                    themeid = R.style.AppThemeDark0704;
                    break;
                case 10705:
                    themeid = R.style.AppThemeDark0705;
                    break;
                case 10706:
                    themeid = R.style.AppThemeDark0706;
                    break;
                case 10707:
                    themeid = R.style.AppThemeDark0707;
                    break;
                case 10708:
                    themeid = R.style.AppThemeDark0708;
                    break;
                case 10709:
                    themeid = R.style.AppThemeDark0709;
                    break;
                case 10710:
                    themeid = R.style.AppThemeDark0710;
                    break;
                case 10711:
                    themeid = R.style.AppThemeDark0711;
                    break;
                case 10712:
                    themeid = R.style.AppThemeDark0712;
                    break;
                case 10713:
                    themeid = R.style.AppThemeDark0713;
                    break;
                case 10714:
                    themeid = R.style.AppThemeDark0714;
                    break;
                case 10715:
                    themeid = R.style.AppThemeDark0715;
                    break;
                case 10716:
                    themeid = R.style.AppThemeDark0716;
                    break;
                case 10717:
                    themeid = R.style.AppThemeDark0717;
                    break;
                case 10718:
                    themeid = R.style.AppThemeDark0718;
                    break;
                case 10719:
                    themeid = R.style.AppThemeDark0719;
                    break;
                // Primary 8 dark block. Accent 13 gives 10813 and AppThemeDark0813.
                case 10801:
                    themeid = R.style.AppThemeDark0801;
                    break;
                case 10802:
                    themeid = R.style.AppThemeDark0802;
                    break;
                case 10803:
                    themeid = R.style.AppThemeDark0803;
                    break;
                case 10804:
                    themeid = R.style.AppThemeDark0804;
                    break;
                case 10805:
                    themeid = R.style.AppThemeDark0805;
                    break;
                case 10806:
                    themeid = R.style.AppThemeDark0806;
                    break;
                case 10807:
                    themeid = R.style.AppThemeDark0807;
                    break;
                case 10808:
                    themeid = R.style.AppThemeDark0808;
                    break;
                case 10809:
                    themeid = R.style.AppThemeDark0809;
                    break;
                case 10810:
                    themeid = R.style.AppThemeDark0810;
                    break;
                case 10811:
                    themeid = R.style.AppThemeDark0811;
                    break;
                case 10812:
                    themeid = R.style.AppThemeDark0812;
                    break;
                case 10813:
                    themeid = R.style.AppThemeDark0813;
                    break;
                case 10814:
                    themeid = R.style.AppThemeDark0814;
                    break;
                case 10815:
                    themeid = R.style.AppThemeDark0815;
                    break;
                case 10816:
                    themeid = R.style.AppThemeDark0816;
                    break;
                case 10817:
                    themeid = R.style.AppThemeDark0817;
                    break;
                case 10818:
                    themeid = R.style.AppThemeDark0818;
                    break;
                case 10819:
                    themeid = R.style.AppThemeDark0819;
                    break;
                // Primary 9 dark block. Accent 19 gives 10919. The 81 keys from 10920 to 11000
                // that follow it are caught by the default clause.
                case 10901:
                    themeid = R.style.AppThemeDark0901;
                    break;
                case 10902:
                    themeid = R.style.AppThemeDark0902;
                    break;
                case 10903:
                    themeid = R.style.AppThemeDark0903;
                    break;
                case 10904:
                    themeid = R.style.AppThemeDark0904;
                    break;
                case 10905:
                    themeid = R.style.AppThemeDark0905;
                    break;
                case 10906:
                    themeid = R.style.AppThemeDark0906;
                    break;
                case 10907:
                    themeid = R.style.AppThemeDark0907;
                    break;
                case 10908:
                    themeid = R.style.AppThemeDark0908;
                    break;
                case 10909:
                    themeid = R.style.AppThemeDark0909;
                    break;
                case 10910:
                    themeid = R.style.AppThemeDark0910;
                    break;
                case 10911:
                    themeid = R.style.AppThemeDark0911;
                    break;
                case 10912:
                    themeid = R.style.AppThemeDark0912;
                    break;
                case 10913:
                    themeid = R.style.AppThemeDark0913;
                    break;
                case 10914:
                    themeid = R.style.AppThemeDark0914;
                    break;
                case 10915:
                    themeid = R.style.AppThemeDark0915;
                    break;
                case 10916:
                    themeid = R.style.AppThemeDark0916;
                    break;
                case 10917:
                    themeid = R.style.AppThemeDark0917;
                    break;
                case 10918:
                    themeid = R.style.AppThemeDark0918;
                    break;
                case 10919:
                    themeid = R.style.AppThemeDark0919;
                    break;
                // Primary 10 dark block, keys 11001 to 11019. Accent 4 gives 11004 and
                // AppThemeDark1004.
                case 11001:
                    themeid = R.style.AppThemeDark1001;
                    break;
                case 11002:
                    themeid = R.style.AppThemeDark1002;
                    break;
                case 11003:
                    themeid = R.style.AppThemeDark1003;
                    break;
                case 11004:
                    themeid = R.style.AppThemeDark1004;
                    break;
                case 11005:
                    themeid = R.style.AppThemeDark1005;
                    break;
                case 11006:
                    themeid = R.style.AppThemeDark1006;
                    break;
                case 11007:
                    themeid = R.style.AppThemeDark1007;
                    break;
                case 11008:
                    themeid = R.style.AppThemeDark1008;
                    break;
                case 11009:
                    themeid = R.style.AppThemeDark1009;
                    break;
                case 11010:
                    themeid = R.style.AppThemeDark1010;
                    break;
                case 11011:
                    themeid = R.style.AppThemeDark1011;
                    break;
                case 11012:
                    themeid = R.style.AppThemeDark1012;
                    break;
                case 11013:
                    themeid = R.style.AppThemeDark1013;
                    break;
                case 11014:
                    themeid = R.style.AppThemeDark1014;
                    break;
                case 11015:
                    themeid = R.style.AppThemeDark1015;
                    break;
                case 11016:
                    themeid = R.style.AppThemeDark1016;
                    break;
                case 11017:
                    themeid = R.style.AppThemeDark1017;
                    break;
                case 11018:
                    themeid = R.style.AppThemeDark1018;
                    break;
                case 11019:
                    themeid = R.style.AppThemeDark1019;
                    break;
                // Primary 11 dark block. Accent 6 gives 11106 and AppThemeDark1106.
                case 11101:
                    themeid = R.style.AppThemeDark1101;
                    break;
                case 11102:
                    themeid = R.style.AppThemeDark1102;
                    break;
                case 11103:
                    themeid = R.style.AppThemeDark1103;
                    break;
                case 11104:
                    themeid = R.style.AppThemeDark1104;
                    break;
                case 11105:
                    themeid = R.style.AppThemeDark1105;
                    break;
                case 11106:
                    themeid = R.style.AppThemeDark1106;
                    break;
                case 11107:
                    themeid = R.style.AppThemeDark1107;
                    break;
                case 11108:
                    themeid = R.style.AppThemeDark1108;
                    break;
                case 11109:
                    themeid = R.style.AppThemeDark1109;
                    break;
                case 11110:
                    themeid = R.style.AppThemeDark1110;
                    break;
                case 11111:
                    themeid = R.style.AppThemeDark1111;
                    break;
                case 11112:
                    themeid = R.style.AppThemeDark1112;
                    break;
                case 11113:
                    themeid = R.style.AppThemeDark1113;
                    break;
                case 11114:
                    themeid = R.style.AppThemeDark1114;
                    break;
                case 11115:
                    themeid = R.style.AppThemeDark1115;
                    break;
                case 11116:
                    themeid = R.style.AppThemeDark1116;
                    break;
                case 11117:
                    themeid = R.style.AppThemeDark1117;
                    break;
                case 11118:
                    themeid = R.style.AppThemeDark1118;
                    break;
                case 11119:
                    themeid = R.style.AppThemeDark1119;
                    break;
                // Primary 12 dark block. Accent 12 gives 11212 and AppThemeDark1212.
                case 11201:
                    themeid = R.style.AppThemeDark1201;
                    break;
                case 11202:
                    themeid = R.style.AppThemeDark1202;
                    break;
                case 11203:
                    themeid = R.style.AppThemeDark1203;
                    break;
                case 11204:
                    themeid = R.style.AppThemeDark1204;
                    break;
                case 11205:
                    themeid = R.style.AppThemeDark1205;
                    break;
                case 11206:
                    themeid = R.style.AppThemeDark1206;
                    break;
                case 11207:
                    themeid = R.style.AppThemeDark1207;
                    break;
                case 11208:
                    themeid = R.style.AppThemeDark1208;
                    break;
                case 11209:
                    themeid = R.style.AppThemeDark1209;
                    break;
                case 11210:
                    themeid = R.style.AppThemeDark1210;
                    break;
                case 11211:
                    themeid = R.style.AppThemeDark1211;
                    break;
                case 11212:
                    themeid = R.style.AppThemeDark1212;
                    break;
                case 11213:
                    themeid = R.style.AppThemeDark1213;
                    break;
                case 11214:
                    themeid = R.style.AppThemeDark1214;
                    break;
                case 11215:
                    themeid = R.style.AppThemeDark1215;
                    break;
                case 11216:
                    themeid = R.style.AppThemeDark1216;
                    break;
                case 11217:
                    themeid = R.style.AppThemeDark1217;
                    break;
                case 11218:
                    themeid = R.style.AppThemeDark1218;
                    break;
                case 11219:
                    themeid = R.style.AppThemeDark1219;
                    break;
                // Primary 13 dark block. Accent 18 gives 11318 and AppThemeDark1318.
                case 11301:
                    themeid = R.style.AppThemeDark1301;
                    break;
                case 11302:
                    themeid = R.style.AppThemeDark1302;
                    break;
                case 11303:
                    themeid = R.style.AppThemeDark1303;
                    break;
                case 11304:
                    themeid = R.style.AppThemeDark1304;
                    break;
                case 11305:
                    themeid = R.style.AppThemeDark1305;
                    break;
                case 11306:
                    themeid = R.style.AppThemeDark1306;
                    break;
                case 11307:
                    themeid = R.style.AppThemeDark1307;
                    break;
                case 11308:
                    themeid = R.style.AppThemeDark1308;
                    break;
                case 11309:
                    themeid = R.style.AppThemeDark1309;
                    break;
                case 11310:
                    themeid = R.style.AppThemeDark1310;
                    break;
                case 11311:
                    themeid = R.style.AppThemeDark1311;
                    break;
                case 11312:
                    themeid = R.style.AppThemeDark1312;
                    break;
                case 11313:
                    themeid = R.style.AppThemeDark1313;
                    break;
                case 11314:
                    themeid = R.style.AppThemeDark1314;
                    break;
                case 11315:
                    themeid = R.style.AppThemeDark1315;
                    break;
                case 11316:
                    themeid = R.style.AppThemeDark1316;
                    break;
                case 11317:
                    themeid = R.style.AppThemeDark1317;
                    break;
                case 11318:
                    themeid = R.style.AppThemeDark1318;
                    break;
                case 11319:
                    themeid = R.style.AppThemeDark1319;
                    break;
                // Primary 14 dark block. Accent 2 gives 11402 and AppThemeDark1402.
                case 11401:
                    themeid = R.style.AppThemeDark1401;
                    break;
                case 11402:
                    themeid = R.style.AppThemeDark1402;
                    break;
                case 11403:
                    themeid = R.style.AppThemeDark1403;
                    break;
                case 11404:
                    themeid = R.style.AppThemeDark1404;
                    break;
                case 11405:
                    themeid = R.style.AppThemeDark1405;
                    break;
                case 11406:
                    themeid = R.style.AppThemeDark1406;
                    break;
                case 11407:
                    themeid = R.style.AppThemeDark1407;
                    break;
                case 11408:
                    themeid = R.style.AppThemeDark1408;
                    break;
                case 11409:
                    themeid = R.style.AppThemeDark1409;
                    break;
                case 11410:
                    themeid = R.style.AppThemeDark1410;
                    break;
                case 11411:
                    themeid = R.style.AppThemeDark1411;
                    break;
                case 11412:
                    themeid = R.style.AppThemeDark1412;
                    break;
                case 11413:
                    themeid = R.style.AppThemeDark1413;
                    break;
                case 11414:
                    themeid = R.style.AppThemeDark1414;
                    break;
                case 11415:
                    themeid = R.style.AppThemeDark1415;
                    break;
                case 11416:
                    themeid = R.style.AppThemeDark1416;
                    break;
                case 11417:
                    themeid = R.style.AppThemeDark1417;
                    break;
                case 11418:
                    themeid = R.style.AppThemeDark1418;
                    break;
                case 11419:
                    themeid = R.style.AppThemeDark1419;
                    break;
                // Primary 15 dark block. Accent 15 gives 11515 and AppThemeDark1515.
                case 11501:
                    themeid = R.style.AppThemeDark1501;
                    break;
                case 11502:
                    themeid = R.style.AppThemeDark1502;
                    break;
                case 11503:
                    themeid = R.style.AppThemeDark1503;
                    break;
                case 11504:
                    themeid = R.style.AppThemeDark1504;
                    break;
                case 11505:
                    themeid = R.style.AppThemeDark1505;
                    break;
                case 11506:
                    themeid = R.style.AppThemeDark1506;
                    break;
                case 11507:
                    themeid = R.style.AppThemeDark1507;
                    break;
                case 11508:
                    themeid = R.style.AppThemeDark1508;
                    break;
                case 11509:
                    themeid = R.style.AppThemeDark1509;
                    break;
                case 11510:
                    themeid = R.style.AppThemeDark1510;
                    break;
                case 11511:
                    themeid = R.style.AppThemeDark1511;
                    break;
                case 11512:
                    themeid = R.style.AppThemeDark1512;
                    break;
                case 11513:
                    themeid = R.style.AppThemeDark1513;
                    break;
                case 11514:
                    themeid = R.style.AppThemeDark1514;
                    break;
                case 11515:
                    themeid = R.style.AppThemeDark1515;
                    break;
                case 11516:
                    themeid = R.style.AppThemeDark1516;
                    break;
                case 11517:
                    themeid = R.style.AppThemeDark1517;
                    break;
                case 11518:
                    themeid = R.style.AppThemeDark1518;
                    break;
                case 11519:
                    themeid = R.style.AppThemeDark1519;
                    break;
                // Primary 16 dark block. Accent 11 gives 11611 and AppThemeDark1611.
                case 11601:
                    themeid = R.style.AppThemeDark1601;
                    break;
                case 11602:
                    themeid = R.style.AppThemeDark1602;
                    break;
                case 11603:
                    themeid = R.style.AppThemeDark1603;
                    break;
                case 11604:
                    themeid = R.style.AppThemeDark1604;
                    break;
                case 11605:
                    themeid = R.style.AppThemeDark1605;
                    break;
                case 11606:
                    themeid = R.style.AppThemeDark1606;
                    break;
                case 11607:
                    themeid = R.style.AppThemeDark1607;
                    break;
                case 11608:
                    themeid = R.style.AppThemeDark1608;
                    break;
                case 11609:
                    themeid = R.style.AppThemeDark1609;
                    break;
                case 11610:
                    themeid = R.style.AppThemeDark1610;
                    break;
                case 11611:
                    themeid = R.style.AppThemeDark1611;
                    break;
                case 11612:
                    themeid = R.style.AppThemeDark1612;
                    break;
                case 11613:
                    themeid = R.style.AppThemeDark1613;
                    break;
                case 11614:
                    themeid = R.style.AppThemeDark1614;
                    break;
                case 11615:
                    themeid = R.style.AppThemeDark1615;
                    break;
                case 11616:
                    themeid = R.style.AppThemeDark1616;
                    break;
                case 11617:
                    themeid = R.style.AppThemeDark1617;
                    break;
                case 11618:
                    themeid = R.style.AppThemeDark1618;
                    break;
                case 11619:
                    themeid = R.style.AppThemeDark1619;
                    break;
                // Primary 17 dark block. Accent 3 gives 11703 and AppThemeDark1703.
                case 11701:
                    themeid = R.style.AppThemeDark1701;
                    break;
                case 11702:
                    themeid = R.style.AppThemeDark1702;
                    break;
                case 11703:
                    themeid = R.style.AppThemeDark1703;
                    break;
                case 11704:
                    themeid = R.style.AppThemeDark1704;
                    break;
                case 11705:
                    themeid = R.style.AppThemeDark1705;
                    break;
                case 11706:
                    themeid = R.style.AppThemeDark1706;
                    break;
                case 11707:
                    themeid = R.style.AppThemeDark1707;
                    break;
                case 11708:
                    themeid = R.style.AppThemeDark1708;
                    break;
                case 11709:
                    themeid = R.style.AppThemeDark1709;
                    break;
                case 11710:
                    themeid = R.style.AppThemeDark1710;
                    break;
                case 11711:
                    themeid = R.style.AppThemeDark1711;
                    break;
                case 11712:
                    themeid = R.style.AppThemeDark1712;
                    break;
                case 11713:
                    themeid = R.style.AppThemeDark1713;
                    break;
                case 11714:
                    themeid = R.style.AppThemeDark1714;
                    break;
                case 11715:
                    themeid = R.style.AppThemeDark1715;
                    break;
                case 11716:
                    themeid = R.style.AppThemeDark1716;
                    break;
                case 11717:
                    themeid = R.style.AppThemeDark1717;
                    break;
                case 11718:
                    themeid = R.style.AppThemeDark1718;
                    break;
                case 11719:
                    themeid = R.style.AppThemeDark1719;
                    break;
                // Primary 18 dark block. Accent 10 gives 11810 and AppThemeDark1810.
                case 11801:
                    themeid = R.style.AppThemeDark1801;
                    break;
                case 11802:
                    themeid = R.style.AppThemeDark1802;
                    break;
                case 11803:
                    themeid = R.style.AppThemeDark1803;
                    break;
                case 11804:
                    themeid = R.style.AppThemeDark1804;
                    break;
                case 11805:
                    themeid = R.style.AppThemeDark1805;
                    break;
                case 11806:
                    themeid = R.style.AppThemeDark1806;
                    break;
                case 11807:
                    themeid = R.style.AppThemeDark1807;
                    break;
                case 11808:
                    themeid = R.style.AppThemeDark1808;
                    break;
                case 11809:
                    themeid = R.style.AppThemeDark1809;
                    break;
                case 11810:
                    themeid = R.style.AppThemeDark1810;
                    break;
                case 11811:
                    themeid = R.style.AppThemeDark1811;
                    break;
                case 11812:
                    themeid = R.style.AppThemeDark1812;
                    break;
                case 11813:
                    themeid = R.style.AppThemeDark1813;
                    break;
                case 11814:
                    themeid = R.style.AppThemeDark1814;
                    break;
                case 11815:
                    themeid = R.style.AppThemeDark1815;
                    break;
                case 11816:
                    themeid = R.style.AppThemeDark1816;
                    break;
                case 11817:
                    themeid = R.style.AppThemeDark1817;
                    break;
                case 11818:
                    themeid = R.style.AppThemeDark1818;
                    break;
                case 11819:
                    themeid = R.style.AppThemeDark1819;
                    break;
                // Primary 19 dark block. Accent 1 gives 11901. Primary 20 with any accent from 0
                // to 99 gives at least 12000, so it always reaches the default.
                case 11901:
                    themeid = R.style.AppThemeDark1901;
                    break;
                case 11902:
                    themeid = R.style.AppThemeDark1902;
                    break;
                case 11903:
                    themeid = R.style.AppThemeDark1903;
                    break;
                case 11904:
                    themeid = R.style.AppThemeDark1904;
                    break;
                case 11905:
                    themeid = R.style.AppThemeDark1905;
                    break;
                case 11906:
                    themeid = R.style.AppThemeDark1906;
                    break;
                case 11907:
                    themeid = R.style.AppThemeDark1907;
                    break;
                case 11908:
                    themeid = R.style.AppThemeDark1908;
                    break;
                case 11909:
                    themeid = R.style.AppThemeDark1909;
                    break;
                case 11910:
                    themeid = R.style.AppThemeDark1910;
                    break;
                case 11911:
                    themeid = R.style.AppThemeDark1911;
                    break;
                case 11912:
                    themeid = R.style.AppThemeDark1912;
                    break;
                case 11913:
                    themeid = R.style.AppThemeDark1913;
                    break;
                case 11914:
                    themeid = R.style.AppThemeDark1914;
                    break;
                case 11915:
                    themeid = R.style.AppThemeDark1915;
                    break;
                case 11916:
                    themeid = R.style.AppThemeDark1916;
                    break;
                case 11917:
                    themeid = R.style.AppThemeDark1917;
                    break;
                case 11918:
                    themeid = R.style.AppThemeDark1918;
                    break;
                // Largest dark key: primary 19 with accent 19 gives 11919 and AppThemeDark1919.
                case 11919:
                    themeid = R.style.AppThemeDark1919;
                    break;
                // Catches every key outside the 361 pairs, such as 10000 when both indexes are 0,
                // or 12001 for primary 20. It must set the dark fallback itself, because themeid
                // started as the light one.
                default:
                    themeid = R.style.AppThemeDarkDeviceType;
                    break;
            }
        }

        // Holds either one of the 722 listed styles or one of the two device-type fallbacks. The
        // method has no other exit, so it never returns 0 or an unassigned id.
        return themeid;
    }

    /**
     * Resolves one color attribute against the theme of the given context. The result therefore
     * depends on which style that context carries. With a theme that lacks the attribute, the
     * value is opaque black.
     */
    public static int getColorFromAttr(Context context, int attrColor){
        // Asks for a one-element attribute array, so the looked-up value sits at index 0.
        TypedArray array = context.obtainStyledAttributes(new int[]{attrColor});
        // If the theme does not define the attribute, opaque black is returned instead.
        int color = array.getColor(0, Color.BLACK);
        // Returns the TypedArray to the framework. The color is read first, because the array must
        // not be used after recycle.
        array.recycle();
        // Returns a packed ARGB int, which ColorStateList and similar APIs accept directly.
        return color;
    }

    /**
     * Builds a tint in which focused, selected, pressed, activated and checked views show
     * CVTColorAccent, and views in any other state show CVTColorText87.
     */
    public static ColorStateList getAccentTint87(Context context){

        // A ColorStateList uses the first spec that matches the view's state, and the empty spec
        // matches any state, so it must stay last. Moved earlier, it would hide every state after
        // it. A view that is both pressed and checked still gets the accent, because all five
        // state entries share one color.
        int[][] states = new int[][] {
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_activated},
                new int[]{android.R.attr.state_checked},
                new int[]{} // default
        };

        // Parallel to states: colors[i] belongs to states[i], and both arrays need six entries.
        // The five accent entries are resolved by separate getColorFromAttr calls, each one
        // obtaining and recycling its own TypedArray.
        int[] colors = new int[] {
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorText87)
        };

        // Freezes the colors resolved at this moment. If the context's theme changes later, the
        // list must be rebuilt to show the new colors.
        return new ColorStateList(states, colors);
    }

    /**
     * Same state layout as getAccentTint87. The only difference is the fallback color: the last
     * entry reads CVTColorText54 instead of CVTColorText87.
     */
    public static ColorStateList getAccentTint54(Context context){

        // The empty spec stays last for the same first-match reason as in the sibling method. The
        // five active states come first, so any one of them selects the accent.
        int[][] states = new int[][] {
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_activated},
                new int[]{android.R.attr.state_checked},
                new int[]{} // default
        };

        // The six colors line up one-to-one with the six state specs. Only index 5, the catch-all,
        // uses CVTColorText54.
        int[] colors = new int[] {
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorAccent),
                getColorFromAttr(context, R.attr.CVTColorText54)
        };

        // Like the sibling method, this builds a new list on every call, holding the colors the
        // context's theme resolved at that moment.
        return new ColorStateList(states, colors);
    }
}
