/*
 * Adapter for a paged grid of play-list entries that binds each PlayListInfo into a card with an
 * image, a title or a title and subtitle, and optional top-left and top-right corner badges. Which
 * badges and title parts appear depends on the PlayListType passed in and on the
 * IPlayListItemPolicy, which decides which index is playing and handles clicks by position.
 * getView inflates a card, binds it and stores its position as a view tag; onClick and onKey later
 * read that tag to act on the item. The first time position 0 is bound its view requests focus,
 * and onKey stops D-pad moves off either end of the list.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.playlist.IPlayListItemPolicy;
import com.letv.tv.activity.playactivity.controllers.playlist.PlayListType;
import com.letv.tv.common.card.LetvConstants;
import com.letv.core.fresco.FrescoUtils;
import com.letv.tv.http.model.PlayListInfo;
import com.letv.tv.detail.util.LargeFocusUtil;

import java.util.List;

public class BasePlayListAdapter extends BaseAdapter implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Holds the card's subviews, found once in inflateItemView and stored as the view's tag, so
     * that binding a reused card does not search the layout again.
     */
    protected static class ViewHolder {
        /**
         * gridview每个item中的图片
         */
        protected ImageView image;
        /**
         * 图片下面的渐变
         */
        ImageView bottomBgImage;
        /**
         * 标题
         */
        TextView title;
        /**
         * 副标题
         */
        TextView subTitle;
        /**
         * 没有副标题时的标题
         */
        TextView fullTitle;
        /**
         * 左上角
         */
        RelativeLayout leftTopLayout;
        /**
         * 右上角
         */
        RelativeLayout rightTopLayout;
        /**
         * 右上角的评分背景色
         */
        LinearLayout rightTopScoreBg;
        /**
         * 右上角的图片
         */
        ImageView rightTopImage;
        /**
         * 左上角的文字
         */
        TextView leftTopText;
        /**
         * 右上角评分个位数
         */
        TextView rightTopFirstNum;
        /**
         * 右上角评分小数点和小数
         */
        TextView rightTopContent;
    }

    /**
     * 标题数据列表
     */
    protected List<PlayListInfo> dataList;
    /**
     * 上下文
     */
    protected final Context context;
    /**
     * 当前PageGridView
     */
    private final PageGridView mCurPageGridView;

    /**
     * May be null; in that case isPlaying reports false and clicks do nothing.
     */
    private final IPlayListItemPolicy mPolicy;

    /**
     * May be null; then the corner badges are cleared or left unchanged and both title parts stay
     * empty, which hides all title views.
     */
    protected final PlayListType playListType;

    /**
     * 组装相关对象
     *
     * @param context      上下文
     * @param dataList     数据
     * @param curpageview  当前PageGridView
     * @param policy       播放列表条目策略
     * @param categoryFlag 播放列表类型
     */
    public BasePlayListAdapter(Context context, List<PlayListInfo> dataList, PageGridView curpageview, IPlayListItemPolicy policy, PlayListType categoryFlag) {
        this.context = context;
        this.dataList = dataList;
        mCurPageGridView = curpageview;
        mPolicy = policy;
        this.playListType = categoryFlag;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cards instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 设置最新的数据
     *
     * @param dataList 数据
     */
    public void setDataList(List<PlayListInfo> dataList) {
        // A null argument is ignored and the old list is kept. The adapter is not notified here,
        // so the caller must refresh the view.
        if (dataList != null) {
            this.dataList = dataList;
        }
    }

    /**
     * Set after the first focus request, so position 0 takes focus only on its first bind and
     * later rebinds while scrolling do not pull focus back.
     */
    private boolean isRequestFocus = false;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // The key listener is attached only when a card is inflated. Reused cards keep the
        // listeners they already have.
        if (view == null) {
            // 构造View
            view = inflateItemView(parent);
            if (view != null) {
                view.setOnKeyListener(this);
            }
        }

        // inflateItemView returns null if inflation threw, and that null is passed on to the grid
        // as is.
        if (view == null) {
            return null;
        }

        bindItemView(view, position);

        if (position == 0 && !isRequestFocus) {
            view.requestFocus();
            isRequestFocus = true;
        }

        return view;
    }

    protected View inflateItemView(ViewGroup parent) {
        View view = null;
        try {
            // Inflates with the application context, not the adapter's context. Any exception,
            // including a failed cast of a subview, is caught and leaves the returned view null or
            // without a holder.
            view = LayoutInflater.from(ContextProvider.getApplicationContext()).inflate(R.layout.layout_information_base_play_list, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.information_img);
            holder.bottomBgImage = (ImageView) view.findViewById(R.id.information_img_bottom_bg);
            holder.title = (TextView) view.findViewById(R.id.information_title);
            holder.subTitle = (TextView) view.findViewById(R.id.information_sub_title);
            holder.fullTitle = (TextView) view.findViewById(R.id.information_full_title);
            holder.leftTopLayout = (RelativeLayout) view.findViewById(R.id.information_left_top_layout);
            holder.rightTopLayout = (RelativeLayout) view.findViewById(R.id.information_right_top_layout);
            holder.rightTopScoreBg = (LinearLayout) view.findViewById(R.id.information_right_top_score_bg);
            holder.rightTopImage = (ImageView) view.findViewById(R.id.information_right_top_img);
            holder.leftTopText = (TextView) view.findViewById(R.id.information_left_top_tv);
            holder.rightTopFirstNum = (TextView) view.findViewById(R.id.information_right_top_first_num_tv);
            holder.rightTopContent = (TextView) view.findViewById(R.id.information_right_top_content_tv);

            view.setTag(holder);

            view.setOnFocusChangeListener(this);

            view.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private boolean isPlaying(final PlayListInfo model) {
        // Looks the model up with indexOf, which gives the first equal entry in dataList, or -1 if
        // there is none, and asks the policy whether that index is playing.
        return mPolicy != null ? mPolicy.isPlaying(dataList.indexOf(model)) : false;
    }


    protected void bindItemView(View convertView, int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Each bind takes the item from dataList by position, so dataList must not be null or
        // shorter than the grid's count at this point.
        PlayListInfo model = dataList.get(position);

        FrescoUtils.loadImageUrl(model.getImg(), (SimpleDraweeView) holder.image);

        //左上角的处理（电影倒序显示预告、正在播放）
        handlerLeftTop(holder, model);

        //右上角的处理（评分、VIP、TVOD）
        handlerRightTop(holder, model);

        //标题的处理（标题、副标题、电视剧的剧集）
        handlerTitle(holder, position);

        // The position tag read by onClick and onKey; it is refreshed on every bind, so a reused
        // card always reports the item it currently shows.
        convertView.setTag(R.id.play_list_position, position);
    }

    /**
     * 电影倒序显示预告；正在播放时显示播放中；其他情况隐藏左上角
     *
     * @param holder
     * @param model
     */
    private void handlerLeftTop(ViewHolder holder, PlayListInfo model) {

        Logger.print("BasePlayListAdapter", "model:" + model);

        PlayListType type = getPlayListType();
        if (type != null) {
            // A movie entry that is not positive gets the preview label. This branch comes first,
            // so it wins over the playing label for such an entry.
            if ((type == PlayListType.MOVIE) && !model.isPositive()) {//倒序预告
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftTopText.setText(R.string.play_list_pre);
            } else if (isPlaying(model)) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftTopText.setText(R.string.playing_toast);
                holder.leftTopText.setTextColor(context.getResources().getColor(R.color.color_d0a465));
            } else {
                // A reused card may still carry the playing text and colour, so both are reset
                // before the badge is hidden.
                holder.leftTopText.setText("");
                holder.leftTopText.setTextColor(context.getResources().getColor(R.color.white_80));
                //如果什么都没有，隐藏掉（背景）
                holder.leftTopLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.leftTopText.setText("");
            //如果什么都没有，隐藏掉（背景）
            holder.leftTopLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 电影：显示评分
     * <p/>
     * 其他类型：显示VIP(无vip时显示TVOD)
     *
     * @param holder
     * @param model
     */
    private void handlerRightTop(ViewHolder holder, PlayListInfo model) {
        PlayListType type = getPlayListType();
        if (type != null) {
            // For movies the score's string form is split at the dot: 8.5 becomes "8" and "5",
            // shown as "8" and ".5". Without a score the texts are cleared and the score
            // background is removed.
            if (type == PlayListType.MOVIE) {
                if (model.getScore() != null) {
                    String[] scores = cutScore(model.getScore() + "");
                    holder.rightTopScoreBg.setVisibility(View.VISIBLE);
                    holder.rightTopFirstNum.setText(scores[0]);
                    holder.rightTopContent.setText("." + scores[1]);
                } else {
                    holder.rightTopFirstNum.setText(null);
                    holder.rightTopContent.setText(null);
                    holder.rightTopScoreBg.setVisibility(View.GONE);
                }
            } else {
                // Compares the item's icon type with the VIP and TVOD constants; VIP takes the
                // member corner image, and TVOD is used only when VIP does not match.
                Boolean isVip = LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(model.getIconType());
                Boolean isTvod = LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(model.getIconType());
                //如果是VIP或者TVOD的类型，应该显示
                if (isVip || isTvod) {
                    holder.rightTopLayout.setVisibility(View.VISIBLE);

                    // The corner is image-only for non-movie types, so the score digits are
                    // hidden.
                    holder.rightTopFirstNum.setVisibility(View.GONE);
                    holder.rightTopContent.setVisibility(View.GONE);
                    if (isVip) {
                        holder.rightTopImage.setImageResource(R.drawable.letv_member_corner);
                    } else if (isTvod) {
                        holder.rightTopImage.setImageResource(R.drawable.letv_tvod_corner);
                    }
                } else {
                    holder.rightTopLayout.setVisibility(View.GONE);
                }
                holder.rightTopScoreBg.setVisibility(View.GONE);
            }
        }
    }

    protected final PlayListType getPlayListType() {
        return playListType;
    }

    /**
     * Chooses the name and subtitle by type. Movies show both; series, cartoon and preview lists
     * in positive order show the episode label and subtitle; reverse order and all other types
     * show only the name.
     */
    private void handlerTitle(ViewHolder holder, int position) {
        String name = "";
        String sub = "";

        PlayListType type = getPlayListType();
        if (type != null) {
            PlayListInfo model = dataList.get(position);
            if (type == PlayListType.MOVIE) {
                name = model.getName();
                sub = model.getSubName();
            } else if ((type == PlayListType.TV_SERIES_OR_CARTOON) || (type == PlayListType.PRE_TYPE)) {
                Logger.print("BasePlayListAdapter", "handlerTitle:" + model.getEpisode());
                if (model.isPositive()) {
                    // An empty episode value gives an empty name, so only the subtitle, if
                    // present, is shown as a full title.
                    name = !StringUtils.equalsNull(model.getEpisode()) ? context.getString(R.string.juji_index, model.getEpisode()) : "";
                    sub = model.getSubName();
                } else {//如果是倒序，则不显示副命名

                    name = model.getName();
                    sub = "";
                }
            } else {
                name = model.getName();
                sub = "";
            }
        }

        dealTitle(holder, name, sub);
    }

    private void dealTitle(ViewHolder holder, String name, String sub) {
        // 只有当名字和副命名都不为空时，才分主副title显示。
        if (!StringUtils.isBlank(name) && !StringUtils.isBlank(sub)) {
            // With both parts present, the split title and subtitle views are used and the
            // full-title view is hidden.
            holder.fullTitle.setVisibility(View.GONE);
            holder.title.setVisibility(View.VISIBLE);
            holder.subTitle.setVisibility(View.VISIBLE);
            // 填充
            holder.title.setText(name);
            holder.subTitle.setText(sub);

        } else if (StringUtils.isBlank(sub) != StringUtils.isBlank(name)) {
            // True when exactly one of the two parts is blank; that part is dropped and the other
            // fills the full-title view.
            holder.fullTitle.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
            holder.fullTitle.setText(StringUtils.isBlank(name) ? sub : name);

        } else if (StringUtils.isBlank(name) && StringUtils.isBlank(sub)) {

            // With neither part present, every title view and the bottom gradient are hidden.
            holder.fullTitle.setVisibility(View.GONE);
            holder.title.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
            // 没有标题时，图后面的渐变色也不显示
            holder.bottomBgImage.setVisibility(View.GONE);
        }
    }

    private String[] cutScore(String socore) {
        // Returns two empty strings for blank input or input without a dot. Otherwise it returns
        // the parts of a split on each dot.
        String[] result = new String[]{"", ""};
        if (!StringUtils.isBlank(socore)) {
            if (socore.contains(".")) {
                result = socore.split("\\.");
            }
        }
        return result;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == null) {
            return;
        }
        // The title is selected while the card has focus and deselected when it loses it, and the
        // focus-in or focus-out animation is played on the card.
        View titleView = v.findViewById(R.id.information_title);
        if (hasFocus) {
            if (titleView != null) {
                titleView.setSelected(true);
            }
            LargeFocusUtil.playAnimationFocusIn(v);
        } else {
            if (titleView != null) {
                titleView.setSelected(false);
            }
            LargeFocusUtil.playAnimationFocusOut(v);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Reads the position stored by bindItemView and passes it to the policy; without a policy
        // the click is ignored.
        final int position = (Integer) v.getTag(R.id.play_list_position);
        if (mPolicy != null) {
            mPolicy.onClick(position);
        }
    }

    /**
     * 根据播放列表类型，判断点击时是否跳转
     *
     * @return
     */
    private boolean isJumpToAblumDetail() {
        PlayListType type = getPlayListType();
        return type == PlayListType.MOVIE;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isEdge = false;

        // Returning true consumes the key: left on the first card or right on the last does not
        // move focus out of the list. With a single item only left is consumed, because the
        // position-0 test comes first.
        final int position = (Integer) v.getTag(R.id.play_list_position);
        if (position == 0) {
            isEdge = keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
        } else if (position == getCount() - 1) {
            isEdge = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        return isEdge;
    }
}
