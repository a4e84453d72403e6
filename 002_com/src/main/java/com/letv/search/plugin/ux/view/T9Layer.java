/*
 * Pop-up T9 key layer that shows one keypad key's digit and letters. bindGroup fills the texts,
 * visibility and focus links for a grid position and then focuses the middle key. setListeners
 * wires clicks and focus changes and stores the escape callback. dispatchKeyEvent calls that
 * callback with the start key when Back is pressed or when D-pad focus would leave the layer.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;

public class T9Layer extends RelativeLayout {
	/**
	 * There are eight entries for keys 2 to 9, reached as digits[pos - 1].
	 */
	private static final String[] digits = new String[] { "2", "3", "4", "5", "6", "7", "8", "9" };
	private static final String[] letters = new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * This is set by setListeners and read by FocusNotifyRunnable.
	 */
	ViewCallback focusEscapeListener;
	/**
	 * This is the key view passed to bindGroup, and it is handed back when focus escapes.
	 */
	View focusedView;
	private TextView keyA;
	private TextView keyB;
	private TextView keyC;
	private TextView keyD;
	private TextView keyE;
	private ImageView keyImage;

	public T9Layer(Context context) {
		this(context, null);
	}

	public T9Layer(Context context, AttributeSet atts) {
		this(context, atts, 0);
	}

	public T9Layer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(PanoResourceProvider.getLayerItemLayout(), this);
		keyA = (TextView) findViewById(R.id.t9_layer_a);
		keyB = (TextView) findViewById(R.id.t9_layer_b);
		keyC = (TextView) findViewById(R.id.t9_layer_c);
		keyD = (TextView) findViewById(R.id.t9_layer_d);
		keyE = (TextView) findViewById(R.id.t9_layer_e);
		keyImage = (ImageView) findViewById(R.id.t9_layer_img_e);
	}

	/**
	 * Position 0 maps to ZERO, positions 6 and 8 map to SPECIAL, and every other position maps to
	 * NORMAL. The result minus one indexes ViewModeMapping.modeMap.
	 */
	private static int groupOf(int key_id) {// 分组归纳
		int keyGroup;
		switch (key_id) {
		case 0:
			keyGroup = T9GroupType.ZERO;
			break;

		case 6:
		case 8:
			keyGroup = T9GroupType.SPECIAL;
			break;

		default:
			keyGroup = T9GroupType.NORMAL;
			break;
		}
		return keyGroup;
	}

	public final View getFocusedView() {
		return focusedView;
	}

	/**
	 * pos is the grid position: 0 is the key for 0 and 1, and positions 1 to 8 are keys 2 to 9.
	 */
	public final void bindGroup(View tvKeyStart, int pos) {
		focusedView = tvKeyStart;
		int my_group_index = pos;
		int num_index = my_group_index - 1;
		switch (ViewModeMapping.modeMap[groupOf(pos) - 1]) {
		case 2: // 数字+三个字母
			// Position 7 skips one letter because key 7, before it, holds four letters. Example:
			// pos 7 gives digit "8" and letters 19 to 21, which are T, U and V.
			int specials = (pos == 7) ? 1 : 0;// 定义特殊数
			// 设置数字 ABC等字母的显示
			keyA.setText(digits[num_index]);
			keyB.setText(letters[(num_index) * 3 + 0 + specials]);
			keyC.setText(letters[(num_index) * 3 + 1 + specials]);
			keyD.setText(letters[(num_index) * 3 + 2 + specials]);
			break;

		case 3: // 数字+四个字母
			// Example: pos 6 gives "7" with letters 15 to 18 (P, Q, R, S), and pos 8 gives "9"
			// with letters 22 to 25 (W, X, Y, Z).
			int special = (pos == 8) ? 1 : 0;
			// 设置数字 ABC等字母的显示
			keyA.setText(digits[num_index]);
			keyB.setText(letters[(num_index) * 3 + 0 + special]);
			keyC.setText(letters[(num_index) * 3 + 1 + special]);
			keyD.setText(letters[(num_index) * 3 + 2 + special]);
			keyE.setText(letters[(num_index) * 3 + 3 + special]);
			break;

		case 1: // 0,1特殊处理
			keyC.setText("0"); // 控件显示数字0
			keyD.setText("1"); // 控件显示数字1
			break;
		}

		// Positions 2, 5 and 8, the last in each row of three, tag key D as the right edge.
		boolean countMultiThree = (pos + 1) % 3 == 0;
		if (countMultiThree) {
			keyD.setTag(R.id.tag_input_right_edge, Boolean.valueOf(true));
		} else {
			keyD.setTag(R.id.tag_input_right_edge, Boolean.valueOf(false));
		}
		int keyGroup = groupOf(pos);
		// At positions 0, 3 and 6, key B's left focus points to itself, so pressing left stays
		// put. On versions above N_MR1, position 0 is left without this link.
		if (pos % 3 == 0 && !(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && pos == 0)) {
			keyB.setNextFocusLeftId(R.id.t9_layer_b);
		} else {
			keyB.setNextFocusLeftId(View.NO_ID);
		}
		// 针对三种按钮位置不同作出处理 数字键0 数字键1 数字2~9 特殊
		switch (ViewModeMapping.modeMap[keyGroup - 1]) {
		// Mode 1 hides the letter keys and shows the image key, and key D moves down to it.
		case 1:
			keyA.setVisibility(View.INVISIBLE);
			keyB.setVisibility(View.INVISIBLE);
			keyE.setVisibility(View.GONE);
			keyImage.setVisibility(View.VISIBLE);
			keyC.setNextFocusLeftId(com.letv.search.plugin.R.id.t9_layer_c);
			keyD.setNextFocusDownId(com.letv.search.plugin.R.id.t9_layer_img_e);
			keyD.setNextFocusUpId(View.NO_ID);
			break;

		case 2:
			keyA.setVisibility(View.VISIBLE);
			keyB.setVisibility(View.VISIBLE);
			keyE.setVisibility(View.INVISIBLE);
			keyImage.setVisibility(View.GONE);
			keyC.setNextFocusLeftId(R.id.t9_layer_b);
			keyD.setNextFocusDownId(View.NO_ID);
			keyD.setNextFocusUpId(R.id.t9_layer_a);
			break;

		case 3:
			keyA.setVisibility(View.VISIBLE);
			keyB.setVisibility(View.VISIBLE);
			keyE.setVisibility(View.VISIBLE);
			keyImage.setVisibility(View.GONE);
			keyC.setNextFocusLeftId(R.id.t9_layer_b);
			// In four-letter mode, key D moves down to key E.
			keyD.setNextFocusDownId(R.id.t9_layer_e);
			keyD.setNextFocusUpId(R.id.t9_layer_a);
			break;
		}
		// Key C is focused last, after all focus links are set.
		if (keyC != null) {
			keyC.requestFocus();
		}
	}

	/**
	 * The same listener handles clicks and focus changes for all six keys. The callback becomes
	 * the focus-escape listener.
	 */
	public final void setListeners(FocusClickListener listener, ViewCallback callback) {
		keyA.setOnClickListener(listener);
		keyB.setOnClickListener(listener);
		keyC.setOnClickListener(listener);
		keyD.setOnClickListener(listener);
		keyE.setOnClickListener(listener);
		keyImage.setOnClickListener(listener);

		keyA.setOnFocusChangeListener(listener);
		keyB.setOnFocusChangeListener(listener);
		keyC.setOnFocusChangeListener(listener);
		keyD.setOnFocusChangeListener(listener);
		keyE.setOnFocusChangeListener(listener);
		keyImage.setOnFocusChangeListener(listener);

		focusEscapeListener = callback;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean delegateToSuper = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back is consumed here and never reaches the children. The callback runs 50 ms later
			// through FocusNotifyRunnable.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				postDelayed(new FocusNotifyRunnable(this), 50);
				return true;
			} else {
				Integer focusDirection;
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					focusDirection = View.FOCUS_LEFT;
					break;

				case KeyEvent.KEYCODE_DPAD_UP:
					focusDirection = View.FOCUS_UP;
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					focusDirection = View.FOCUS_RIGHT;
					break;

				case KeyEvent.KEYCODE_DPAD_DOWN:
					focusDirection = View.FOCUS_DOWN;
					break;

				default:
					focusDirection = null;
					break;
				}
				boolean nextFocusNotFound = false;
				if (focusDirection != null) {
					View fromView = findFocus();
					// A focus that is the layer itself, or that lies outside it, counts as no
					// starting view for the focus search.
					if (fromView == this || !ViewUtils.isDescendant(this, fromView)) {
						fromView = null;
					}
					// A search result that is null or outside the layer means focus would escape.
					nextFocusNotFound = !ViewUtils.isDescendant(this, FocusFinder.getInstance().findNextFocus(this, fromView, focusDirection));
				}
				// The callback is given the start key, and the event is still dispatched normally
				// afterwards.
				if (nextFocusNotFound && focusEscapeListener != null) {
					focusEscapeListener.onViewReady(focusedView);
				}
			}
		}
		if (delegateToSuper) {
			delegateToSuper = super.dispatchKeyEvent(event);
		}
		return delegateToSuper;
	}
}
