/*
 * Shows up to five focusable items in a horizontal scroll view, animates focus changes, and
 * scrolls the view when the first or last item gains focus. onCreate finds the items and, for the
 * HK country setting, hides the fifth item and swaps the title. It then gives the first item focus
 * and registers this activity as the focus listener for all five.
 */
package com.letv.search.plugin.detail.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.search.core.activity.LesoBaseActivity;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.view.SlideHorizontalScrollView;
import com.letv.search.plugin.config.manager.ParamManager;

public class MultiScreenPlayActivity extends LesoBaseActivity implements View.OnFocusChangeListener
{
    private SlideHorizontalScrollView scrollView;

    private ViewGroup item5;
    private ViewGroup item4;
    private ViewGroup item3;
    private ViewGroup item2;
    private ViewGroup item1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_screen_play);

        scrollView = (SlideHorizontalScrollView) findViewById(R.id.scrollView_multi_screen);

        item1 = (ViewGroup) findViewById(R.id.layout_multi_item1);
        item2 = (ViewGroup) findViewById(R.id.layout_multi_item2);
        item3 = (ViewGroup) findViewById(R.id.layout_multi_item3);
        item4 = (ViewGroup) findViewById(R.id.layout_multi_item4);
        item5 = (ViewGroup) findViewById(R.id.layout_multi_item5);

        // For HK the fifth item is GONE, so it cannot take focus and its scroll case never runs.
        if (ParamManager.isCountryHK())
        {
            item5.setVisibility(View.GONE);
            TextView titleView = (TextView) findViewById(R.id.multi_play_title);
            titleView.setText(R.string.multi_play_title_hk);
        }

        item1.requestFocus();

        item1.setOnFocusChangeListener(this);
        item2.setOnFocusChangeListener(this);
        item3.setOnFocusChangeListener(this);
        item4.setOnFocusChangeListener(this);
        item5.setOnFocusChangeListener(this);

        View rootView = getWindow().getDecorView();
        // A hardware layer on the decor view renders the window through an off-screen GPU buffer.
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus)
        {
            LargeFocusUtil.playAnimationFocusIn(view);
            // item5 scrolls right to the dp_1490 offset and item1 scrolls back to 0; the middle
            // items leave the horizontal position unchanged, and the vertical scroll is always
            // kept.
            if (view == item5)
            {
                scrollView.smoothScrollTo(this.getResources().getDimensionPixelSize(R.dimen.dp_1490), scrollView.getScrollY());
            }
            else if (view == item1){
            	scrollView.smoothScrollTo(0, scrollView.getScrollY());
            }
        }
        else
        {
            LargeFocusUtil.playAnimationFocusOut(view);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
