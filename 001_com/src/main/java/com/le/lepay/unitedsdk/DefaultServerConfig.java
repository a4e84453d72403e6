/*
 * Keeps the default set of service URLs, fallback host lists and app IDs in public static fields,
 * which start with the values the prod switch also assigns. Each of the three environment switches
 * rewrites these fields in place, so the most recent call decides what readers see. Only the dev
 * switch writes a log line, and it leaves the Stargazer URL untouched, while pre and prod reset
 * it. AppId B keeps its class-load value throughout. ServerSelector copies these fields into its
 * active set after calling a switch.
 */
package com.le.lepay.unitedsdk;

import android.util.Log;

/**
 * 默认服务器地址配置
 *
 * 包含：
 * - 备用 IP 地址
 * - 环境切换方法（dev / pre / prod）
 *
 * 使用方式：
 * ```
 * DefaultServerConfig.DefaultServerUrls.switchToDev();
 * String url = DefaultServerConfig.DefaultServerUrls.defaultLegouUrl;
 * ```
 */
public class DefaultServerConfig {

    /**
     * The fields are non-final statics shared by the whole process; a switch changes them for
     * every reader at once.
     */
    public static class DefaultServerUrls {

        /** 网关地址（生产环境） */
        public static String defaultLegouUrl = "https://shop.alpha.example";

        /** 支付地址（生产环境） */
        public static String defaultIpayUrl = "http://billing.alpha.example";

        /** 静态 API（生产环境） */
        public static String defaultStaticApiUrl = "http://resources.alpha.example";

        /** Stargazer 服务地址 */
        public static String defaultStargazerUrl = "http://codes.gamma.example";

        /** 备用 IP（生产环境） */
        public static String[] defaultFallbackHosts = DefaultFallbackHosts.hosts;

        /** AppId A */
        public static String defaultVipAppIdA = "YOUR_APP_ID_A";

        /** AppId B */
        public static String defaultVipAppIdB = "YOUR_APP_ID_B";

        /** AppId C */
        public static String defaultVipAppIdC = "YOUR_APP_ID_C";

        /** AppId D */
        public static String defaultVipAppIdD = "YOUR_APP_ID_D";

        /** ITV API（生产环境） */
        public static String defaultItvApiUrl = "http://media.alpha.example/";

        /** ITV 静态资源 */
        public static String defaultItvStaticUrl = "https://media-files.alpha.example/";

        /**
         * 切换到测试环境
         *
         * 注意：AppId A/C/D 切换为测试环境的值
         */
        public static void switchToDev() {
            // Logs under a fixed tag before any field changes, so logcat shows that the dev set
            // was chosen.
            Log.i("LePayUnitedCibnConstan", "switchToDev: ");
            defaultLegouUrl = "http://shop-dev.alpha.example";
            defaultIpayUrl = "http://billing.alpha.example";
            defaultStaticApiUrl = "http://resources.alpha.example";
            // Dev points defaultFallbackHosts at the backup array, and pre and prod point it back
            // at the fallback array; the entries listed in both are the same.
            defaultFallbackHosts = DefaultBackupHosts.hosts;
            // The dev ITV API uses HTTPS, while the prod one uses plain HTTP.
            defaultItvApiUrl = "https://media-dev.alpha.example/";
            defaultItvStaticUrl = "https://media-files.alpha.example/";
            // 测试环境 AppId
            defaultVipAppIdA = "YOUR_DEV_APP_ID_A";
            defaultVipAppIdC = "YOUR_DEV_APP_ID_C";
            defaultVipAppIdD = "YOUR_DEV_APP_ID_D";
            // AppId B 不随环境切换
        }

        /**
         * 切换到预发布环境
         *
         * 注意：AppId 切回生产环境的值
         */
        public static void switchToPre() {
            // Pre changes only the gateway and ITV API URLs from their prod values; the rest match
            // prod.
            defaultLegouUrl = "http://shop-staging.alpha.example";
            defaultIpayUrl = "http://billing.alpha.example";
            defaultStaticApiUrl = "http://resources.alpha.example";
            defaultStargazerUrl = "http://codes.gamma.example";
            defaultFallbackHosts = DefaultFallbackHosts.hosts;
            // The pre ITV API is a literal address with an explicit port rather than a host name.
            defaultItvApiUrl = "http://10.122.64.95:9001/";
            defaultItvStaticUrl = "https://media-files.alpha.example/";
            // 切回生产环境 AppId
            defaultVipAppIdA = "YOUR_APP_ID_A";
            defaultVipAppIdC = "YOUR_APP_ID_C";
            defaultVipAppIdD = "YOUR_APP_ID_D";
        }

        /**
         * 切换到生产环境
         *
         * 注意：AppId 切回生产环境的值
         */
        public static void switchToProd() {
            // Prod restores exactly the class-load value of every field, so it undoes a previous
            // dev or pre switch.
            defaultLegouUrl = "https://shop.alpha.example";
            defaultIpayUrl = "http://billing.alpha.example";
            defaultStaticApiUrl = "http://resources.alpha.example";
            defaultStargazerUrl = "http://codes.gamma.example";
            defaultFallbackHosts = DefaultFallbackHosts.hosts;
            defaultItvApiUrl = "http://media.alpha.example/";
            defaultItvStaticUrl = "https://media-files.alpha.example/";
            // 生产环境 AppId
            defaultVipAppIdA = "YOUR_APP_ID_A";
            defaultVipAppIdC = "YOUR_APP_ID_C";
            defaultVipAppIdD = "YOUR_APP_ID_D";
        }

    }

    /**
     * 备用 IP 地址（生产 / 预发布环境）
     */
    private static class DefaultFallbackHosts {
        /**
         * Shared by reference with defaultFallbackHosts at load and after pre or prod; the array
         * field is final, but its elements are not.
         */
        public static final String[] hosts = {
            "https://203.0.113.10", "https://203.0.113.11", "https://203.0.113.12"
        };
    }

    /**
     * 备用 IP 地址（测试环境）
     */
    private static class DefaultBackupHosts {
        /**
         * Selected only by switchToDev; because its entries match the fallback array, that switch
         * changes which array is referenced, not which hosts it contains.
         */
        public static final String[] hosts = {
            "https://203.0.113.10", "https://203.0.113.11", "https://203.0.113.12"
        };
    }

}
