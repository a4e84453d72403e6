/*
 * Contract for loading product display info, putting a product in the shopping cart and opening
 * the cart.
 */
package com.letv.pay.control.presenter.productdisplay;

import com.letv.pay.model.http.response.ProductItemModel;

public interface IProductDisplayPresenter {
    
    public void getProductInfo();
    
    public void addToShopCart(ProductItemModel productItemModel);
    
    public void gotoShopCart();
}
