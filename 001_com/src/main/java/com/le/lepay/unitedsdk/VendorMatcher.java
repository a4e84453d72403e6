package com.le.lepay.unitedsdk;

import com.le.lepay.unitedsdk.model.CashierInfo;

import java.util.List;
import java.util.Map;

/**
 * VIP 类型匹配工具类
 * 提供 vendorNo 匹配和会员名称提取功能
 */
public class VendorMatcher {

    // ─────────────────────────────────────────────────────────────────
    // VIP ID 匹配
    // ─────────────────────────────────────────────────────────────────

    /**
     * 根据 vendorNos 查找匹配的 VipInfo
     * @param vendorNos 用于匹配的 vendorNos 字符串
     * @param vendorList VipInfo 列表
     * @return 第一个 vendorNo 包含在 vendorNos 中的 VipInfo，未找到返回 null
     */
    public static CashierInfo.VipInfo findMatchingVip(String vendorNos, List<CashierInfo.VipInfo> vendorList) {
        // A null vendorNos with a non-empty list throws NullPointerException here, since only the
        // list is checked.
        if (vendorList == null) {
            return null;
        }
        for (CashierInfo.VipInfo vip : vendorList) {
            // Substring match, not equality: vendorNo "12" matches inside "112,34", so order in
            // the list decides which overlapping entry wins.
            if (vendorNos.contains(vip.getVendorNo())) {
                return vip;
            }
        }
        return null;
    }

    /**
     * 从 vpMap 中根据 vendorNos 提取会员名称
     * 取第一个 key 包含在 vendorNos 中的条目，返回其名称中"会员"之前的部分
     * @param vendorNos 用于匹配的 vendorNos 字符串
     * @param vpMap vpId -> vpName 映射
     * @return 会员名称前缀，未找到或名称不含"会员"时返回 null
     */
    public static String extractMemberName(String vendorNos, Map<String, String> vpMap) {
        if (vendorNos == null) {
            return null;
        }
        // Stops at the first key found in vendorNos even if its name lacks "会员"; later keys are
        // not tried. Iteration order depends on the Map type passed in.
        for (Map.Entry<String, String> entry : vpMap.entrySet()) {
            if (vendorNos.contains(entry.getKey())) {
                String vpName = entry.getValue();
                if (vpName.contains("会员")) {
                    // For "黄金会员" returns "黄金"; a name starting with "会员" returns an empty string,
                    // not null.
                    return vpName.substring(0, vpName.indexOf("会员"));
                }
                return null;
            }
        }
        return null;
    }

    /**
     * 检查 SKU 的 vendorNos 中是否有包含当前 AppId C 的项
     * @param skuInfo 商品信息
     * @return true 如果命中，false 否则
     */
    public static boolean hasVendorIdC(CashierInfo.SpuDetail.SkuInfo skuInfo) {
        return containsVendorNo(ServerSelector.ActiveServerUrls.activeVipAppIdC, skuInfo);
    }

    /**
     * Substring match against each vendorNos entry; an empty vendorNo matches any entry.
     */
    private static boolean containsVendorNo(String vendorNo, CashierInfo.SpuDetail.SkuInfo skuInfo) {
        if (skuInfo.getVendorNos() != null) {
            for (String vips : skuInfo.getVendorNos()) {
                if (vips.contains(vendorNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检查 SKU 的 vendorNos 中是否有包含当前 AppId A 的项
     * @param skuInfo 商品信息
     * @return true 如果命中，false 否则
     */
    public static boolean hasVendorIdA(CashierInfo.SpuDetail.SkuInfo skuInfo) {
        return containsVendorNo(ServerSelector.ActiveServerUrls.activeVipAppIdA, skuInfo);
    }
}
