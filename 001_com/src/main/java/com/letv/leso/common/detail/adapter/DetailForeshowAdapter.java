/*
 * Fills video tiles for a list of DetailVideoInfo items. Each tile shows a name, a poster, a
 * duration badge with the top-right corner background and a video-type label with the top-left
 * corner background. Callers fill the adapter-owned list through getVideos. getView binds through
 * a ViewHolder kept in the plain tag, attaches a shared focus listener and the caller's click and
 * key listeners, and records the position under R.id.position_index. Binding always leaves the
 * type label invisible. The focus listener shows the label and its corner only while the tile is
 * focused and the label has text.
 */
package com.letv.leso.common.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.tools.LesoConstants;
import com.letv.leso.common.utils.DurationUtils;
import com.letv.leso.common.utils.LargeFocusUtil;
import com.letv.leso.common.utils.PosterUrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailForeshowAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    /**
     * The list is final and exposed through getVideos, so callers edit it in place and then call
     * notifyDataSetChanged; there is no setter.
     */
    private final List<DetailVideoInfo> mVideos = new ArrayList<>();

    private OnKeyListener mChildOnKeyListener;
    private OnClickListener mChildOnClickListener;

    public DetailForeshowAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setChildOnKeyListener(OnKeyListener childOnKeyListener) {
        mChildOnKeyListener = childOnKeyListener;
    }

    public void setChildOnClickListener(OnClickListener onClickListener) {
        mChildOnClickListener = onClickListener;
    }

    public List<DetailVideoInfo> getVideos() {
        return mVideos;
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }

    @Override
    public DetailVideoInfo getItem(int position) {
        return mVideos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.layout_detail_video_block, parent, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.setData(position);

        // Listeners are reattached on every bind. The focus listener depends on the holder tag set
        // when the view was inflated.
        view.setOnFocusChangeListener(mOnFocusChangeListener);
        view.setOnClickListener(mChildOnClickListener);
        view.setOnKeyListener(mChildOnKeyListener);

        // The position is kept under a keyed tag, separate from the holder's plain tag. The shared
        // click and key listeners use it to find the video.
        view.setTag(R.id.position_index, Integer.valueOf(position));

        return view;
    }

    private class ViewHolder {

        TextView nameText;
        ImageView posterImage;
        View textMask;
        View leftUpCornerBg;
        View rightUpCornerBg;
        TextView vTypeText;
        TextView durationText;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(R.id.tv_name);
            posterImage = (ImageView) view.findViewById(R.id.iv_bg);
            textMask = view.findViewById(R.id.view_text_mask);
            leftUpCornerBg = view.findViewById(R.id.left_up_corner_bg);
            rightUpCornerBg = view.findViewById(R.id.right_up_corner_bg);
            vTypeText = (TextView) view.findViewById(R.id.tv_vtype);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
        }

        public void setData(int position) {
            DetailVideoInfo video = getItem(position);
            String name = video.getName();
            // The tag is never displayed; it only feeds the text-mask decision at the end of
            // setData.
            String desc = video.getTag();
            nameText.setText(name);
            // When getImage is null, no image request is made and posterImage is left as it was.
            if (video.getImage() != null) {
                String posterRealUrl = PosterUrlUtils.getPosterUrl(video.getImage(), 0);
                ImageCacheUtils.showImageForSingleView(posterRealUrl, posterImage, null);
            }

            Map<String, String> filmVTypeMap = LesoConstants.getTvFilmTypeMap();
            // vType is looked up in the constant type map. An unmapped vType gives null and takes
            // the else branch.
            String typeName = filmVTypeMap.get(video.vType);

            if (!StringUtils.equalsNull(typeName)) {
                vTypeText.setText(typeName);
                // The text is kept but hidden until focus arrives. Example: a mapped type gets its
                // name set and stays invisible; focusing the tile then shows the label and the
                // left corner.
                vTypeText.setVisibility(View.INVISIBLE);
            } else {
                // Clearing the text makes the focus listener skip this tile, so a recycled view
                // cannot reveal a type left over from a previous item.
                vTypeText.setText(null);
            }

            // For an empty duration the badge text is blanked and the corner background is removed
            // from the layout with GONE.
            if (StringUtils.equalsNull(video.getDuration())) {
                durationText.setText("");
                rightUpCornerBg.setVisibility(View.GONE);
            } else {
                // A duration that is not a plain integer string counts as empty.
                String durationForm;
                try {
                    durationForm = DurationUtils.getDurationByHMS(Integer.parseInt(video.getDuration()));
                } catch (NumberFormatException e) {
                    durationForm = null;
                }
                // Example: "5400" parses and is formatted by getDurationByHMS, which shows the
                // badge. "abc" throws, becomes null and hides the badge the same way an empty
                // duration does.
                if (!StringUtils.equalsNull(durationForm)) {
                    durationText.setText(durationForm);
                    rightUpCornerBg.setVisibility(View.VISIBLE);
                } else {
                    durationText.setText(null);
                    rightUpCornerBg.setVisibility(View.GONE);
                }
            }

            // The mask is hidden with INVISIBLE, which keeps its space, only when both name and
            // tag are empty.
            if (StringUtils.equalsNull(name) && StringUtils.equalsNull(desc)) {
                textMask.setVisibility(View.INVISIBLE);
            } else {
                textMask.setVisibility(View.VISIBLE);
            }
        }
    }

    private final View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            ViewHolder holder = (ViewHolder) view.getTag();
            if (hasFocus) {
                // After setText(null) a TextView's text reads as empty, so tiles without a type
                // keep both top-left views hidden while focused.
                if (!StringUtils.equalsNull(holder.vTypeText.getText().toString())) {
                    holder.leftUpCornerBg.setVisibility(View.VISIBLE);
                    holder.vTypeText.setVisibility(View.VISIBLE);
                }
                LargeFocusUtil.playAnimationFocusIn(view);
            } else {
                // Losing focus hides both views whether or not the tile has a type.
                holder.leftUpCornerBg.setVisibility(View.INVISIBLE);
                holder.vTypeText.setVisibility(View.INVISIBLE);
                LargeFocusUtil.playAnimationFocusOut(view);
            }
        }
    };
}
