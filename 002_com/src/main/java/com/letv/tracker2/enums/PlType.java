/*
 * Lists play kinds with two-digit string ids. Ids starting with "1" belong to the V-prefixed
 * constants and ids starting with "2" to the M-prefixed ones, and the same suffix shares the same
 * last digit, for example VLive_11 and MLive_21.
 */
package com.letv.tracker2.enums;

public enum PlType {
    VDemand_10("10"),
    VLive_11("11"),
    VCarousels_12("12"),
    VCache_13("13"),
    VLocal_14("14"),
    VAnchorLive_15("15"),
    MDemand_20("20"),
    MLive_21("21"),
    MCarousels_22("22"),
    MCache_23("23"),
    MLocal_24("24"),
    MAnchorLive_25("25");
    
    private String id;

    PlType(String type) {
        this.id = type;
    }

    public final String getId() {
        return this.id;
    }
}
