/*
 * Fetches a sequence description over HTTP, parses it with SequenceParseJson and plays it in a
 * SequenceImage placed inside the given parent. The request handler parses the body in its finish
 * callback, then moves to the UI thread to create, add and start the view. The view is removed
 * again when playback reports its end. Only requestFinish does any work, so a failed request shows
 * nothing.
 */
package cn.com.norvarex.common.widget.sequence;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.Platform;
import cn.com.norvarex.common.http.HttpRequest;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.IResponse;
import cn.com.norvarex.common.http.base.Request;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexUIUtil;

public class SequenceDemo {
    private Platform platform;
    private ViewGroup parentViewGroup;

    public SequenceDemo(Platform platform, ViewGroup parentViewGroup) {
        this.platform = platform;
        this.parentViewGroup = parentViewGroup;
    }

    public void start() {

        final String url = "http://cdn.example/asserts/test/artistry_xn/index.json";
        platform.getRequestConnect().connect(HttpRequest.get(url), new IRequestHandler() {
            @Override
            public void startRequest(Request request) {

            }

            @Override
            public void requestFinish(Request request, IResponse response) {
                try {
                    // An empty body, or a parse result of null (no "path" field), leaves the
                    // parent untouched.
                    String respose = response.getString();
                    if (!TextUtils.isEmpty(respose)) {
                        final SequenceInfo sequenceInfo = SequenceParseJson.parseSequenceInfo(respose);
                        if (sequenceInfo != null) {
                            // The view is built and added on the UI thread because view hierarchy
                            // changes must happen there; sequenceInfo is final so the Runnable can
                            // capture it.
                            NorvarexUIUtil.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Size and margins are raw pixels, giving a 320 by 150 box
                                    // placed 50 pixels from the parent's top-left corner.
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(320, 150);
                                    final SequenceImage image = new SequenceImage(platform.getContext());
                                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    layoutParams.leftMargin = 50;
                                    layoutParams.topMargin = 50;
                                    image.setLayoutParams(layoutParams);
                                    parentViewGroup.addView(image);
                                    // end() removes this same view, so each successful request
                                    // adds one view that lasts until its tasks complete; if the
                                    // parsed frame list is empty, startPlay returns without
                                    // calling end and the view stays in the parent.
                                    image.startPlay(sequenceInfo, new SequenceImage.SequenceListener() {
                                        @Override
                                        public void end() {
                                            parentViewGroup.removeView(image);
                                        }
                                    });
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // A JSONException from parsing, or any other exception in this block, is
                    // logged under the anonymous handler's class name and not passed on.
                    NorvarexLog.e(this.getClass().getName(), e);
                }
            }

            @Override
            public void requestError(Request request, @Nullable Exception exception) {

            }

            @Override
            public void requestProgress(Request request, int progress) {

            }
        });
    }
}
