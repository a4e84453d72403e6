package com.letv.leso.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.model.Game;
import com.letv.leso.model.TVDetailListModel;
import com.letv.leso.model.WorldCupDetailBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The grid of the older sport schedule page. Type 1 (a cup's matches) and 2 (a team's matches)
 * show WorldCupDetailBean, 3 a TV channel's programmes (TVDetailListModel), 4 games (Game). Each
 * item is tagged with its position (IdRes.tag_position) and, for matches and games, its state as
 * the click's kind (IdRes.tag_type: 1 to come, 2 live, 3 over).
 */
public class SportGridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Kept as passed, not copied; updateData swaps it, and null shows no items.
     */
    private ArrayList<?> data;
    /**
     * Type 3 hides the state text; the other types show it.
     */
    private final int type;
    private final View.OnClickListener clickListener;
    private View.OnKeyListener keyListener;
    private final String day;
    /**
     * Indexed by kind 0 to 3; kind 0 (an unknown state) has an empty label.
     */
    private final String[] states;

    public SportGridAdapter(Context context, ArrayList<?> data, int type, View.OnClickListener clickListener,
            String selectedTime) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        this.type = type;
        this.clickListener = clickListener;
        // selectedTime is epoch milliseconds as a decimal string formatted as month and day; a
        // non-numeric value throws NumberFormatException. Null or empty leaves day empty, so a
        // programme's date reads " 20:00" with a leading space.
        day = TextUtils.isEmpty(selectedTime) ? ""
                : new SimpleDateFormat("MM\u6708dd\u65e5").format(new Date(Long.valueOf(selectedTime)));
        // Index 0 is empty so an unknown state shows no label.
        states = new String[] { "", context.getString(StringRes.state_upcoming), context.getString(StringRes.state_playing),
                context.getString(StringRes.state_finished) };
    }

    public void setItemKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public void updateData(ArrayList<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(LayoutRes.sport_grid_item, parent, false);
        }
        String date;
        String name;
        String desc;
        String state;
        Object item = data.get(position);
        // The item's own class, not type, picks the fields; anything neither WorldCupDetailBean
        // nor Game is cast to TVDetailListModel and throws ClassCastException if it is not one.
        if (item instanceof WorldCupDetailBean) {
            WorldCupDetailBean match = (WorldCupDetailBean) item;
            date = match.getMatchTime();
            name = match.getHomeGamer() + " VS " + match.getAwayGamer();
            desc = match.getStage();
            state = match.getMatchState();
        } else if (item instanceof Game) {
            Game game = (Game) item;
            date = game.getPlayDate() + " " + game.getDisplayStartTime();
            // A game without a home team shows its title instead.
            name = TextUtils.isEmpty(game.getHomeTeam()) ? game.getTitle() : game.getHomeTeam() + " VS " + game.getGuestTeam();
            desc = game.getStage();
            state = game.getMatchState();
        } else {
            TVDetailListModel program = (TVDetailListModel) item;
            date = day + " " + program.mTVListStartTime;
            name = program.mTVListContent;
            desc = program.mTVListState;
            // A programme always counts as state 3, so its click carries kind 3 while its state
            // text stays hidden under type 3.
            state = "3";
        }
        // Only "1", "2" and "3" map to themselves; null or any other string gives 0, so parseInt
        // never sees a bad value and states[kind] stays in range.
        int kind = "1".equals(state) || "2".equals(state) || "3".equals(state) ? Integer.parseInt(state) : 0;
        ((TextView) view.findViewById(IdRes.item_date)).setText(date);
        ((TextView) view.findViewById(IdRes.item_name)).setText(name);
        ((TextView) view.findViewById(IdRes.item_desc)).setText(desc);
        ((TextView) view.findViewById(IdRes.item_state)).setText(type == 3 ? "" : states[kind]);
        view.setTag(IdRes.tag_position, Integer.valueOf(position));
        // Click listeners read this as the item's kind: 1 to come, 2 live, 3 over, 0 unknown.
        view.setTag(IdRes.tag_type, Integer.valueOf(kind));
        view.setOnClickListener(clickListener);
        view.setOnKeyListener(keyListener);
        return view;
    }
}
