/*
 * Builds a row of tag views from a list of strings. setData hides the row for a null or empty
 * list; otherwise it clears the old children and passes the list to initView, which picks a view
 * for each tag by its brace prefix. The vip and paid prefixes give fixed-size icons, score and
 * rank give coloured text badges, and vcount gives plain text, each added in list order. All other
 * tags are joined with a middle dot into one plain text view, which goes after everything else.
 * The factory methods share the stored context and use an 8dp right margin as the spacing between
 * items.
 */
package com.letv.tv.detail.verticaldetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.ScreenUtils;
import com.letv.tv.detail.R;

import java.util.List;

/**
 * 标签布局
 * 显示规则  vip、付费、score、rank、vcount 各自单独是一个
 * 其他用“·”合成一个
 */
public class LabelLayout extends ScaleLinearLayout {
    /**
     * Context kept from the constructor; every factory method uses it to build views and to read
     * dimensions, colours and drawables.
     */
    private final Context mLabelContext;
    private static final String TAG = "LeSuper_LabelLayout";


    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelContext = context;
        setOrientation(HORIZONTAL);
    }


    /**
     * Can be called again with new data, because the row is rebuilt from scratch each time.
     */
    public void setData(List<String> list) {
        if (null != list && list.size() > 0) {
            setVisibility(VISIBLE);
            // Without this, a second call would append the new labels after the old ones.
            removeAllViews();
            initView(list);
        } else {
            setVisibility(GONE);
        }
    }


    /**
     * Walks the list once. Example: ["{vip}", "Drama", "{score}8.5", "Mainland"] gives a VIP icon,
     * then a green badge reading 8.5, then one text view "Drama·Mainland". The merged text lands
     * last even though its parts came earlier in the list.
     */
    private void initView(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : list) {
            // Null or empty entries are logged and dropped, so they add neither a view nor an
            // empty separator.
            if (TextUtils.isEmpty(s)) {
                Logger.i(TAG, " exception in  LabelLayout current tag is  null skip");
                continue;
            }

            // The prefix tests run in this order and the first match wins; a prefix counts only at
            // the very start of the string.
            if (s.startsWith("{vip}")) {
                addView(createVIPView());
            } else if (s.startsWith("{付费}")) {
                addView(createTVODView());
            } else if (s.startsWith("{score}")) {
                addView(createDoubanView(parseTagLableText(s)));
            } else if (s.startsWith("{rank}")) {
                addView(createRankView(parseTagLableText(s)));
            } else if (s.startsWith("{vcount}")) {
                addView(createNormalView(parseTagLableText(s)));
            } else {
                // Each plain tag is followed by a dot, which leaves one extra dot at the end.
                stringBuilder.append(s).append("·");
            }
        }
        if (stringBuilder.length() > 0) {
            // Cutting the last character removes that trailing dot, so "A·B·" becomes "A·B". The
            // length check stops a list of only prefixed tags from adding an empty text view.
            addView(createNormalView(stringBuilder.substring(0,stringBuilder.length() - 1)));
        }


    }

    /**
     * Paid icon: a fixed 34x20dp box whose drawable is set as the background rather than the image
     * content, with the shared 8dp right margin.
     */
    private ImageView createTVODView() {
        ImageView TVODImageView = new ImageView(mLabelContext);
        int height = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_20dp));
        int width = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_34dp));
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.rightMargin = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_8dp));
        TVODImageView.setLayoutParams(layoutParams);
        // This still applies even though it is set after setLayoutParams, because the view holds
        // this same params object. It centres the icon vertically in the row.
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        TVODImageView.setBackgroundResource(R.drawable.letv_tvod_corner_no_padding);
        return TVODImageView;
    }

    /**
     * Score badge: white text at scaled size 16 on a green background, 22dp tall, as wide as the
     * text plus 4dp of padding on each side.
     */
    private TextView createDoubanView(String text) {
        TextView scoreText = new TextView(mLabelContext);
        scoreText.setText(text);
        scoreText.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
        scoreText.setTextColor(mLabelContext.getResources().getColor(R.color.white));
        scoreText.setGravity(Gravity.CENTER_VERTICAL);
        scoreText.setBackgroundDrawable(mLabelContext.getResources().getDrawable(R.drawable.vertical_detail_corner_green_bg));
        int padding = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_4dp));
        scoreText.setPadding(padding, 0, padding, 0);
        int height = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_22dp));
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        layoutParams.rightMargin = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_8dp));
        scoreText.setLayoutParams(layoutParams);
        return scoreText;
    }

    /**
     * VIP icon: the same 34x20dp box and margin as the paid icon, but its drawable is set as the
     * image content.
     */
    private ImageView createVIPView() {
        ImageView vipImageView = new ImageView(mLabelContext);
        int height = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_20dp));
        int width = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_34dp));
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.rightMargin = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_8dp));
        vipImageView.setLayoutParams(layoutParams);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        vipImageView.setImageResource(R.drawable.icon_vertical_detail_vip);
        return vipImageView;
    }

    /**
     * Rank badge: built like the score badge but on an orange background, with the text centred
     * horizontally instead of vertically.
     */
    private TextView createRankView(String text) {
        TextView rankText = new TextView(mLabelContext);
        rankText.setText(text);
        rankText.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
        rankText.setTextColor(mLabelContext.getResources().getColor(R.color.white));
        rankText.setGravity(Gravity.CENTER_HORIZONTAL);
        rankText.setBackgroundDrawable(mLabelContext.getResources().getDrawable(R.drawable.vertical_detail_corner_light_orange_bg));
        int padding = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_4dp));
        rankText.setPadding(padding, 0, padding, 0);
        int height = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_22dp));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        layoutParams.rightMargin = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_8dp));
        rankText.setLayoutParams(layoutParams);
        return rankText;
    }

    /**
     * Plain text at scaled size 20 in white_80, wrapping its content in both directions. It is
     * used for vcount tags and for the merged dot-joined text.
     */
    private TextView createNormalView(String text) {
        TextView textView = new TextView(mLabelContext);
        textView.setText(text);
        textView.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        textView.setTextColor(mLabelContext.getResources().getColor(R.color.white_80));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) (mLabelContext.getResources().getDimension(R.dimen.dimen_8dp));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Returns what follows the first closing brace, so "{rank}Top 3" becomes "Top 3". With no
     * brace, indexOf gives -1 and the whole string comes back; null or empty input is returned
     * unchanged.
     */
    private String parseTagLableText(String text) {
        if (!TextUtils.isEmpty(text)) {
            return text.substring(text.indexOf("}") + 1);

        }
        return text;

    }

}
