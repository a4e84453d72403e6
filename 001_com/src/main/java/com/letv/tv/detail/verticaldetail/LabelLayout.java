/*
 * Turns a list of tag strings into a horizontal row of badges. Each tag's leading brace marker
 * picks its badge: the VIP, paid and ticket markers give fixed icons, and score and rank give text
 * badges with their own backgrounds. The view-count marker gives plain text, and text badges show
 * the tag without its marker. Tags with no known marker are joined with "·" into one plain text
 * view added after all other badges. setData hides the row for a null or empty list and otherwise
 * clears and rebuilds it.
 */
package com.letv.tv.detail.verticaldetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.detail.R;

import java.util.List;

/**
 * tag布局类
 */
public class LabelLayout extends LinearLayout {

    private static final String TAG = "LeSuper_LabelLayout";
    /**
     * The construction context, used for every child view and every resource lookup in this class.
     */
    private final Context mLabelContext;

    public LabelLayout(Context context) {
        this(context, null);
    }


    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelContext = context;
        setOrientation(HORIZONTAL);
    }

    public void setData(List<String> tagList){
        //设置tags
        if (tagList == null || tagList.size() <= 0) {
        	setVisibility(View.GONE);
        }else{
        	setVisibility(View.VISIBLE);
        	removeAllViews();
        	initView(tagList);
        }
    }
    
    /**
     * Badges are added in list order, and empty entries are logged and skipped.
     */
    private void initView(List<String> tagLabels){
    	StringBuilder noIamgesLabelStr = new StringBuilder();
        for (String currentTagLabel : tagLabels) {
            if (TextUtils.isEmpty(currentTagLabel)) {
                Logger.i(TAG, " exception in  LabelLayout current tag is  null skip");
                continue;
            }
            // Markers are tested with startsWith in this order, and the first match wins. For the
            // icon markers, any text after the marker is ignored.
            if (currentTagLabel.startsWith("{vip}")) {//VIP会员
                addView(createVIPView());
            } else if (currentTagLabel.startsWith("{付费}")) {// T点播
                addView(createTVODView());
            } else if (currentTagLabel.startsWith("{score}")) {// 豆瓣评星
                addView(createDoubanView(parseTagLableText(currentTagLabel)));
            } else if (currentTagLabel.startsWith("{rank}")) {// 排行
                addView(createRankView(parseTagLableText(currentTagLabel)));
            } else if (currentTagLabel.startsWith("{vcount}")) {
                addView(createNormalView(parseTagLableText(currentTagLabel)));
            } else if(currentTagLabel.startsWith("{会员用券}")){
            	addView(createTicketView());
            }else {
                // 合并无icon的角标
                noIamgesLabelStr.append(currentTagLabel).append("·");
            }
        }
        //添加 无icon的角标
        if (noIamgesLabelStr.length() > 0) {
            // Drops the trailing separator; for example, tags "A" and "B" collect as "A·B·" and
            // show as "A·B".
            addView(createNormalView(noIamgesLabelStr.substring(0, noIamgesLabelStr.length() - 1)));//去掉最后一个再创建
        }
    }
    
    /**
     * Paid badge: a fixed 34×20dp view with an 8dp right margin, its drawable set as the
     * background so it stretches to that size.
     */
    private ImageView createTVODView() {
    	ImageView ImageView = new ImageView(mLabelContext);
        int labelHeight = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_20dp));
        int labelWidth = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_34dp));
        LinearLayout.LayoutParams ImageParamsVIP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
        ImageParamsVIP.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        ImageView.setLayoutParams(ImageParamsVIP);
        // Setting gravity after setLayoutParams still takes effect, because the view holds this
        // same params object.
        ImageParamsVIP.gravity = Gravity.CENTER_VERTICAL;
        ImageView.setBackgroundResource(R.drawable.letv_tvod_corner_no_padding);
        return ImageView;
    }

    /**
     * Score badge: a wrap-width text view 22dp tall, with 4dp side padding, 16 scaled text size
     * and vertically centred text.
     */
    private TextView createDoubanView(String doubanStr) {
        TextView doubanTv = new TextView(mLabelContext);
        doubanTv.setText(doubanStr);
        doubanTv.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
        doubanTv.setTextColor(mLabelContext.getResources().getColor(R.color.white));
        doubanTv.setGravity(Gravity.CENTER_VERTICAL);
        doubanTv.setBackgroundDrawable(mLabelContext.getResources().getDrawable(R.drawable.shape_23a535_radius_4));
        int paddingValueforDouban = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_4dp);
        doubanTv.setPadding(paddingValueforDouban, 0, paddingValueforDouban, 0);
        int labelHeight = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_22dp));
        LinearLayout.LayoutParams doubanParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight);
        doubanParams.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        doubanTv.setLayoutParams(doubanParams);
        return doubanTv;
    }

    /**
     * Like the paid badge, except that the drawable is set as the image. The ImageView scales it
     * within the 34×20dp bounds instead of stretching it as a background.
     */
    private ImageView createVIPView() {
    	ImageView ImageView = new ImageView(mLabelContext);
        int labelHeight = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_20dp));
        int labelWidth = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_34dp));
        LinearLayout.LayoutParams ImageParamsVIP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
        ImageParamsVIP.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        ImageView.setLayoutParams(ImageParamsVIP);
        ImageParamsVIP.gravity = Gravity.CENTER_VERTICAL;
        ImageView.setImageResource(R.drawable.icon_vertical_detail_vip);
        return ImageView;
    }
    
    /**
     * Same form as the paid badge, with the ticket drawable as the background.
     */
    private ImageView createTicketView() {
    	ImageView ImageView = new ImageView(mLabelContext);
        int labelHeight = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_20dp));
        int labelWidth = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_34dp));
        LinearLayout.LayoutParams ImageParamsVIP = new LinearLayout.LayoutParams(labelWidth, labelHeight);
        ImageParamsVIP.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        ImageView.setLayoutParams(ImageParamsVIP);
        ImageParamsVIP.gravity = Gravity.CENTER_VERTICAL;
        ImageView.setBackgroundResource(R.drawable.icon_vertical_detail_ticket);
        return ImageView;
    }

    /**
     * Same size and padding as the score badge, but its text is centred horizontally rather than
     * vertically, on a different background.
     */
    private TextView createRankView(String textLabel) {
        TextView textView = new TextView(mLabelContext);
        textView.setText(textLabel);
        textView.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
        textView.setTextColor(mLabelContext.getResources().getColor(R.color.white));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setBackgroundDrawable(mLabelContext.getResources().getDrawable(R.drawable.shape_de5400_radius_4));
        int paddingValueforDouban = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_4dp);
        textView.setPadding(paddingValueforDouban, 0, paddingValueforDouban, 0);
        int labelHeight = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_22dp));
        LinearLayout.LayoutParams doubanParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelHeight);
        doubanParams.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        textView.setLayoutParams(doubanParams);
        return textView;
    }

    /**
     * Plain text at 20 scaled size in white_80, wrapping in both directions. It is shared by the
     * view-count tag and the merged unmarked tags.
     */
    private TextView createNormalView(String textLabel) {
        TextView textView = new TextView(mLabelContext);
        textView.setText(textLabel);
        textView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        textView.setTextColor(mLabelContext.getResources().getColor(R.color.white_80));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams normalParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        normalParams.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        textView.setLayoutParams(normalParams);
        return textView;
    }

    /**
     * Returns the text after the first '}', so "{rank}Top 3" gives "Top 3". A string with no '}'
     * comes back whole, because indexOf gives -1 and substring starts at 0. Null or empty input is
     * returned as is.
     */
    private String parseTagLableText(String textLabel) {
        if (TextUtils.isEmpty(textLabel))
            return textLabel;
        int index = textLabel.indexOf("}");
        return textLabel.substring(index + 1);

    }
}
