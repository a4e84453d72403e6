/*
 * Filters D-pad keys on variety-show grid items. It reads each item's position tag and asks the
 * fragment's currentGridView whether that position sits on an edge, consuming keys that would move
 * focus out of the grid there; returning false leaves other keys to default handling.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

/**
 * <b>视频集各个Fragment选集的方向键处理：首行选集触发焦点上移</br></b> </br>
 *
 */
final class VarietyShowKeyListener implements View.OnKeyListener {

    /**
     * 选集的Fragment
     */
    final DetailSelectSetVarietyShowFragment varietyShowFragment;

    VarietyShowKeyListener(DetailSelectSetVarietyShowFragment selectSet) {
        this.varietyShowFragment = selectSet;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The tag must hold a value whose string form parses as an int, or parseInt throws
        // NumberFormatException.
        int position = Integer.parseInt(String.valueOf(v
                .getTag(R.id.position_index)));
        boolean handle = false;

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            if (varietyShowFragment.currentGridView.isFirstRow(position)) {
                // On the first row both press and release are consumed, but focus moves to the
                // selected item only once, on the press.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    varietyShowFragment.requestFocusOnSelected();
                }

                handle = true;
            }

            break;

        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (!varietyShowFragment.currentGridView.canMoveRight(position)) {
                handle = true;
            }
            break;

        case KeyEvent.KEYCODE_DPAD_DOWN:

            if (varietyShowFragment.currentGridView.isLastRow(position)) {
                handle = true;
            }

            break;

        default:
            break;
        }

        return handle;
    }
}
