/*
 * Holds one order's price, product, shipping contact, token, currency, languages and order
 * numbers, parsed from a JSON string. Instances come only from fromJson, because the constructor
 * is private. Each scalar field is read with optString, so a missing key becomes an empty string.
 * The product value is parsed again as a JSON array, and only its first element becomes the
 * Product.
 */
package com.letv.lepaysdk.model;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Orderinfo {

	public static final String TAG = "Orderinfo";
    private String price; //	本次交易总价格
	private Product product;
	private String username;
	private String shiptocity;
	private String shiptocountrycode;
	private String shiptoemail;
	private String shiptofirstname;
	private String shiptolastname;
	private String shiptophonenum;
	private String shiptostreet;
	private String shiptozip;
    private String token;
    private String currency;	//	币种
    private String disLanguage;	//	对应客户端语言
    private String language;	//	语言
    private String merchantOrderNo;	//	商户订单号
    private String lepayOrderNo;
    private String manageBindUrl;   //管理绑定卡的url

	/**
	 * Empty input returns null; any other input returns an Orderinfo. A JSONException is printed
	 * and leaves unset fields null. For example, invalid top-level JSON gives an object with every
	 * field null. A bad product value is reached only after all scalar fields are set, so it
	 * leaves only product null.
	 */
	public static Orderinfo fromJson(String jsonStr) {
		Orderinfo orderinfo = null;

        if (TextUtils.isEmpty(jsonStr)) {
			Log.e(TAG, "Json is Empty!");
		} else {
			orderinfo = new Orderinfo();
			try {
				JSONObject json = new JSONObject(jsonStr);

				orderinfo.setPrice(json.optString("price"));
                orderinfo.setShiptocity(json.optString("shiptocity"));
                orderinfo.setShiptocountrycode(json.optString("shiptocountrycode"));
                orderinfo.setShiptoemail(json.optString("shiptoemail"));
                orderinfo.setShiptofirstname(json.optString("shiptofirstname"));
                orderinfo.setShiptolastname(json.optString("shiptolastname"));
                orderinfo.setShiptophonenum(json.optString("shiptophonenum"));
                orderinfo.setShiptostreet(json.optString("shiptostreet"));
                orderinfo.setShiptozip(json.optString("shiptozip"));
                orderinfo.setToken(json.optString("token"));
                orderinfo.setUsername(json.optString("username"));
                orderinfo.setCurrency(json.optString("currency"));
                orderinfo.setDisLanguage(json.optString("disLanguage"));
                orderinfo.setLanguage(json.optString("language"));
                orderinfo.setMerchantOrderNo(json.optString("merchantOrderNo"));
                orderinfo.setLepayOrderNo(json.optString("lepayOrderNo"));
                orderinfo.setManageBindUrl(json.optString("manageBindUrl"));

                // When product is an array, optString returns its JSON text, which the next lines
                // parse again. A missing key gives "" and a null product.
                String productStr = json.optString("product");
                if (TextUtils.isEmpty(productStr)) {
                    Log.e(TAG, "products is empty!");
                    orderinfo.setProduct(null);
                } else {
                    JSONArray proArray = new JSONArray(productStr);
                    if (proArray.length() == 0) {
                        orderinfo.setProduct(null);
                    } else {
                        // Only the first product is kept, and later elements are ignored. A first
                        // element that is not an object throws and leaves product null.
                        JSONObject productJson = proArray.getJSONObject(0);
                        Product product = new Product();
                        product.setId(productJson.optString("id"));
                        product.setCategory(productJson.optString("category"));
                        product.setPrice(productJson.optString("price"));
                        product.setDesc(productJson.optString("desc"));
                        product.setName(productJson.optString("name"));
                        product.setQuantity(productJson.optString("quantity"));
                        product.setSku(productJson.optString("sku"));
                        product.setUrl(productJson.optString("url"));
                        // The image value comes from the img1X1 key.
                        product.setImg1(productJson.optString("img1X1"));
                        orderinfo.setProduct(product);
                    }
                }
            } catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderinfo;
	}

	private Orderinfo() {

	}
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getShiptocity() {
		return shiptocity;
	}

	public void setShiptocity(String shiptocity) {
		this.shiptocity = shiptocity;
	}

	public String getShiptocountrycode() {
		return shiptocountrycode;
	}

	public void setShiptocountrycode(String shiptocountrycode) {
		this.shiptocountrycode = shiptocountrycode;
	}

	public String getShiptoemail() {
		return shiptoemail;
	}

	public void setShiptoemail(String shiptoemail) {
		this.shiptoemail = shiptoemail;
	}

	public String getShiptofirstname() {
		return shiptofirstname;
	}

	public void setShiptofirstname(String shiptofirstname) {
		this.shiptofirstname = shiptofirstname;
	}

	public String getShiptolastname() {
		return shiptolastname;
	}

	public void setShiptolastname(String shiptolastname) {
		this.shiptolastname = shiptolastname;
	}

	public String getShiptophonenum() {
		return shiptophonenum;
	}

	public void setShiptophonenum(String shiptophonenum) {
		this.shiptophonenum = shiptophonenum;
	}

	public String getShiptostreet() {
		return shiptostreet;
	}

	public void setShiptostreet(String shiptostreet) {
		this.shiptostreet = shiptostreet;
	}

	public String getShiptozip() {
		return shiptozip;
	}

	public void setShiptozip(String shiptozip) {
		this.shiptozip = shiptozip;
	}

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisLanguage() {
        return disLanguage;
    }

    public void setDisLanguage(String disLanguage) {
        this.disLanguage = disLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public String getLepayOrderNo() {
        return lepayOrderNo;
    }

    public void setLepayOrderNo(String lepayOrderNo) {
        this.lepayOrderNo = lepayOrderNo;
    }

    public String getManageBindUrl() {
        return manageBindUrl;
    }

    public void setManageBindUrl(String manageBindUrl) {
        this.manageBindUrl = manageBindUrl;
    }
}
