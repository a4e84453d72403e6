/*
 * A focusable settings row that shows a text label, a check icon and an optional VIP icon, and
 * acts as one option in a single-choice group. Rows that share a CheckedType form a group through
 * the shared CheckedViewStateObservable: when a row becomes checked, by a click or by setChecked,
 * it broadcasts its type and position, and every other registered row of that type at another
 * position deselects itself. Focus and selection together choose the icon drawable and the text
 * color. Position and type must be set before setChecked is called.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.utils.ImageFilterView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.uidesign.R;

public class CheckedTextView extends ConstraintLayout
        implements View.OnClickListener, View.OnFocusChangeListener, CheckedViewStateService {

    private final ImageFilterView mCheckIcon;
    private final TextView mTextView;
    /**
     * -1 means unset; setChecked refuses to run until a non-negative position is given, and peers
     * use the position to tell rows apart.
     */
    private int mPosition = -1;
    private CheckedType mCheckedType;
    private boolean mIsChecked;
    private OnCheckClickListener mCheckClickListener;

    public CheckedTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the parent, so the label and icons become its children and
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_checked_text,this);
        setBackgroundResource(R.drawable.le_home_widget_corner_6_bg);
        mCheckIcon = findViewById(R.id.ifv_check_img);
        mTextView = findViewById(R.id.tv_check_text);
        ImageView vipIcon = findViewById(R.id.icon_vip);

        if (Build.VERSION.SDK_INT <= 23) {
            setFocusable(true);
        }
        setOnFocusChangeListener(this);
        setOnClickListener(this);

        // Each row registers in the shared broadcast list when it is constructed, so it receives
        // peer updates from then on.
        CheckedViewStateObservable.get().addObserver(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckedTextView);
        boolean isVip = typedArray.getBoolean(R.styleable.CheckedTextView_isVip, false);
        // Falls back to the default VIP drawable when the attribute is absent.
        int vipResId = typedArray.getResourceId(R.styleable.CheckedTextView_vipDrawable, R.drawable.icon_setting_vip);
        if (isVip) {
            vipIcon.setVisibility(VISIBLE);
            vipIcon.setImageResource(vipResId);
        } else {
            vipIcon.setVisibility(GONE);
        }
        typedArray.recycle();
    }

    public CheckedTextView(@NonNull Context context) {
        this(context, null);
    }

    public void setCheckedText(String text) {
        mTextView.setText(text);
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        // The flag is stored before the checks, so it stays changed even when one of the
        // exceptions below is thrown.
        mIsChecked = isChecked;
        if (getPosition() < 0) {
            throw new RuntimeException("The position should be set first ");
        }
        if (getCheckedType() == null) {
            throw new RuntimeException("The type should be set first");
        }
        updateState();
    }

    private void updateState() {
        // Unchecking clears this row's own selected state and icon; peers are cleared only
        // through the broadcast below.
        if (isChecked()) {
            setSelected(true);
            if (hasFocus()) {
                mCheckIcon.setVisibility(View.VISIBLE);
                mCheckIcon.setImageResource(R.drawable.le_home_icon_check_focused);
            } else {
                mCheckIcon.setVisibility(View.VISIBLE);
                mCheckIcon.setImageResource(R.drawable.le_home_icon_check_normal);
            }
            // Broadcasts only when checked; peers of the same type at other positions then deselect
            // themselves.
            CheckedViewStateObservable.get().updateViewState(getCheckedType(), getPosition());
        } else {
            setSelected(false);
            mCheckIcon.setVisibility(View.GONE);
            if (!hasFocus()) {
                mTextView.setTextColor(getResources().getColor(R.color.white_50));
            }
        }
    }

    public CheckedType getCheckedType() {
        return mCheckedType;
    }

    public void setCheckedType(CheckedType type) {
        this.mCheckedType = type;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused row uses dark text; a selected row switches to the focused check icon, and an
        // unselected row hides the icon.
        if (hasFocus) {
            if (v.isSelected()) {
                mCheckIcon.setVisibility(View.VISIBLE);
                mCheckIcon.setImageResource(R.drawable.le_home_icon_check_focused);
            } else {
                mCheckIcon.setVisibility(View.GONE);
            }
            mTextView.setTextColor(getResources().getColor(R.color.black_80));
        } else {
            if (v.isSelected()) {
                mCheckIcon.setVisibility(View.VISIBLE);
                mCheckIcon.setImageResource(R.drawable.le_home_icon_check_normal);
                mTextView.setTextColor(getResources().getColor(R.color.white));
            } else {
                mTextView.setTextColor(getResources().getColor(R.color.white_50));
                mCheckIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onClick(View view) {
        if (mCheckClickListener != null && mCheckClickListener.onCheckClick(view, getPosition())) {
            return;
        }
        // Clicking an already selected row does nothing, so a click can only check a row, never
        // uncheck it, as with a radio button.
        if (!view.isSelected()) {
            mCheckIcon.setVisibility(View.VISIBLE);
            mCheckIcon.setImageResource(R.drawable.le_home_icon_check_focused);
            mTextView.setTextColor(getResources().getColor(R.color.black_80));
            view.setSelected(true);
            mIsChecked = true;
            // This row also receives its own broadcast but ignores it because the position
            // matches.
            CheckedViewStateObservable.get().updateViewState(getCheckedType(), getPosition());
        }
    }

    @Override
    public void updateViewState(CheckedType type, int position) {
        // A different type means another group, and an equal position means the sender itself, so
        // two rows with the same type and position would both keep their state.
        if (type != getCheckedType() || position == getPosition()) {
            return;
        }
        mCheckIcon.setVisibility(View.GONE);
        mTextView.setTextColor(getResources().getColor(R.color.white_50));
        setSelected(false);
        mIsChecked = false;
    }

    /**
     * Identifies the settings group a row belongs to; updateViewState compares it by identity.
     */
    public enum CheckedType {
        CLARITY("播放清晰度"),
        ASPECT_RATIO("画面比例"),
        SMALL_WINDOW("小窗自动播放"),
        AUTO_PLAY_NEXT("自动播放下一集"),
        SKIP_HEAD_AND_TAIL("跳过片头片尾"),
        CLEAR_CACHE("清除缓存"),
        PLAYER_SELECT("默认播放器");

        CheckedType(String caption) {
        }
    }

    public OnCheckClickListener getCheckClickListener() {
        return mCheckClickListener;
    }

    public void setOnCheckClickListener(OnCheckClickListener mClickListener) {
        this.mCheckClickListener = mClickListener;
    }

    /**
     * Called first on every click; returning true handles the click and skips the built-in
     * checking.
     */
    public interface OnCheckClickListener {
        boolean onCheckClick(View view, int position);
    }
}
