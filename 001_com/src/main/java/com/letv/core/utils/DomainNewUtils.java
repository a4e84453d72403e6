/*
 * Rewrites the host part of a URL string to a mirror host. It uses fixed host-to-host tables and
 * falls back to swapping a suffix when the host contains LETVIMG. urlDomainReplace is the public
 * entry: it screens input with StringUtils.equalsNull and sends the rest to
 * urlDomainReplaceWithCIBN. That method parses the URL, looks up the exact host in
 * LETV_DOMAIN_MAP, and otherwise swaps LETVIMG for LETVIMG_CIBN. urlDomainReplaceWithMGTV follows
 * the same steps with MANGGUO_DOMAIN_MAP and LETVIMG_MG. Both tables are static and are filled
 * once, when the class is initialized.
 */
package com.letv.core.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * letvtv替换域名，区分乐视芒果项目
 */
public class DomainNewUtils {

    // 原图片域名
    private static final String LETVIMG = ".letvimg.com";
    // 给乐视cibn替換的域名
    private static final String LETVIMG_CIBN = ".img.cp21.ott.braletor.net";
    // 给芒果替换的域名
    private static final String LETVIMG_MG = "-img-letv.yyssh.mgtv.com";

    // 默认域名map
    public static final HashMap<String, String> LETV_DOMAIN_MAP = new HashMap<String, String>();

    static {
        // 图片域名
        LETV_DOMAIN_MAP.put("img1.c0.letv.cn", "img1.c0cn.cp21.ott.braletor.net");
        // The img1 to img8 and c0 to c3 rows follow one pattern. The top-level ".cn" or ".com" is
        // folded into the second label, so "img1.c0.letv.cn" becomes
        // "img1.c0cn.cp21.ott.braletor.net". This keeps the .cn and .com hosts from colliding on one
        // target.
        LETV_DOMAIN_MAP.put("img1.c0.letv.com", "img1.c0com.cp21.ott.braletor.net");
        // Keys are matched by exact, case-sensitive string equality against URL.getHost(), so each
        // key must be written in lower case exactly as it appears in the URLs to be rewritten. A
        // host with an extra or differently cased label misses the table.
        LETV_DOMAIN_MAP.put("img1.c1.letv.cn", "img1.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img1.c1.letv.com", "img1.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img1.c2.letv.cn", "img1.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img1.c2.letv.com", "img1.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img1.c3.letv.cn", "img1.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img1.c3.letv.com", "img1.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c0.letv.cn", "img2.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c0.letv.com", "img2.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c1.letv.cn", "img2.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c1.letv.com", "img2.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c2.letv.cn", "img2.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c2.letv.com", "img2.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c3.letv.cn", "img2.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img2.c3.letv.com", "img2.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c0.letv.cn", "img3.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c0.letv.com", "img3.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c1.letv.cn", "img3.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c1.letv.com", "img3.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c2.letv.cn", "img3.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c2.letv.com", "img3.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c3.letv.cn", "img3.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img3.c3.letv.com", "img3.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c0.letv.cn", "img4.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c0.letv.com", "img4.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c1.letv.cn", "img4.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c1.letv.com", "img4.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c2.letv.cn", "img4.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c2.letv.com", "img4.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c3.letv.cn", "img4.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img4.c3.letv.com", "img4.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c0.letv.cn", "img5.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c0.letv.com", "img5.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c1.letv.cn", "img5.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c1.letv.com", "img5.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c2.letv.cn", "img5.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c2.letv.com", "img5.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c3.letv.cn", "img5.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img5.c3.letv.com", "img5.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c0.letv.cn", "img6.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c0.letv.com", "img6.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c1.letv.cn", "img6.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c1.letv.com", "img6.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c2.letv.cn", "img6.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c2.letv.com", "img6.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c3.letv.cn", "img6.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img6.c3.letv.com", "img6.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c0.letv.cn", "img7.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c0.letv.com", "img7.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c1.letv.cn", "img7.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c1.letv.com", "img7.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c2.letv.cn", "img7.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c2.letv.com", "img7.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c3.letv.cn", "img7.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img7.c3.letv.com", "img7.c3com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c0.letv.cn", "img8.c0cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c0.letv.com", "img8.c0com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c1.letv.cn", "img8.c1cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c1.letv.com", "img8.c1com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c2.letv.cn", "img8.c2cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c2.letv.com", "img8.c2com.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c3.letv.cn", "img8.c3cn.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("img8.c3.letv.com", "img8.c3com.cp21.ott.braletor.net");
        // Unlike the imgN rows, this and the following rows keep their second label unchanged and
        // only replace the trailing domain.
        LETV_DOMAIN_MAP.put("log.cde.letv.com", "log.cde.cp21.ott.braletor.net");
        // These exact entries take priority over the LETVIMG suffix fallback in
        // urlDomainReplaceWithCIBN. For these hosts the fallback would produce the same target
        // anyway, so removing a row here would not change its output.
        LETV_DOMAIN_MAP.put("i0.letvimg.com", "i0.img.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("i1.letvimg.com", "i1.img.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("i2.letvimg.com", "i2.img.cp21.ott.braletor.net");
        LETV_DOMAIN_MAP.put("i3.letvimg.com", "i3.img.cp21.ott.braletor.net");
        // This host does not contain LETVIMG, so without this row urlDomainReplaceWithCIBN would
        // return its URLs untouched.
        LETV_DOMAIN_MAP.put("static.letvcdn.com", "static.cdn.cp21.ott.braletor.net");
        // 直播域名
        LETV_DOMAIN_MAP.put("g3.letv.cn", "g3cn.cp21.ott.braletor.net");
        // With this row the table holds 72 entries: 64 imgN rows (8 numbers × 4 cN labels × 2
        // top-level domains), the log row, four iN rows, the static row and the two rows here.
        // getDomainMap repeats them by hand, so an edit here has to be mirrored there to keep the
        // two in step.
        LETV_DOMAIN_MAP.put("g3.letv.com", "g3com.cp21.ott.braletor.net");
    }

    /**
     * Private and read only by urlDomainReplaceWithMGTV. Its 7 keys are the same hosts as the
     * non-imgN rows of LETV_DOMAIN_MAP, but each maps to a hyphen-joined target instead.
     */
    private static final HashMap<String, String> MANGGUO_DOMAIN_MAP = new HashMap<String, String>();

    static {
        // 图片域名
        MANGGUO_DOMAIN_MAP.put("i0.letvimg.com", "i0-img-letv.yysh.mgtv.com");
        MANGGUO_DOMAIN_MAP.put("i1.letvimg.com", "i1-img-letv.yysh.mgtv.com");
        MANGGUO_DOMAIN_MAP.put("i2.letvimg.com", "i2-img-letv.yysh.mgtv.com");
        MANGGUO_DOMAIN_MAP.put("i3.letvimg.com", "i3-img-letv.yysh.mgtv.com");
        MANGGUO_DOMAIN_MAP.put("static.letvcdn.com", "static-cdn-letv.yysh.mgtv.com");
        // 直播域名
        MANGGUO_DOMAIN_MAP.put("g3.letv.cn", "g3cn-letv.yysh.mgtv.com");
        // No imgN or log host has a row here, so such URLs reach the fallback in
        // urlDomainReplaceWithMGTV. Because they do not contain LETVIMG, they come back unchanged.
        MANGGUO_DOMAIN_MAP.put("g3.letv.com", "g3com-letv.yysh.mgtv.com");
    }

    /**
     * 域名替换
     */
    public static String urlDomainReplace(String url) {

        // Whatever StringUtils.equalsNull accepts yields an empty string rather than null. Callers
        // that pass such a value get "" back, not their original input.
        if (StringUtils.equalsNull(url)) {
            return "";
        }

        // Every other input goes through the LETV_DOMAIN_MAP rules, so callers of this public
        // method never reach the MANGGUO_DOMAIN_MAP rules.
        return urlDomainReplaceWithCIBN(url);
    }

    /**
     * 取域名HashMap
     */
    public static Map<String, String> getDomainMap() {
        // A new HashMap is built on each call, so a caller may add or remove entries without
        // affecting LETV_DOMAIN_MAP or other callers. The cost is 72 puts per call.
        Map<String, String> map = new HashMap<String, String>();
        map.put("img1.c0.letv.cn", "img1.c0cn.cp21.ott.braletor.net");
        map.put("img1.c0.letv.com", "img1.c0com.cp21.ott.braletor.net");
        map.put("img1.c1.letv.cn", "img1.c1cn.cp21.ott.braletor.net");
        map.put("img1.c1.letv.com", "img1.c1com.cp21.ott.braletor.net");
        map.put("img1.c2.letv.cn", "img1.c2cn.cp21.ott.braletor.net");
        map.put("img1.c2.letv.com", "img1.c2com.cp21.ott.braletor.net");
        map.put("img1.c3.letv.cn", "img1.c3cn.cp21.ott.braletor.net");
        map.put("img1.c3.letv.com", "img1.c3com.cp21.ott.braletor.net");
        map.put("img2.c0.letv.cn", "img2.c0cn.cp21.ott.braletor.net");
        map.put("img2.c0.letv.com", "img2.c0com.cp21.ott.braletor.net");
        map.put("img2.c1.letv.cn", "img2.c1cn.cp21.ott.braletor.net");
        map.put("img2.c1.letv.com", "img2.c1com.cp21.ott.braletor.net");
        map.put("img2.c2.letv.cn", "img2.c2cn.cp21.ott.braletor.net");
        map.put("img2.c2.letv.com", "img2.c2com.cp21.ott.braletor.net");
        map.put("img2.c3.letv.cn", "img2.c3cn.cp21.ott.braletor.net");
        map.put("img2.c3.letv.com", "img2.c3com.cp21.ott.braletor.net");
        map.put("img3.c0.letv.cn", "img3.c0cn.cp21.ott.braletor.net");
        map.put("img3.c0.letv.com", "img3.c0com.cp21.ott.braletor.net");
        map.put("img3.c1.letv.cn", "img3.c1cn.cp21.ott.braletor.net");
        map.put("img3.c1.letv.com", "img3.c1com.cp21.ott.braletor.net");
        map.put("img3.c2.letv.cn", "img3.c2cn.cp21.ott.braletor.net");
        map.put("img3.c2.letv.com", "img3.c2com.cp21.ott.braletor.net");
        map.put("img3.c3.letv.cn", "img3.c3cn.cp21.ott.braletor.net");
        map.put("img3.c3.letv.com", "img3.c3com.cp21.ott.braletor.net");
        map.put("img4.c0.letv.cn", "img4.c0cn.cp21.ott.braletor.net");
        map.put("img4.c0.letv.com", "img4.c0com.cp21.ott.braletor.net");
        map.put("img4.c1.letv.cn", "img4.c1cn.cp21.ott.braletor.net");
        map.put("img4.c1.letv.com", "img4.c1com.cp21.ott.braletor.net");
        map.put("img4.c2.letv.cn", "img4.c2cn.cp21.ott.braletor.net");
        map.put("img4.c2.letv.com", "img4.c2com.cp21.ott.braletor.net");
        map.put("img4.c3.letv.cn", "img4.c3cn.cp21.ott.braletor.net");
        map.put("img4.c3.letv.com", "img4.c3com.cp21.ott.braletor.net");
        map.put("img5.c0.letv.cn", "img5.c0cn.cp21.ott.braletor.net");
        map.put("img5.c0.letv.com", "img5.c0com.cp21.ott.braletor.net");
        map.put("img5.c1.letv.cn", "img5.c1cn.cp21.ott.braletor.net");
        map.put("img5.c1.letv.com", "img5.c1com.cp21.ott.braletor.net");
        map.put("img5.c2.letv.cn", "img5.c2cn.cp21.ott.braletor.net");
        map.put("img5.c2.letv.com", "img5.c2com.cp21.ott.braletor.net");
        map.put("img5.c3.letv.cn", "img5.c3cn.cp21.ott.braletor.net");
        map.put("img5.c3.letv.com", "img5.c3com.cp21.ott.braletor.net");
        map.put("img6.c0.letv.cn", "img6.c0cn.cp21.ott.braletor.net");
        map.put("img6.c0.letv.com", "img6.c0com.cp21.ott.braletor.net");
        map.put("img6.c1.letv.cn", "img6.c1cn.cp21.ott.braletor.net");
        map.put("img6.c1.letv.com", "img6.c1com.cp21.ott.braletor.net");
        map.put("img6.c2.letv.cn", "img6.c2cn.cp21.ott.braletor.net");
        map.put("img6.c2.letv.com", "img6.c2com.cp21.ott.braletor.net");
        map.put("img6.c3.letv.cn", "img6.c3cn.cp21.ott.braletor.net");
        map.put("img6.c3.letv.com", "img6.c3com.cp21.ott.braletor.net");
        map.put("img7.c0.letv.cn", "img7.c0cn.cp21.ott.braletor.net");
        map.put("img7.c0.letv.com", "img7.c0com.cp21.ott.braletor.net");
        map.put("img7.c1.letv.cn", "img7.c1cn.cp21.ott.braletor.net");
        map.put("img7.c1.letv.com", "img7.c1com.cp21.ott.braletor.net");
        map.put("img7.c2.letv.cn", "img7.c2cn.cp21.ott.braletor.net");
        map.put("img7.c2.letv.com", "img7.c2com.cp21.ott.braletor.net");
        map.put("img7.c3.letv.cn", "img7.c3cn.cp21.ott.braletor.net");
        map.put("img7.c3.letv.com", "img7.c3com.cp21.ott.braletor.net");
        map.put("img8.c0.letv.cn", "img8.c0cn.cp21.ott.braletor.net");
        map.put("img8.c0.letv.com", "img8.c0com.cp21.ott.braletor.net");
        map.put("img8.c1.letv.cn", "img8.c1cn.cp21.ott.braletor.net");
        map.put("img8.c1.letv.com", "img8.c1com.cp21.ott.braletor.net");
        map.put("img8.c2.letv.cn", "img8.c2cn.cp21.ott.braletor.net");
        map.put("img8.c2.letv.com", "img8.c2com.cp21.ott.braletor.net");
        map.put("img8.c3.letv.cn", "img8.c3cn.cp21.ott.braletor.net");
        map.put("img8.c3.letv.com", "img8.c3com.cp21.ott.braletor.net");
        map.put("log.cde.letv.com", "log.cde.cp21.ott.braletor.net");
        map.put("i0.letvimg.com", "i0.img.cp21.ott.braletor.net");
        map.put("i1.letvimg.com", "i1.img.cp21.ott.braletor.net");
        map.put("i2.letvimg.com", "i2.img.cp21.ott.braletor.net");
        map.put("i3.letvimg.com", "i3.img.cp21.ott.braletor.net");
        map.put("static.letvcdn.com", "static.cdn.cp21.ott.braletor.net");
        // 直播域名
        map.put("g3.letv.cn", "g3cn.cp21.ott.braletor.net");
        map.put("g3.letv.com", "g3com.cp21.ott.braletor.net");
        // The caller owns the returned map.
        return map;
    }

    /**
     * 域名替换
     */
    private static String urlDomainReplaceWithMGTV(String url) {

        URL href;
        try {
            // Parsing is used only to extract the host; the rewrite itself is later done on the
            // original string.
            href = new URL(url);
        } catch (MalformedURLException e) {
            // Input that java.net.URL cannot parse, such as a string with no scheme or an unknown
            // protocol, is returned as given rather than rejected.
            return url;
        }
        // getHost() returns the host without port, user info or path. For a URL with ":8080" after
        // the host, only the host text is looked up, and the port survives the later replace.
        String hostname = href.getHost();

        // 匹配出实际地址
        String hostResult = MANGGUO_DOMAIN_MAP.get(hostname);
        // 如果匹配出实际地址就替换掉平台端的域名
        if (hostResult != null) {
            // String.replace substitutes every literal occurrence of the host text in the whole
            // URL, not only the authority part. A copy of the host inside the path or query, such
            // as a redirect parameter, is rewritten too.
            url = url.replace(hostname, hostResult);
        } else {
            // The check is a substring test, so a host with LETVIMG in the middle of it also
            // qualifies. In the swap, each occurrence of LETVIMG within the host is replaced by
            // LETVIMG_MG before the new host is substituted into the URL.
            if (hostname.contains(LETVIMG)) {
                // 若网络地址为乐视网的域名则再加上相应的域名
                url = url.replace(hostname, hostname.replace(LETVIMG, LETVIMG_MG));
            } else {
                // A host that is neither in the table nor contains LETVIMG leaves the URL exactly
                // as passed in, so a caller cannot tell from the result whether a rewrite
                // happened.
                return url;
            }
        }

        return url;
    }

    /**
     * 域名替换
     */
    private static String urlDomainReplaceWithCIBN(String url) {

        URL href;
        try {
            // Same parsing step as in urlDomainReplaceWithMGTV: a MalformedURLException means no
            // rewrite, and the original string comes back.
            href = new URL(url);
        } catch (MalformedURLException e) {
            return url;
        }
        // The lookup key is the raw host, so an upper-case host or an IP literal never matches a
        // table row.
        String hostname = href.getHost();

        // 匹配出实际地址
        String hostResult = LETV_DOMAIN_MAP.get(hostname);
        // 如果匹配出实际地址就替换掉平台端的域名
        if (hostResult != null) {
            // The table match wins over the suffix fallback. When a host is both a key and
            // contains LETVIMG, as the iN rows do, the mapped value is used, and the fallback
            // below is not consulted.
            url = url.replace(hostname, hostResult);
        } else {
            // The test is "contains", not "ends with", so ".letvimg.com" anywhere in the host
            // triggers the rewrite. For example, "i9.letvimg.com" is not in the table but still
            // becomes "i9.img.cp21.ott.braletor.net".
            if (hostname.contains(LETVIMG)) {
                // 若网络地址为乐视网的域名则再加上相应的域名
                url = url.replace(hostname, hostname.replace(LETVIMG, LETVIMG_CIBN));
            } else {
                // Non-matching URLs are passed through unchanged rather than flagged, so callers
                // can apply this method to any URL without checking its host first.
                return url;
            }
        }

        // Here url holds the rewritten string from one of the two replace branches. Each branch
        // rewrites the host at most once per call, so calling this method again on its own output
        // may rewrite further only if the new host is itself a key or contains LETVIMG.
        return url;
    }

}
