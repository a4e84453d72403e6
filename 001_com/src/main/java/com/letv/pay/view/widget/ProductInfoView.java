package com.letv.pay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.pay.model.http.response.ProductItemModel;
import com.letv.pay.model.http.response.ProductTypeModel;

import java.util.List;

/**
 * A row of focusable items, one a product type or product, on the product display page; a click
 * reports this view and the item's position.
 */
public class ProductInfoView extends LinearLayout {
    private OnProductItemClickListener mListener;

    public ProductInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindData(List<?> items) {
        // Views from the previous bind are removed first, so binding again never stacks rows. A
        // null list leaves the row empty.
        removeAllViews();
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied for each pass so the click, which runs later, reports this item's own index.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(nameOf(items.get(i)));
            // Focusable so the items can take key focus and be clicked from keys.
            item.setFocusable(true);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks made before a listener is set are dropped.
                    if (mListener != null) {
                        // The position is an index into the list given to bindData, so the
                        // listener has to read the same list.
                        mListener.onItemClickListener(ProductInfoView.this, position);
                    }
                }
            });
            addView(item);
        }
    }

    private static String nameOf(Object item) {
        if (item instanceof ProductTypeModel) {
            return ((ProductTypeModel) item).getName();
        }
        if (item instanceof ProductItemModel) {
            return ((ProductItemModel) item).getProductName();
        }
        // Any other item shows its toString, and a null item shows "null".
        return String.valueOf(item);
    }

    public void setOnProductItemClick(OnProductItemClickListener listener) {
        mListener = listener;
    }

    public interface OnProductItemClickListener {
        void onItemClickListener(android.view.ViewGroup parent, int position);
    }
}
