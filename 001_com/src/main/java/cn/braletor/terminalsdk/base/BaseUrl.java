/*
 * Picks the statistics host for the hosting app by comparing the name from
 * ChnnelCibn.setPackageName against fixed lists of package names, each list mapping to one host.
 * The result is kept in a static field. A name with no match therefore returns whatever was stored
 * last, which is the default host on first use.
 */
package cn.braletor.terminalsdk.base;

public class BaseUrl {

    /**
     * Holds the default host at first, then the last chosen one; returnUtermUrl overwrites it on
     * each match.
     */
    private static String baseUrl = "http://api.stats.example";

    public static String returnUtermUrl() {
        String packageName = ChnnelCibn.setPackageName();
        // A null name becomes empty, so the equals calls below cannot throw. The empty string
        // matches no branch and leaves baseUrl unchanged.
        if (packageName == null) {
            packageName = "";
        }
        // Branches are tried in order and the first match wins, and the remaining branches are
        // skipped.
        if (packageName.equals("com.huawei.himovie.tv")) {
            baseUrl = "http://cp18api.stats.example";
        } else if (packageName.equals("com.letv.tv") || packageName.equals("com.letv.lekids") || packageName.equals("com.letv.lekids.")) {
            baseUrl = "http://cp21api.stats.example";
        } else if (packageName.equals("com.cibn.t") || packageName.equals("com.cibn.tw")
                || packageName.equals("com.cibn.tu") || packageName.equals("com.letv.lekids")
                || packageName.equals("com.cibn.tv")||packageName.equals("cn.braletor.ott")
                || packageName.equals("com.cibn.tv.edu")) {

            // One host serves this whole group of names; for example, cn.braletor.ott resolves
            // here to the cp31 host.
            baseUrl = "http://cp31api.stats.example";
        } else if (packageName.equals("com.pplive.androidxl") ||
                packageName.equals("com.pptv.tvsports")) {
            baseUrl = "http://cp61api.stats.example";
        } else if (packageName.equals("cn.jmake.karaoke.box.xiaomi") || packageName.equals("cn.jmake.karaoke.box.open") || packageName.equals("cn.jmake.karaoke.box.ott")
                || packageName.equals("cn.jmake.karaoke.box.cibn") || packageName.equals("cn.jmake.karaoke.box")) {
            // Every name in this group, from the plain box package to its suffixed variants, gets
            // the cp57 host.
            baseUrl = "http://cp57api.stats.example";
        } else if (packageName.equals("net.braletor.ott.sk")) {
            baseUrl = "http://cp68api.stats.example";
        } else if (packageName.equals("net.myvst.v3wt") || packageName.equals("net.myvst.v3") || packageName.equals("com.vst.live")
                || packageName.equals("net.myvst.v2")) {
            baseUrl = "http://cp33api.stats.example";
        } else if (packageName.equals("cn.tvjoy.ott.cibn.ch") || packageName.equals("cn.tvjoy.ott.cibn.tcl") || packageName.equals("cn.tvjoy.ott.cibn")) {
            baseUrl = "http://cp72api.stats.example";
        } else if (packageName.equals("com.ktcp.tvvideo")) {
            baseUrl = "http://cp81api.stats.example";
        } else if (packageName.equals("com.golive.cinema")) {
            baseUrl = "http://cp44api.stats.example";
        } else if (packageName.equals("ktv.heytap.tv") || packageName.equals("com.baosheng.ktv")) {
            baseUrl = "http://cp74api.stats.example";
        } else if (packageName.equals("com.hpplay.happyplay.cibn") || packageName.equals("com.hpplay.happyplay.aw")) {
            baseUrl = "http://cp66api.stats.example";
        } else if (packageName.equals("tv.huan.channelzero")) {
            baseUrl = "http://cp47api.stats.example";
        } else if (packageName.equals("com.ixigua.android.tv.cibn") || packageName.equals("com.ixigua.android.tv.wasu")) {
            baseUrl = "http://cp24api.stats.example";
        } else if (packageName.equals("com.teetaa.fhzq")) {
            baseUrl = "http://cp48api.stats.example";
        } else if (packageName.equals("com.mofang.video")) {
            baseUrl = "http://cp75api.stats.example";
        } else if (packageName.equals("cn.krcom.tv.betaold") || packageName.equals("cn.krcom.tv.beta21") || packageName.equals("cn.krcom.tv.http")
                || packageName.equals("cn.krcom.tv.simu") || packageName.equals("cn.krcom.tv.betaphone")
                || packageName.equals("cn.krcom.tv.beta42") || packageName.equals("cn.krcom.tv.beta215") || packageName.equals("cn.krcom.tv.betatwo")
                || packageName.equals("cn.krcom.tv.betaone") || packageName.equals("cn.krcom.tv.beta1")
                || packageName.equals("cn.krcom.tv.previewyx") || packageName.equals("cn.krcom.tv") || packageName.equals("cn.krcom.tv.preview")
                || packageName.equals("cn.krcom.tv.beta")) {
            // Every suffixed variant in this group, as well as the plain name, shares the cp63
            // host.
            baseUrl = "http://cp63api.stats.example";
        } else if (packageName.equals("com.cibnhealth.ott.community")) {
            baseUrl = "http://cp65api.stats.example";
        } else if (packageName.equals("cn.braletor.grand")) {
            baseUrl = "http://cp64api.stats.example";
        } else if (packageName.equals("com.autohome.ahtvproject")) {
            baseUrl = "http://cp76api.stats.example";
        } else if (packageName.equals("com.tvtb.cibn") || packageName.equals("cn.cibn.elebusiness")) {
            baseUrl = "http://cp52api.stats.example";
        } else if (packageName.equals("com.huanxi.tv")) {
            baseUrl = "http://cp35api.stats.example";
        } else if (packageName.equals("com.dancetv.bokecc.sqaredancetv")) {
            baseUrl = "http://cp36api.stats.example";
        } else if (packageName.equals("com.harchern.xhcf")) {
            baseUrl = "http://cp37api.stats.example";
        } else if (packageName.equals("com.live.cabletv")) {
            baseUrl = "http://cp54api.stats.example";
        } else if (packageName.equals("com.iloushu.www.tv")) {
            baseUrl = "http://cp39api.stats.example";
        } else if (packageName.equals("cn.cibnpad.guttv.edu") || packageName.equals("cn.braletor.guttv.edu")
                || packageName.equals("cn.braletor.guttv.edu.jinling")
                || packageName.equals("cn.braletor.ott.guttv.xihongshi")
                || packageName.equals("com.cibnhealth.ott")
                || packageName.equals("cn.braletor.ott.senyu.happykid")
                || packageName.equals("cn.braletor.ott.jingshang.zhuizheng")
                || packageName.equals("cn.braletor.ott.jingshang.cnculture")) {
            // cn.braletor.guttv.edu and the other names in this last list share the cp70 host.
            baseUrl = "http://cp70api.stats.example";
        }

        // When no branch is taken, for instance for an unknown package, the host from the previous
        // call or the default is returned unchanged.
        return baseUrl;
    }
}
