/*
 * Holds the views of one music result tile and fills them from a MusicResult. The constructor
 * reads the poster and tile sizes from dimension resources and attaches a MusicFocusListener and a
 * MusicClickListener. Both listeners read back this holder's titleLayout, titleText, result and
 * position tag. bind sets those values, records exposure of the result's global id and, if a
 * ViewTracker was set, reports the view to it.
 */
package com.letv.search.plugin.ux.view.holder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.constant.AppConstant;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.MusicResult;
import com.letv.search.plugin.report.searchpage.SearchResultExposure;
import com.letv.search.plugin.ux.presenter.ViewTracker;
import com.letv.search.plugin.ux.view.image.ControllableImageView;
import com.letv.search.plugin.ux.view.image.RingPostprocessor;

public final class MusicHolder extends RecyclerView.ViewHolder{

    private ControllableImageView poster;
    private TextView singerText;

    /**
     * Optional tracker set through setListener; bind skips tracking while it is null.
     */
    protected ViewTracker listener;
    LinearLayout titleLayout;
    TextView titleText;
    /**
     * Package-visible so MusicClickListener can jump to and report the last bound result.
     */
    BaseResult result;

    private int posterWidth;
    private int posterHeight;
    private int titleWidth;
    private int titleHeight;

    public MusicHolder(View itemView) {
        super(itemView);

        Resources res = ContextHolder.getContext().getResources();
        posterWidth = (int) res.getDimension(R.dimen.dp_190);
        posterHeight = (int) res.getDimension(R.dimen.dp_190);
        //条目容器的长宽
        titleWidth = (int)res.getDimension(R.dimen.dp_190);
        titleHeight = (int)res.getDimension(R.dimen.dp_254);

        // Layout params given by the parent or inflater are kept; only a view with none gets the
        // fixed tile size.
        if(itemView.getLayoutParams() == null){
            itemView.setLayoutParams(new ViewGroup.LayoutParams(titleWidth,titleHeight));
        }

        poster = (ControllableImageView) itemView.findViewById(R.id.music_image);
        ControllableImageView.prepare();

        titleLayout = (LinearLayout) itemView.findViewById(R.id.music_title_layout);
        titleText =  (TextView) itemView.findViewById(R.id.text_title);
        singerText = (TextView) itemView.findViewById(R.id.text_singer);

        itemView.setOnFocusChangeListener(new MusicFocusListener(this));

        itemView.setOnClickListener(new MusicClickListener(this));
    }

    public final void bind(final MusicResult result, int position) {
        if (result == null)
            return;
        this.result =  result;
        titleText.setText(result.getName());
        // Read back by MusicClickListener to report the one-based click position.
        itemView.setTag(R.id.position_index, position);
        singerText.setText(result.getSingers());

        // Data type 8 shows the poster as it is, and type 9 draws it through RingPostprocessor at
        // the poster size. Any other type leaves the poster as it was.
        if (result.getDataType() == 8) {
            poster.displayUrl(result.getPoster());
        } else if (result.getDataType() == 9) {
            int radius = AppConstant.RADIUS;
            poster.displayUrl(result.getPoster(), new RingPostprocessor(posterWidth, posterHeight));
        }
        itemView.setTag(R.id.tag_search_result_bean, result.getName());
        SearchResultExposure.getInstance().addGid(this.result.getGlobalId());

        if (listener != null) {
            listener.track(itemView, result.getName());
        }

    }

    public final void setListener(ViewTracker listener) {
        this.listener = listener;
    }

}
