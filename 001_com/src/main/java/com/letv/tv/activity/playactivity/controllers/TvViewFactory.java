/*
 * Builds the view object a player controller asks for, keyed by the exact interface class it
 * passes. Most branches inflate a layout against parent without attaching it and wrap it in an
 * anonymous adapter that returns the view and a fixed ViewType. The settings view is built in
 * code, and the pause and play-list views use their own classes. The prevideo ad timer and tail
 * trailer adapters start empty and receive their view through setContentView. A class with no
 * matching branch yields null, so the caller must handle that.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IViewFactory;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.settings.ISettingsManager;
import com.letv.tv.activity.playactivity.controllers.settings.SettingsView;
import com.letv.tv.activity.playactivity.controllers.view.IPlayListView;
import com.letv.tv.activity.playactivity.controllers.view.PlayListView;
import com.letv.tv.ad.view.ClockAdView;
import com.letv.tv.view.PlayPauseLayout;

public class TvViewFactory implements IViewFactory {
    @Override
    public IControllerView createView(Context context, Class viewClass, final ViewGroup parent) {
        // One inflater from the given context serves every branch.
        LayoutInflater inflater = LayoutInflater.from(context);
        IControllerView view = null;
        //片头广告 专用
        if (viewClass.equals(PrevideoADController.IADTimerView.class)) {
            // getView returns null until setContentView supplies the view.
            view = new PrevideoADController.IADTimerView() {
                View contentView = null;

                @Override
                public void setContentView(View view) {
                    contentView = view;
                }

                @Override
                public View getView() {
                    return contentView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.PREVIDEO_AD_TIMER;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else if (viewClass.equals(ISettingsManager.ISettingsView.class)) {
            // Built directly rather than inflated. The height comes from a dimension resource, and
            // the bottom alignment rule takes effect only inside a RelativeLayout parent.
            SettingsView settingsView = new SettingsView(context);//初始化底部标签
            view = settingsView;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen.dimen_306dp));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            settingsView.setLayoutParams(params);
            settingsView.setBannerBgResId(R.drawable.menu_banner);
            settingsView.setBackgroundResource(R.drawable.menu_bg);
        } else if (viewClass.equals(IPausingADView.class)) {
            // The inflated root is cast to PlayPauseLayout, so the layout's root element must be
            // that class or the cast throws.
            view = (PlayPauseLayout) inflater.inflate(R.layout.play_letv_pause_layout, parent, false);
        } else if (viewClass.equals(PayTipController.IPayTipView.class)) {
            // Inflating with attachToRoot false gives the view layout params from parent without
            // adding it, so adding it to the hierarchy is left to the caller.
            final View contentView = inflater.inflate(R.layout.layout_play_top_pay_tip, parent, false);
            view = new PayTipController.IPayTipView() {

                @Override
                public View getView() {
                    return contentView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.PAY_TIP;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else if (viewClass.equals(IPlayListView.class)) {
            ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.play_list_layout, parent, false);
            // PlayListView wraps the inflated group and serves as the controller view itself.
            view = new PlayListView(contentView);
        } else if (viewClass.equals(BaseStrikeClockController.IClockView.class)) {
            final TextView clockView = (TextView) inflater.inflate(R.layout.strike_hour_view, parent, false);
            // Forced visible here whatever visibility the layout declares.
            clockView.setVisibility(View.VISIBLE);
            view = new BaseStrikeClockController.IClockView() {
                @Override
                public void setTimeMessage(String message) {
                    clockView.setText(message);
                }

                @Override
                public View getView() {
                    return clockView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.CLOCK;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else if (viewClass.equals(ADClockController.IADClockView.class)) {
            // Uses a different layout from the plain clock but reports the same ViewType.CLOCK.
            // getClockAdView exposes the ad view to the controller.
            final ClockAdView clockAdView = (ClockAdView) inflater.inflate(R.layout.strike_hour_view_with_ad, parent, false);
            view = new ADClockController.IADClockView() {
                @Override
                public void setTimeMessage(String message) {
                    clockAdView.setTimeText(message);
                }

                @Override
                public View getView() {
                    return clockAdView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.CLOCK;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }

                @Override
                public ClockAdView getClockAdView() {
                    return clockAdView;
                }
            };
        } else if (viewClass.equals(BufferTipController.IBufferTipView.class)) {
            // A plain holder for the inflated block-tip layout.
            final View contentView = inflater.inflate(R.layout.layout_play_block_tip, parent, false);
            view = new BufferTipController.IBufferTipView() {

                @Override
                public View getView() {
                    return contentView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.BUFFER_TIP;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else if (viewClass.equals(PanoramicController.IPanoramicTipView.class)) {
            // A plain holder for the inflated panoramic-tip layout.
            final View contentView = inflater.inflate(R.layout.layout_panoramic_tip, parent, false);
            view = new PanoramicController.IPanoramicTipView() {

                @Override
                public View getView() {
                    return contentView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.PANORAMIC_TIP;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else if (viewClass.equals(DolbyVisionLogController.IDolbyVisionLogView.class)) {
            // A plain holder for the inflated Dolby Vision log layout.
            final View logView = inflater.inflate(R.layout.dolby_vision_log_view, parent, false);
            view = new DolbyVisionLogController.IDolbyVisionLogView() {

                @Override
                public View getView() {
                    return logView;
                }

                @Override
                public ViewType getViewType() {
                    return ViewType.DOLBY_VISION_LOG;
                }

                @Override
                public void attachFocusView(AbsFocusView focusView) {
                }
            };
        } else if (viewClass.equals(TailTrailerController.ITailTrailerView.class)) {
            // Handled by a helper that, like the prevideo ad timer, returns an empty holder.
            view = createTailTrailerView(parent, inflater);
        }
        return view;
    }

    /**
     * Inflates nothing; the controller must call setContentView before getView returns a view.
     */
    private IControllerView createTailTrailerView(final ViewGroup parent, LayoutInflater inflater) {
        return new TailTrailerController.ITailTrailerView() {
            View contentView = null;

            @Override
            public void setContentView(View view) {
                contentView = view;
            }

            @Override
            public View getView() {
                return contentView;
            }

            @Override
            public ViewType getViewType() {
                return ViewType.TAIL_VIDEO_TRAILER;
            }

            @Override
            public void attachFocusView(AbsFocusView focusView) {
            }
        };
    }
}
