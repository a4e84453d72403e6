/*
 * Binds one card in a horizontal gallery of episode entries, with mType selecting the source list:
 * 3 reads the positive series and 2 the pre series of the item's DetailModel at the given
 * position. Binding loads the cover image, a title shortened by getResultText and the duration,
 * and installs focus and click handlers that report to the OnRecycleItemClickListener with type
 * and position. When a search-focus listener was supplied, key events are routed to it as well.
 */
package com.letv.tv.detail.verticaldetail.view.viewHolder;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HorizontalGallery3ImageHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {

    private final LeFrescoImageView mCoverImage;
    private final ScaleTextView mNormalTitleText;

    private final ScaleTextView mVideoWhichPhaseText;
    private final OnRecycleItemClickListener mItemClickListener;
    /**
     * 3 and 2 are the values bindHolder handles.
     */
    private final int mType;

    public HorizontalGallery3ImageHolder(int type, View view, ISerachFocusListener listener, OnRecycleItemClickListener itemClickListener) {
        super(view, null);
        // Focused cards animate to 1.14 times their size.
        focusScale = 1.14f;
        searchFocusListener = listener;
        mCoverImage = (LeFrescoImageView) view.findViewById(R.id.le_home_card_poster_img);
        mNormalTitleText = (ScaleTextView) view.findViewById(R.id.le_home_card_poster_name_normal);
        mVideoWhichPhaseText = (ScaleTextView) view.findViewById(R.id.le_home_card_bottom_tip);
        mType = type;
        mItemClickListener = itemClickListener;


    }

    @Override
    public void bindHolder(final ItemVideoSeriesModel detailModel, final int position) {
        final SeriesModel seriesModel;
        // The position indexes the list chosen by mType, so it has to lie within that list's size.
        if (mType == 3) {
            seriesModel = detailModel.getDetailModel().getPositiveSeries().get(position);
            initListener(seriesModel, position, detailModel);
        } else if (mType == 2) {
            seriesModel = detailModel.getDetailModel().getPreSeries().get(position);
            initListener(seriesModel, position, detailModel);
        } else {
            seriesModel = null;
        }
        FrescoUtils.loadImageUrl(seriesModel.getImg(), mCoverImage);

        final String text = getResultText(seriesModel.getName());
        mNormalTitleText.setText(text);
        mVideoWhichPhaseText.setText(String.valueOf(seriesModel.getDuration()));

    }

    /**
     * The handlers capture this bind's series entry, position and item; each bind installs new
     * handlers that replace the previous ones.
     */
    private void initListener(final SeriesModel seriesModel, final int position, final ItemVideoSeriesModel detailModel) {
        itemView.setFocusable(true);
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @SuppressLint("NewApi")
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports both focus gain and loss to the item listener before animating; a
                // focused title turns the highlight colour and an unfocused one returns to the
                // white_80 colour.
                mItemClickListener.onItemHasFocus(hasFocus, v, position);
                if (hasFocus) {
                    LargeFocusUtil.playAnimationFocusIn(itemView, focusScale);
                    mNormalTitleText.setTextColor(getContext().getResources().getColor(R.color.color_d0a465));
                } else {
                    LargeFocusUtil.playAnimationFocusOut(itemView);
                    mNormalTitleText.setTextColor(getContext().getResources().getColor(R.color.white_80));
                }
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the series entry as the view's tag so the click listener can read it from
                // the view it receives.
                v.setTag(seriesModel);
                mItemClickListener.onItemClick(mType, detailModel, v, position);
            }
        });

        // Key events go to the search-focus listener with the row position, and its return value
        // decides whether the event is consumed.
        if (searchFocusListener != null) {
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return searchFocusListener.serachFocus(v, keyCode, event, position);
                }
            });
        }
    }

    /**
     * 去掉名字前面的标题段落，返回第一个“：”之后的部分
     */
    private String getResultText(final String originText) {
        // Only names of the form 《title》 followed by 8 or 9 digits and a full-width colon are
        // shortened. For example, "《A》20170101：clip" gives "clip"; a further full-width colon
        // stays in the returned text.
        if (matchText(originText)) {
            // Keeps everything after the first full-width colon in the name.
            return originText.substring(originText.indexOf("：") + 1);
        } else {
            return originText;
        }
    }

    /**
     * matches() requires the whole name to fit the pattern, and since the dot does not match line
     * terminators without DOTALL, a name with a line break after the colon is returned unchanged.
     */
    private boolean matchText(final String originText) {
        Pattern pattern = Pattern.compile("^《(.*?)》[0-9]{8,9}：.*");
        Matcher matcher = pattern.matcher(originText);
        return matcher.matches();
    }

}
