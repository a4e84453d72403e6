/*
 * Entrance tile that opens the music station page. show() makes the tile visible and requests
 * extension data. The callback fills the title, description and background from the first entry
 * whose id is 1. Because the callback holds the view only weakly, it does nothing once the view
 * has been collected.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;
import com.letv.tv.data.provider.ExtensionDataProvider;
import com.letv.tv.http.model.ExtensionInfo;
import com.letv.tv.utils.ColorUtils;
import com.letv.tv.utils.PageSwitchUtils;
import com.letv.tv.utils.ViewFocusChangeUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class ChannelHeadWatchMusicView extends ScaleRelativeLayout {

    private Context mContext;
    /**
     * Looked up in onFinishInflate and written by the callback; a view not inflated from XML
     * leaves them null.
     */
    private TextView mTitleNameTV;
    private TextView mDiscraptionTV;

    public ChannelHeadWatchMusicView(Context context) {
        super(context);
        mContext = context;
    }

    public ChannelHeadWatchMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChannelHeadWatchMusicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        ExtensionDataProvider.getInstance().getExtensionData(new HeadWatchViewDataCallback(this));
    }

    private void startMusicPlayPage() {
        // Tags the launch with report pre-page id 668; the first two arguments are passed as null.
        Intent intent = new Intent();
        intent.putExtra("report_pre_page_id_key", "668");
        PageSwitchUtils.gotoMusicStationPage(null, null, mContext, intent);
    }

    /**
     * Runs after XML inflation. It sets the focus and click listeners and looks up the two text
     * views that the data callback writes.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setOnFocusChangeListener(ViewFocusChangeUtil.focusSimpleViewListener);
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startMusicPlayPage();
            }
        });
        mTitleNameTV = (TextView) findViewById(R.id.entrance_name);
        mDiscraptionTV = (TextView) findViewById(R.id.entrance_description);
    }

    /**
     * A static nested class holds no implicit reference to the view, and the WeakReference lets
     * the view be collected while a request is pending.
     */
    private static class HeadWatchViewDataCallback implements ExtensionDataProvider.RequestDataCallback {

        private WeakReference<ChannelHeadWatchMusicView> weakView;

        public HeadWatchViewDataCallback(ChannelHeadWatchMusicView view) {
            weakView = new WeakReference<ChannelHeadWatchMusicView>(view);
        }

        @Override
        public void callback(int errorPageId, String errorCodeName, String message, List<ExtensionInfo> model) {
            ChannelHeadWatchMusicView view = weakView.get();
            if (view == null) {
                return;
            }
            Iterator<ExtensionInfo> infos = model.iterator();
            while (infos.hasNext()) {
                ExtensionInfo info = infos.next();
                if (info.getId() == 1) {
                    if (!StringUtils.isBlank(info.getName())) {
                        view.mTitleNameTV.setText(info.getName());
                    }
                    if (!StringUtils.isBlank(info.getDescription())) {
                        view.mDiscraptionTV.setText(info.getDescription());
                    }
                    if (!StringUtils.isBlank(info.getColor())) {
                        // ColorUtils converts the color string before it is applied as the
                        // background.
                        view.setBackgroundColor(ColorUtils.getColorByString(info.getColor()));
                    }
                    break;
                }
            }
        }
    }
}
