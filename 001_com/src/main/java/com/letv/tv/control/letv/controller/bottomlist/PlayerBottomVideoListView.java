/*
 * Bottom-aligned panel with a tip label above a horizontal list of videos whose data comes from an
 * IPlayerVideoListManager. The constructor only builds the views. initListView creates the
 * adapter, and it must run before notifyListChanged or any key dispatch, because mAdapter stays
 * null until then. Left and right key presses move the selection here, and all other keys go to
 * the list.
 */
package com.letv.tv.control.letv.controller.bottomlist;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;
import com.letv.tv.control.letv.manager.IPlayerVideoListManager;
import com.letv.tv.uidesign.rv.linear.HorizontalLayoutManager;

public class PlayerBottomVideoListView extends RelativeLayout {
    private PlayerBottomRecyclerView mRecyclerView;
    private PlayerVideoListAdapter mAdapter;
    private TextView mListTipView;

    private Context mContext;

    public PlayerBottomVideoListView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_player_bottom_video_list,
                this);

        mListTipView = (TextView) rootView.findViewById(R.id.controller_bottom_video_list_tip);
        mRecyclerView = (PlayerBottomRecyclerView) findViewById(R.id.controller_bottom_video_list);
        // With no item animator, rebinds after notifyListChanged are drawn without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        HorizontalLayoutManager layoutManager = new HorizontalLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new PlayerBottomItemDecoration());

        // The panel sets its own layout params: full width, content height, pinned to the bottom.
        // The bottom rule only takes effect when the parent is a RelativeLayout.
        setBackgroundResource(R.drawable.shape_gradient_s_black_75_e_black_a_90);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        setLayoutParams(lp);
    }

    /**
     * Replaces any earlier adapter, so calling it again builds a fresh adapter on the new manager.
     */
    public void initListView(IPlayerVideoListManager mgr) {
        mAdapter = new PlayerVideoListAdapter(mContext, mgr);
        mRecyclerView.setAdapter(mAdapter);
        mListTipView.setText(ResUtils.getString(R.string.player_tip_video_list));
    }

    public void setSelection(int position, boolean animate) {
        mRecyclerView.dealScrollToPos(position, animate);
    }

    public void notifyListChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles left and right here, bypassing the list's own doKeyEventLeft and doKeyEventRight on
     * this path. Both ACTION_DOWN and ACTION_UP return true, so the list never receives these keys
     * from here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int itemCount = mAdapter.getItemCount();
        int focusIndex = mRecyclerView.getCurSelectedItemPos();

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With 4 items, a press at index 0 does nothing; a press at index 2 selects 1.
                    if (focusIndex > 0 && itemCount > 1) {
                        focusIndex--;
                        setSelection(focusIndex, true);
                    }
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // With 4 items, a press at index 3 does nothing, and a negative index is
                    // ignored. The itemCount > 1 check adds nothing once the index bound holds.
                    if (focusIndex >= 0 && focusIndex < itemCount - 1 && itemCount > 1) {
                        focusIndex++;
                        setSelection(focusIndex, true);
                    }
                }
                return true;
            default:
                return mRecyclerView.dispatchKeyEvent(event);
        }
    }
}
