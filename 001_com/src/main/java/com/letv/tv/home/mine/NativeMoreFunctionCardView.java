/*
 * A focusable card for one entry of the more-functions row. Its position indexes three parallel
 * arrays of seven entries each: title, normal icon and focused icon. updateUi stores the position
 * as the view tag, and the focus listener reads the tag to swap icons. On a focus change of the
 * first card, it reads the state the history block left in SeriesParse and may send up-focus to
 * the collect tab.
 */
package com.letv.tv.home.mine;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.R;
import com.letv.tv.home.data.model.PosterCard;

public class NativeMoreFunctionCardView extends ConstraintLayout implements View.OnFocusChangeListener {

    private final TextView mNameView;

    /**
     * The three arrays share one order, so pos must be 0 to 6. A larger value throws
     * ArrayIndexOutOfBoundsException.
     */
    private final String[] titles = new String[]{"订单记录", "播放设置", "会员协议", "关于我们", "问题反馈", "联系我们", "退出登录"};
    private final int[] icons = new int[]{
            R.drawable.le_home_icon_order_record,
            R.drawable.le_home_icon_play_setting,
            R.drawable.le_home_icon_vip_protocol,
            R.drawable.le_home_icon_about_us,
            R.drawable.le_home_icon_question_us,
            R.drawable.le_home_icon_call_us,
            R.drawable.le_home_icon_login_out
    };

    private final int[] focusIcons = new int[]{
            R.drawable.le_home_icon_order_record_focused,
            R.drawable.le_home_icon_play_setting_focused,
            R.drawable.le_home_icon_vip_protocol_focus,
            R.drawable.le_home_icon_about_us_focus,
            R.drawable.le_home_icon_question_us_focus,
            R.drawable.le_home_icon_call_us_focus,
            R.drawable.le_home_icon_login_out_focused
    };

    public NativeMoreFunctionCardView(Context context) {
        this(context, null);
    }

    public NativeMoreFunctionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.le_home_card_more_function, this);
        // The card itself takes focus, which makes its focus listener fire.
        setFocusable(true);
        setOnFocusChangeListener(this);
        setBackgroundResource(com.letv.tv.home.R.drawable.le_home_widget_poster_gradient_bg);
        mNameView = (TextView) findViewById(R.id.mine_tv_more);
    }

    /**
     * The card argument is unused; only pos selects the text and icon.
     */
    public void updateUi(PosterCard card, int pos) {
        mNameView.setText(titles[pos]);
        // The tag stored here is what onFocusChange reads back, so updateUi must run before the
        // card can take focus.
        setTag(pos);
        mNameView.setBackgroundResource(icons[pos]);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        int tag = (int) view.getTag();
        if (b) {
            mNameView.setBackgroundResource(focusIcons[tag]);
        } else {
            mNameView.setBackgroundResource(icons[tag]);
        }
        // For example, if the first card (tag 0) changes focus after the history block loaded an
        // empty collect list, pressing up goes to the collect tab. Other cards and other states
        // leave the up target unchanged.
        if (tag == 0 && SeriesParse.isEmpty() && SeriesParse.getSeriesState() == SeriesState.COLLECT) {
            setNextFocusUpId(R.id.le_home_btv_collect);
        }
    }
}
