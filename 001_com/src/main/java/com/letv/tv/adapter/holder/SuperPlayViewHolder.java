/*
 * Holds the views of a super-play row: six image views collected in order from item_focus_1 to
 * item_focus_6, so viewList index 0 is the first, plus a title text view.
 */
package com.letv.tv.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.tv.R;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayViewHolder extends BaseViewHolder {
    public List<ImageView> viewList = new ArrayList<>();
    public TextView title;


    public SuperPlayViewHolder(View itemView) {
        super(itemView);
        viewList.add((ImageView) itemView.findViewById(R.id.item_focus_1));
        viewList.add((ImageView) itemView.findViewById(R.id.item_focus_2));
        viewList.add((ImageView) itemView.findViewById(R.id.item_focus_3));
        viewList.add((ImageView) itemView.findViewById(R.id.item_focus_4));
        viewList.add((ImageView) itemView.findViewById(R.id.item_focus_5));
        viewList.add((ImageView) itemView.findViewById(R.id.item_focus_6));
        title = (TextView) itemView.findViewById(R.id.title);
    }

    /**
     * The focus callbacks inherited from BaseViewHolder make no visual change for this row.
     */
    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }
}
