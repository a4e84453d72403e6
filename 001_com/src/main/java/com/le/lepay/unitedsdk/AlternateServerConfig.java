/*
 * Holds a second set of service URLs, fallback host lists and app IDs in public static fields. The
 * three switch methods overwrite these fields in place for the dev, pre and prod environments.
 * Callers read the fields directly after switching, and nothing records which environment is
 * current, so the last switch call decides what they see. AppId B keeps its class-load value
 * throughout, and only the pre and prod switches reset the Stargazer URL.
 */
package com.le.lepay.unitedsdk;

/**
 * 备选服务器地址配置
 *
 * 包含：
 * - 各服务的地址（可动态切换为 dev/pre/prod）
 * - 备用 IP 地址
 */
public class AlternateServerConfig {

    /**
     * Every field is public, static and non-final, so code anywhere in the process can reassign it
     * between switches, and readers see whichever assignment ran last.
     */
    public static class AlternateServerUrls {

        /** 网关 */
        public static String alternateLegouUrl = "https://shop.bravo.example";

        /** 支付 */
        public static String alternateIpayUrl = "http://billing.bravo.example";

        /** 静态 API */
        public static String alternateStaticApiUrl = "http://resources.bravo.example";

        /** Stargazer 服务 */
        public static String alternateStargazerUrl = "http://codes.gamma.example";

        /**
         * Starts as a reference to the fallback holder's array, not a copy, so a switch changes
         * which array is referenced rather than editing entries.
         */
        public static String[] alternateFallbackHosts = AlternateFallbackHosts.hosts;

        /** AppId A */
        public static String alternateVipAppIdA = "YOUR_APP_ID_A";

        /** AppId B */
        public static String alternateVipAppIdB = "YOUR_APP_ID_B";

        /** AppId C */
        public static String alternateVipAppIdC = "YOUR_APP_ID_C";

        /** AppId D */
        public static String alternateVipAppIdD = "YOUR_APP_ID_D";

        /** ITV API */
        public static String alternateItvApiUrl = "http://media.bravo.example/";

        /** ITV 静态资源 */
        public static String alternateItvStaticUrl = "https://media-files.bravo.example/";

        /**
         * 切换到测试环境
         *
         * 注意：AppId A/C/D 切换为测试环境的值
         */
        public static void switchToAlternateDev() {
            // Dev leaves the Stargazer URL and AppId B alone, so they keep whatever the previous
            // switch or class initialisation set.
            alternateLegouUrl = "http://shop-dev.bravo.example";
            alternateIpayUrl = "http://billing.bravo.example";
            alternateStaticApiUrl = "http://resources.bravo.example";
            // Dev selects the backup array instead of the fallback one; the entries shown in both
            // are identical, so only the reference changes.
            alternateFallbackHosts = AlternateBackupHosts.hosts;
            alternateItvApiUrl = "https://media-dev.alpha.example/";
            alternateItvStaticUrl = "https://media-files.bravo.example/";
            // 测试环境 AppId
            alternateVipAppIdA = "YOUR_DEV_APP_ID_A";
            alternateVipAppIdC = "YOUR_DEV_APP_ID_C";
            alternateVipAppIdD = "YOUR_DEV_APP_ID_D";
        }

        /**
         * 切换到预发布环境
         *
         * 注意：AppId 切回生产环境的值
         */
        public static void switchToAlternatePre() {
            // Pre differs from prod only in the gateway URL; every other field gets the same value
            // prod assigns.
            alternateLegouUrl = "http://shop-staging.bravo.example";
            alternateIpayUrl = "http://billing.bravo.example";
            alternateStaticApiUrl = "http://resources.bravo.example";
            alternateStargazerUrl = "http://codes.gamma.example";
            // Pre and prod both point back at the fallback array, undoing the backup array a prior
            // dev switch selected.
            alternateFallbackHosts = AlternateFallbackHosts.hosts;
            alternateItvApiUrl = "http://media.bravo.example/";
            alternateItvStaticUrl = "https://media-files.bravo.example/";
            // 切回生产环境 AppId
            alternateVipAppIdA = "YOUR_APP_ID_A";
            alternateVipAppIdC = "YOUR_APP_ID_C";
            alternateVipAppIdD = "YOUR_APP_ID_D";
        }

        /**
         * 切换到生产环境
         *
         * 注意：AppId 切回生产环境的值
         */
        public static void switchToAlternateProd() {
            // Prod writes back exactly the values each field held at class load, so it fully
            // undoes an earlier dev or pre switch.
            alternateLegouUrl = "https://shop.bravo.example";
            alternateIpayUrl = "http://billing.bravo.example";
            alternateStaticApiUrl = "http://resources.bravo.example";
            alternateStargazerUrl = "http://codes.gamma.example";
            alternateFallbackHosts = AlternateFallbackHosts.hosts;
            alternateItvApiUrl = "http://media.bravo.example/";
            alternateItvStaticUrl = "https://media-files.bravo.example/";
            // 生产环境 AppId
            alternateVipAppIdA = "YOUR_APP_ID_A";
            alternateVipAppIdC = "YOUR_APP_ID_C";
            alternateVipAppIdD = "YOUR_APP_ID_D";
        }
    }

    /**
     * Private, so it is reachable only through alternateFallbackHosts after the dev switch selects
     * it.
     */
    private static class AlternateBackupHosts {
        public static final String[] hosts = {
            "https://203.0.113.10", "https://203.0.113.11", "https://203.0.113.12"
        };
    }

    /**
     * The array alternateFallbackHosts references at class load and after the pre or prod switch.
     */
    private static class AlternateFallbackHosts {
        public static final String[] hosts = {
            "https://203.0.113.10", "https://203.0.113.11", "https://203.0.113.12"
        };
    }
}
