/*
 * A T9-style keypad fragment: KeypadAdapter keys sit in a three-column grid, and a T9Layer popup
 * is added on top of the root layout. Clicking a TextView key sends its text and an ImageView key
 * sends a space. Any other key is hidden while the popup is bound to that key's tag and placed
 * over it. onViewReady, restoreLayerView and hideLayerIfShown later hide the popup and show the
 * key again. Focus changes drive scale animations and switch the text appearance and colours of a
 * key's inner views.
 */
package com.letv.search.plugin.ux.view;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.utils.LargeFocusUtil;
import com.letv.search.plugin.R;
import com.letv.search.plugin.search.event.KeyboardShownEvent;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.ux.view.adapter.KeypadAdapter;

@SuppressWarnings("all")
public class InputT9Fragment extends BaseInputFragment implements ViewCallback, FocusClickListener {
    private static final Logger2 logger = new Logger2("InputT9Fragment");
    private RecyclerView keyboardGrid;
    private KeypadAdapter keyAdapter;
    private T9Layer popupLayer;
    private GridLayoutManager layoutManager;
    private ViewMarker callback;

    @Override
    public final void requestDefaultFocus() {
        if (keyAdapter != null) {
            // Focuses the middle item (itemCount 9 gives index 4); unlike the full keyboard there
            // is no retry, so nothing gets focus if that item is not laid out yet.
            int itemIndex = keyAdapter.getItemCount() / 2;
            View itemView = layoutManager.findViewByPosition(itemIndex);
            if (itemView != null) {
                itemView.requestFocus();
            }
        }
    }

    @Override
    public final void onViewReady(View view) {
        // The event is posted only below KitKat (API 19), both here and after the popup is
        // positioned in onClick.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            EventBus.getDefault().post(new KeyboardShownEvent());
        popupLayer.setVisibility(View.INVISIBLE);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void setCallback(ViewMarker callback) {
        this.callback = callback;
    }

    @Override
    public final void restoreLayerView() {
        // Reads the layer's focused view before hiding it; popupLayer is used without a null
        // check, so onCreateView must have built it.
        View view = popupLayer.getFocusedView();
        // 重置Layer状态
        popupLayer.setVisibility(View.INVISIBLE);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the popup is visible and has a focused view, in which case that view
     * is shown again through onViewReady.
     */
    public final boolean hideLayerIfShown() {
        boolean res = false;
        if (popupLayer != null && popupLayer.getVisibility() == View.VISIBLE) {
            View lastFocusedView = popupLayer.getFocusedView();
            if (lastFocusedView != null) {
                onViewReady(lastFocusedView);
                res = true;
            }
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            String text = ((TextView) v).getText().toString();
            listener.deliver(text);
        } else if (v instanceof ImageView) {
            listener.deliver(" ");
        } else {
            // A key that is neither TextView nor ImageView is hidden and the popup takes its
            // place.
            v.setVisibility(View.INVISIBLE);
            popupLayer.setVisibility(View.VISIBLE);
            Object type = v.getTag();
            if (type instanceof Integer) {
                int key = (Integer) type;
                // The Integer tag drives both binding and column detection; measuring comes after
                // bindGroup, so the measured size reflects whatever bindGroup sets.
                popupLayer.bindGroup(v, key);

                ScreenAdapter.getInstance();
                int margin = ScreenAdapter.keepPixel((int) getResources().getDimension(R.dimen.dp_10));
                // In a three-column grid, indices 2, 5 and 8 satisfy (key + 1) % 3 == 0 and form
                // the right column; their popup is anchored to the parent's right edge instead of
                // centred on the key.
                boolean inRightCol = (key + 1) % 3 == 0;//右边界对齐调整
                int layerPaddingRight = 0;
                if (inRightCol) {
                    layerPaddingRight = rootView.getPaddingRight();
                }
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                popupLayer.measure(widthMeasureSpec, heightMeasureSpec);
                int popupHeight = popupLayer.getMeasuredHeight();
                int popupWidth = popupLayer.getMeasuredWidth();
                int centerX = v.getLeft() + (v.getWidth() / 2);
                // Centres the popup vertically on the key and shifts it down by margin: key top
                // 40, height 100, popup height 160 and margin 10 give 40 + 50 - 80 + 10 = 20.
                int top = v.getTop() + v.getHeight() / 2 - popupHeight / 2 + margin;

                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(popupLayer.getLayoutParams());
                if (inRightCol) {
                    // Right margin is one sixth of the width inside the padding on both sides,
                    // minus half the popup: root width 600, padding 30 and popup width 120 give
                    // (600 - 60) / 6 = 90 and a margin of 90 - 60 = 30.
                    int distanceOfPerKey = (int) ((rootView.getWidth() - (layerPaddingRight * 2)) / 6.f);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lp.setMargins(0, top, distanceOfPerKey - popupWidth / 2, 0);
                } else {
                    // Centres the popup horizontally on the key: key left 200, width 100 and popup
                    // width 120 give centerX 250 and left 190.
                    int left = centerX - popupWidth / 2;
                    lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lp.setMargins(left, top, 0, 0);
                }

                popupLayer.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    EventBus.getDefault().post(new KeyboardShownEvent());
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root must be a ViewGroup, since the popup is added to it below, and its
        // params are rebuilt as RelativeLayout params in onClick.
        rootView = inflater.inflate(PanoResourceProvider.getT9InputLayout(), container, false);
        View view = rootView;
        if (getActivity() != null) {//空引用问题
            keyboardGrid = (RecyclerView) view.findViewById(R.id.t9_keyboard_gridview);
            layoutManager = new GridLayoutManager(getActivity(), 3);
            keyboardGrid.setLayoutManager(layoutManager);
            keyboardGrid.addItemDecoration(new MarginDecoration((int) this.getResources().getDimension(PanoResourceProvider.getGridSpacing())));
            keyAdapter = new KeypadAdapter(getActivity(), this);
            keyboardGrid.setAdapter(keyAdapter);
            popupLayer = new T9Layer(getActivity());
            popupLayer.setListeners(this, this);
            // Clipping is turned off on the layer so its content may draw outside its bounds.
            popupLayer.setClipChildren(false);
            popupLayer.setClipToPadding(false);
            final ViewGroup container0 = (ViewGroup) view;
            container0.addView(popupLayer);
            // Added last, so it sits above the grid in the root, and starts hidden until a tagged
            // key is clicked.
            popupLayer.setVisibility(View.INVISIBLE);
        }
        ScreenAdapter.getInstance();
        return rootView;
    }

    /**
     * Skips styling when the fragment is not attached; setTextAppearance(int) exists only from API
     * 23, so older versions use the Context overload.
     */
    private void applyTextStyle(TextView textView, boolean hasFocus) {
        if (getActivity() != null) {//空引用问题
            if (hasFocus) {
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

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus events after the fragment is detached are ignored before any animation or styling.
        if(isAdded()){
            v.setSelected(hasFocus);
        }else{
            return;
        }
        if (hasFocus) {
            LargeFocusUtil.playAnimationFocusIn(v, true, PanoResourceProvider.getFocusAnimDuration());
        } else {
            LargeFocusUtil.playAnimationFocusOut(v);
        }
        if (v instanceof TextView) {
            applyTextStyle((TextView) v, hasFocus);
        } else {
            // Views that are neither TextView nor carry an Integer tag get only the selection
            // change and animation above.
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                // Tag 0 marks the compound key with two number views, a line and a space image;
                // only lineView is null-checked, so the other three must exist in that key's
                // layout.
                if ((Integer) tag == 0) {
                    TextView firstNumView = (TextView) v.findViewById(R.id.key_num_first);
                    View lineView = v.findViewById(R.id.key_line);
                    TextView secondNumView = (TextView) v.findViewById(R.id.epg_key_num_second);
                    ImageView space = (ImageView) v.findViewById(R.id.key_space);
                    applyTextStyle(firstNumView, hasFocus);
                    applyTextStyle(secondNumView, hasFocus);
                    if (hasFocus) {
                        int color = getResources().getColor(PanoResourceProvider.getPrimaryTextColor());
                        firstNumView.setTextColor(color);
                        if (lineView != null) lineView.setBackgroundColor(color);
                        secondNumView.setTextColor(color);
                        space.setImageResource(PanoResourceProvider.getGridSpaceFocusBg());
                    } else {
                        int color = getResources().getColor(PanoResourceProvider.getHalfWhiteColor());
                        firstNumView.setTextColor(color);
                        secondNumView.setTextColor(color);
                        if (lineView != null) lineView.setBackgroundColor(color);
                        space.setImageResource(PanoResourceProvider.getGridSpaceBg());
                    }
                } else {
                    // Other tagged keys have a number view and a letter view; when unfocused the
                    // number turns half white while the letter takes the secondary text colour.
                    TextView numView = (TextView) v.findViewById(R.id.normal_key_num);
                    TextView letterView = (TextView) v.findViewById(R.id.normal_key_letter);
                    applyTextStyle(numView, hasFocus);
                    applyTextStyle(letterView, hasFocus);
                    if (hasFocus) {
                        numView.setTextColor(getResources().getColor(PanoResourceProvider.getPrimaryTextColor()));
                        letterView.setTextColor(getResources().getColor(PanoResourceProvider.getPrimaryTextColor()));
                    } else {
                        numView.setTextColor(getResources().getColor(PanoResourceProvider.getHalfWhiteColor()));
                        letterView.setTextColor(getResources().getColor(PanoResourceProvider.getSecondaryTextColor()));
                    }
                }
            }

        }
    }
}
