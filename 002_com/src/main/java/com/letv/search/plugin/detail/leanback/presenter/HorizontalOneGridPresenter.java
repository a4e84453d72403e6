/*
 * Presents single episodes in the one-step grid and shows a floating bubble with the selected
 * episode's subtitle inside bubbleRoot. onBindViewHolder fills each cell, stores the subtitle as
 * the cell's view tag, and sets a chained focus listener and a click listener that posts the item
 * on EventBus. When scrolling stops, BubbleScrollStateListener calls selectPosition with state
 * zero, which reads selectedView's tag and x and places the bubble through showBubble; hideBubble
 * only makes it invisible. One bubble view is created lazily and reused for every cell.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.os.Handler;
import android.support.v17.leanback.widget.Presenter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.core.log.Logger2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.model.DetailBeanAllInOne;
import com.letv.search.plugin.detail.leanback.view.AutoMarqueeScaleView;

public final class HorizontalOneGridPresenter extends Presenter {

    /**
     * Cell the bubble points at; public and not assigned in this class, and selectPosition reads
     * it.
     */
    public View selectedView;
    /**
     * Latest scroll state passed to selectPosition, not an adapter index.
     */
    int position;
    LinearLayout bubbleRoot;
    private AutoMarqueeScaleView bubbleView;
    private Logger2 logger = new Logger2("HorizontalOneGridViewPresenter");
    /**
     * Texts longer than this get a fixed 280-pixel-wide bubble and run as a marquee.
     */
    private final int maxTextLength = 8;

    public HorizontalOneGridPresenter(LinearLayout bubbleRoot) {
        this.bubbleRoot = bubbleRoot;
    }

    /**
     * Needs a non-null bubbleRoot; blank text is logged and returns without touching the bubble.
     */
    private void showBubble(float x, String text) {


        if (StringUtils2.isBlank(text)) {
            logger.info("add BubbleView fail text is blank");
            return;
        }
        if (bubbleView == null) {
            bubbleView = new AutoMarqueeScaleView(bubbleRoot.getContext());
            // The size of 20 is multiplied by the screen density before setTextSize.
            bubbleView.setTextSize((float) (20.0 * bubbleRoot.getContext().getResources().getDisplayMetrics().density));
            bubbleView.setTextColor(bubbleRoot.getResources().getColor(R.color.color_000000));
            bubbleView.setBackgroundDrawable(bubbleRoot.getResources().getDrawable(R.drawable.bg_detail_episodes_bubble));
            bubbleView.setPadding(10, 0, 10, 0);
            bubbleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            bubbleView.setSingleLine();
            // A repeat limit of -1 runs the marquee without end.
            bubbleView.setMarqueeRepeatLimit(-1);
            // Not focusable, so D-pad focus stays on the grid cells.
            bubbleView.setFocusable(false);
            bubbleView.setFocusableInTouchMode(false);
        }
        LinearLayout.LayoutParams params = null;
        int defShowLength = 0;
        if (text.length() > maxTextLength) {
            defShowLength = maxTextLength;
            params = new LinearLayout.LayoutParams(280, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            defShowLength = text.length();
        }
        // The offset shifts the bubble left of x: 6 characters give (6 - 1) * 10 = 50, so
        // leftMargin is x - 50; longer text is capped at 8 characters (offset 70), and below 4
        // characters the offset is 0.
        int offset = (defShowLength - 1) * 10;
        if (defShowLength < 4) {
            offset = 0;
        }
        params.gravity = Gravity.CENTER;
        params.leftMargin = (int) (x - offset);
        // Right-edge clamp: with offset 70 and a root 1000 wide, any leftMargin above 1000 - 240 =
        // 760 is reset to 1000 - 260 = 740.
        if (params.leftMargin + offset * 3 + 30 > bubbleRoot.getWidth()) {
            params.leftMargin = bubbleRoot.getWidth() - (offset * 3 + 50);
        }
        bubbleView.setLayoutParams(params);
        bubbleView.setText(text);
        // An empty root gets the bubble added; a different first child is cleared away, the bubble
        // added, and a DelayedBubbleTask posted after one second on a Handler bound to the calling
        // thread's looper; if the bubble is already there it is only made visible again.
        if (bubbleRoot.getChildAt(0) == null) {
            bubbleRoot.addView(bubbleView, 0);
        } else {
            if (bubbleRoot.getChildAt(0) != bubbleView) {
                bubbleRoot.removeAllViews();
                bubbleRoot.addView(bubbleView, 0);
                new Handler().postDelayed(new DelayedBubbleTask(this), 1000L);
            }
            bubbleRoot.getChildAt(0).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static bridge to the private showBubble for other classes in this package.
     */
    static void showBubbleAt(HorizontalOneGridPresenter presenter, float x, String text) {
        presenter.showBubble(x, text);
    }

    // hides the bubble but keeps it attached
    static void hideBubble(HorizontalOneGridPresenter presenter) {
        if (presenter.bubbleRoot != null && presenter.bubbleRoot.getChildAt(0) != null) {
            presenter.bubbleRoot.getChildAt(0).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new EpisodeViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.presenter_episodes_one, parent, false));
    }

    /**
     * Only state 0 shows the bubble, and only once selectedView has been set; other states just
     * store the value.
     */
    public void selectPosition(int index) {
        position = index;
        if (index == 0 && selectedView != null) {
            showBubble(selectedView.getX(), selectedView.getTag() + "");
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override
    public void setOnClickListener(Presenter.ViewHolder em, View.OnClickListener clickListener) {
        super.setOnClickListener(em, clickListener);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        EpisodeViewHolder grid2ViewHolder = (EpisodeViewHolder) viewHolder;

        // Items that are not VideoListBean leave the cell's text, tag and icons as an earlier bind
        // set them, yet still get new listeners below.
        if (item != null && item instanceof DetailBeanAllInOne.VideoListBean) {
            DetailBeanAllInOne.VideoListBean vl = (DetailBeanAllInOne.VideoListBean) item;

            grid2ViewHolder.nameView.setText(vl.getEpisodes() + "");
            grid2ViewHolder.itemView.setTag(vl.getSubName() + "");

            grid2ViewHolder.iconView.setVisibility(vl.isShowEpisodesIcon() ? View.VISIBLE : View.GONE);

            // superScript "1" shows the preview corner icon, "2" the VIP icon, and anything else
            // hides it.
            if ("1".equals(vl.getSuperScript())) {
                grid2ViewHolder.cornerIconView.setVisibility(View.VISIBLE);
                grid2ViewHolder.cornerIconView.setBackgroundResource(R.drawable.icon_preview);
            } else if ("2".equals(vl.getSuperScript())) {
                grid2ViewHolder.cornerIconView.setBackgroundResource(R.drawable.icon_vip);
                grid2ViewHolder.cornerIconView.setVisibility(View.VISIBLE);
            } else {
                grid2ViewHolder.cornerIconView.setVisibility(View.GONE);
            }
        }
        grid2ViewHolder.itemView.setOnClickListener(new ItemClickListener(this, item));

        // Reads the listener already on the cell before replacing it, so EpisodeFocusListener3
        // receives it.
        View.OnFocusChangeListener focusChangeListener = grid2ViewHolder.itemView.getOnFocusChangeListener();
        grid2ViewHolder.itemView.setOnFocusChangeListener(new EpisodeFocusListener3(this, focusChangeListener, grid2ViewHolder));

    }

}
