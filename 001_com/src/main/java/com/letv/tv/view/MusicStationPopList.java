/*
 * A vertical pop-up list of label buttons for a music station screen. setLabels rebuilds the
 * buttons from the model list. show and hide toggle visibility, with animations when showing and
 * optionally when hiding. Clicks and focus loss go out through MusicStationPopListListener. The
 * view starts GONE, and setListener must run before show, hide, onClick or onFocusChange, which
 * call the listener without a null check.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.letv.core.scaleview.ScaleButton;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.http.model.MusicNavListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐电台列表
 *
 */
public class MusicStationPopList extends ScaleLinearLayout implements View.OnClickListener, View.OnFocusChangeListener {

	// 列表事件回调
	public interface MusicStationPopListListener {
		/**
		 * show() compares this by reference with each button's tag, so it must return the same
		 * instance passed in setLabels for a button to be marked selected.
		 */
		MusicNavListModel getCurrentLabel();

		void onShow();

		void onHide();

		void onMoreLabelClicked();

		void onLabelSelected(MusicNavListModel model);

		void onLoseFocus();
	}

	/**
	 * Caps the total buttons, counting the extra more-categories button.
	 */
	private static final int MAX_BUTTON_SIZE = 5;

	private MusicStationPopListListener mListener;

	private int mBtnHeight; // 按钮高度

	private List<MusicNavListModel> mLabels; // 标签列表

	/**
	 * Holds only the label buttons; the more-categories button is left out, so show() never marks
	 * it selected.
	 */
	private final List<Button> mBtns = new ArrayList<Button>(); // 显示用的按钮列表

	public MusicStationPopList(Context context) {
		super(context);
		init(context);
	}

	public MusicStationPopList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MusicStationPopList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		Resources res = context.getResources();
		mBtnHeight = res.getDimensionPixelSize(R.dimen.dimen_68dp);

		setVisibility(View.GONE);
	}

	public void setLabels(List<MusicNavListModel> labels) {
		mLabels = labels;
		fillLabels();
	}

	private void fillLabels() {
		removeAllViews();
		mBtns.clear();
		// A null or empty list leaves the view with no children, not even the more-categories
		// button.
		if (mLabels == null || mLabels.size() == 0) {
			return;
		}
		// 多出一个全部类别做按钮，故实际显示max-1个
		int showSize = mLabels.size() > MAX_BUTTON_SIZE ? MAX_BUTTON_SIZE - 1 : mLabels.size();

		// Example: 7 labels give showSize 4, so 4 label buttons plus the extra one make 5; 3
		// labels give 3 plus one.
		for (int i = 0; i < showSize; ++i) {
			MusicNavListModel label = mLabels.get(i);
			Button btn = createButton();
			mBtns.add(btn);
			btn.setText(label.getName());
			btn.setTag(label);
			btn.setOnClickListener(this);
			btn.setOnFocusChangeListener(this);
			// Each pair is inserted at index 0, so later labels sit above earlier ones: labels A,
			// B end as more, sep, B, sep, A, sep from top to bottom.
			addView(createSeperator(), 0);
			addView(btn, 0);
		}

		// 增加"全部类别"按钮
		Button btn = createButton();
		btn.setText(R.string.more_cateogries);
		// The null tag is what onClick uses to call onMoreLabelClicked instead of onLabelSelected.
		btn.setTag(null);
		btn.setOnClickListener(this);
		btn.setOnFocusChangeListener(this);
		addView(createSeperator(), 0);
		addView(btn, 0);
	}

	private Button createButton() {
		Button btn = new ScaleButton(getContext());

		Resources res = getContext().getResources();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mBtnHeight);
		btn.setLayoutParams(lp);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.dimen_22sp));

		btn.setSingleLine();
		btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		btn.setMarqueeRepeatLimit(Integer.MAX_VALUE);

		btn.setTextColor(res.getColorStateList(R.color.category_search_label_color));
		btn.setShadowLayer(3, 0, 1, res.getColor(R.color.color_4c000000));
		btn.setBackgroundColor(res.getColor(R.color.color_99595959));
		btn.setTag(R.id.focus_type, AbsFocusView.FocusType.NORMAL.getViewTag());

		return btn;
	}

	private View createSeperator() {
		View line = new View(getContext());
		line.setBackgroundColor(getContext().getResources().getColor(R.color.color_26000000));
		line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));

		return line;
	}

	public void show() {
		mListener.onShow();
		MusicNavListModel currentLabel = mListener.getCurrentLabel();
		for (Button btn : mBtns) {
			btn.setSelected(currentLabel == btn.getTag());
		}
		setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.music_station_pop_list_in);
		startAnimation(animation);
	}

	public void hide() {
		hide(false);
	}

	public void hide(boolean isAnimation) {
		mListener.onHide();
		if (isAnimation) {
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.music_station_pop_list_out);
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The view stays VISIBLE until the out animation ends.
					setVisibility(View.GONE);
				}
			});
			startAnimation(animation);
		} else {
			// Cancels a running show animation so the view hides at once.
			clearAnimation();
			setVisibility(View.GONE);
		}
	}

	public boolean isVisble() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		// A selected button is the current label, so clicking it only shows a toast and no
		// listener method runs.
		if (v.isSelected()) {
			LetvToast.makeText(getContext(), R.string.this_label_is_current_playing_label, Toast.LENGTH_SHORT).show();
		} else {
			MusicNavListModel tagModel = (MusicNavListModel) v.getTag();
			if (tagModel != null) {
				mListener.onLabelSelected(tagModel);
			} else {
				mListener.onMoreLabelClicked();
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Fires whenever any button loses focus, including when focus just moves between buttons
		// of this list.
		if (!hasFocus) {
			mListener.onLoseFocus();
		}
	}

	public void setListener(MusicStationPopListListener listener) {
		mListener = listener;
	}

}
