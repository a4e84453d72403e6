/*
 * Binds a sales panel of four title labels and two buttons, buy-member and get-gift, to a root
 * view group. The constructor looks up all six children once and attaches an auto-moving focus
 * view to the root. setData then fills the labels and decides each button's visibility from a
 * VideoSalesModel, and setCallbacks wires the two buttons to listeners the caller supplies.
 * attachFocusView does nothing, so the only focus view is the one bound in the constructor.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.http.model.VideoSalesModel;

import java.util.Map;
import java.util.Set;

public class VideoSalesPanelView implements IVideoSalesPanelView {

    /**
     * Keys expected in the model's title map; each maps to exactly one label, and any other key is
     * ignored.
     */
    private static final String KEY_TITLE_1 = "title1";
    private static final String KEY_TITLE_2 = "title2";
    private static final String KEY_TITLE_3 = "title3";
    private static final String KEY_TITLE_4 = "title4";

    private ViewGroup mRootView;
    private TextView mTitle1;
    private TextView mTitle2;
    private TextView mTitle3;
    private TextView mTitle4;
    private Button mBuyMemberButton;
    private Button mGetGiftButton;

    public VideoSalesPanelView(ViewGroup root) {
        mRootView = root;

        mTitle1 = (TextView) mRootView.findViewById(R.id.video_sales_title1);
        mTitle2 = (TextView) mRootView.findViewById(R.id.video_sales_title2);
        mTitle3 = (TextView) mRootView.findViewById(R.id.video_sales_title3);
        mTitle4 = (TextView) mRootView.findViewById(R.id.video_sales_title4);

        mBuyMemberButton = (Button) mRootView.findViewById(R.id.video_sales_buymember);
        mGetGiftButton = (Button) mRootView.findViewById(R.id.video_sales_getgift);

        // The focus view is bound to the root, set to follow focus and shown at once, so it exists
        // before any data is set.
        AbsFocusView focusView = FocusViewUtil.bindFocusView(mRootView.getContext(), mRootView);
        focusView.setFocusAutoMove(true);
        focusView.show();
    }

    @Override
    public void setData(VideoSalesModel model) {
        Map<String, String> titleMap = model.getTitleMap();

        // The model must not be null. Only keys present in the map change a label, so a label
        // whose key is missing keeps the text from an earlier call.
        if (titleMap != null) {
            Set<String> keySet = titleMap.keySet();
            for (String key : keySet) {
                if (KEY_TITLE_1.equals(key)) {
                    mTitle1.setText(titleMap.get(key));
                } else if (KEY_TITLE_2.equals(key)) {
                    mTitle2.setText(titleMap.get(key));
                } else if (KEY_TITLE_3.equals(key)) {
                    mTitle3.setText(titleMap.get(key));
                } else if (KEY_TITLE_4.equals(key)) {
                    mTitle4.setText(titleMap.get(key));
                }
            }
        }

        // A button is shown only when its entry exists and its visible flag is exactly 1; a null
        // flag or any other value, such as 0 or 2, gives GONE.
        if (model.getButtonBuy() == null) {
            mBuyMemberButton.setVisibility(View.GONE);
        } else {
            mBuyMemberButton.setText(model.getButtonBuy().getTitle());
            Integer visible = model.getButtonBuy().getVisible();
            if (visible != null) {
                mBuyMemberButton.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
            } else {
                mBuyMemberButton.setVisibility(View.GONE);
            }
        }

        // A missing gift entry leaves the button INVISIBLE, keeping its layout space, while an
        // entry whose flag is not 1 removes it with GONE.
        if (model.getButtonGift() == null) {
            mGetGiftButton.setVisibility(View.INVISIBLE);
        } else {
            mGetGiftButton.setText(model.getButtonGift().getTitle());
            Integer visible = model.getButtonGift().getVisible();
            if (visible != null) {
                mGetGiftButton.setVisibility(visible == 1 ? View.VISIBLE : View.GONE);
            } else {
                mGetGiftButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setCallbacks(View.OnClickListener purchaseListener,
            View.OnClickListener voucherListener) {
        // Either listener may be null, which leaves that button without a click handler.
        if (mBuyMemberButton != null) {
            mBuyMemberButton.setOnClickListener(purchaseListener);
        }
        if (mGetGiftButton != null) {
            mGetGiftButton.setOnClickListener(voucherListener);
        }
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {
        // empty
    }

    @Override
    public ViewType getViewType() {
        return ViewType.VIDEO_SALES_PANEL;
    }

}
