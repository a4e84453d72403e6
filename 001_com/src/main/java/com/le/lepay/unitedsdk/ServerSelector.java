/*
 * Holds the active URL set that callers such as VendorMatcher read, as static fields copied from
 * DefaultServerConfig when ActiveServerUrls is first initialised. That first copy reflects any
 * switch already made on DefaultServerConfig before then. Each apply method runs the matching
 * environment switch on whichever config useAlternateServers selects, then copies every field of
 * that config into the active set. Set the flag before calling an apply method: changing the flag
 * alone does not refresh the active fields. Calling a config class's switch directly also leaves
 * the active fields unchanged.
 */
package com.le.lepay.unitedsdk;

/**
 * 服务器地址选择器
 *
 * 职责：
 * 1. 管理当前激活的服务器地址（ActiveServerUrls 静态字段）
 * 2. 根据 useAlternateServers 从 DefaultServerConfig 或 AlternateServerConfig 拷贝对应配置
 */
public class ServerSelector {

    /**
     * 是否使用备选服务器配置
     * - true：从 AlternateServerConfig 读取地址
     * - false：从 DefaultServerConfig 读取地址
     */
    public static boolean useAlternateServers = false;

    /**
     * 当前激活的服务器地址
     */
    public static class ActiveServerUrls {

        /** 当前激活的网关地址 */
        public static String activeLegouUrl = DefaultServerConfig.DefaultServerUrls.defaultLegouUrl;

        /** 当前激活的支付地址 */
        public static String activeIpayUrl = DefaultServerConfig.DefaultServerUrls.defaultIpayUrl;

        /** 当前激活的静态 API 地址 */
        public static String activeStaticApiUrl = DefaultServerConfig.DefaultServerUrls.defaultStaticApiUrl;

        /** 当前激活的 Stargazer 地址 */
        public static String activeStargazerUrl = DefaultServerConfig.DefaultServerUrls.defaultStargazerUrl;

        /** 当前激活的备用 IP */
        public static String[] activeFallbackHosts = DefaultServerConfig.DefaultServerUrls.defaultFallbackHosts;

        /** 当前激活的 AppId A */
        public static String activeVipAppIdA = DefaultServerConfig.DefaultServerUrls.defaultVipAppIdA;

        /** 当前激活的 AppId B */
        public static String activeVipAppIdB = DefaultServerConfig.DefaultServerUrls.defaultVipAppIdB;

        /** 当前激活的 AppId C */
        public static String activeVipAppIdC = DefaultServerConfig.DefaultServerUrls.defaultVipAppIdC;

        /** 当前激活的 AppId D */
        public static String activeVipAppIdD = DefaultServerConfig.DefaultServerUrls.defaultVipAppIdD;

        /** 当前激活的 ITV API 地址 */
        public static String activeItvApiUrl = DefaultServerConfig.DefaultServerUrls.defaultItvApiUrl;

        /** 当前激活的 ITV 静态资源地址 */
        public static String activeItvStaticUrl = DefaultServerConfig.DefaultServerUrls.defaultItvStaticUrl;

        /**
         * 切换到当前渠道的开发环境（从对应 Config 类读取 dev URL）
         */
        public static void applyDevServers() {
            // The flag is read at call time; for example, with it true only AlternateServerConfig
            // moves to dev, and DefaultServerConfig keeps its current values.
            if (ServerSelector.useAlternateServers) {
                AlternateServerConfig.AlternateServerUrls.switchToAlternateDev();
            } else {
                DefaultServerConfig.DefaultServerUrls.switchToDev();
            }
            // Needed because the switch rewrites only the config class's own fields; without this
            // step the active fields keep the previous environment.
            refreshActiveFields();
        }

        /**
         * 切换到当前渠道的生产环境（从对应 Config 类读取 prod URL）
         */
        public static void applyProdServers() {
            // Same switch-then-refresh order as applyDevServers, using the prod switch of the
            // selected config.
            if (ServerSelector.useAlternateServers) {
                AlternateServerConfig.AlternateServerUrls.switchToAlternateProd();
            } else {
                DefaultServerConfig.DefaultServerUrls.switchToProd();
            }
            refreshActiveFields();
        }

        /**
         * 切换到当前渠道的预发布环境（从对应 Config 类读取 pre URL）
         */
        public static void applyPreServers() {
            // Same switch-then-refresh order, using the pre switch; under the default config this
            // also moves the ITV API to its pre address.
            if (ServerSelector.useAlternateServers) {
                AlternateServerConfig.AlternateServerUrls.switchToAlternatePre();
            } else {
                DefaultServerConfig.DefaultServerUrls.switchToPre();
            }
            refreshActiveFields();
        }

        /** 按当前渠道标志刷新所有 active 字段 */
        private static void refreshActiveFields() {
            // Each line rereads the flag, so all eleven fields come from the same config as long
            // as the flag does not change during the call.
            activeLegouUrl = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateLegouUrl : DefaultServerConfig.DefaultServerUrls.defaultLegouUrl;
            activeIpayUrl = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateIpayUrl : DefaultServerConfig.DefaultServerUrls.defaultIpayUrl;
            activeStaticApiUrl = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateStaticApiUrl : DefaultServerConfig.DefaultServerUrls.defaultStaticApiUrl;
            activeStargazerUrl = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateStargazerUrl : DefaultServerConfig.DefaultServerUrls.defaultStargazerUrl;
            // Copies the array reference, so this field and the config field share one array
            // object until a later switch reassigns the config field; this field then keeps the
            // earlier array until the next refresh.
            activeFallbackHosts = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateFallbackHosts : DefaultServerConfig.DefaultServerUrls.defaultFallbackHosts;
            activeVipAppIdA = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateVipAppIdA : DefaultServerConfig.DefaultServerUrls.defaultVipAppIdA;
            // AppId B is copied too, even though no switch changes it, so flipping the flag and
            // applying an environment moves it to the other config's B value.
            activeVipAppIdB = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateVipAppIdB : DefaultServerConfig.DefaultServerUrls.defaultVipAppIdB;
            activeVipAppIdC = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateVipAppIdC : DefaultServerConfig.DefaultServerUrls.defaultVipAppIdC;
            activeVipAppIdD = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateVipAppIdD : DefaultServerConfig.DefaultServerUrls.defaultVipAppIdD;
            activeItvApiUrl = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateItvApiUrl : DefaultServerConfig.DefaultServerUrls.defaultItvApiUrl;
            activeItvStaticUrl = ServerSelector.useAlternateServers ? AlternateServerConfig.AlternateServerUrls.alternateItvStaticUrl : DefaultServerConfig.DefaultServerUrls.defaultItvStaticUrl;
        }
    }

}
