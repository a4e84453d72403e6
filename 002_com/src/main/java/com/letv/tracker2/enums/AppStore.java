/*
 * App store channels, each mapped to the exact store id string that getId returns. Ids often
 * differ from the constant names in spelling and case, and nothing here maps an id back to a
 * constant.
 */
package com.letv.tracker2.enums;

public enum AppStore {

    Store360("360"), Baidu("baidu"), Wandoujia("wandoujia"), Hiapk("AndroidMarket"),
    Anzhi("anzhi"), GPlay("googleplay"), Zs91("91zhushou"), AppMi("xiaomi"), AppMy(
            "tencentyyb"), Appchina("yingyonghui"), Gfan("jifeng"), Nduoa("Nduo"), MobileMM(
            "mobileMM"), MarketEoe("youyi"), StoreWo("woshangcheng"), Ggmark("3GAndroid"), Mumayi(
            "mumayi"), Apper163("163App"), MarketSogou("sogoumarket"),

    Sogoutools("sogoutools"), Paojiao("paojiao"), Appcenter("taobao"), LenovoMM("leStore"), Nearme(
            "nearme"), Coolmart("coolmart"), Anzhuoapk("gioneestore"),

    Hicloud("huawei"), Samsung("samsung"), Meizu("meizu"), StoreVivo("vivo"), StoreHTC(
            "htcstore"), LeEcoStore("leecostore");

    /**
     * Reported as written, with its mixed case kept.
     */
    private String storeId;

    AppStore(String id) {
        storeId = id;
    }

    public final String getId() {
        return storeId;
    }

}
