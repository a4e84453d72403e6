/*
 * Fills a poster's information overlay from a PicInfo: a left-top label, a right-top badge or
 * split score, and either a title and subtitle pair or a single full title over a bottom
 * background. generateInformation binds the views once into a cached ViewHolder, then runs the
 * left-top, right-top and title steps, each writing through that holder. The left-top step also
 * records whether a label exists. showOrHideInformation later reads that flag, so it reflects the
 * most recent generateInformation call.
 */
package com.letv.tv.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.model.PicInfo;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

public class LetvInformation {
    /**
     * Whether the last PicInfo had a left-top label. It is false until generateInformation has
     * run, so showOrHideInformation hides the label before then.
     */
    private boolean hasLeftTopValue;
    /**
     * Bound by initView to the first detailView passed in, then reused on every later call.
     */
    private ViewHolder mHolder;

    static class ViewHolder {
        ImageView bottomBg;
        TextView fullTitle;
        TextView leftTopText;
        TextView rightTopContent;
        TextView rightTopFirstNum;
        RelativeLayout rightTopLayout;
        TextView subTitle;
        TextView title;

        ViewHolder() {
        }
    }

    /**
     * A null picInfo leaves every view untouched. Views are bound first because each deal step
     * writes through mHolder.
     */
    public void generateInformation(View detailView, PicInfo picInfo) {
        if (picInfo != null) {
            initView(detailView);
            dealLeftTop(picInfo);
            dealRightTop(picInfo);
            dealTitle(picInfo);
        }
    }

    private void dealLeftTop(PicInfo picInfo) {
        String leftTopValue = picInfo.getLeft();
        if (StringUtils.isStringEmpty(leftTopValue)) {
            this.hasLeftTopValue = false;
            this.mHolder.leftTopText.setText("");
            return;
        }
        this.hasLeftTopValue = true;
        this.mHolder.leftTopText.setText(leftTopValue);
    }

    private void dealRightTop(PicInfo picInfo) {
        String rt = picInfo.getRt();
        String scorePoints = picInfo.getRight();
        // rt picks the right-top style: empty or "0" hides it, "1" shows the right text whole, and
        // "2" splits it as a score. Any other rt value changes none of these views.
        if (TextUtils.isEmpty(rt) || "0".equals(rt)) {
            this.mHolder.rightTopFirstNum.setText("");
            this.mHolder.rightTopContent.setText("");
            // Hidden as INVISIBLE, so the layout still takes up its space. The "1" and "2"
            // branches set it visible again.
            this.mHolder.rightTopLayout.setVisibility(View.INVISIBLE);
        } else if ("1".equals(rt)) {
            this.mHolder.rightTopLayout.setVisibility(View.VISIBLE);
            this.mHolder.rightTopFirstNum.setText("");
            this.mHolder.rightTopContent.setText(scorePoints);
        } else if ("2".equals(rt)) {
            this.mHolder.rightTopLayout.setVisibility(View.VISIBLE);
            // Example: "8.5" splits into "8" and "5", so the first-number view shows "8" and the
            // content view shows ".5".
            String[] array = cutScore(scorePoints);
            this.mHolder.rightTopFirstNum.setText(array[0]);
            this.mHolder.rightTopContent.setText("." + array[1]);
        }
    }

    /**
     * An empty score, or one with no dot, yields two empty parts instead of reaching the split.
     */
    private String[] cutScore(String scorePoints) {
        String[] array = new String[]{"", ""};
        if (StringUtils.isStringEmpty(scorePoints) || !scorePoints.contains(".")) {
            return array;
        }
        // The dot is escaped because split takes a regular expression, where an unescaped "."
        // matches any character.
        return scorePoints.split("\\.");
    }

    /**
     * With both lines present, title and subtitle show over the bottom background. With only the
     * top text, it moves into the full-title view. With neither, all four views are hidden.
     */
    private void dealTitle(PicInfo picInfo) {
        String title = picInfo.getTop();
        String subTitle = picInfo.getBottom();
        if (StringUtils.isStringEmpty(title) || StringUtils.isStringEmpty(subTitle)) {
            if (StringUtils.isStringEmpty(subTitle) && !StringUtils.isStringEmpty(title)) {
                this.mHolder.fullTitle.setVisibility(View.VISIBLE);
                this.mHolder.title.setVisibility(View.GONE);
                this.mHolder.subTitle.setVisibility(View.GONE);
                this.mHolder.bottomBg.setVisibility(View.VISIBLE);
                this.mHolder.fullTitle.setText(title);
            } else if (StringUtils.isStringEmpty(title) && StringUtils.isStringEmpty(subTitle)) {
                this.mHolder.fullTitle.setVisibility(View.GONE);
                this.mHolder.title.setVisibility(View.GONE);
                this.mHolder.subTitle.setVisibility(View.GONE);
                this.mHolder.bottomBg.setVisibility(View.GONE);
            }
            return;
        }
        this.mHolder.fullTitle.setVisibility(View.GONE);
        this.mHolder.title.setVisibility(View.VISIBLE);
        this.mHolder.subTitle.setVisibility(View.VISIBLE);
        this.mHolder.bottomBg.setVisibility(View.VISIBLE);
        this.mHolder.title.setText(title);
        this.mHolder.subTitle.setText(subTitle);
    }

    private void initView(View detailView) {
        // The lookups run only on the first call. A later call with a different detailView still
        // writes to the views found the first time.
        if (this.mHolder == null) {
            this.mHolder = new ViewHolder();
            this.mHolder.bottomBg = (ImageView) detailView.findViewById(R.id.information_img_bottom_bg);
            this.mHolder.title = (TextView) detailView.findViewById(R.id.information_title);
            this.mHolder.subTitle = (TextView) detailView.findViewById(R.id.information_sub_title);
            this.mHolder.fullTitle = (TextView) detailView.findViewById(R.id.information_full_title);
            this.mHolder.rightTopLayout = (RelativeLayout) detailView.findViewById(R.id.information_right_top_layout);
            this.mHolder.leftTopText = (TextView) detailView.findViewById(R.id.information_left_top_tv);
            this.mHolder.rightTopFirstNum = (TextView) detailView.findViewById(R.id.information_right_top_first_num_tv);
            this.mHolder.rightTopContent = (TextView) detailView.findViewById(R.id.information_right_top_content_tv);
        }
    }

    /**
     * The left-top layout shows only when isShow is true and the last PicInfo had a label;
     * otherwise INVISIBLE keeps its space. This layout is looked up on each call rather than
     * cached in mHolder.
     */
    public void showOrHideInformation(View detailView, boolean isShow) {
        if (detailView != null) {
            RelativeLayout leftTopLayout = (RelativeLayout) detailView.findViewById(R.id.information_left_top_layout);
            if (isShow && this.hasLeftTopValue) {
                leftTopLayout.setVisibility(View.VISIBLE);
            } else {
                leftTopLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
