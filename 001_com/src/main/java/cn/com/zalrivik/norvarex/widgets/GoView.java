/*
 * Shows an image node from the layout tree at its declared size and position. When the node has a
 * click action, it also overlays a small "GO" badge at its bottom-right. The constructor builds
 * the badge once, with a rounded translucent background, an icon and a text label. onJsonView
 * later sizes and places the view and loads the image and click handling through LocationTypeUtil.
 * Only then does it size the badge parts by a scale taken from the view's real height and add the
 * badge.
 */
package cn.com.zalrivik.norvarex.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.zalrivik.norvarex.constuct.Attribute;
import cn.com.zalrivik.norvarex.constuct.TimeNode;
import cn.com.zalrivik.norvarex.listener.OnVideoOsTagClickListener;
import cn.com.zalrivik.norvarex.utils.LocationTypeUtil;
import cn.com.zalrivik.norvarex.views.TreeStruct;

public class GoView extends RadiisImageView{


    /**
     * Badge container holding the icon and the "GO" text. It is built in the constructor but
     * attached only when the node has a click action.
     */
    private FrameLayout mGoLayout;
    private ImageView mGoBgView;
    private TextView mGoText;
    private Context mContext;
    /**
     * Badge scale, real height divided by 80; it stays 1 until onJsonView runs.
     */
    private float mScale=1;

    public GoView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext=context;
        mGoLayout=new FrameLayout(mContext);
        int color = Color.parseColor("#a3000000");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        int[] rgba = {127,0xff,0x00,0xff};
        float  round = NorvarexUIUtil.dip2px(mContext, 13);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left as (x, y). Both
        // right-hand corners get an x radius of 0, while both left-hand corners are rounded by
        // 13dp in each direction.
        drawable.setCornerRadii(new float[] { round, round, 0, round, 0, round, round, round});
        // The stroke uses the fill colour, so it adds a one-pixel edge of the same colour.
        drawable.setStroke(1, color);
        mGoLayout.setBackgroundDrawable(drawable);
        mGoText=new TextView(mContext);
        mGoText.setTextColor(Color.parseColor("#F0FFFFFF"));
        mGoText.setIncludeFontPadding(false);
        mGoText.setGravity(Gravity.CENTER_VERTICAL);
        mGoText.setText("GO");
        mGoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        mGoBgView=new ImageView(mContext);
        mGoBgView.setClickable(true);
        mGoBgView.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mContext, "norvarex_os_icon_vote_on"));
        // The icon is added before the text, so the text draws above it where they overlap.
        mGoLayout.addView(mGoBgView);
        mGoLayout.addView(mGoText);
    }


    public void onJsonView(TimeNode timeNode, TreeStruct treeStruct, OnVideoOsTagClickListener onVideoOsTagClickListener) {
        // A missing time node, tree node or attribute leaves the view unsized and unplaced.
        if (null == timeNode || null == treeStruct) {
            return;
        }
        Attribute attribute = treeStruct.getAttribute();
        if (null == attribute) {
            return;
        }
        int realWidth = (int) Float.parseFloat(attribute.getRealWidth());
        int realHight = (int) Float.parseFloat(attribute.getRealHight());
        // Float division by 80 keeps fractions, so a realHight of 40 gives a scale of 0.5.
        mScale=realHight/80f;
        // x and y must be whole-number strings, since Integer.valueOf rejects a value like "10.5".
        int x = Integer.valueOf(attribute.getX());
        int y = Integer.valueOf(attribute.getY());
        float[] radiis = LocationTypeUtil.setRadiis(attribute, realWidth, realHight);
        attribute.getBackgroundColor();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.width = realWidth;
        layoutParams.height = realHight;
        // This is the same location-type mapping as the other widgets. x is the right margin for
        // end gravities and the left margin otherwise; y is the bottom margin for bottom gravities
        // and the top margin otherwise. Unknown types fall back to top-start.
        switch (attribute.getLocationType()) {
            case "0":
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                break;
            case "1":
                layoutParams.gravity = Gravity.END | Gravity.TOP;
                layoutParams.rightMargin = x;
                layoutParams.topMargin = y;
                break;
            case "2":
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                layoutParams.rightMargin = x;
                layoutParams.bottomMargin = y;
                break;
            case "3":
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                layoutParams.leftMargin = x;
                layoutParams.bottomMargin = y;
                break;
            case "4":
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                break;
            case "5":
                layoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                break;
            case "6":
                layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                layoutParams.rightMargin = x;
                layoutParams.topMargin = y;
                break;
            case "7":
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                break;
            case "8":
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                layoutParams.leftMargin = x;
                layoutParams.bottomMargin = y;
                break;
            default:
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.leftMargin = x;
                layoutParams.topMargin = y;
                break;
        }

        LocationTypeUtil.setBackground(mContext, this, radiis, attribute, false);
        setLayoutParams(layoutParams);
        // The radii are applied after the background, and both come from the node's real size.
        setRadii(radiis);
        // The scale type is set on the inner image view before the image is loaded.
        LocationTypeUtil.setScaleType(getImageView(), attribute);
        LocationTypeUtil.setImage(mContext, this, timeNode, treeStruct);
        LocationTypeUtil.setClick(mContext, this, timeNode, treeStruct, onVideoOsTagClickListener);
        // The badge is added only when the click attribute is non-empty. With realHight 160 the
        // scale is 2. That makes the badge 100x50 with a 20 bottom margin, the icon 20x20 with a
        // 10 right margin, and the text 60x46 with a 20 left margin.
        if (!TextUtils.isEmpty(treeStruct.getAttribute().getClick())){
            FrameLayout.LayoutParams layoutParams1, layoutParams2, layoutParams3;
            // Scaled sizes are truncated to int, so a scale of 0.5 gives a 25x12 badge.
            layoutParams1 = new FrameLayout.LayoutParams((int) (50*mScale),(int)(25*mScale));
            // The badge sits at the bottom-right of this view with no right margin, so it touches
            // the right edge.
            layoutParams1.gravity = Gravity.END|Gravity.BOTTOM;
            layoutParams1.bottomMargin = (int) (10*mScale);
            mGoLayout.setLayoutParams(layoutParams1);
            layoutParams2 = new FrameLayout.LayoutParams((int) (10*mScale),(int)(10*mScale));
            layoutParams2.rightMargin = (int) (5*mScale);
            layoutParams2.gravity = Gravity.END|Gravity.CENTER_VERTICAL;
            mGoBgView.setLayoutParams(layoutParams2);
            layoutParams3 = new FrameLayout.LayoutParams((int)(30*mScale),(int)(23*mScale));
            layoutParams3.gravity = Gravity.START|Gravity.CENTER_VERTICAL;
            layoutParams3.leftMargin = (int) (10*mScale);
            mGoText.setLayoutParams(layoutParams3);
            addView(mGoLayout);
        }
    }
}
