/*
 * Rewrites media URLs so their host points at a substitute CDN host, using one of two static
 * lookup tables. The table is chosen once, when the class loads, from the certification level.
 * convertUrl parses the URL, looks its host up in the active table, and on a hit replaces the host
 * text in the URL. On a miss, hosts containing ".mediaimg.example" are rewritten by a string rule.
 * Any other host, and any unparseable URL, is returned unchanged.
 */
package com.letv.core.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class CdnUrlConverter {

    /**
     * Public, mutable static map from original host to OTT host; convertUrl reads it when
     * useMirrorHosts is false.
     */
    public static final HashMap<String, String> ottHostMap  = new HashMap<String, String>();
    /**
     * Public, mutable static map from original host to mirror host; convertUrl reads it when
     * useMirrorHosts is true.
     */
    public static final HashMap<String, String> mirrorHostMap = new HashMap<String, String>();

    static {
        // OTT CDN hosts
        ottHostMap.put("img1.c0.media-cn.example", "img1.c0cn.cp21.ott.partnertv.example");
        // The imgN.cK entries follow one pattern: ".media-cn.example" becomes "cn" and
        // ".media.example" becomes "com" after the cK label. For example, "img3.c2.media.example"
        // maps to "img3.c2com.cp21.ott.partnertv.example".
        ottHostMap.put("img1.c0.media.example", "img1.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img1.c1.media-cn.example", "img1.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img1.c1.media.example", "img1.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img1.c2.media-cn.example", "img1.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img1.c2.media.example", "img1.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img1.c3.media-cn.example", "img1.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img1.c3.media.example", "img1.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c0.media-cn.example", "img2.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c0.media.example", "img2.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c1.media-cn.example", "img2.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c1.media.example", "img2.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c2.media-cn.example", "img2.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c2.media.example", "img2.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c3.media-cn.example", "img2.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img2.c3.media.example", "img2.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c0.media-cn.example", "img3.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c0.media.example", "img3.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c1.media-cn.example", "img3.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c1.media.example", "img3.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c2.media-cn.example", "img3.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c2.media.example", "img3.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c3.media-cn.example", "img3.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img3.c3.media.example", "img3.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c0.media-cn.example", "img4.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c0.media.example", "img4.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c1.media-cn.example", "img4.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c1.media.example", "img4.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c2.media-cn.example", "img4.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c2.media.example", "img4.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c3.media-cn.example", "img4.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img4.c3.media.example", "img4.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c0.media-cn.example", "img5.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c0.media.example", "img5.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c1.media-cn.example", "img5.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c1.media.example", "img5.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c2.media-cn.example", "img5.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c2.media.example", "img5.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c3.media-cn.example", "img5.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img5.c3.media.example", "img5.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c0.media-cn.example", "img6.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c0.media.example", "img6.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c1.media-cn.example", "img6.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c1.media.example", "img6.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c2.media-cn.example", "img6.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c2.media.example", "img6.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c3.media-cn.example", "img6.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img6.c3.media.example", "img6.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c0.media-cn.example", "img7.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c0.media.example", "img7.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c1.media-cn.example", "img7.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c1.media.example", "img7.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c2.media-cn.example", "img7.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c2.media.example", "img7.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c3.media-cn.example", "img7.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img7.c3.media.example", "img7.c3com.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c0.media-cn.example", "img8.c0cn.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c0.media.example", "img8.c0com.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c1.media-cn.example", "img8.c1cn.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c1.media.example", "img8.c1com.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c2.media-cn.example", "img8.c2cn.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c2.media.example", "img8.c2com.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c3.media-cn.example", "img8.c3cn.cp21.ott.partnertv.example");
        ottHostMap.put("img8.c3.media.example", "img8.c3com.cp21.ott.partnertv.example");
        // The log host appears only in the OTT table, so in mirror mode it is left unchanged.
        ottHostMap.put("log.cde.media.example", "log.cde.cp21.ott.partnertv.example");

        // These explicit i0–i3 entries give the same result the ".mediaimg.example" fallback in
        // convertUrl would produce.
        ottHostMap.put("i0.mediaimg.example", "i0.img.cp21.ott.partnertv.example");
        ottHostMap.put("i1.mediaimg.example", "i1.img.cp21.ott.partnertv.example");
        ottHostMap.put("i2.mediaimg.example", "i2.img.cp21.ott.partnertv.example");
        ottHostMap.put("i3.mediaimg.example", "i3.img.cp21.ott.partnertv.example");

        ottHostMap.put("static.mediacdn.example", "static.cdn.cp21.ott.partnertv.example");

        ottHostMap.put("g3.media-cn.example", "g3cn.cp21.ott.partnertv.example");
        ottHostMap.put("g3.media.example", "g3com.cp21.ott.partnertv.example");

        // These keys were already put above with identical values; HashMap.put just replaces each
        // value with an equal one, so the table's contents do not change.
        ottHostMap.put("i0.mediaimg.example", "i0.img.cp21.ott.partnertv.example");
        ottHostMap.put("i1.mediaimg.example", "i1.img.cp21.ott.partnertv.example");
        ottHostMap.put("i2.mediaimg.example", "i2.img.cp21.ott.partnertv.example");
        ottHostMap.put("i3.mediaimg.example", "i3.img.cp21.ott.partnertv.example");

        ottHostMap.put("static.mediacdn.example", "static.cdn.cp21.ott.partnertv.example");

        ottHostMap.put("g3.media-cn.example", "g3cn.cp21.ott.partnertv.example");
        ottHostMap.put("g3.media.example", "g3com.cp21.ott.partnertv.example");


        // mirror CDN hosts
        mirrorHostMap.put("i0.mediaimg.example", "i0-img-media.yysh.mirror.example");
        // The mirror table has only seven keys. In mirror mode, imgN.cK and log hosts miss here
        // and do not match the ".mediaimg.example" fallback, so their URLs come back unchanged.
        mirrorHostMap.put("i1.mediaimg.example", "i1-img-media.yysh.mirror.example");
        mirrorHostMap.put("i2.mediaimg.example", "i2-img-media.yysh.mirror.example");
        mirrorHostMap.put("i3.mediaimg.example", "i3-img-media.yysh.mirror.example");
        mirrorHostMap.put("static.mediacdn.example", "static-cdn-media.yysh.mirror.example");
        mirrorHostMap.put("g3.media-cn.example", "g3cn-media.yysh.mirror.example");
        mirrorHostMap.put("g3.media.example", "g3com-media.yysh.mirror.example");
    }



    /**
     * Evaluated once at class initialisation; a later change in the certification level does not
     * switch tables for the rest of the process.
     */
    private static boolean useMirrorHosts = SystemUtil.getCertificationLevel() == 2;

    /**
     * Returns the rewritten URL, or the input unchanged when the host has no mapping. Lookups in
     * both tables are exact, case-sensitive string matches on the host.
     */
    public static String convertUrl(String url){
        // Empty input yields "" rather than the input itself.
        if(StringUtils2.isEmpty(url)) return "";

        URL u;
        try {
            u = new URL(url);
        } catch (MalformedURLException e) {
            // Text that java.net.URL cannot parse, such as a URL with no scheme, is passed through
            // untouched.
            return url;
        }

        String host = u.getHost();

        String toHost = null;
        if(useMirrorHosts) {
            toHost = mirrorHostMap.get(host);
        } else {
            toHost = ottHostMap.get(host);
        }

        if(toHost != null){
            // String.replace substitutes every occurrence of the host text anywhere in the URL,
            // including in the path or query, not just in the authority.
            return url.replace(host, toHost);
        } else if(host.contains(".mediaimg.example")) {
            final String toHost2;
            if(useMirrorHosts) {
                // The prefix is everything before the first ".mediaimg.example"; its dots become
                // dashes in the mirror host name.
                String prefix = host.substring(0, host.indexOf(".mediaimg.example"));
                String pair = prefix.replace('.', '-');
                // Traced example: "a.b.mediaimg.example" has prefix "a.b", which becomes
                // "a-b.mediaimg.example" and then "a-b-img-media.yysh.mirror.example".
                toHost2 = host.replace(prefix, pair).replace(".mediaimg.example", "-img-media.yysh.mirror.example");
            } else {
                // OTT form keeps the prefix as is, e.g. "i7.mediaimg.example" becomes
                // "i7.img.cp21.ott.partnertv.example".
                toHost2 = host.replace(".mediaimg.example", ".img.cp21.ott.partnertv.example");
            }
            return url.replace(host, toHost2);
        }

        return url;
    }
}
