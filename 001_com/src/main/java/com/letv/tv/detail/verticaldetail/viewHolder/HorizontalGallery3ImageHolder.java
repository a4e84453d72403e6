/*
 * Binds one poster card in a horizontal row of extra clips. The clip at the adapter position is
 * read from the detail model's clip list, its cover image is loaded, its name is trimmed and its
 * duration is shown as clock text. The title turns gold when the clip is the one last played.
 * initListener attaches new focus, click and key callbacks on every bind, so the callbacks close
 * over the current position and models and forward them to the item listener and, if given, the
 * search focus listener.
 */
package com.letv.tv.detail.verticaldetail.viewHolder;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.utils.LeFocusUtil;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HorizontalGallery3ImageHolder extends HorizontalListBaseHolder<ItemVideoSeriesModel> {
    private final OnRecycleItemClickListener mItemClickListener;
    private final LeFrescoImageView mCoverImage;

    private final TextView mVideoWhichPhaseText;
    private final int mType;
    private final TextView mNormalTitleText;

    /**
     * @param itemView     每个item的View
     * @param onKeyListener 遥控器监听
     */
    public HorizontalGallery3ImageHolder(int type, View itemView,
                                         ISerachFocusListener onKeyListener, OnRecycleItemClickListener listener) {
        // No recycler state listener is passed; focus grows the card by 1.14 instead of the base
        // default of 1.2.
        super(itemView, null);
        focusScale = 1.14F;
        this.searchFocusListener = onKeyListener;
        mCoverImage = (LeFrescoImageView) itemView.findViewById(R.id.le_home_card_poster_img);
        mNormalTitleText = (TextView) itemView.findViewById(R.id.le_home_card_poster_name_normal);
        mVideoWhichPhaseText = (TextView) itemView.findViewById(R.id.le_home_card_bottom_tip);

        mType = type;
        mItemClickListener = listener;
    }


    @Override
    public void bindHolder(ItemVideoSeriesModel model, final int position) {
        SeriesModel modelItem = null;
        // Types 3 and 2 both read the clip list at the adapter position; for any other type
        // nothing is selected and series stays null.
        if (mType == 3) {
            modelItem = model.getDetailModel().getHuaXus().get(position);
        } else if (mType == 2) {
            modelItem = model.getDetailModel().getHuaXus().get(position);
        }
        final SeriesModel series = modelItem;
        // Listeners are set before any view is filled, so they always match the clip being shown.
        initListener(series, position, model);
        FrescoUtils.resetImageURI(series.getImg(), mCoverImage, true);

        String curName = getResultText(series.getName());

        mNormalTitleText.setText(curName);
        // The duration is cast to int seconds before formatting.
        mVideoWhichPhaseText.setText(getDuration((int) series.getDuration()));

        // The clip's own video id is compared against the model's last-played id, so the clip must
        // carry a non-null id.
        boolean isCurrent = series.getVideoId().equals(model.getLastTimePlayVideoId());
        mNormalTitleText.setTextColor(
                isCurrent ? getContext().getResources().getColor(R.color.color_d0a465)
                        : getContext().getResources().getColor(R.color.white_80));
    }


    /**
     * 匹配时截取冒号后的名称
     */
    private String getResultText(String name) {
        // Keeps everything after the first full-width colon "：", not ASCII ':'.
        String alyText;

        if (matchText(name)) {
            // For "《Show》12345678：Guest" the match succeeds and the text after the first
            // full-width colon, "Guest", is returned; names without that shape pass through
            // unchanged.
            alyText = name.substring(name.indexOf("：") + 1);
        } else {
            alyText = name;
        }
        return alyText;
    }

    /**
     * 判断特定的字符串
     */
    private boolean matchText(String name) {
        // Matches a title in 《》 brackets, then exactly 8 or 9 digits, then a full-width colon and
        // any rest; matches() requires the whole string to fit. The pattern is compiled on each
        // call.
        String text = "^《(.*?)》[0-9]{8,9}：.*";
        Pattern pattern = Pattern.compile(text);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }


    /**
     * 把秒数格式化为时长文本
     */
    private String getDuration(int duration) {
        // Negative input gives "0" rather than a clock value.
        if (duration < 0) {
            return "0";
        } else {
            // Example: 3725 s gives left 62, hour 1, min 2, sec 5, so "01:02:05"; 125 s gives hour
            // 0 and the short form "02:05". Hours are not capped, so 100 hours prints "100:00:00".
            int left = duration / 60;
            int hour = left / 60;
            int min = left % 60;
            int sec = duration % 60;

            return hour == 0 ? String.format(Locale.getDefault(), "%02d:%02d", min, sec)
                    : String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, sec);
        }
    }


    private void initListener(final SeriesModel model, final int position, final ItemVideoSeriesModel itemModel) {
        rootView.setFocusable(true);
        rootView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener hears about the focus change first; then the background is cleared
                // and replaced with the focused or idle shape while the scale animation plays.
                mItemClickListener.onItemHasFocus(hasFocus, v, position);

                rootView.setBackgroundDrawable(null);
                if (hasFocus) {
                    LeFocusUtil.playAnimationFocusIn(rootView, focusScale);
                    rootView.setBackgroundResource(R.drawable.shape_solid_white_10_radius_6_stroke_white);
                } else {
                    LeFocusUtil.playAnimationFocusOut(rootView);
                    rootView.setBackgroundResource(R.drawable.shape_white_10_radius_6);
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clip is attached as the view's tag so the click listener can read which clip
                // was chosen; the row model and type are passed as arguments.
                v.setTag(model);
                mItemClickListener.onItemClick(mType, itemModel, v, position);
            }
        });

        // The key listener is attached only when a search focus listener was given; key events
        // then go to it with the item position, and its return value decides whether the event is
        // consumed.
        if (searchFocusListener != null) {
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    return searchFocusListener.serachFocus(v, keyCode, event, position);
                }
            });
        }
    }
}
