/*
 * Shows product details fetched by a presenter and lets the user add the shown product to the
 * shopping cart. For VIP orders, the response supplies product types and a map of item lists,
 * shown as two clickable lists in which picking a type rebinds the item list. Other orders show
 * the single product passed in. After each update the page path is chosen from the checkout
 * counter type and re-added, and a page view is reported. handlePathTrackRemove is overridden to
 * do nothing, so destroying the view keeps the path; the base onPause still removes it when the
 * activity finishes.
 */
package com.letv.pay.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.pay.PayUtils;
import com.letv.pay.R;
import com.letv.pay.control.OrderManager;
import com.letv.pay.control.presenter.productdisplay.IProductDisplayPresenter;
import com.letv.pay.control.presenter.productdisplay.ProductDisplayPresenter;
import com.letv.pay.model.PayConstants;
import com.letv.pay.model.http.base.imagecache.ImageCacheUtils;
import com.letv.pay.model.http.response.ProductDisplayInfoModel;
import com.letv.pay.model.http.response.ProductItemModel;
import com.letv.pay.model.http.response.ProductListModel;
import com.letv.pay.model.http.response.ProductTypeModel;
import com.letv.pay.utils.PathTrack;
import com.letv.core.utils.StringUtils;
import com.letv.pay.view.viewinterface.IProductDisplayView;
import com.letv.tv.common.view.DataErrorView;
import com.letv.pay.view.widget.ProductInfoView;

import java.util.List;
import java.util.Map;

/**
 * @description Fragment for display product info.
 */
public class ProductDisplayFragment extends BasePayFragment implements View.OnClickListener,
        IProductDisplayView, DataErrorView.DataErrorListener {

    private View mContainer;
    private LinearLayout mBtnAddToShopCart;
    private RelativeLayout mContentLayout;

    private LinearLayout mLlOriginPrice;
    private ImageView mIvProductImg;
    private TextView mTvProductSubtitle;
    private TextView mTvProductPriceExtra;
    private TextView mTvOriginPrice;
    private TextView mTvProductTitle;
    private TextView mTvProductFinalPrice;

    /**
     * 价格类型View（vip使用）
     **/
    private LinearLayout mLlProductSelectLayout;


    private ProductInfoView mGdVProductTypes;
    private ProductInfoView mGdvProductNumber;

    private ProductTypeModel mCurrentSelectedType;

    private ProductItemModel mCurrentProduct;

    /**
     * Index of the default entry in both lists: the first type, and the first item of that type.
     */
    private int default_position = 0;

    private IProductDisplayPresenter mProductDisplayPresenter;
    private DataErrorView mDataErrorView;

    /**
     * Keyed by ProductTypeModel.getProductType(), so each type selects its own item list.
     */
    private Map<String, ProductListModel> productList;
    private List<ProductTypeModel> productTypes;
    private List<ProductItemModel> mKnowTypePruductList;
    private String type;

    /**
     * Holds the selected product's URL; updateDisplayInfo writes it each time it runs.
     */
    private String mCurrentUrl;

    /**
     * 当前收银台类型
     */
    private PayConstants.PayType payType = OrderManager.getInstance().getOrder().getPayType();

    /**
     * Both lists share this listener and are told apart by parent view id. For example, clicking
     * type position 1 picks productTypes[1], loads that type's items from productList, selects
     * item 0, rebinds the item list and refreshes the display.
     */
    private ProductInfoView.OnProductItemClickListener listener = new ProductInfoView.OnProductItemClickListener() {

        @Override
        public void onItemClickListener(ViewGroup parent, int position) {
            if (parent.getId() == mGdVProductTypes.getId()) {
                mCurrentSelectedType = productTypes.get(position);
                mKnowTypePruductList = productList.get(mCurrentSelectedType.getProductType()).getItems();
                mCurrentProduct = mKnowTypePruductList.get(default_position);
                mGdvProductNumber.bindData(mKnowTypePruductList);
                updateDisplayInfo();
            } else if (parent.getId() == mGdvProductNumber.getId()) {
                // The position indexes the item list currently bound, which is the one for the
                // last selected type.
                mCurrentProduct = mKnowTypePruductList.get(position);
                updateDisplayInfo();
            }
        }
    };


    /**
     * Only set by the activity constructor. It is passed to the presenter and to handleErrorView,
     * which does nothing when it is null.
     */
    private Activity mActivity;

    public ProductDisplayFragment() {

    }

    @SuppressLint("ValidFragment")
    public ProductDisplayFragment(Activity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated against the container without attaching, so the container's layout params
        // apply.
        mContainer = inflater.inflate(R.layout.layout_fragment_product_display, container, false);
        // init must run before execute, because execute needs both the error view and the
        // presenter.
        init();
        execute();
        return mContainer;
    }

    private void init() {
        initView();

        initPresenter();
    }

    /**
     * exec presenter.
     */
    private void execute() {
        // Shows loading and requests product info; the result comes back through
        // onProductInfoUpdate or onProductInfoUpdateFailed.
        if ((mDataErrorView != null) && (mProductDisplayPresenter != null)) {
            mDataErrorView.showLoading();
            mProductDisplayPresenter.getProductInfo();
        }
    }

    private void initView() {
        // This is the private findViewById below, which searches mContainer, so it only works
        // after inflation.
        mContentLayout = (RelativeLayout) findViewById(R.id.rl_content);
        //  content
        mTvProductTitle = (TextView) findViewById(R.id.tv_product_name);
        mTvProductSubtitle = (TextView) findViewById(R.id.tv_product_subtitle);
        mTvProductFinalPrice = (TextView) findViewById(R.id.tv_product_final_price);
        mTvProductPriceExtra = (TextView) findViewById(R.id.tv_product_price_extra);
        mLlOriginPrice = (LinearLayout) findViewById(R.id.ll_origin_price_info);
        mTvOriginPrice = (TextView) findViewById(R.id.tv_origin_price);

        // 给原价采用删除样式
        mTvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The original price field uses strike-through plus anti-aliasing flags.
        mIvProductImg = (ImageView) findViewById(R.id.iv_product_img);

        mBtnAddToShopCart = (LinearLayout) findViewById(R.id.ll_add_to_shopping_cart);
        mLlProductSelectLayout = (LinearLayout) findViewById(R.id.ll_product_select);
        mGdVProductTypes = (ProductInfoView) findViewById(R.id.gw_product_type);
        mGdvProductNumber = (ProductInfoView) findViewById(R.id.gw_product_number);

        mDataErrorView = (DataErrorView) findViewById(R.id.layout_data_error);
        // The error view's retry calls back into retry(), which reruns execute.
        mDataErrorView.setErrorListener(this);
        initListener();
    }

    private void initPresenter() {
        mProductDisplayPresenter = new ProductDisplayPresenter(mActivity, this);
    }

    @Override
    public void onProductInfoUpdate(ProductItemModel product, ProductDisplayInfoModel option) {
        // Hides loading or error and reveals the content before filling it.
        mDataErrorView.hide();
        mContentLayout.setVisibility(View.VISIBLE);
        // Drops the path this page added on the last update before a new path is added at the end
        // of this method.
        PathTrack.getInstance(PathTrack.Path.PAY).onRemove(mCurUrl);
        // VIP 支付类型
        if (PayConstants.PayType.PAY_VIP == OrderManager.getInstance().getOrder().getPayType()) {
            // These early returns skip both the path add and the page view report.
            if (option==null){
                return;
            }
            type = option.getCheckOutCounterType();
            // Counter types other than direct or common keep the previous mCurUrl.
            if ("direct".equals(type)) {
                mCurUrl ="1000944";// 直接购买时上报的path
            } else if ("common".equals(type)) {
                mCurUrl ="1000942";
            }
            productTypes = option.getProductTypes();
            productList = option.getProductDatas();

            if(productTypes == null || productList == null){
                return;
            }

            // 初始默认选择第一个
            mCurrentSelectedType = productTypes.get(default_position);
            // 根据产品type获取产品的链表
            ProductListModel currentTypeList = productList.get(mCurrentSelectedType.getProductType());
            // A type missing from the map leaves the item list null, so no current product is
            // chosen.
            mKnowTypePruductList = currentTypeList == null ? null : currentTypeList.getItems();
            if (mKnowTypePruductList != null) {
                // 默认展示第一个产品，跟随大产品类型展示
                mCurrentProduct = mKnowTypePruductList.get(default_position);

                mCurrentProduct.setPurchaseType(2);
            }
            // The non-VIP branch below never sets type, so it stays null and updateDisplayInfo
            // shows the extra-price text rather than the struck-through original price.
            initViewData();
        } else {
            // 非 VIP 支付类型
            mCurUrl ="1000943";
            mCurrentProduct = product;
            updateDisplayInfo();
        }
        // Runs for both order kinds once data is shown, so the tracker holds the freshly chosen
        // path when the page view is reported.
        PathTrack.getInstance(PathTrack.Path.PAY).onAdd(mCurUrl); // Add path
        reportPv();
    }

    /**
     * 当 价格类型和价格均有内容时，才用列表展示。
     */
    private void initViewData() {
        // Binds both lists only when types and the map exist; the item list passed may still be
        // null when the default type had no entry.
        if (productList != null && productTypes != null) {
            mLlProductSelectLayout.setVisibility(View.VISIBLE);
            mGdVProductTypes.bindData(productTypes);
            mGdvProductNumber.bindData(mKnowTypePruductList);
            updateDisplayInfo();
        }
    }

    @Override
    public void onProductInfoUpdateFailed(int errorCode, String message, String requestUrl) {

        // Passes true so non-kick-out errors are shown in mDataErrorView.
        handleErrorView(mActivity, mDataErrorView, errorCode, message, requestUrl,true);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Adds the current product, opens the cart, then reports the action under the current path
        // if a reporter is installed.
        if (viewId == R.id.ll_add_to_shopping_cart) {
            mProductDisplayPresenter.addToShopCart(mCurrentProduct);
            mProductDisplayPresenter.gotoShopCart();
            if (PayUtils.getPayReportInterface() != null) {
                //report log
                PayUtils.getPayReportInterface().reportAction(mCurUrl, "", "1", "1",
                        getString(R.string.paylib_add_to_shopping_cart), null, "0");
            }
        }
    }

    private void initListener() {
        mBtnAddToShopCart.setOnClickListener(this);
        mGdvProductNumber.setOnProductItemClick(listener);
        mGdVProductTypes.setOnProductItemClick(listener);
    }

    /**
     * update page display info.
     */
    private void updateDisplayInfo() {
        // Does nothing when no product has been selected yet.
        if (mCurrentProduct != null) {
            mTvProductTitle.setText(mCurrentProduct.getProductName());
            // The subtitle is hidden when StringUtils.equalsNull reports it empty.
            mTvProductSubtitle.setVisibility(StringUtils.equalsNull(mCurrentProduct.getSubtitle()) ? View.GONE
                    : View.VISIBLE);
            mTvProductSubtitle.setText(mCurrentProduct.getSubtitle());
            mTvProductFinalPrice.setText(mCurrentProduct.getCurrentPrice());
            // A direct counter shows the additional text as the struck-through original price; any
            // other counter type shows it as the extra-price line.
            if ("direct".equals(type)) {
                mTvProductPriceExtra.setVisibility(View.GONE);
                mLlOriginPrice.setVisibility(View.VISIBLE);
                mTvOriginPrice.setText(mCurrentProduct.getAdditionalText());
            } else {
                mLlOriginPrice.setVisibility(View.GONE);
                mTvProductPriceExtra.setVisibility(View.VISIBLE);
                mTvProductPriceExtra.setText(mCurrentProduct.getAdditionalText());
            }
            ImageCacheUtils.showImageForSingleView(mCurrentProduct.getImg(), mIvProductImg);
            mCurrentUrl = mCurrentProduct.getUrl();
        }
    }

    /**
     * Left empty so onDestroyView does not remove this page's path; removal happens in
     * onProductInfoUpdate and, through the base class, in onPause when the activity is finishing.
     */
    @Override
    protected void handlePathTrackRemove() {
    }

    @Override
    public void retry() {
        execute();
    }

    /**
     * Returns null until mContainer has been inflated in onCreateView.
     */
    private View findViewById(int resid) {
        if (mContainer != null) {
            return mContainer.findViewById(resid);
        }
        return null;
    }
}
