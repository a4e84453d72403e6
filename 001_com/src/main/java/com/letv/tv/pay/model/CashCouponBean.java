/*
 * Holds one cash coupon's name, price, usage restriction and validity period, with a getter and a
 * setter for each and a toString that prints all four. initData overwrites every field with fixed
 * sample values. The nested temp class and its beans declare fields for a cashier payload:
 * packages, each with its activity, product and order data. Those nested classes have no
 * constructors or accessors in this file, so their fields are only declared here.
 */
package com.letv.tv.pay.model;

import java.util.List;

/**
 * 文件介绍： 代金券信息实体类
 */

public class CashCouponBean {
    private String name; // 优惠券名称
    private int price; // 优惠价格
    private String restriction; // 权益说明
    private String validityPeriod; // 有效期

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRestriction() {
        return restriction;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }


    /**
     * Leaves the strings null and price at 0 until setters or initData run.
     */
    public CashCouponBean() {

    }


    @Override
    public String toString() {
        // price is an int but is printed inside quotes, the same way as the string fields.
        return "CashCouponBean{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", restriction='" + restriction + '\'' +
                ", validityPeriod='" + validityPeriod + '\'' +
                '}';
    }


    /**
     * Replaces all four fields with fixed sample values, overwriting anything set earlier; the
     * name and the price both describe 100.
     */
    public void initData() {
        this.name = "100元代金券";
        this.price = 100;
        this.restriction = "华影时光会员可用";
        this.validityPeriod = "2017-06-27";
    }

    /**
     * Static nested holder with a cashier id, poster, video id, a list of packages and an untyped
     * recommends list.
     */
    public static class temp {

        private String cashierId;
        private List<PackagesBean> packages;
        private String pic;
        private String vid;
        /**
         * Wildcard element type: items can be read as Object, but the only value that can be added
         * is null.
         */
        private List<?> recommends;

        /**
         * One purchasable package, with its promotion activity, an order, a price, the product and
         * the owning user.
         */
        public static class PackagesBean {

            private ActivityBean activity;
            private OrderBean order;
            private double price;

            private ProductBean product;
            private String productId;
            private String userId;

            public static class ActivityBean {

                private String activityId;
                private String bodyText;
                private String discount;
                private double discountPrice;
                private String iconText;
                private String img;
                private String lableText;
                private String packageText;
                private String prolongDay;
                private String text;
                private String type;
                private String url;
            }


            public static class  ProductBean{
                private String activityId;
                private double currentPrice;
                private String discount;
                private String discountEnd;
                private int discountPrice;
                private String discountStart;
                private String duration;
                private String durationType;
                private String img;
                private double originPrice;
                private String productId;
                private String productName;
                private String showName;
                private String sort;
                private String subTitle;
                private String title;
                private String url;
            }

            /**
             * Order data for a package: ids, pay time, price, QR code fields, a success flag and
             * the ordered product.
             */
            public static class OrderBean{

                private String orderId;
                private String payTime;
                private String userId;
                private double price;



                /**
                 * An order's product uses ProductBeanX rather than the package-level ProductBean.
                 */
                private ProductBeanX product;
                private String productId;
                private String orderNo;
                private String qrcodeDuration;
                private String qrcodeUrl;

                private boolean success;

                public static class ProductBeanX {

                    private String activityId;
                    private double currentPrice;
                    private String discount;
                    private String discountEnd;
                    private double discountPrice;
                    private String discountStart;
                    private String duration;
                    private String durationType;
                    private String img;
                    private double originPrice;
                    private String productId;
                    private String productName;
                    private String showName;
                    private String sort;
                    private String subTitle;
                    private String title;
                    private String url;
                }
            }

        }


    }
}
