/*
 * Regions for routing tracker data. A region can be picked by an exact match on a known host
 * string or by the first three characters of the device's ro.build.id property; both fall back to
 * NONE when nothing matches. buildUrls separately fills a region-to-host map, and each region
 * carries an id that isExsited checks.
 */
package com.letv.tracker2.enums;

import com.letv.tracker2.util.AndroidSysUtil;
import com.letv.tracker2.util.TrackerLog;

import java.util.EnumMap;

public enum Area {
    CN("CN"), HK("HK"), US("US"), TH("TH"), IN("IN"), RU("RU"), SG("SG"), MO("MO"), ID("ID"), NONE(
            "NONE");

    /**
     * Compares the whole string exactly and case-sensitively, with no scheme, port or path
     * stripped; null, empty or unlisted hosts give NONE, and the last three listed hosts all
     * resolve to CN.
     */
    public static Area getAreaByUrl(final String url) {
        if (url == null || url.isEmpty()) {
            return NONE;
        }
        if (url.equals("www.legacy-tracker.example")) {
            return CN;
        } else if (url.equals("hk.www.legacy-tracker.example")) {
            return HK;
        } else if (url.equals("us.www.legacy-tracker.example")) {
            return US;
        } else if (url.equals("in.www.legacy-tracker.example")) {
            return IN;
        } else if (url.equals("th.www.legacy-tracker.example")) {
            return TH;
        } else if (url.equals("ru.www.legacy-tracker.example")) {
            return RU;
        } else if (url.equals("sg.www.legacy-tracker.example")) {
            return SG;
        } else if (url.equals("mo.www.legacy-tracker.example")) {
            return MO;
        } else if (url.equals("id.www.legacy-tracker.example")) {
            return ID;
        }

        //直接打给 cn
        else if (url.equals("www.ott-partner.example")) {
            return CN;
        }
        //直接打给 cn
        else if (url.equals("partner.tracker.example")) {
            return CN;
        }
        //直接打给 cn
        else if (url.equals("www.media-partner.example")) {
            return CN;
        }

        return NONE;
    }

    public static Area getAreabyBldVer() {
        Area area = Area.NONE;
        // Reads the ro.build.id system property through AndroidSysUtil; the cast expects the value
        // to be a String.
        String bldver = (String) AndroidSysUtil.getProps().get("ro.build.id");

        // Missing ids and ids of three characters or fewer give NONE; only the first three
        // characters are used after this.
        if (bldver == null || bldver.isEmpty() || bldver.length() <= 3) {
            return area;
        }

        TrackerLog.log("AREA", "getAreabyBldVer,buildversion:" + bldver);

        bldver = bldver.substring(0, 3);

        char[] cs = bldver.toCharArray();

        // Each region test needs 'X' as the third character and then checks the first two,
        // uppercase only; tables run CN, US, IN, HK, RU and the first hit wins. For example
        // "AAX..." gives CN, "BGX..." gives US, while "aax..." or "AAY..." falls through to NONE.
        if (cs[2] == 'X'
                && ((cs[0] == 'A' && cs[1] >= 'A' && cs[1] <= 'C')
                || (cs[0] == 'B' && cs[1] >= 'A' && cs[1] <= 'E')
                || (cs[0] == 'C' && cs[1] >= 'A' && cs[1] <= 'E')
                || (cs[0] == 'D' && ((cs[1] >= 'A' && cs[1] <= 'C') || cs[1] == 'J'
                || cs[1] == 'K' || (cs[1] >= 'X' && cs[1] <= 'Z')))
                || (cs[0] == 'E' && (cs[1] >= 'A' && cs[1] <= 'E'))
                || (cs[0] == 'F' && (cs[1] == 'A' || (cs[1] >= 'C' && cs[1] <= 'E') || (cs[1] >= 'W' && cs[1] <= 'Z')))
                || (cs[0] == 'G' && (cs[1] == 'A' || (cs[1] >= 'C' && cs[1] <= 'E') || (cs[1] >= 'X' && cs[1] <= 'Z')))
                || (cs[0] == 'H' && ((cs[1] >= 'A' && cs[1] <= 'C') || cs[1] == 'E' || cs[1] == 'F'))
                || (cs[0] == 'I' && ((cs[1] >= 'A' && cs[1] <= 'C') || cs[1] == 'E' || cs[1] == 'J' || cs[1] == 'K'))
                || (cs[0] == 'J' && (cs[1] == 'C' || cs[1] == 'E'))
                || (cs[0] == 'K' && ((cs[1] >= 'A' && cs[1] <= 'D') || cs[1] == 'G' || (cs[1] >= 'J' && cs[1] <= 'L')))
                || (cs[0] == 'M' && ((cs[1] >= 'A' && cs[1] <= 'C') || cs[1] == 'E'))
                || (cs[0] == 'W' && (cs[1] >= 'A' && cs[1] <= 'D'))
                || (cs[0] == 'Y' && (cs[1] == 'A' || cs[1] == 'B'))
                || (cs[0] == 'Z' && ((cs[1] >= 'A' && cs[1] <= 'I') || cs[1] == 'L' || cs[1] == 'O')))) {
            return CN;
        }

        //US
        if (cs[2] == 'X'
                && ((cs[0] == 'B' && cs[1] == 'G')
                || (cs[0] == 'C' && cs[1] == 'G')
                || (cs[0] == 'F' && (cs[1] >= 'H' && cs[1] <= 'J'))
                || (cs[0] == 'G' && cs[1] == 'F')
                || (cs[0] == 'I' && (cs[1] == 'F' || cs[1] == 'L'))
                || (cs[0] == 'J' && cs[1] == 'F')
                || (cs[0] == 'M' && (cs[1] == 'G' || cs[1] == 'H'))
                || (cs[0] == 'W' && cs[1] == 'E')
                || (cs[0] == 'Z' && (cs[1] == 'J' || cs[1] == 'M' || cs[1] == 'K' || cs[1] == 'N')))) {
            return US;
        }

        //Indian
        if (cs[2] == 'X'
                && ((cs[0] == 'C' && cs[1] == 'H')
                || (cs[0] == 'D' && cs[1] == 'W')
                || (cs[0] == 'F' && cs[1] == 'G')
                || (cs[0] == 'G' && cs[1] == 'G')
                || (cs[0] == 'I' && cs[1] == 'I')
                || (cs[0] == 'J' && cs[1] == 'H')
                || (cs[0] == 'K' && (cs[1] == 'E' || cs[1] == 'M'))
                || (cs[0] == 'M' && cs[1] == 'J') || (cs[0] == 'W' && cs[1] == 'F'))) {
            return IN;
        }

        //HK
        if (cs[2] == 'X'
                && ((cs[0] == 'C' && cs[1] == 'I')
                || (cs[0] == 'D' && (cs[1] == 'H' || cs[1] == 'I'))
                || (cs[0] == 'F' && cs[1] == 'F')
                || (cs[0] == 'G' && cs[1] == 'H')
                || (cs[0] == 'I' && cs[1] == 'H')
                || (cs[0] == 'J' && cs[1] == 'I') || (cs[0] == 'K' && (cs[1] == 'F' || cs[1] == 'N')) || (cs[0] == 'M' && cs[1] == 'K') || (cs[0] == 'W' && cs[1] == 'G'))) {
            return HK;
        }
        //Russian
        if (cs[2] == 'X'
                && ((cs[0] == 'W' && cs[1] == 'H')
                || (cs[0] == 'I' && (cs[1] == 'M' || cs[1] == 'G'))
                || (cs[0] == 'F' && cs[1] == 'K')
                || (cs[0] == 'J' && cs[1] == 'G') || (cs[0] == 'M' && cs[1] == 'I'))) {
            return RU;
        }

        // This method never returns TH, SG, MO or ID.
        return area;
    }

    /**
     * Replaces the map on every call; until the first call murl is null.
     */
    public static void buildUrls() {

        murl = new EnumMap<Area, String>(Area.class);

        // NONE (no mapping area) uses the US host.
        murl.put(CN, "www.tracker.example");
        murl.put(HK, "hk.www.tracker.example");
        murl.put(US, "us.www.tracker.example");
        murl.put(TH, "th.www.tracker.example");
        murl.put(IN, "in.www.tracker.example");
        murl.put(RU, "ru.www.tracker.example");
        murl.put(SG, "sg.www.tracker.example");
        murl.put(MO, "mo.www.tracker.example");
        murl.put(ID, "id.www.tracker.example");
        murl.put(NONE, "us.www.tracker.example");
    }

    private String areaId;

    /**
     * Filled only by buildUrls, after which every constant, NONE included, has an entry.
     */
    private static EnumMap<Area, String> murl;

    Area(String id) {
        areaId = id;
    }

    public final String getAreaId() {
        return areaId;
    }

    /**
     * Case-sensitive match on area ids, which here equal the constant names; null gives false.
     */
    public static boolean isExsited(String id) {
        for (Area a : values()) {
            if (a.getAreaId().equals(id)) {
                return true;
            }
        }
        return false;
    }

}
