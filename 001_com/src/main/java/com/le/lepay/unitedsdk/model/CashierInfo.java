/*
 * Holds the base data a checkout screen works from: template settings, a product detail with its
 * SKU list, VIP records, a promotion and CMS data. Every nested type is a serializable
 * getter/setter bean. The extra methods derive display values from those fields. SpuDetail
 * compares a stored activity window with a stored systemTime to get a stage (1, 2 or 3) and
 * combines it with a SkuInfo's pay status into a show-status code. Many helpers pick one entry out
 * of a comma-separated string. obtainSkuIds and obtainSkuAttribute store their first result in a
 * field, so changing the source field through its setter afterwards does not refresh what they
 * return.
 */
package com.le.lepay.unitedsdk.model;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 收银台依赖基础信息
 *
 */
public class CashierInfo implements Serializable {
    private TemplateInfo templateInfos;
    private SpuDetail spuDetails;
    private Map<String, String> vendorVipNames;
    /**
     * Searched by findVipInfo; a null or empty list is allowed and simply yields no match there.
     */
    private List<VipInfo> vipInfos;
    /**
     * Single promotion read by hasActive; leaving it null is allowed and makes hasActive return
     * false.
     */
    private StargazerPromotion promotion;
    private CmsData cmsData;

    /**
     * Returns the first VipInfo in list order whose vendorNo contains the argument as a substring,
     * not one that equals it. With entries "A10" then "A1", searching "A1" returns the "A10" entry
     * because it comes first. A null or empty list, or no hit at all, gives null, hence the
     * nullable annotation.
     */
    @Nullable
    public VipInfo findVipInfo(String vendorNo) {
        if (null == vipInfos || vipInfos.isEmpty()) {
            return null;
        }
        for (VipInfo item : vipInfos) {
            if (item.vendorNo.contains(vendorNo)) {
                return item;
            }
        }
        return null;
    }

    public CmsData getCmsData() {
        return cmsData;
    }

    public StargazerPromotion getPromotion() {
        return promotion;
    }

    public SpuDetail getSpuDetails() {
        return spuDetails;
    }

    public TemplateInfo getTemplateInfos() {
        return templateInfos;
    }

    public Map<String, String> getVendorVipNames() {
        return vendorVipNames;
    }

    public List<VipInfo> getVipInfos() {
        return vipInfos;
    }

    /**
     * 判断是否存在活动组件。
     *
     * @return true 存在成功活动组件。false 不存在活动组件。
     */
    public boolean hasActive() {
        // True only when the promotion, its show config, bgImg and activeUrl are all present, with
        // both strings non-empty. The checks short-circuit left to right, so a null promotion or
        // config is never dereferenced and simply yields false.
        return promotion == null || promotion.getShowConfig() == null || TextUtils.isEmpty(promotion.getShowConfig().getBgImg()) ||
               TextUtils.isEmpty(promotion.getShowConfig().getActiveUrl()) ? false : true;
    }

    public void setCmsData(CmsData cmsData) {
        this.cmsData = cmsData;
    }

    public void setPromotion(StargazerPromotion promotion) {
        this.promotion = promotion;
    }

    public void setSpuDetails(SpuDetail spuDetails) {
        this.spuDetails = spuDetails;
    }

    public void setTemplateInfos(TemplateInfo templateInfos) {
        this.templateInfos = templateInfos;
    }

    public void setVendorVipNames(Map<String, String> vendorVipNames) {
        this.vendorVipNames = vendorVipNames;
    }

    public void setVipInfos(List<VipInfo> vipInfos) {
        this.vipInfos = vipInfos;
    }

    /**
     * Product detail holding the SKU list, an activity start/end window and two comma-separated
     * image lists. The activity window together with systemTime decides the stage that
     * obtainShowStatus reports for each SKU.
     */
    public static class SpuDetail implements Serializable {
        /**
         * activityStartTime, activityEndTime and systemTime are compared directly with each other,
         * so all three must use the same unit and clock for the stage to mean anything.
         */
        private long activityEndTime;
        private long activityStartTime;
        private String activityUrl;
        private String description;
        /**
         * Comma-separated list read by obtainImgUrl1 to obtainImgUrl5, each call splitting it
         * afresh.
         */
        private String imgUrls;
        /**
         * Comma-separated list read by obtainUnifyImgUrl1 to obtainUnifyImgUrl8.
         */
        private String imgUrlsCashier;
        /**
         * Stored as ints. The getters for insurance, segmentation and split screen turn only the
         * value 1 into true, while isPadded and isPreSale are handed back raw.
         */
        private int isInsurance;
        private int isPadded;
        private int isPreSale;
        private int isSegmentation;
        private int isSplitScreen;
        private String name;
        private long pollingTimer;
        private float price;
        private String purchasedUrl;
        private long refreshTimer;
        /**
         * Filled lazily by obtainSkuIds. Once it is non-empty it is returned as it is, even if
         * skuInfos is replaced later.
         */
        private String skuIds;
        private List<SkuInfo> skuInfos;
        private String spuNo;
        /**
         * Reference time for the stage calculation. obtainStep reads this stored value, not the
         * device clock, so the stage only moves when this field is updated.
         */
        private long systemTime;
        private String title;
        private String uniqkey;

        /**
         * Maps a time to a stage: 1 before start, 2 from start up to but excluding end, 3 from end
         * onward. With start 100 and end 200, systime 99 gives 1, 100 gives 2, 199 gives 2 and 200
         * gives 3. If end is not after start, every time at or past start gives 3.
         */
        private int obtainPreSalePayStatus(long startime, long endtime, long systime) {
            if (systime < startime) {
                //未开始
                return 1;
            } else if (systime < endtime) {
                //进行中
                return 2;
            } else {
                //结束
                return 3;
            }
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrls() {
            return imgUrls;
        }

        public String getImgUrlsCashier() {
            return imgUrlsCashier;
        }

        /**
         * Only 1 maps to true; 0 or any other stored value gives false.
         */
        public boolean getIsInsurance() {
            return isInsurance == 1;
        }

        public int getIsPadded() {
            return isPadded;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public boolean getIsSegmentation() {
            return isSegmentation == 1;
        }

        public boolean getIsSplitScreen() {
            return isSplitScreen == 1;
        }

        public String getName() {
            return name;
        }

        public long getPollingTimer() {
            return pollingTimer;
        }

        public float getPrice() {
            return price;
        }

        public String getPurchasedUrl() {
            return purchasedUrl;
        }

        public long getRefreshTimer() {
            return refreshTimer;
        }

        public List<SkuInfo> getSkuInfos() {
            return skuInfos;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUniqkey() {
            return uniqkey;
        }

        /**
         * Splits imgUrls on commas on every call and returns the part at index 0, or "" when
         * imgUrls is null or empty. String.split drops trailing empty parts, so "," splits to
         * nothing and this returns "" through the length check.
         */
        public String obtainImgUrl1() {
            if (!TextUtils.isEmpty(imgUrls)) {
                String[] _temp1 = imgUrls.split(",");
                if (_temp1.length >= 1) {
                    return _temp1[0];
                }
            }
            return "";
        }

        /**
         * Index 1 of the same split. "a.png,b.png" gives "b.png", and "a.png,,c.png" gives the
         * empty middle part "".
         */
        public String obtainImgUrl2() {
            if (!TextUtils.isEmpty(imgUrls)) {
                String[] _temp1 = imgUrls.split(",");
                if (_temp1.length >= 2) {
                    return _temp1[1];
                }
            }
            return "";
        }

        /**
         * Index 2; fewer than three non-trailing parts gives "".
         */
        public String obtainImgUrl3() {
            if (!TextUtils.isEmpty(imgUrls)) {
                String[] _temp1 = imgUrls.split(",");
                if (_temp1.length >= 3) {
                    return _temp1[2];
                }
            }
            return "";
        }

        /**
         * Index 3; fewer than four parts gives "".
         */
        public String obtainImgUrl4() {
            if (!TextUtils.isEmpty(imgUrls)) {
                String[] _temp1 = imgUrls.split(",");
                if (_temp1.length >= 4) {
                    return _temp1[3];
                }
            }
            return "";
        }

        /**
         * Index 4; fewer than five parts gives "".
         */
        public String obtainImgUrl5() {
            if (!TextUtils.isEmpty(imgUrls)) {
                String[] _temp1 = imgUrls.split(",");
                if (_temp1.length >= 5) {
                    return _temp1[4];
                }
            }
            return "";
        }

        /**
         * Combines the stage from obtainStep with the SKU's pay status into a code from 0 to 4.
         * Before start it is 1 if the pay status is non-zero, else 0. While in progress, pay
         * status 1 gives 2, 0 gives 3 and any other value gives 4. After the end it is 4, and the
         * SKU is not read on that path. Example: stage 2 with pay status 5 gives 4.
         */
        public int obtainShowStatus(SkuInfo skuInfo) {
            int status = 0;
            int step = obtainStep();
            if (step == 1) {
                //预售未开始
                status = ((skuInfo.getSkuPayStatus() != 0) ? 1 : 0);
            } else if (step == 2) {
                //进行中阶段
                status = ((skuInfo.getSkuPayStatus() == 1) ? 2 : (skuInfo.getSkuPayStatus() == 0 ? 3 : 4));
            } else if (step == 3) {
                //已结束
                status = 4;
            }
            return status;
        }

        /**
         * Builds the list only when skuIds is empty and skuInfos has entries, then stores it, so
         * later calls return the stored string. For ids 3 and 7 the buffer holds "3,7," and
         * dropping the last character gives "3,7". With no SKUs and an empty skuIds, the unchanged
         * skuIds is returned, null or empty as it was.
         */
        public String obtainSkuIds() {
            if (TextUtils.isEmpty(skuIds) && skuInfos != null && skuInfos.size() > 0) {
                StringBuffer buffer = new StringBuffer();
                for (SkuInfo skuInfo : skuInfos) {
                    buffer.append(skuInfo.getSkuId());
                    buffer.append(",");
                }
                // Removes the trailing comma; the size check above ensures at least one comma was
                // appended.
                buffer.deleteCharAt(buffer.length() - 1);
                skuIds = buffer.toString();
            }
            return skuIds;
        }

        /**
         * Linear scan that returns the first SKU whose id equals skuId. It returns null when none
         * matches or when the list is null or empty.
         */
        public SkuInfo obtainSkuInfoBySkuId(int skuId) {
            SkuInfo skuInfo = null;
            if (skuInfos != null && skuInfos.size() > 0) {
                Iterator iterator = skuInfos.iterator();
                while (iterator.hasNext()) {
                    skuInfo = (SkuInfo) iterator.next();
                    if (skuInfo.getSkuId() == skuId) {
                        return skuInfo;
                    }
                }
            }
            return null;
        }

        /**
         * Recomputed on each call from the stored window and systemTime. Updating any of the three
         * through their setters therefore changes the stage at once.
         */
        public int obtainStep() {
            return obtainPreSalePayStatus(activityStartTime, activityEndTime, systemTime);
        }

        /**
         * Same split-and-index lookup as obtainImgUrl1, but over imgUrlsCashier. This list has
         * eight index accessors instead of five.
         */
        public String obtainUnifyImgUrl1() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 1) {
                    return _temp1[0];
                }
            }
            return "";
        }

        /**
         * Index 1 of imgUrlsCashier; fewer than two parts gives "".
         */
        public String obtainUnifyImgUrl2() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 2) {
                    return _temp1[1];
                }
            }
            return "";
        }

        /**
         * Index 2; fewer than three parts gives "".
         */
        public String obtainUnifyImgUrl3() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 3) {
                    return _temp1[2];
                }
            }
            return "";
        }

        /**
         * Index 3; fewer than four parts gives "".
         */
        public String obtainUnifyImgUrl4() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 4) {
                    return _temp1[3];
                }
            }
            return "";
        }

        /**
         * Index 4; fewer than five parts gives "".
         */
        public String obtainUnifyImgUrl5() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 5) {
                    return _temp1[4];
                }
            }
            return "";
        }

        /**
         * Index 5; fewer than six parts gives "".
         */
        public String obtainUnifyImgUrl6() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 6) {
                    return _temp1[5];
                }
            }
            return "";
        }

        /**
         * Index 6; fewer than seven parts gives "".
         */
        public String obtainUnifyImgUrl7() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 7) {
                    return _temp1[6];
                }
            }
            return "";
        }

        /**
         * Index 7, the last one served; any parts past the eighth are never returned.
         */
        public String obtainUnifyImgUrl8() {
            if (!TextUtils.isEmpty(imgUrlsCashier)) {
                String[] _temp1 = imgUrlsCashier.split(",");
                if (_temp1.length >= 8) {
                    return _temp1[7];
                }
            }
            return "";
        }

        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setImgUrls(String imgUrls) {
            this.imgUrls = imgUrls;
        }

        public void setImgUrlsCashier(String imgUrlsCashier) {
            this.imgUrlsCashier = imgUrlsCashier;
        }

        public void setIsInsurance(int isInsurance) {
            this.isInsurance = isInsurance;
        }

        public void setIsPadded(int isPadded) {
            this.isPadded = isPadded;
        }

        public void setIsPreSale(int isPreSale) {
            this.isPreSale = isPreSale;
        }

        public void setIsSegmentation(int isSegmentation) {
            this.isSegmentation = isSegmentation;
        }

        public void setIsSplitScreen(int isSplitScreen) {
            this.isSplitScreen = isSplitScreen;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPollingTimer(long pollingTimer) {
            this.pollingTimer = pollingTimer;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setPurchasedUrl(String purchasedUrl) {
            this.purchasedUrl = purchasedUrl;
        }

        public void setRefreshTimer(long refreshTimer) {
            this.refreshTimer = refreshTimer;
        }

        public void setSkuInfos(List<SkuInfo> skuInfos) {
            this.skuInfos = skuInfos;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public void setSystemTime(long systemTime) {
            this.systemTime = systemTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUniqkey(String uniqkey) {
            this.uniqkey = uniqkey;
        }

        /**
         * One purchasable option of the product. Its skuId is what obtainSkuIds joins and what
         * obtainSkuInfoBySkuId matches on, and its skuPayStatus feeds obtainShowStatus.
         */
        public static class SkuInfo implements Serializable {
            public static final int TYPE_PLUS_VIP = 3;
            private int addDays;
            private String description;
            private String discountPrice;
            private String downPayment;
            private int duration;
            private int durationType;
            private String finalPayment;
            private String firstPromotionType;
            private String imgUrls;
            private String imgUrlsCashier;
            /**
             * Starts at 0, and the setter only accepts an int, so neither the initial value nor
             * the setter leaves it null.
             */
            private Integer isAutoRenewal = Integer.valueOf(0);
            private int isPreSale;
            private int isShowFirstScreen;
            private int isSuper;
            private int isUseLePlusPrice;
            private String lePlusImages;
            private String lePlusPrice;
            private String name;
            private String payChannel;
            private String paySuccessUrl;
            private String payedSkuName;
            private String preSaleImage;
            private String price;
            private String priceInfo;
            private String qrProtocolText;
            /**
             * Cached parse of skuAttribute built by obtainSkuAttribute. setSkuAttribute does not
             * clear it.
             */
            private List<SkuAttribute> sAttr;
            /**
             * A boolean here, unlike the int flag of the same name in SpuDetail, so its getter
             * returns it without comparing to 1.
             */
            private boolean isSegmentation;
            private String shortUrl;
            private String showName;
            private String showNameCashier;
            private String skuAttribute;
            private int skuId;
            private String skuNo;
            /**
             * Read by SpuDetail.obtainShowStatus, where 0 and 1 lead to distinct codes and every
             * other value falls into the last case.
             */
            private int skuPayStatus;
            private int skuType;
            private List<String> vendorNos;

            public int getAddDays() {
                return addDays;
            }

            public String getDescription() {
                return description;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public int getDuration() {
                return duration;
            }

            public int getDurationType() {
                return durationType;
            }

            public String getFinalPayment() {
                return finalPayment;
            }

            public String getFirstPromotionType() {
                return firstPromotionType;
            }

            public String getImgUrls() {
                return imgUrls;
            }

            public String getImgUrlsCashier() {
                return imgUrlsCashier;
            }

            public Integer getIsAutoRenewal() {
                return isAutoRenewal;
            }

            public int getIsPreSale() {
                return isPreSale;
            }

            public boolean getIsSegmentation() {
                return isSegmentation;
            }

            /**
             * Only the stored value 1 counts as true.
             */
            public boolean getIsShowFirstScreen() {
                return isShowFirstScreen == 1;
            }

            public int getIsSuper() {
                return isSuper;
            }

            public int getIsUseLePlusPrice() {
                return isUseLePlusPrice;
            }

            public String getLePlusImages() {
                return lePlusImages;
            }

            public String getLePlusPrice() {
                return lePlusPrice;
            }

            /**
             * Returns the first comma-separated entry of lePlusImages and never returns null. A
             * null string gives "". A string of only commas such as ",," splits to an empty array
             * and also gives "". "x.png,y.png" gives "x.png".
             */
            @NonNull
            public String getLePlusResultImage() {
                String images = getLePlusImages();
                if (images == null) {
                    return "";
                }
                String[] imageArray = images.split(",");
                if (imageArray.length == 0) {
                    return "";
                }
                return imageArray[0];
            }

            public String getName() {
                return name;
            }

            public String getPayChannel() {
                return payChannel;
            }

            /**
             * Returns null, not an empty array, when payChannel is null or empty. Otherwise it
             * returns the comma-separated parts, so "1,2" yields two entries.
             */
            public String[] getPayChannelArray() {
                return TextUtils.isEmpty(payChannel) ? null : payChannel.split(",");
            }

            /**
             * Returns the numeric channel when payChannel holds exactly one entry, so "4" gives 4.
             * It returns 0 when payChannel holds several entries, such as "1,2", or is null or
             * empty. The single entry goes through Integer.parseInt, so it has to be an integer
             * string.
             */
            public int getPayChannelState() {
                if (!TextUtils.isEmpty(payChannel)) {
                    String[] payChannelArray = payChannel.split(",");
                    if (payChannelArray.length == 1) {
                        return Integer.parseInt(payChannelArray[0]);
                    } else if (payChannelArray.length > 1) {
                        return 0;
                    }
                }
                return 0;
            }

            public String getPaySuccessUrl() {
                return paySuccessUrl;
            }

            public String getPayedSkuName() {
                return payedSkuName;
            }

            public String getPreSaleImage() {
                return preSaleImage;
            }

            public String getPrice() {
                return price;
            }

            public String getPriceInfo() {
                return priceInfo;
            }

            public String getQrProtocolText() {
                return qrProtocolText;
            }

            public String getShortUrl() {
                return shortUrl;
            }

            public String getShowName() {
                return showName;
            }

            public String getShowNameCashier() {
                return showNameCashier;
            }

            public String getSkuAttribute() {
                return skuAttribute;
            }

            public int getSkuId() {
                return skuId;
            }

            public String getSkuNo() {
                return skuNo;
            }

            public int getSkuPayStatus() {
                return skuPayStatus;
            }

            public int getSkuType() {
                return skuType;
            }

            public List<String> getVendorNos() {
                return vendorNos;
            }

            /**
             * Only the stored value 1 turns this on.
             */
            public boolean isUseLePlusPrice() {
                // 是否展示 乐+价格
                return getIsUseLePlusPrice() == 1;
            }

            /**
             * Same comma-split lookup as SpuDetail.obtainImgUrl1, over this SKU's own imgUrls;
             * index 0, or "".
             */
            public String obtainImgUrl1() {
                if (!TextUtils.isEmpty(imgUrls)) {
                    String[] _temp1 = imgUrls.split(",");
                    if (_temp1.length >= 1) {
                        return _temp1[0];
                    }
                }
                return "";
            }

            /**
             * Index 1; fewer than two parts gives "".
             */
            public String obtainImgUrl2() {
                if (!TextUtils.isEmpty(imgUrls)) {
                    String[] _temp1 = imgUrls.split(",");
                    if (_temp1.length >= 2) {
                        return _temp1[1];
                    }
                }
                return "";
            }

            /**
             * Index 2; fewer than three parts gives "".
             */
            public String obtainImgUrl3() {
                if (!TextUtils.isEmpty(imgUrls)) {
                    String[] _temp1 = imgUrls.split(",");
                    if (_temp1.length >= 3) {
                        return _temp1[2];
                    }
                }
                return "";
            }

            /**
             * Index 3; fewer than four parts gives "".
             */
            public String obtainImgUrl4() {
                if (!TextUtils.isEmpty(imgUrls)) {
                    String[] _temp1 = imgUrls.split(",");
                    if (_temp1.length >= 4) {
                        return _temp1[3];
                    }
                }
                return "";
            }

            /**
             * Index 4; fewer than five parts gives "".
             */
            public String obtainImgUrl5() {
                if (!TextUtils.isEmpty(imgUrls)) {
                    String[] _temp1 = imgUrls.split(",");
                    if (_temp1.length >= 5) {
                        return _temp1[4];
                    }
                }
                return "";
            }

            /**
             * On the first call, parses skuAttribute as a JSON array of SkuAttribute with fastjson
             * and keeps the list in sAttr. Later calls return that same list object, even after
             * skuAttribute or showName change. A null parse result is replaced by an empty list so
             * callers always get a list.
             */
            public List<SkuAttribute> obtainSkuAttribute() {
                if (sAttr == null) {
                    sAttr = JSON.parseArray(skuAttribute, SkuAttribute.class);
                    if (sAttr == null) {
                        sAttr = new ArrayList<>();
                    }
                    // Prepends a default SkuAttribute when attributes were parsed or a showName
                    // exists. Two parsed entries thus become three, with the blank one first. No
                    // attributes and no showName leave the list empty.
                    if (sAttr.size() != 0 || !TextUtils.isEmpty(getShowName())) { //如果属性节点为空，则不处理
                        sAttr.add(0,new SkuAttribute());
                    }
                }
                return sAttr;
            }

            /**
             * Same lookup over this SKU's imgUrlsCashier, index 0, or "" when the list is null or
             * empty.
             */
            public String obtainUnifyImgUrl1() {
                if (!TextUtils.isEmpty(imgUrlsCashier)) {
                    String[] _temp1 = imgUrlsCashier.split(",");
                    if (_temp1.length >= 1) {
                        return _temp1[0];
                    }
                }
                return "";
            }

            /**
             * Index 1; fewer than two parts gives "".
             */
            public String obtainUnifyImgUrl2() {
                if (!TextUtils.isEmpty(imgUrlsCashier)) {
                    String[] _temp1 = imgUrlsCashier.split(",");
                    if (_temp1.length >= 2) {
                        return _temp1[1];
                    }
                }
                return "";
            }

            /**
             * Index 2; fewer than three parts gives "".
             */
            public String obtainUnifyImgUrl3() {
                if (!TextUtils.isEmpty(imgUrlsCashier)) {
                    String[] _temp1 = imgUrlsCashier.split(",");
                    if (_temp1.length >= 3) {
                        return _temp1[2];
                    }
                }
                return "";
            }

            /**
             * Index 3; fewer than four parts gives "".
             */
            public String obtainUnifyImgUrl4() {
                if (!TextUtils.isEmpty(imgUrlsCashier)) {
                    String[] _temp1 = imgUrlsCashier.split(",");
                    if (_temp1.length >= 4) {
                        return _temp1[3];
                    }
                }
                return "";
            }

            /**
             * Index 4; fewer than five parts gives "".
             */
            public String obtainUnifyImgUrl5() {
                if (!TextUtils.isEmpty(imgUrlsCashier)) {
                    String[] _temp1 = imgUrlsCashier.split(",");
                    if (_temp1.length >= 5) {
                        return _temp1[4];
                    }
                }
                return "";
            }

            public void setAddDays(int addDays) {
                this.addDays = addDays;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setDownPayment(String downPayment) {
                this.downPayment = downPayment;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setDurationType(int durationType) {
                this.durationType = durationType;
            }

            public void setFinalPayment(String finalPayment) {
                this.finalPayment = finalPayment;
            }

            public void setFirstPromotionType(String firstPromotionType) {
                this.firstPromotionType = firstPromotionType;
            }

            public void setImgUrls(String imgUrls) {
                this.imgUrls = imgUrls;
            }

            public void setImgUrlsCashier(String imgUrlsCashier) {
                this.imgUrlsCashier = imgUrlsCashier;
            }

            public void setIsAutoRenewal(int isAutoRenewal) {
                this.isAutoRenewal = Integer.valueOf(isAutoRenewal);
            }

            public void setIsPreSale(int isPreSale) {
                this.isPreSale = isPreSale;
            }

            public void setIsShowFirstScreen(int isShowFirstScreen) {
                this.isShowFirstScreen = isShowFirstScreen;
            }

            public void setIsSuper(int isSuper) {
                this.isSuper = isSuper;
            }

            public void setIsUseLePlusPrice(int isUseLePlusPrice) {
                this.isUseLePlusPrice = isUseLePlusPrice;
            }

            public void setLePlusImages(String lePlusImages) {
                this.lePlusImages = lePlusImages;
            }

            public void setLePlusPrice(String lePlusPrice) {
                this.lePlusPrice = lePlusPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPayChannel(String payChannel) {
                this.payChannel = payChannel;
            }

            public void setPaySuccessUrl(String paySuccessUrl) {
                this.paySuccessUrl = paySuccessUrl;
            }

            public void setPayedSkuName(String payedSkuName) {
                this.payedSkuName = payedSkuName;
            }

            public void setPreSaleImage(String preSaleImage) {
                this.preSaleImage = preSaleImage;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setPriceInfo(String priceInfo) {
                this.priceInfo = priceInfo;
            }

            public void setQrProtocolText(String qrProtocolText) {
                this.qrProtocolText = qrProtocolText;
            }

            public void setSegmentation(boolean isSegmentation) {
                this.isSegmentation = isSegmentation;
            }

            public void setShortUrl(String shortUrl) {
                this.shortUrl = shortUrl;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setShowNameCashier(String showNameCashier) {
                this.showNameCashier = showNameCashier;
            }

            public void setSkuAttribute(String skuAttribute) {
                this.skuAttribute = skuAttribute;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public void setSkuNo(String skuNo) {
                this.skuNo = skuNo;
            }

            public void setSkuPayStatus(int skuPayStatus) {
                this.skuPayStatus = skuPayStatus;
            }

            public void setSkuType(int skuType) {
                this.skuType = skuType;
            }

            public void setVendorNos(List<String> vendorNos) {
                this.vendorNos = vendorNos;
            }
        }
    }

    /**
     * Template identifiers and cashier type, kept apart from the product data.
     */
    public static class TemplateInfo implements Serializable {
        private int cashierType;
        private String cpsId;
        private String spuNo;
        private int templateId;
        private int templateNewId;
        /**
         * An Integer, so it stays null when never set, whereas templateId and templateNewId
         * default to 0.
         */
        private Integer templateNewNewId;

        public int getCashierType() {
            return cashierType;
        }

        public String getCpsId() {
            return cpsId;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public int getTemplateId() {
            return templateId;
        }

        public int getTemplateNewId() {
            return templateNewId;
        }

        public Integer getTemplateNewNewId() {
            return templateNewNewId;
        }

        public void setCashierType(int cashierType) {
            this.cashierType = cashierType;
        }

        public void setCpsId(String cpsId) {
            this.cpsId = cpsId;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public void setTemplateNewId(int templateNewId) {
            this.templateNewId = templateNewId;
        }

        public void setTemplateNewNewId(Integer templateNewNewId) {
            this.templateNewNewId = templateNewNewId;
        }
    }

    /**
     * One VIP record. Its vendorNo is the string that CashierInfo.findVipInfo tests with a
     * substring match.
     */
    public static class VipInfo implements Serializable {
        private long createTime;
        private long endTime;
        private boolean isExpire;
        private String name;
        private String productId;
        private String uid;
        private String vendorNo;

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public String getProductId() {
            return productId;
        }

        public String getUid() {
            return uid;
        }

        public String getVendorNo() {
            return vendorNo;
        }

        public boolean isExpire() {
            return isExpire;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setExpire(boolean isExpire) {
            this.isExpire = isExpire;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVendorNo(String vendorNo) {
            this.vendorNo = vendorNo;
        }
    }
}
