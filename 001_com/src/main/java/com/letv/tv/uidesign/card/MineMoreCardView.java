/*
 * Shows one entry of a fixed six-item settings menu, chosen by position, with its title drawn over
 * an icon background that changes on focus. updateUi stores the position as the view tag, and
 * onFocusChange reads it back to pick the normal or focused icon, so updateUi has to run before
 * focus changes. A HomeEventListenerImpl on the home event dispatcher relabels the last entry
 * between logout and login when the login state changes. The listener is added on attach, run once
 * there and removed on detach.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.TextView;

import com.letv.core.home.HomeDataProvider;
import com.letv.core.home.HomeEventListenerImpl;
import com.letv.core.login.LoginUtils;
import com.letv.tv.uidesign.R;

public class MineMoreCardView extends BaseCardView implements OnFocusChangeListener {

    protected int getPosterLayoutId() {
        return R.layout.view_mine_more_card;
    }

    /**
     * Answers false to the base card's needScale and needFocusBrode hooks.
     */
    @Override
    public boolean needScale() {
        return false;
    }

    @Override
    public boolean needFocusBrode() {
        return false;
    }

    /**
     * The three arrays run in parallel: index i holds the title, normal icon and focused icon of
     * entry i, so valid positions are 0 to 5. The login listener rewrites titles[5].
     */
    private final String[] titles = { "播放设置", "协议与政策", "关于我们", "客服中心", "故障上报", "退出登录" };
    private final int[] icons = { R.drawable.le_home_set, R.drawable.le_home_vipxy, R.drawable.le_home_about,
            R.drawable.le_home_contact, R.drawable.le_home_password, R.drawable.le_home_quit };
    private final int[] focusIcons = { R.drawable.le_home_set_focused, R.drawable.le_home_vipxy_focused,
            R.drawable.le_home_about_focused, R.drawable.le_home_contact_focused, R.drawable.le_home_password_focused,
            R.drawable.le_home_quit_focused };

    public MineMoreCardView(Context context) {
        this(context, null);
    }

    public MineMoreCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(getPosterLayoutId(), this);
        setOnFocusChangeListener(this);
        mNameView = (TextView) findViewById(R.id.mine_tv_more);
        listener = new HomeEventListenerImpl() {
            @Override
            public void onLoginChanged() {
                super.onLoginChanged();
                // Only the card at index 5, the login/logout entry, reacts. getTag is null before
                // the first updateUi, so such a card is skipped.
                if (Integer.valueOf(5).equals(getTag())) {
                    // Rewrites this instance's own title entry, then rebinds position 5 and
                    // reapplies the current focus style so the icon and typeface match.
                    titles[5] = LoginUtils.getInstance().isLogin() ? "退出登录" : "登录";
                    updateUi(null, 5);
                    onFocusChange(MineMoreCardView.this, hasFocus());
                }
            }
        };
        // The observer holds this view; it is removed while the view is detached.
        HomeDataProvider.get().getHomeEventDispatch().addObserver(listener);
    }

    private final TextView mNameView;

    private final HomeEventListenerImpl listener;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HomeDataProvider.get().getHomeEventDispatch().addObserver(listener);
        // Catches up with a login change made while the card was detached.
        listener.onLoginChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        HomeDataProvider.get().getHomeEventDispatch().deleteObserver(listener);
    }

    @Override
    public void updateUi(Object object, int position) {
        // 显示title
        mNameView.setText(titles[position]);
        // Example: when logged out and titles[5] still reads "退出登录", the view shows "登录" while the
        // array stays unchanged.
        if (!LoginUtils.getInstance().isLogin() && titles[position].equals("退出登录")) {
            mNameView.setText("登录");
        }
        // 初始化图标
        setTag(position);
        // The tag set above is the only record of the position; onFocusChange and the login
        // listener both read it back.
        mNameView.setBackgroundResource(icons[position]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unboxes the position tag from updateUi to choose this entry's icon pair.
        int position = (int) v.getTag();
        if (hasFocus) {
            mNameView.setBackgroundResource(focusIcons[position]);
            // 获取Typeface对象（默认样式）
            Typeface font = Typeface.defaultFromStyle(Typeface.BOLD);
            mNameView.setTypeface(font);
        } else {
            mNameView.setBackgroundResource(icons[position]);
            Typeface font = Typeface.defaultFromStyle(Typeface.NORMAL);
            mNameView.setTypeface(font);
        }

    }

}
