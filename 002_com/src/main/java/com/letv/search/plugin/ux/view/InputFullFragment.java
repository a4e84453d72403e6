/*
 * A full keyboard fragment that shows FullKeyAdapter keys in a six-column grid and sends the text
 * of a clicked TextView key to the listener. On focus change it scales the key with an animation
 * and swaps its text style. The grid, layout manager and adapter exist only if onCreateView ran
 * while attached to an activity, and requestDefaultFocus does nothing otherwise.
 */
package com.letv.search.plugin.ux.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.view.adapter.FullKeyAdapter;

//屏幕键盘输入法布局
@SuppressWarnings("all")
public class InputFullFragment extends BaseInputFragment implements FocusClickListener {

    private ScaledRecyclerView keyboardGrid;
    private FullKeyAdapter keyAdapter;
    GridLayoutManager layoutManager;

    @Override
    public final void requestDefaultFocus() {

        if (keyAdapter != null) {
            // Picks four items before the middle; a count of 36 gives 36 / 2 - 4 = 14. If that
            // item has no view yet because layout has not happened, a FocusDefaultRunnable with
            // the index is posted to the grid.
            int itemIndex = keyAdapter.getCount() / 2 - 4;
            View itemView = layoutManager.findViewByPosition(itemIndex);
            if (itemView != null) {
                itemView.requestFocus();
            } else {
                keyboardGrid.post(new FocusDefaultRunnable(this, itemIndex));
            }
        }
    }

    @Override
    public final void restoreLayerView() {
        // 这里是处理Layer键盘的,此处没有

    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            // listener must already be set through setListener; the key's displayed text is passed
            // unchanged.
            listener.deliver(text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(PanoResourceProvider.getInputFragmentLayout(),
                container,
                false);
        View view = rootView;
        if (getActivity() != null) {//空引用问题
            keyboardGrid = (ScaledRecyclerView) view.findViewById(R.id.full_keyboard_gridview);
            layoutManager = new GridLayoutManager(getActivity(), 6);
            keyboardGrid.setLayoutManager(layoutManager);
            keyAdapter = new FullKeyAdapter(getActivity(), this);
            keyboardGrid.setAdapter(keyAdapter);
        }
        ScreenAdapter.getInstance();
        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setSelected(hasFocus);
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v, PanoResourceProvider.getFocusScale(), PanoResourceProvider.getFocusAnimDuration());
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
        if (v instanceof TextView && getActivity() != null) {//空引用问题
            TextView textView = (TextView) v;
            if (hasFocus) {
                // setTextAppearance(int) exists only from API 23 (M), so older versions use the
                // Context overload.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    textView.setTextAppearance(getActivity(), R.style.tab_style_selected);
                } else {
                    textView.setTextAppearance(R.style.tab_style_selected);
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    textView.setTextAppearance(getActivity(), R.style.tab_style_unselected);
                } else {
                    textView.setTextAppearance(R.style.tab_style_unselected);
                }
            }
        }
    }
}
