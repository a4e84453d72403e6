/*
 * A LinearLayout that shows a one-off notification banner in place of a navigation bar. setup must
 * run first to supply the context, click callback, gallery and navigation view. scheduleShow and
 * restoreAndShow read a stored "notifycontent" string through LoginUtils, keep it in content,
 * clear the stored copy and post the show task after one second. show builds an icon and a marquee
 * text view, hides the navigation view, slides this view in and points the gallery's up focus at
 * the text. hide cancels queued tasks and resets the state flags, and playHideAnimation slides the
 * banner out.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.NotifyClickListener;
import com.letv.tv.R;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.NotifyPreferences;
import com.letv.tv2.plugin.widget.GalleryWall;
import com.letv.tv2.plugin.widget.NavigationView;

import java.util.ArrayList;

public class NavigationNotifyView extends LinearLayout implements View.OnClickListener {

    private TextView textView;
    private ImageView iconView;
    /** 用于定时显示和隐藏通知 */
    private Handler handler;
    private NotifyPreferences preferences;
    /**
     * This is only ever reset to 0, by hide.
     */
    private int elapsed = 0;
    /** View的显示延迟显示时间 */
    private final int showDelay = 1000;
    /** 隐藏的延迟时间 */
    private final int hideDelay = 5000;
    /**
     * hide sets this to 5000; nothing here reads it.
     */
    private int duration = 0;

    /**
     * Set by restoreAndShow, not by scheduleShow, and cleared by hide.
     */
    boolean pendingAutoShow;

    String content;

    Context context;
    NotifyClickListener clickCallback;
    NavigationView navigationView;
    boolean shown;

    GalleryWall gallery;

    /**
     * Static, so every instance gives its text view the same id; the gallery uses it as its
     * next-up focus target.
     */
    public static int notifyViewId = 50;
    public boolean active;
    public boolean enabled = true;

    ArrayList<Integer> history = new ArrayList<Integer>();

    public NavigationNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The container never takes focus itself; show makes the icon and text inside it focusable
        // instead.
        setFocusable(false);
    }

    public final void setup(Context context, NotifyClickListener clickListener,
            GalleryWall gallery, NavigationView navigationView) {
        this.context = context;
        clickCallback = clickListener;
        this.gallery = gallery;
        this.navigationView = navigationView;

        preferences = new NotifyPreferences(this.context);
    }

    /**
     * Needs setup to have run first, because context, navigationView and gallery are used
     * directly.
     */
    @SuppressWarnings("deprecation")
    /**
     * 在LinearLayout新增文字框，以实现Notify效果
     */
    public final void show(String message) {
        // Clears the previous banner so that repeated calls leave only one row.
        this.removeAllViews();

        // An inner row with the banner background holds the icon first and then the text.
        LinearLayout LL = new LinearLayout(context);
        LL.setOrientation(LinearLayout.HORIZONTAL);
        LL.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LL.setGravity(Gravity.CENTER_VERTICAL);
        LL.setBackgroundResource(R.drawable.index_icon_bg);
        LL.setFocusable(false);

        // icon
        iconView = new ImageView(context);
        iconView.setFocusable(true);
        LL.addView(iconView);

        iconView.setBackgroundResource(R.drawable.index_icon5);

        LayoutParams iconParams = new LayoutParams((int) this.getResources().getDimension(
                R.dimen.dimen_42_7dp), (int) this.getResources().getDimension(
                R.dimen.dimen_42_7dp));

        iconParams.topMargin = (int) this.getResources().getDimension(
                R.dimen.dimen_26dp);
        iconParams.bottomMargin = (int) this.getResources().getDimension(
                R.dimen.dimen_24dp);
        iconParams.leftMargin = (int) this.getResources().getDimension(
                R.dimen.dimen_63_4dp);
        iconView.setLayoutParams(iconParams);
        iconView.setOnClickListener(this);

        textView = new TextView(context);
        // The fixed id lets gallery.setNextFocusUpId at the end of show send focus from the
        // gallery up to this text.
        textView.setId(notifyViewId);
        textView.setPadding((int) this.getResources().getDimension(R.dimen.dimen_13_4dp), (int) this.getResources().getDimension(
                R.dimen.dimen_0dp), (int) this.getResources().getDimension(
                R.dimen.dimen_0dp), (int) this.getResources().getDimension(
                R.dimen.dimen_0dp));
        textView.setFocusable(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee forever; a marquee scrolls only while its view is
        // selected or focused.
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(
                R.dimen.dimen_32sp));
        textView.setBackgroundResource(R.drawable.banner);
        textView.setTextColor(Color.WHITE);
        textView.setOnClickListener(this);

        // 设置文字框的位置
        LL.addView(textView);
        // Layout params exist only after addView, which gives the child LinearLayout.LayoutParams,
        // a MarginLayoutParams subclass, so this cast holds.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) textView
                .getLayoutParams();
        lp.setMargins((int) this.getResources().getDimension(R.dimen.dimen_33_4dp), (int) this
                .getResources().getDimension(R.dimen.dimen_28dp), (int) this
                .getResources().getDimension(R.dimen.dimen_33_4dp), (int) this
                .getResources().getDimension(R.dimen.dimen_24dp));

        textView.setLayoutParams(lp);

        this.addView(LL);

        // Focus changes on the icon and the text are handled by separate listeners that hold this
        // view.
        iconView.setOnFocusChangeListener(new NotifyIconFocusListener(this));
        textView.setOnFocusChangeListener(new NotifyTextFocusListener(this));

        // 在此设置 Notify文字框 内的文字内容
        textView.setText(message);

        // 隐藏导航菜单
        navigationView.setVisibility(View.INVISIBLE);
        // The hidden navigation view is also made unfocusable, so key navigation cannot land on it
        // while the banner is up.
        navigationView.setFocusable(false);
        this.setVisibility(View.VISIBLE);

        Animation loadAnimation = AnimationUtils.loadAnimation(this.context, R.anim.left_come);
        this.startAnimation(loadAnimation);

        gallery.setNextFocusUpId(notifyViewId);

    }

    public final boolean isActive() {
        return active;
    }

    /**
     * hide does not change visibility or play an animation; it only cancels queued tasks and
     * resets state.
     */
    public final void hide() {
        active = false;
        pendingAutoShow = false;
        shown = false;
        elapsed = 0;
        duration = 5000;

        if (handler != null) {
            handler.removeCallbacks(showTask);
            handler.removeCallbacks(hideTask);
        }
    }

    /** 播放退出动画 */
    void playHideAnimation() {
        gallery.setNextFocusUpId(R.drawable.account_login);
        setFocusable(false);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_out);
        startAnimation(animation);
        animation.setAnimationListener(new NotifyHideAnimationListener(this));
    }

    /**
     * Does nothing until scheduleShow or restoreAndShow has created the handler.
     */
    public final void scheduleHide() {
        if (handler != null) {
            handler.postDelayed(hideTask, hideDelay);
        }
    }

    /**
     * The Handler is created on the first call and bound to the calling thread's looper.
     */
    public final void scheduleShow() {
        if (handler == null) {
            handler = new Handler();
        }
        String notifyContent = LoginUtils.getString("notifycontent", context);
        // 判断是否需要显示
        if (notifyContent != null && !"".equals(notifyContent)) {
            content = notifyContent;
            handler.postDelayed(showTask, showDelay);
            LoginUtils.putString("notifycontent", "", context);
        }
    }

    /**
     * Works like scheduleShow, but creates the handler only when there is content and also sets
     * pendingAutoShow.
     */
    public final void restoreAndShow() {
        String notifyContent = LoginUtils.getString("notifycontent", context);
        if (notifyContent != null && !"".equals(notifyContent)) {
            content = notifyContent;
            if (handler == null) {
                handler = new Handler();
            }
            pendingAutoShow = true;
            handler.postDelayed(showTask, showDelay);
            LoginUtils.putString("notifycontent", "", context);

        }
    }

    /**
     * Field initializers run before the constructor body, so both tasks exist before any
     * scheduling method is called.
     */
    private final Runnable showTask = new NotifyShowTask(this);

    private final Runnable hideTask = new NotifyHideTask(this);

    @Override
    public void onClick(View v) {
        // Any other view, which in show is the text view, goes to onTextClicked.
        if (v == iconView) {
            if (clickCallback != null) {
                clickCallback.onIconClicked();
            }
        } else {
            if (clickCallback != null) {
                clickCallback.onTextClicked();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
