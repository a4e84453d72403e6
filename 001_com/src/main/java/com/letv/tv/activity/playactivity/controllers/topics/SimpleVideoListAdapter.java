/*
 * Turns a list of VideoItemInfo entries into rows for an adapter view, configured through the
 * nested Builder, which supplies the row layout and the ids of the name, subtitle, image and
 * playing-flag views. Each new row is inflated once and its child views are cached in a ViewHolder
 * kept as the row's tag. The first focusable view found in the row gets the same holder plus this
 * adapter as click and focus listener. Each bind fills text and image, asks the
 * IPlayListItemPolicy whether the position is playing to pick colors and background, and stores
 * the position so onClick can hand it back to the policy.
 */
package com.letv.tv.activity.playactivity.controllers.topics;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.imagecache.ImageCacheUtils;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.List;

/**
 * 列表适配器。
 * 优先查找第1个可获取焦点的view容器，为该view容器设置监听事件和引用该视图的tag。
 */
public class SimpleVideoListAdapter extends BaseAdapter implements View.OnClickListener,
        View.OnFocusChangeListener {
    private final Context mContext;
    private final List<VideoItemInfo> mPlayListModel;
    private final IPlayListItemPolicy mPolicy;
    private final int mLayoutId;
    private final int mNameId;
    private final int mSubNameId;
    private final int mImageId;
    private final int mIsPlayingId;
    /**
     * first is the text color of rows that are not playing, second the color of the playing row;
     * null leaves the text color untouched.
     */
    private final Pair<Integer, Integer> mNameColor;
    /**
     * Background resource ids in the same order as mNameColor (first for idle rows, second for the
     * playing row); null leaves backgrounds untouched.
     */
    private final Pair<Integer, Integer> mBackgrounds;
    private final View.OnFocusChangeListener mFocusListener;
    /**
     * Set after row 0 first asks for focus, so the first row takes focus only once in this
     * adapter's life.
     */
    private boolean isRequestFocus;

    private SimpleVideoListAdapter(Context context, List<VideoItemInfo> list, IPlayListItemPolicy policy, int layoutId, int nameId, int subNameId,
                                   int imageId, int isPlayingId, Pair<Integer, Integer> nameColor, Pair<Integer, Integer> backgrounds,
                                   View.OnFocusChangeListener focusChangeListener) {
        this.mContext = context;
        this.mPlayListModel = list;
        this.mPolicy = policy;
        this.mLayoutId = layoutId;
        this.mNameId = nameId;
        this.mSubNameId = subNameId;
        this.mImageId = imageId;
        this.mIsPlayingId = isPlayingId;
        this.mNameColor = nameColor;
        this.mBackgrounds = backgrounds;
        mFocusListener = focusChangeListener;
    }

    @Override
    public int getCount() {
        return mPlayListModel == null ? 0 : mPlayListModel.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayListModel == null ? null : mPlayListModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = initConvertView(parent);
        }
        loadInformation(convertView, position);
        // Without the flag, every rebind of row 0 (for example after scrolling back to the top)
        // would pull focus away from the row the user is on.
        if (position == 0 && !isRequestFocus) {
            convertView.requestFocus();
            isRequestFocus = true;
        }
        return convertView;
    }

    private View initConvertView(ViewGroup parent) {
        View convertView;
        convertView = LayoutInflater.from(mContext).inflate(
                mLayoutId, parent, false);
        ViewHolder holder = new ViewHolder();
        View focusView;

        holder.videoImg = (ImageView) convertView.findViewById(mImageId);
        holder.videoName = (TextView) convertView
                .findViewById(mNameId);
        holder.playingFlag = convertView.findViewById(mIsPlayingId);
        holder.videoSubName = (TextView) convertView.findViewById(mSubNameId);
        holder.rootView = convertView;
        // loadInformation reads the holder back from this plain tag; the position is stored
        // separately under a keyed tag, so the two do not overwrite each other.
        convertView.setTag(holder);
        // 选中可获取焦点的子视图
        focusView = findFocusableView(convertView);
        if (focusView != null) {
            // The holder on the focusable view lets onClick and onFocusChange reach rootView,
            // where the position tag lives.
            focusView.setTag(holder);
            focusView.setOnFocusChangeListener(this);
            focusView.setOnClickListener(this);
        }
        return convertView;
    }

    private void loadInformation(View convertView, int position) {
        // A null list or a position past the end leaves the row showing whatever it last held.
        if (mPlayListModel == null || position >= mPlayListModel.size()) {
            return;
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final VideoItemInfo info = mPlayListModel.get(position);
        // A null entry also skips the position tag update below, so the row keeps its previous
        // position.
        if (info == null) {
            return;
        }
        if (holder.videoImg != null) {
            ImageCacheUtils.showImageForSingleView(info.imageUrl, holder.videoImg);
        }
        if (holder.videoName != null) {
            holder.videoName.setText(info.name);
        }
        if (holder.videoSubName != null) {
            holder.videoSubName.setText(info.subTitle);
        }
        // Both branches set the flag, color and background, so a recycled row does not keep the
        // playing style of the position it showed before.
        if (isPlaying(position)) {
            if (holder.playingFlag != null) {
                holder.playingFlag.setVisibility(View.VISIBLE);
            }
            if (null != mNameColor && holder.videoName != null) {
                holder.videoName.setTextColor(mNameColor.second);
            }
            if (null != mBackgrounds) {
                convertView.setBackgroundResource(mBackgrounds.second);
            }
        } else {
            if (holder.playingFlag != null) {
                holder.playingFlag.setVisibility(View.GONE);
            }
            if (null != mNameColor && holder.videoName != null) {
                holder.videoName.setTextColor(mNameColor.first);
            }
            if (null != mBackgrounds) {
                convertView.setBackgroundResource(mBackgrounds.first);
            }
        }
        // Rewritten on every bind so a recycled row reports its current index when clicked.
        convertView.setTag(R.id.play_list_position, position);
    }

    private boolean isPlaying(int position) {
        // Needs a policy to have been set on the Builder; the call is made without a null check.
        return mPolicy.isPlaying(position);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Views not prepared by initConvertView carry no ViewHolder tag and are ignored.
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            return;
        }

        if (((ViewHolder) view.getTag()).rootView == null) {
            return;
        }
        View root = ((ViewHolder) view.getTag()).rootView;
        View nameTextView = root.findViewById(mNameId);

        if (b) {
            if (nameTextView != null) {
                nameTextView.setSelected(true);
            }
            // The animation runs on the view that changed focus, while the outside listener below
            // is given the row root.
            LargeFocusUtil.playAnimationFocusIn(view);
        } else {
            if (nameTextView != null) {
                nameTextView.setSelected(false);
            }
            LargeFocusUtil.playAnimationFocusOut(view);
        }
        if (null != mFocusListener) {
            mFocusListener.onFocusChange(root, b);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null || !(v.getTag() instanceof ViewHolder)) {
            return;
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        if (holder.rootView == null) {
            return;
        }

        View root = ((ViewHolder) v.getTag()).rootView;
        // Reads the position last stored by loadInformation on the row root.
        int position = (Integer) root.getTag(R.id.play_list_position);
        mPolicy.onClick(position);
    }

    /**
     * Depth-first search that follows the group's descendant focusability: BEFORE checks the group
     * and then its children, AFTER checks the children first, and BLOCK checks only the group. For
     * example, a root with FOCUS_AFTER_DESCENDANTS holding a focusable ImageView returns the
     * ImageView, not the root.
     */
    private View findFocusableView(View root) {
        View focusView = null;
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            int focusPolicy = parent.getDescendantFocusability();
            if (focusPolicy == ViewGroup.FOCUS_BEFORE_DESCENDANTS) {
                if (isFocusable(root)) {
                    return root;
                }
                for (int i = 0; i < parent.getChildCount(); i++) {
                    focusView = findFocusableView(parent.getChildAt(i));
                    if (focusView != null) {
                        return focusView;
                    }
                }
            } else if (focusPolicy == ViewGroup.FOCUS_AFTER_DESCENDANTS) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    focusView = findFocusableView(parent.getChildAt(i));
                    if (focusView != null) {
                        return focusView;
                    }
                }
                if (isFocusable(root)) {
                    return root;
                }
            } else if (focusPolicy == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                if (isFocusable(root)) {
                    return root;
                }
            }
        } else {
            if (isFocusable(root)) {
                return root;
            }
        }
        // Reached only when nothing matched; focusView is then null.
        return focusView;
    }

    private boolean isFocusable(View view) {
        // In touch mode a view also has to be focusable in touch mode to count.
        return (view.isInTouchMode() ? (view.isFocusable() &&
                view.isFocusableInTouchMode()) : view
                .isFocusable());
    }

    /**
     * Immutable row data; the three-argument constructor leaves subTitle null, and TextView shows
     * null text as empty.
     */
    public static class VideoItemInfo {

        public final String id;
        public final String name;
        public final String imageUrl;
        public final String subTitle;

        public VideoItemInfo(String id, String name, String imageUrl) {
            this(id, name, imageUrl, null);
        }

        public VideoItemInfo(String id, String name,
                             String imageUrl, String subTitle) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.subTitle = subTitle;
        }
    }

    /**
     * Caches the row's child lookups; any field is null when its id is not in the layout, and
     * every use checks for that.
     */
    private static class ViewHolder {
        public ImageView videoImg;
        public TextView videoName;
        public TextView videoSubName;
        public View playingFlag;
        public View rootView;
    }

    /**
     * Any setter left uncalled keeps its id at 0 or its object at null; build passes the values
     * through without checking them.
     */
    public static class Builder {
        private final Context mContext;
        private List<VideoItemInfo> mList;
        private IPlayListItemPolicy mPolicy;
        private int mLayoutId;
        private int mNameId;
        private int mSubNameId;
        private int mImageId;
        private int mPlayingId;
        private Pair<Integer, Integer> mNameColor;
        private Pair<Integer, Integer> mBackgrounds;
        private View.OnFocusChangeListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setList(List<VideoItemInfo> list) {
            mList = list;
            return this;
        }

        public Builder setPolicy(IPlayListItemPolicy policy) {
            mPolicy = policy;
            return this;
        }

        /**
         * 列表项布局id
         */
        public Builder setLayoutId(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        /**
         * 列表图片的id
         */
        public Builder setImageId(int imageId) {
            mImageId = imageId;
            return this;
        }

        /**
         * 正在播放项目视图id
         */
        public Builder setPlayingId(int playingId) {
            mPlayingId = playingId;
            return this;
        }

        /**
         * 列表项目名称id
         */
        public Builder setNameId(int nameId) {
            mNameId = nameId;
            return this;
        }

        public Builder setSubNameId(int id) {
            mSubNameId = id;
            return this;
        }

        /**
         * The values go to setTextColor, so they are color values, not color resource ids.
         */
        public Builder setNameColor(Pair<Integer, Integer> nameColor) {
            mNameColor = nameColor;
            return this;
        }

        public Builder setBackgrounds(Pair<Integer, Integer> backgrounds) {
            mBackgrounds = backgrounds;
            return this;
        }

        /**
         * 添加获焦监听
         */
        public Builder setFocusListener(View.OnFocusChangeListener listener) {
            // The listener is given the row root, not the child view that actually holds focus.
            mListener = listener;
            return this;
        }

        public SimpleVideoListAdapter build() {
            return new SimpleVideoListAdapter(mContext, mList, mPolicy, mLayoutId, mNameId,
                    mSubNameId,
                    mImageId, mPlayingId, mNameColor, mBackgrounds, mListener);
        }
    }
}
