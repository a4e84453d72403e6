/*
 * Shows a paged grid of actor entries for a detail page. getView reuses each item view, and a
 * ViewHolder made once per view attaches the shared focus, key and click listeners. setData stores
 * the current position, so those listeners always read the item now bound. Focus scales the item
 * and selects its name, pressing up on the first row hands focus to the fragment's focus-up view,
 * and a click reports the action before following the actor's jump target. The grid shows nothing
 * until setActors is called and the data set is refreshed.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.model.DetailActorModel;
import com.letv.core.model.DetailModel;
import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.fragment.DetailActorsFragment;
import com.letv.tv.model.ActorRole;
import com.letv.tv.statistic.utils.DetailDataReporter;
import com.letv.tv.detail.util.LargeFocusUtil;
import com.letv.tv.utils.PageSwitchUtils;

import java.util.List;

public class DetailActorsAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;

    private final DetailActorsFragment mFragment;
    private final PageGridView mPageGridView;

    private List<DetailActorModel> actors;

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The tag on every item view is its ViewHolder, set in getView, so this cast holds for
            // views this adapter creates.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (hasFocus) {
                LargeFocusUtil.playAnimationFocusIn(view);
                holder.nameView.setSelected(true);
            } else {
                LargeFocusUtil.playAnimationFocusOut(view);
                holder.nameView.setSelected(false);
            }
        }
    };

    private final View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Up on a first-row item moves focus to the fragment's focus-up view on key-down only,
            // but both down and up events are consumed, so the grid never runs its own focus
            // search. Any other key returns false and gets default handling.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                ViewHolder holder = (ViewHolder) view.getTag();
                if (mPageGridView.isFirstRow(holder.position)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        mFragment.getFocusUpView().requestFocus();
                    }
                    return true;
                }
            }
            return false;
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Logger.d("DetailActorsAdapter", "goto actor page");
            ViewHolder holder = (ViewHolder) v.getTag();
            DetailActorModel model = getItem(holder.position);

            DetailActivity activity = (DetailActivity) mFragment.getActivity();
            if (activity != null) {
                DetailModel detailModel = activity.getDetailModel();

                if (detailModel != null) {
                    // Pages count 12 items each, starting from 1: position 11 gives page 1 and
                    // position 12 gives page 2, while the reported rank is the 1-based position.
                    int page = holder.position / 12 + 1;
                    DetailDataReporter.reportClickAction(detailModel, "0", mFragment.getPageId(),
                            Integer.toString(page), null, Integer.toString(holder.position + 1),
                            activity.getVideoId());
                }
            }

            // The jump runs whether or not the report ran, so a missing activity or detail model
            // only skips the statistics.
            if (model != null && !TextUtils.isEmpty(model.getJump())) {
                PageSwitchUtils.handleInternalJump(mContext, model.getJump(),
                        "1000205");
            }
        }
    };

    public DetailActorsAdapter(Context context, DetailActorsFragment f, PageGridView pageGridView) {
        mContext = context;
        mFragment = f;
        mInflater = LayoutInflater.from(mContext);
        mPageGridView = pageGridView;
    }

    @Override
    public int getCount() {
        // A null list, as before setActors is called, counts as empty.
        return actors != null ? actors.size() : 0;
    }

    @Override
    public DetailActorModel getItem(int position) {
        return actors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.layout_letv_detail_actors_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ((ViewHolder) convertView.getTag()).setData(position);

        return convertView;
    }

    public void setActors(List<DetailActorModel> list) {
        // Stores the caller's list itself and does not notify the grid, so the caller must call
        // notifyDataSetChanged for the change to show.
        actors = list;
    }

    /**
     * Maps a role id to its localised label. An unknown id, or a role other than the five handled,
     * yields null, and setText then leaves the role text empty.
     */
    private String getRoleString(String roleId) {
        ActorRole role = ActorRole.getActorRoleById(roleId);
        if (role != null) {
            switch (role) {
                case STARRING:
                    return mContext.getString(R.string.starring);
                case DIRECTOR:
                    return mContext.getString(R.string.the_director);
                case COMPERE:
                    return mContext.getString(R.string.the_host);
                case PRODUCER:
                    return mContext.getString(R.string.the_producer);
                case SCRIPTWRITER:
                    return mContext.getString(R.string.the_writers);
                default:
                    return null;
            }
        }

        return null;
    }

    private class ViewHolder {
        final ImageView portraitView;
        final TextView nameView;
        final TextView roleView;
        int position;

        public ViewHolder(View view) {
            portraitView = (ImageView) view.findViewById(R.id.iv_portrait);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            roleView = (TextView) view.findViewById(R.id.tv_role);
            view.setOnKeyListener(mOnKeyListener);
            view.setOnFocusChangeListener(mOnFocusChangeListener);
            view.setOnClickListener(mOnClickListener);
        }

        public void setData(int position) {
            // Updating the position on each bind matters because recycled views keep their
            // listeners, which look up items by this field.
            this.position = position;

            DetailActorModel model = getItem(position);

            FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) portraitView);
            nameView.setText(model.getName());
            roleView.setText(getRoleString(model.getRole()));
        }
    }

}
