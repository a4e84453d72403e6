/*
 * Fixed menu card whose label and background icon are picked by position from three parallel
 * seven-entry arrays; at position 6 the label is replaced with a login label when no user is
 * logged in. The card is its own focus listener: on focus changes it reads its index back from the
 * tag that updateUi sets and switches between the focused and normal icon. Scaling and the focus
 * border are turned off. When the first entry takes focus while SeriesParse is empty and in the
 * COLLECT state, the collect button becomes its upward focus target.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.core.login.utils.LeLoginUtils;
import com.letv.tv.home.R;
import com.letv.tv.home.mine.SeriesParse;
import com.letv.tv.home.mine.SeriesState;
import com.letv.tv.home.template.layout.BaseCardView;

public class MineMoreCardView extends BaseCardView implements View.OnFocusChangeListener {
    @SuppressWarnings("FieldCanBeLocal")
    private final TextView mNameView;
    /**
     * titles, icons and focusIcons share one index, so positions 0 to 6 are the only valid ones;
     * any other position throws ArrayIndexOutOfBoundsException in updateUi.
     */
    private final String[] titles = new String[]{
            "订单记录",
            "播放设置",
            "政策与协议",
            "关于我们",
            "问题反馈",
            "联系我们",
            "退出登录",};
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
            R.drawable.le_home_icon_login_out_focused};

    protected int getPosterLayoutId() {
        return R.layout.le_home_card_more_function;
    }

    @Override
    public boolean needScale() {
        return false;
    }

    @Override
    public boolean needFocusBrode() {
        return false;
    }


    public MineMoreCardView(Context context) {
        this(context, null);
    }

    public MineMoreCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation into this view must come before findViewById, or mNameView would not be found.
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        setOnFocusChangeListener(this);
        mNameView = (TextView) findViewById(R.id.mine_tv_more);
    }

    @Override
    public void updateUi(Object data, int position) {
        super.updateUi(data, position);
        mNameView.setText(titles[position]);
        // Only the last entry, position 6, depends on login state; it shows the login label
        // instead of its title while logged out.
        if (!LeLoginUtils.isLogin() && position == 6) {
            mNameView.setText("登录");
        }
        // onFocusChange reads this tag back and unboxes it to an int, so updateUi has to run
        // before the card can take focus.
        setTag(position);
        mNameView.setBackgroundResource(icons[position]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int pos = (int) view.getTag();
        if (hasFocus) {
            // Focus swaps in the focused icon at the same index; losing focus restores the normal
            // icon that updateUi set.
            mNameView.setBackgroundResource(focusIcons[pos]);
        } else {
            mNameView.setBackgroundResource(icons[pos]);
        }
        // Only the first entry, and only while SeriesParse is empty and in COLLECT state, gets
        // R.id.le_home_btv_collect as its upward focus target.
        if (pos == 0 && SeriesParse.isEmpty() && SeriesParse.getSeriesState() == SeriesState.COLLECT) {
            setNextFocusUpId(R.id.le_home_btv_collect);
        }
    }

}
