package com.letv.lepaysdk.model;

/**
 * A product of an order, as the order info JSON gives it.
 */
public class Product implements java.io.Serializable {
    /**
     * Every field, price and quantity included, is kept as text exactly as given; a price of
     * "9.90" stays a string. Nothing here checks or converts values, and unset fields stay null.
     */
    private String id;
    private String category;
    private String price;
    private String desc;
    private String name;
    private String quantity;
    private String sku;
    private String url;
    private String img1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }
}
