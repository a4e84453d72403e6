/*
 * Turns a list of tag strings into a horizontal row of badges and text. Tags starting with {vip},
 * {付费}, {score}, {rank} or {vcount} each get their own view in list order, with the prefix
 * stripped where text is shown. All other tags are joined into one "·"-separated text view placed
 * after every special badge.
 */
package com.letv.tv.verticaldetail.view;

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
import com.letv.tv.R;

import java.util.List;

public class LabelLayout extends ScaleLinearLayout {

    /**
     * Kept so the view factories can build children and read resources.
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

    public void setData(List<String> data) {
        // For a null or empty list the layout is only hidden; children from an earlier call are
        // not removed.
        if (data != null && data.size() > 0) {
            setVisibility(VISIBLE);
            removeAllViews();
            initView(data);
        } else {
            setVisibility(GONE);
        }
    }

    private void initView(List<String> labels) {
        StringBuilder sb = new StringBuilder();
        for (String s : labels) {
            // Null or empty tags are logged and skipped, so they neither add a view nor an extra
            // separator.
            if (TextUtils.isEmpty(s)) {
                Logger.print("LabelLayout", " exception in  LabelLayout current tag is  null" + " skip");
                continue;
            }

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
                // Every plain tag is followed by "·"; the trailing one is cut off below.
                sb.append(s).append("·");
            }
        }
        // Removes the final separator, for example "HD·Drama·" becomes "HD·Drama", and adds the
        // result last in the row.
        if (sb.length() > 0) {
            addView(createNormalView(sb.substring(0, sb.length() - 1)));
        }
    }

    /**
     * Fixed 34dp by 20dp badge, centred vertically, 8dp gap on the right; it shows its drawable as
     * the background.
     */
    private ImageView createTVODView() {
        ImageView view = new ImageView(mLabelContext);
        final int height = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_20dp);
        final int width = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_34dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        view.setLayoutParams(params);
        // Gravity set after setLayoutParams still takes effect, since the view holds this same
        // params object.
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundResource(R.drawable.letv_tvod_corner_no_padding);
        return view;
    }

    // 评分
    private TextView createDoubanView(String content) {
        // Green-cornered 16sp label, 22dp high with wrap width and 4dp side padding.
        TextView view = new TextView(mLabelContext);
        view.setText(content);
        view.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
        view.setTextColor(mLabelContext.getResources().getColor(R.color.white));
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundDrawable(mLabelContext.getResources().getDrawable(R.drawable.vertical_detail_corner_green_bg));
        int padding = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_4dp);
        view.setPadding(padding, 0, padding, 0);
        final int height = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_22dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        view.setLayoutParams(params);
        return view;
    }

    // vip
    private ImageView createVIPView() {
        // Same size and margins as the paid badge, but its drawable is set as the image rather
        // than the background.
        ImageView view = new ImageView(mLabelContext);
        final int height = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_20dp);
        final int width = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_34dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        view.setLayoutParams(params);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setImageResource(R.drawable.icon_vertical_detail_vip);
        return view;
    }

    // 排名
    private TextView createRankView(String content) {
        // Same shape as the score label, on a light orange background.
        TextView view = new TextView(mLabelContext);
        view.setText(content);
        view.setTextSize(ScreenUtils.getInstance().scaleTextSize(16));
        view.setTextColor(mLabelContext.getResources().getColor(R.color.white));
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setBackgroundDrawable(mLabelContext.getResources()
                .getDrawable(R.drawable.vertical_detail_corner_light_orange_bg));
        int padding = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_4dp);
        view.setPadding(padding, 0, padding, 0);
        final int height = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_22dp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        params.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        view.setLayoutParams(params);
        return view;
    }

    // 其他类型
    private TextView createNormalView(String content) {
        // Larger 20sp white_80 text with no background, used for view counts and the joined plain
        // tags.
        TextView view = new TextView(mLabelContext);
        view.setText(content);
        view.setTextSize(ScreenUtils.getInstance().scaleTextSize(20));
        view.setTextColor(mLabelContext.getResources().getColor(R.color.white_80));
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int) mLabelContext.getResources().getDimension(R.dimen.dimen_8dp);
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Returns the part after the first "}", for example "{score}8.5" gives "8.5"; without "}",
     * indexOf gives -1 and the whole tag comes back.
     */
    private String parseTagLableText(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            return tag.substring(tag.indexOf("}") + 1);
        }
        return tag;
    }
}
