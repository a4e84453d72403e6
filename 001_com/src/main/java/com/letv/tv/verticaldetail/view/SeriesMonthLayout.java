/*
 * Shows a horizontal strip of date labels, one per run of series entries that share the same two
 * date fields. setData clears the strip and hides it for an empty list; otherwise loadView
 * inflates an item for each new label and puts a 10dp spacer between items.
 */
package com.letv.tv.verticaldetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.model.SeriesModel;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.ResUtils;
import com.letv.tv.R;

import java.util.List;

public class SeriesMonthLayout extends ScaleLinearLayout {

    public SeriesMonthLayout(Context context) {
        this(context, null);
    }

    public SeriesMonthLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<SeriesModel> list) {
        removeAllViews();
        if (list == null || list.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        loadView(list);
    }

    private void addDivider() {
        LinearLayout.LayoutParams params = new LayoutParams(ResUtils.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp),
                LayoutParams.MATCH_PARENT);
        View view = new View(getContext());
        view.setLayoutParams(params);
        addView(view);
    }

    // 08 - 02
    private void loadView(List<SeriesModel> list) {
        // month holds the last label actually added; tmpMonth the label of the current entry.
        String tmpMonth = "", month = "";
        for (int i = 0; i < list.size(); i++) {
            SeriesModel model = list.get(i);
            // Null entries and entries without an episode string are skipped.
            if (model == null || TextUtils.isEmpty(model.getEpisode())) {
                continue;
            }
            final LinearLayout monthItemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_month_layout_item,
                    null);
            TextView monthTextView = (TextView) monthItemView.findViewById(R.id.stv_month_layout_item_text);
            String episode = model.getEpisode().trim();
            // Reads characters 2 to 3 and 4 to 5 of the trimmed episode, so it needs at least six
            // characters; for "20170802" the label is "17 - 08".
            String date1 = episode.substring(2, 4), date2 = episode.substring(4, 6);
            tmpMonth = String.format("%s - %s", date1, date2);
            // Only a change from the previous added label creates an item; the same label
            // reappearing later after a different one is added again.
            if (!TextUtils.equals(tmpMonth, month)) {
                monthTextView.setText(String.format("%s - %s", date1, date2));
                addView(monthItemView);
                // A spacer follows each added item unless the current entry is the last in the
                // list.
                if (i < list.size() - 1) {
                    addDivider();
                }
                month = tmpMonth;
            }
        }
    }

}
