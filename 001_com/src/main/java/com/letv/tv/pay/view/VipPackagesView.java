/*
 * Renders a vertical, focus-driven list of VIP packages and tracks which one is chosen.
 * setVipPackageList rebuilds the rows, and displayPackageList moves focus to the default row. Each
 * row's focus listener then records the package and notifies the OnPackageItemSelectedListener.
 * mSelectedPackage, mPackageItem and isLockedState are shared by focus handling, locking and
 * requestFocus. setLockPackage restricts focus to one row until unLockPackage runs, and
 * setBlurBackground can add a blurred slice of a bitmap behind the list.
 */
package com.letv.tv.pay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.tv.R;
import com.letv.tv.pay.model.ProductBean;
import com.letv.tv.pay.model.VipPackageBean;
import com.letv.tv.utils.BlurUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VipPackagesView extends ScaleLinearLayout {

    public static final String ZERO_DOT_ZERO_ZERO = "0.00";
    private OnPackageItemSelectedListener mOnItemSelectedListener;

    private List<VipPackageBean> mVipPackagesList;

    private VipPackageBean mSelectedPackage;

    /**
     * True only between a successful setLockPackage and the next unLockPackage or list rebuild
     * with more than one package.
     */
    private boolean isLockedState = false;

    /**
     * Inflated row views in the order they were added, so index i matches the i-th non-null
     * package; dividers are not stored here.
     */
    private List<View> mPackageItem = new ArrayList<View>();

    /**
     * Always two decimals, e.g. a price of 19.9 becomes "19.90" and 5 becomes "5.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat(ZERO_DOT_ZERO_ZERO);

    public VipPackagesView(Context context) {
        super(context);
        init();
    }

    public VipPackagesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipPackagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Children get the first chance at focus, so focus lands on a package row rather than on
        // this container.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * A null or empty list is ignored and the previous rows stay on screen.
     */
    public void setVipPackageList(List<VipPackageBean> packagesBeanList) {
        if (packagesBeanList == null || packagesBeanList.size() == 0) {
            return;
        }
        mPackageItem.clear();
        mVipPackagesList = packagesBeanList;
        displayPackageList();
    }

    /**
     * Clears every child and re-adds rows with 1px dividers between them. For three packages that
     * is row, divider, row, divider, row.
     */
    private void displayPackageList() {
        removeAllViews();
        for (int i = 0; i < mVipPackagesList.size(); i++) {
            VipPackageBean packageItem = mVipPackagesList.get(i);
            if (packageItem == null) {
                continue;
            }
            addItem(packageItem);
            if (i < mVipPackagesList.size() - 1) {
                addDivider();
            }
        }
        // With several packages, focus goes to the first default package, or to row 0 when none is
        // default. Focusing a row fires mOnFocusChangeListener, which sets mSelectedPackage and
        // notifies the listener.
        if (mVipPackagesList.size() != 1) {
            setVisibility(View.VISIBLE);
            for (int i = 0; i < mVipPackagesList.size(); i++) {
                if (mVipPackagesList.get(i) != null && mVipPackagesList.get(i).isDefault() && i < mPackageItem.size()) {
                    mPackageItem.get(i).requestFocus();
                    break;
                }

                if (i == mVipPackagesList.size() - 1) {
                    // Reached only on the last pass when no earlier package was default. For three
                    // non-default packages this happens at i == 2 and focuses row 0.
                    mPackageItem.get(0).requestFocus();
                }
            }
            isLockedState = false;
        } else {
            // A single package needs no choice, so the list is hidden and that package is reported
            // and selected directly, without any focus event.
            setVisibility(View.GONE);
            if (mOnItemSelectedListener != null) {
                mOnItemSelectedListener.onItemSelected(mPackageItem.get(0), mVipPackagesList.get(0));
            }
            mSelectedPackage = mVipPackagesList.get(0);
        }
    }

    /**
     * The product's name, activity text and formatted price fill the row. The package itself
     * becomes the row's tag, which the focus listener and setLockPackage read back.
     */
    private void addItem(VipPackageBean packageItem) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.vip_package_item, this, false);
        TextView packageName = (TextView) itemView.findViewById(R.id.package_name);
        TextView giftText = (TextView) itemView.findViewById(R.id.gift_text);
        TextView price = (TextView) itemView.findViewById(R.id.price);
        if (packageItem.getProduct() != null) {
            ProductBean product = packageItem.getProduct();
            packageName.setText(product.getProductName());
            giftText.setText(product.getActivityName());
            price.setText(String.format(getContext().getString(R.string.vip_package_price_format),
                    decimalFormat.format(product.getPrice())));
        }
        itemView.setTag(packageItem);
        itemView.setOnFocusChangeListener(mOnFocusChangeListener);
        addView(itemView);
        mPackageItem.add(itemView);
    }

    private void addDivider() {
        View splitView = new View(getContext());
        splitView.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.vip_package_divider_line_color)));
        // Full width and exactly 1 pixel tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        addView(splitView, params);
    }

    /**
     * Interface definition for a callback to be invoked when VipPackages is
     * selected.
     */
    public interface OnPackageItemSelectedListener {

        /**
         * @param itemView -- Package item that was selected.
         * @param packageBean -- Package Model Bean
         */
        void onItemSelected(View itemView, VipPackageBean packageBean);

    }

    public void setOnVipPackageItemSelectedListener(OnPackageItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (mSelectedPackage != null && mVipPackagesList != null) {
            int selectedIndex = mVipPackagesList.indexOf(mSelectedPackage);
            if (selectedIndex >= 0 && selectedIndex < mPackageItem.size()) {
                return mPackageItem.get(mVipPackagesList.indexOf(mSelectedPackage)).requestFocus();
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The row's selected state mirrors its focus, so the row layout can style the focused
            // package.
            v.setSelected(hasFocus);
            if (hasFocus) {
                // Reference comparison against the tag skips the callback when focus returns to
                // the already-selected package.
                if (v.getTag() == mSelectedPackage) {
                    return;
                }
                mSelectedPackage = (VipPackageBean) v.getTag();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(v, mSelectedPackage);
                }
            }
        }
    };

    /**
     * Finds the row whose product id equals the given package's product id (rows with empty ids
     * never match). That row becomes the only focusable and activated row, and it takes focus. If
     * no row matches, selection and lock state stay unchanged.
     */
    public void setLockPackage(final VipPackageBean packageItem) {
        if (packageItem != null) {
            View selectedItemView = null;
            for (View itemView : mPackageItem) {
                if (!(itemView.getTag() instanceof VipPackageBean)) {
                    continue;
                }
                VipPackageBean itemObj = (VipPackageBean) itemView.getTag();
                if (packageItem.getProduct() == null || itemObj.getProduct() == null) {
                    continue;
                }

                String id1 = itemObj.getProduct().getProductId();
                String id2 = packageItem.getProduct().getProductId();

                if (TextUtils.isEmpty(id1) || !id1.equals(id2)) {
                    continue;
                }

                selectedItemView = itemView;
                break;
            }
            if (selectedItemView != null) {
                mSelectedPackage = packageItem;
                for (View itemView : mPackageItem) {
                    itemView.setFocusable(selectedItemView == itemView);
                    itemView.setActivated(selectedItemView == itemView);
                    if (selectedItemView == itemView && !selectedItemView.isFocused()) {
                        selectedItemView.requestFocus();
                    }
                }
                isLockedState = true;
            }
        }
    }

    public boolean isLocked() {
        return isLockedState;
    }

    /**
     * Counts inflated rows, so it reflects the last non-empty list given to setVipPackageList.
     */
    public boolean isSinglePackage() {
        return mPackageItem.size() == 1;
    }

    public void unLockPackage() {
        for (View itemView : mPackageItem) {
            itemView.setFocusable(true);
            itemView.setActivated(false);
        }
        isLockedState = false;
    }

    /**
     * The view must already have a non-zero height. The crop runs once, on the next global layout,
     * and the listener then removes itself.
     */
    public void setBlurBackground(final Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || getHeight() <= 0) {
            Logger.print("VipPackagesView", "setBlurBackground error");
            return;
        }
        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getResources().getDisplayMetrics().heightPixels;
                // Crops the bottom part of the bitmap in proportion to this view's share of the
                // screen height. For example, a 1080px-tall bitmap with a 360px view on a 1080px
                // screen gives layoutHeight 360 and y = 720.
                int layoutHeight = bitmap.getHeight() * getHeight() / height;
                int y = bitmap.getHeight() - layoutHeight;
                Bitmap background = Bitmap.createBitmap(bitmap, 0, y, bitmap.getWidth(), layoutHeight);
                BitmapDrawable blurBackgroundDrawable = new BitmapDrawable(BlurUtils.doBlur(background, 50, true));
                VipPackagesView.this.setBackgroundDrawable(blurBackgroundDrawable);
                observer.removeGlobalOnLayoutListener(this);
            }
        });
    }

    public VipPackageBean getSelectedPackageModel() {
        return mSelectedPackage;
    }

}
