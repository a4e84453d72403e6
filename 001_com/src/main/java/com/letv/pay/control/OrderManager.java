/*
 * Keeps the single current Order of the pay flow, together with the place-order response and a
 * ShoppingCart that is made on first request. Each createOrder overload replaces the current
 * order. Later steps such as setProductByVipPackage and calculateOrderInfo edit that order in
 * place, so a createOrder call must come first.
 */
package com.letv.pay.control;

import com.letv.pay.model.Order;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.Product;
import com.letv.pay.model.ShoppingCart;
import com.letv.pay.model.http.response.PlaceOrderModel;
import com.letv.pay.model.http.response.PricePackageModel;
import com.letv.core.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderManager {
    private Order order;
    private PlaceOrderModel placeOrderModel;
    private ShoppingCart shoppingCart;
    private static OrderManager sInstance;

    public static OrderManager getInstance() {
        if (sInstance == null) {
            synchronized (OrderManager.class) {
                if (sInstance == null) {
                    sInstance =  new OrderManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A null product still replaces the current order, but with a bare Order whose state and
     * details are not set.
     */
    public Order createOrder(Product  product) {
        order = new Order();

        if (product != null) {
            order.setProduct(product);
            order.setOrderState(PayConstants.ORDER_STATUS_UNPAYED);
            calculateOrderInfo();
        }

        return order;
    }

    public Order createOrder(List<Product> productList) {
        order = new Order();

        // Unlike the single-product overload, this does not run calculateOrderInfo, so name and
        // price are not copied into the order.
        if (productList != null && productList.size() > 0) {
            order.setProductList(productList);
            order.setOrderState(PayConstants.ORDER_STATUS_UNPAYED);
        }
        return order;
    }

    public Order createOrder(Order order1) {

        // With null, the previous order stays and is returned; that is null if no order was ever
        // made.
        if (order1 != null) {
            this.order = order1;
            this.order.setOrderState(PayConstants.ORDER_STATUS_UNPAYED);
        }

        return order;
    }

    public void clearOrder(){
    }

    public Order getOrder() {
        // The new Order is not stored, so two calls with no current order return two different
        // objects.
        return order == null ? new Order() : order;
    }

    /**
     * Copies display fields and price from the order's product. The final price is set from the
     * current price for every pay type except PAY_VIP, using the type the order has when this
     * runs.
     */
    public void calculateOrderInfo() {
        Product product = order.getProduct();
        if (product != null) {
            order.setOrderName(product.getProductName());
            order.setCurrentPrice(product.getCurrentPrice());
            order.setOrderImg(product.getImg());
            order.setValidityDuration(product.getValidityDuration());

            if (PayConstants.PayType.PAY_VIP != order.getPayType()) {
                order.setFinalPrice(order.getCurrentPrice());
            }
        }
    }

    /** 设置Product*/
    public void setProductByVipPackage(PricePackageModel pricePackageModel) {
        // Edits the current order's product in place, with type 2 and the package id turned into a
        // string; for example, id 12 gives pid "12".
        Product product = order.getProduct();
        product.setProductName(pricePackageModel.getPackageName());
        product.setPtype(2);
        product.setPid(pricePackageModel.getId() + "");
        product.setCurrentPrice(ParseUtil.parseFloat(pricePackageModel.getCurrentPrice(),0));
    }

    /** 设置ProductList*/
    public void setProductListByVipPackageList(List<PricePackageModel> pricePackageModelList) {
        List<Product> productList = new ArrayList<>();

        for (PricePackageModel pricePackageModel : pricePackageModelList) {
            Product product = new Product();
            product.setProductName(pricePackageModel.getPackageName());
            product.setPtype(2);
            product.setPid(pricePackageModel.getId() + "");
            product.setCurrentPrice(ParseUtil.parseFloat(pricePackageModel.getCurrentPrice(), 0));
            productList.add(product);
            // The same list object is set on each pass, so the order ends up with all products; an
            // empty input leaves the order's list untouched.
            order.setProductList(productList);
        }
    }

    public ShoppingCart getShoppingCart(){
        if (shoppingCart == null) {
            shoppingCart = new ShoppingCart();
        }
        return shoppingCart;
    }

    public PlaceOrderModel getPlaceOrderModel() {
        return placeOrderModel;
    }

    public void setPlaceOrderModel(PlaceOrderModel placeOrderModel) {
        this.placeOrderModel = placeOrderModel;
    }
}
