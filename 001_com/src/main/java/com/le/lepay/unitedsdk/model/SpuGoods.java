/*
 * Holds one sellable goods record and builds it from a JSON reply. jsontoObject reads the "data"
 * object of the reply into the flat fields below. It then parses the embedded "skuAttribute" array
 * into SkuAttributeEntity items, which it appends to the list field. Callers read everything back
 * through plain getters. Setters only replace values and never re-run parsing, so a record built
 * by hand carries only what its setters were given.
 */
package com.le.lepay.unitedsdk.model;

import android.text.TextUtils;

import com.le.lepay.unitedsdk.log.LOG;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpuGoods implements Serializable {
	/**
	 * Fixed version tag for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Returns null when the reply has no "data" object, and a filled record otherwise. When
	 * jsonString is not valid JSON, the exception is logged and a record with every field at its
	 * default is returned. Missing keys do not fail: optInt and optLong give 0, optString gives ""
	 * and optDouble gives NaN, so price and the other doubles can be NaN rather than 0.
	 */
	public static SpuGoods jsontoObject(String jsonString) {
		SpuGoods spuGoods = new SpuGoods();
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonString);
			JSONObject data = jsonObject.optJSONObject("data");
			// A reply without a "data" object, such as {"code":1}, yields null, so callers must
			// null-check the result; a reply that is not JSON at all never reaches this check.
			if (data == null) {
				spuGoods = null;
			} else {
				// Each field is copied one key at a time. Values of the wrong JSON type are
				// coerced where org.json can (a numeric string "12" becomes 12) and otherwise fall
				// back to the default.
				spuGoods.id = data.optInt("id");
				spuGoods.spuNo = data.optString("spuNo");
				spuGoods.name = data.optString("name");
				spuGoods.title = data.optString("title");
				// optDouble defaults to NaN, not 0, when "price" is absent or not numeric, so any
				// arithmetic or comparison with price has to allow for NaN.
				spuGoods.price = data.optDouble("price");
				spuGoods.categoryId_1 = data.optInt("categoryId_1");
				spuGoods.categoryId_2 = data.optInt("categoryId_2");
				spuGoods.categoryId_3 = data.optInt("categoryId_3");
				spuGoods.categoryId = data.optInt("categoryId");
				// Times are taken as raw longs with no unit conversion; the unit is whatever the
				// reply sends.
				spuGoods.saleTimeStart = data.optLong("saleTimeStart");
				spuGoods.saleTimeEnd = data.optLong("saleTimeEnd");
				// Flag fields such as isVirtual and isOnline are kept as raw ints, so an absent
				// key reads as 0, which for isOnline is the off-shelf value per its field comment.
				spuGoods.isVirtual = data.optInt("isVirtual");
				spuGoods.isEntityBundle = data.optInt("isEntityBundle");
				spuGoods.qrcodeUrl = data.optString("qrcodeUrl");
				spuGoods.description = data.optString("description");
				spuGoods.warmTip = data.optString("warmTip");
				spuGoods.isOnline = data.optInt("isOnline");
				spuGoods.isSaleAttribute = data.optInt("isSaleAttribute");
				spuGoods.salePlatform = data.optString("salePlatform");
				// Both purchase limits default to 0 when absent, so a missing limit cannot be told
				// apart from a limit of 0.
				spuGoods.minPurchaseCnt = data.optInt("minPurchaseCnt");
				spuGoods.isCoupon = data.optInt("isCoupon");
				spuGoods.maxPurchaseCnt = data.optInt("maxPurchaseCnt");
				spuGoods.imgUrls = data.optString("imgUrls");
				spuGoods.businessId = data.optString("businessId");
				spuGoods.createTime = data.optLong("createTime");
				spuGoods.modifyTime = data.optLong("modifyTime");
				spuGoods.createUser = data.optString("createUser");
				spuGoods.modifyUser = data.optString("modifyUser");
				spuGoods.skuNo = data.optString("skuNo");
				spuGoods.showName = data.optString("showName");
				spuGoods.priceInfo = data.optString("priceInfo");
				spuGoods.marketPrice = data.optDouble("marketPrice");
				spuGoods.code_69 = data.optInt("code_69");
				spuGoods.receiptModel = data.optString("receiptModel");
				spuGoods.receiptName = data.optString("receiptName");
				spuGoods.spuId = data.optString("spuId");
				spuGoods.isDefault = data.optInt("isDefault");
				spuGoods.lefanVal = data.optString("lefanVal");
				spuGoods.introduction = data.optString("introduction");
				spuGoods.skuPayId = data.optLong("skuPayId");
				spuGoods.uniqkey = data.optString("uniqkey");
				spuGoods.refreshTimer = data.optLong("refreshTimer");
				spuGoods.pollingTimer = data.optLong("pollingTimer");
				spuGoods.systemTime = data.optLong("systemTime");
				spuGoods.isPadded = data.optString("isPadded");
				spuGoods.duration = data.optInt("duration");
				spuGoods.durationType = data.optInt("durationType");
				spuGoods.downPayment = data.optDouble("downPayment");
				spuGoods.finalPayment = data.optDouble("finalPayment");
				spuGoods.preSaleImage = data.optString("preSaleImage");
				spuGoods.addDays = data.optInt("addDays");

				// optString turns an embedded array into its JSON text, which is parsed again just
				// below; a reply that sends the attributes as a string holding an array works the
				// same way.
				String skuAttributes = data.optString("skuAttribute");
				// An absent key gives "", which skips attribute parsing and leaves the list empty
				// rather than null.
				if (!TextUtils.isEmpty(skuAttributes) && skuAttributes.length() > 0) {
					// Text that is not a JSON array throws JSONException here. The exception is
					// caught below, so the scalar fields already set are kept and the attribute
					// list stays empty.
					JSONArray jsonArray = new JSONArray(skuAttributes);
					if (jsonArray != null && jsonArray.length() > 0) {
						JSONObject skuAttribute;
						for (int i = 0; i < jsonArray.length(); i++) {
							// Each element's four show_* keys are copied as strings, with "" where
							// a key is missing. Example: [{"show_name":"Red","show_price":"9.9"}]
							// adds one entity with show_name "Red", show_price "9.9" and empty
							// style and type.
							skuAttribute = jsonArray.optJSONObject(i);
							SkuAttributeEntity attlist = new SkuAttributeEntity();
							attlist.setShow_name(skuAttribute.optString("show_name"));
							attlist.setShow_price(skuAttribute.optString("show_price"));
							attlist.setShow_style(skuAttribute.optString("show_style"));
							attlist.setShow_type(skuAttribute.optString("show_type"));
							// Items are appended in array order to the list created at field
							// initialisation; each call builds a new SpuGoods, so it always starts
							// from an empty list.
							spuGoods.skuAttribute.add(attlist);
						}
					}
				}
			}
		} catch (JSONException e) {
			// Only a fixed message is logged, without the input or the failing position, and the
			// method still returns the partly or wholly default instance.
			LOG.logE("JSONException");
		}
		return spuGoods;
	}

	private long id;
	private String spuNo;
	private String name; // 商品名称
	private String title; // 展示标题
	private double price; // 推荐售价
	private int categoryId_1; // 一级商品分类id
	private int categoryId_2;// 二级商品分类id
	private int categoryId_3;// 三级商品分类id
	private int categoryId;// 最低级商品分类id
	private long saleTimeStart;// 可售卖开始时间
	private long saleTimeEnd; // 可售卖结束时间
	private int isVirtual; // 是否虚拟 0:非虚拟 1:虚拟 2:其它
	private int isEntityBundle; // 是否实体附赠的虚拟资源
	private String qrcodeUrl;// 二维码下载地址
	private String description; // 详细描述
	private String warmTip; // 购买须知
	private int isOnline; // 是否在架：0:不在架 1:在架
	private int isSaleAttribute; // 是否支持销售属性：1表示支持；0表示不支持
	private String salePlatform; // 销售平台：渠道编码
	private int minPurchaseCnt; // 最小购买数量
	private int isCoupon; // 是否是优惠券
	private int maxPurchaseCnt; // 最大购买数量
	private String imgUrls; // 图片地址，逗号隔开
	private String businessId; // 商家编号
	private long createTime; // 创建时间
	private long modifyTime; // 修改时间
	private String createUser; // 创建人id
	private String modifyUser; // 操作人id
	private String skuNo; // sku编号
	private String showName; // 展示名称
	private String priceInfo;// 推荐售价展示
	private double marketPrice;// 市场价格
	private int code_69;// 69码
	private String receiptName;// 出小票备注名
	private int isDefault;// 是否默认商品1：是，0：否
	private String introduction;// 享有权益介绍
	private long skuPayId;// 支付凭证编号
	private String uniqkey;
	private long refreshTimer; // 刷新周期
	private long pollingTimer;// 轮询状态时间
	private long systemTime;// 系统时间
	/**
	 * Created eagerly so getSkuAttribute returns an empty list, not null, unless setSkuAttribute
	 * is given null.
	 */
	private List<SkuAttributeEntity> skuAttribute = new ArrayList<SkuAttributeEntity>();
	private String lefanVal; // 是否支持乐饭支付
	private String spuId;// spu商品id
	private String receiptModel;// 乐饭模板号
	private String isPadded;// 备用字段
	private int duration;// 游戏道具有效期
	private int durationType;// 游戏道具时长类型
	private double downPayment;// 预售商品首付费
	private double finalPayment;// 预售商品尾款
	private String preSaleImage;// 预售定金图片
	private int addDays; // 发货日期

	public int getAddDays() {
		return addDays;
	}

	public String getBusinessId() {
		return businessId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getCategoryId_1() {
		return categoryId_1;
	}

	public int getCategoryId_2() {
		return categoryId_2;
	}

	public int getCategoryId_3() {
		return categoryId_3;
	}

	public int getCode_69() {
		return code_69;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	/**
	 * 详细描述
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Like the other doubles, this is NaN when the reply had no numeric value for it.
	 */
	public double getDownPayment() {
		return downPayment;
	}

	public int getDuration() {
		return duration;
	}

	public int getDurationType() {
		return durationType;
	}

	public double getFinalPayment() {
		return finalPayment;
	}

	public long getId() {
		return id;
	}

	/**
	 * 逗号隔开组合成一个字符串
	 */
	public String getImgUrls() {
		return imgUrls;
	}

	/**
	 * 享有权益介绍
	 */
	public String getIntroduction() {
		return introduction;
	}

	public int getIsCoupon() {
		return isCoupon;
	}

	/**
	 * 是否默认商品1：是，0：否
	 */
	public int getIsDefault() {
		return isDefault;
	}

	public int getIsEntityBundle() {
		return isEntityBundle;
	}

	public int getIsOnline() {
		return isOnline;
	}

	public String getIsPadded() {
		return isPadded;
	}

	public int getIsSaleAttribute() {
		return isSaleAttribute;
	}

	/**
	 * 是否虚拟 0:非虚拟 1:虚拟 2:其它
	 */
	public int getIsVirtual() {
		return isVirtual;
	}

	public String getLefanVal() {
		return lefanVal;
	}

	/**
	 * 市场价格
	 */
	public double getMarketPrice() {
		return marketPrice;
	}

	public int getMaxPurchaseCnt() {
		return maxPurchaseCnt;
	}

	public int getMinPurchaseCnt() {
		return minPurchaseCnt;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public String getModifyUser() {
		return modifyUser;
	}

	/**
	 * 商品名称
	 */
	public String getName() {
		return name;
	}

	public long getPollingTimer() {
		return pollingTimer;
	}

	public String getPreSaleImage() {
		return preSaleImage;
	}

	/**
	 * 推荐售价
	 */
	public double getPrice() {
		// May return NaN when the reply lacked a numeric price, since parsing uses optDouble.
		return price;
	}

	/**
	 * 推荐售价展示
	 */
	public String getPriceInfo() {
		return priceInfo;
	}

	public String getQrcodeUrl() {
		return qrcodeUrl;
	}

	public String getReceiptModel() {
		return receiptModel;
	}

	/**
	 * 出小票备注名
	 */
	public String getReceiptName() {
		return receiptName;
	}

	public long getRefreshTimer() {
		return refreshTimer;
	}

	/**
	 * 销售平台：渠道编码
	 */
	public String getSalePlatform() {
		return salePlatform;
	}

	/**
	 * 可售卖结束时间
	 */
	public long getSaleTimeEnd() {
		return saleTimeEnd;
	}

	/**
	 * 可售卖开始时间
	 */
	public long getSaleTimeStart() {
		return saleTimeStart;
	}

	public String getShowName() {
		return showName;
	}

	/**
	 * 商品销售属性列表
	 */
	public List<SkuAttributeEntity> getSkuAttribute() {
		// Returns the live list, not a copy, so adding to or clearing it changes this record.
		return skuAttribute;
	}

	public String getSkuNo() {
		return skuNo;
	}

	/**
	 * 支付凭证编号
	 */
	public long getSkuPayId() {
		return skuPayId;
	}

	public String getSpuId() {
		return spuId;
	}

	public String getSpuNo() {
		return spuNo;
	}

	/**
	 * 系统时间
	 */
	public long getSystemTime() {
		return systemTime;
	}

	public String getTitle() {
		return title;
	}

	public String getUniqkey() {
		return uniqkey;
	}

	public String getWarmTip() {
		return warmTip;
	}

	public void setAddDays(int addDays) {
		this.addDays = addDays;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryId_1(int categoryId_1) {
		this.categoryId_1 = categoryId_1;
	}

	public void setCategoryId_2(int categoryId_2) {
		this.categoryId_2 = categoryId_2;
	}

	public void setCategoryId_3(int categoryId_3) {
		this.categoryId_3 = categoryId_3;
	}

	public void setCode_69(int code_69) {
		this.code_69 = code_69;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDownPayment(double downPayment) {
		this.downPayment = downPayment;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDurationType(int durationType) {
		this.durationType = durationType;
	}

	public void setFinalPayment(double finalPayment) {
		this.finalPayment = finalPayment;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgUrls(String imgUrls) {
		this.imgUrls = imgUrls;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public void setIsCoupon(int isCoupon) {
		this.isCoupon = isCoupon;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public void setIsEntityBundle(int isEntityBundle) {
		this.isEntityBundle = isEntityBundle;
	}

	public void setIsOnline(int isOnline) {
		this.isOnline = isOnline;
	}

	public void setIsPadded(String isPadded) {
		this.isPadded = isPadded;
	}

	public void setIsSaleAttribute(int isSaleAttribute) {
		this.isSaleAttribute = isSaleAttribute;
	}

	public void setIsVirtual(int isVirtual) {
		this.isVirtual = isVirtual;
	}

	public void setLefanVal(String lefanVal) {
		this.lefanVal = lefanVal;
	}

	public void setMarketPrice(double marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMaxPurchaseCnt(int maxPurchaseCnt) {
		this.maxPurchaseCnt = maxPurchaseCnt;
	}

	public void setMinPurchaseCnt(int minPurchaseCnt) {
		this.minPurchaseCnt = minPurchaseCnt;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setModifyUser(String modifyUser) {
		this.modifyUser = modifyUser;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPollingTimer(long pollingTimer) {
		this.pollingTimer = pollingTimer;
	}

	public void setPreSaleImage(String preSaleImage) {
		this.preSaleImage = preSaleImage;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}

	public void setQrcodeUrl(String qrcodeUrl) {
		this.qrcodeUrl = qrcodeUrl;
	}

	public void setReceiptModel(String receiptModel) {
		this.receiptModel = receiptModel;
	}

	public void setReceiptName(String receiptName) {
		this.receiptName = receiptName;
	}

	public void setRefreshTimer(long refreshTimer) {
		this.refreshTimer = refreshTimer;
	}

	public void setSalePlatform(String salePlatform) {
		this.salePlatform = salePlatform;
	}

	public void setSaleTimeEnd(long saleTimeEnd) {
		this.saleTimeEnd = saleTimeEnd;
	}

	public void setSaleTimeStart(long saleTimeStart) {
		this.saleTimeStart = saleTimeStart;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setSkuAttribute(List<SkuAttributeEntity> skuAttribute) {
		// Stores the caller's list reference as is, so later changes to that list show up here.
		this.skuAttribute = skuAttribute;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public void setSkuPayId(long skuPayId) {
		this.skuPayId = skuPayId;
	}

	public void setSpuId(String spuId) {
		this.spuId = spuId;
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

	public void setWarmTip(String warmTip) {
		this.warmTip = warmTip;
	}

	/**
	 * Prints only the id, for example "[id=42]", so logs show no other field.
	 */
	@Override
	public String toString() {
		return "[id=" + id + "]";

	}
}
