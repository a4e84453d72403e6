/*
 * Shows an interim screen while choosing how to play a web video from a serialized play object. It
 * asks a server for candidate streams and tries candidates with a JS API first: fetch the script,
 * run it against the page to extract a stream URL, and move on to the next candidate on failure.
 * When those run out, the next plain stream candidate is used, else the web page opens.
 * StreamDataManager is the shared singleton holding the candidates, the cursor and the chosen
 * stream. Every final jump is posted through the handler.
 */
package com.letv.leso.common.webplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.LesoBaseActivity;
import com.letv.leso.common.R;
import com.letv.leso.common.report.search.BrowserPlayReportUtils;
import com.letv.search.core.view.LetvToast;
import com.letv.leso.common.webplayer.http.GetStreamParameter;
import com.letv.leso.common.webplayer.http.GetStreamRequest;
import com.letv.leso.common.webplayer.model.StreamModel;
import com.letv.leso.common.webplayer.model.WebStreamPlayPo;
import com.letv.leso.common.webplayer.tools.StreamDataManager;
import com.letv.leso.common.webplayer.tools.StreamGetByApiTool;
import com.letv.leso.common.webplayer.tools.StreamRequestManager;
import com.letv.leso.common.webplayer.tools.WebPlayJumpUtils;

import java.util.List;

public class WebPlayRedirectionActivity extends LesoBaseActivity {

    private TextView mRedirectionName;
    private WebStreamPlayPo mStreamPo;
    /**
     * Allows exactly one retry of the stream request when the first answer has nothing playable.
     */
    private boolean needRequestStreamAgain = true;
    private static final int MSG_PLAY_STREAM = 1000;
    private static final int MSG_PLAY_WEB_PAGE = 1001;

    private static final int MSG_GOTO_WEBPAGE = 1003;
    /**
     * Shortest time the screen stays up before a jump; MAX_STAY_TIME bounds how long one JS
     * request may take.
     */
    private static final long MIN_STAY_TIME = 2 * 1000;
    private static final int MAX_STAY_TIME = 10 * 1000;
    private static final int DELAY_TIME_RETRY_GET_STREAM = 1 * 1000;//毫秒

    private long mGetInTime;
    /**
     * Every message is ignored after destroy. onDestroy removes only the two jump messages, so a
     * pending MSG_GOTO_WEBPAGE is stopped by the isDestroyed check instead.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyed) return;
            switch (msg.what) {
            case MSG_PLAY_STREAM:
                // Plays the stream that gotoStreamPage stored in StreamDataManager.
                WebPlayJumpUtils.goToPlayStream();
                finish();
                break;
            case MSG_PLAY_WEB_PAGE:
                WebPlayJumpUtils.onPlayVideoOnWeb(mStreamPo);
                finish();
                break;
            // The JS timeout does not open the page directly; it falls back to the plain stream
            // candidates first.
            case MSG_GOTO_WEBPAGE:
                onDealWithStream();//无js跳转
                break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(getIntent());
        setContentView(R.layout.activity_web_play_redirection);

        // A missing play object or play URL ends the screen at once with a toast, and no request
        // is made.
        if (mStreamPo == null || StringUtils.equalsNull(mStreamPo.getPlayUrl())) {
            LetvToast.makeText(this, R.string.web_play_redirection_error, Toast.LENGTH_LONG).show();
            finish();
        } else {
            // Seeds the shared manager before any request, so later callbacks and the player read
            // the same play object.
            StreamDataManager.getInstance().initWebStreamPlayPo(mStreamPo);

            mRedirectionName = (TextView) findViewById(R.id.web_play_redirection_title);
            if (StringUtils.equalsNull(mStreamPo.getName())) {
                mRedirectionName.setText(getString(R.string.web_play_redirection_goto_play));
            } else {
                mRedirectionName
                        .setText(getString(R.string.web_play_redirection_playing, mStreamPo.getName()));
            }

            // Set before the request, so network time counts toward MIN_STAY_TIME.
            mGetInTime = System.currentTimeMillis();
            checkPlayStream();
        }
    }

    private void initData(Intent intent) {
        mStreamPo = (WebStreamPlayPo) getIntent().getSerializableExtra("stream_play_po");
        if (mStreamPo != null) {
            // Report parameters are set as soon as the object is read, even if it later fails the
            // play URL check.
            BrowserPlayReportUtils.setAccessProcessParam(mStreamPo.getUid(), mStreamPo.getEid(), mStreamPo.getGid());
        }
    }

    private void checkPlayStream() {
        GetStreamRequest streamRequest = new GetStreamRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {
            @Override
            public void callback(int s, String t, String url, Object inObject) {
                if (isDestroyed) return;
                // Status 0 with a CommonListResponse is the only success path; any other status or
                // payload opens the web page.
                if (s == 0 && inObject != null && inObject instanceof CommonListResponse) {
                    CommonListResponse response = (CommonListResponse) inObject;
                    if (response != null) {
                        List<StreamModel> cacheList = (List<StreamModel>) response.getData();
                        // initListData both stores the candidates and reports whether any can be
                        // played.
                        boolean canPlay = StreamDataManager.getInstance().initListData(cacheList);
                        if (canPlay) {
                            onDealWithJs();
                        } else if (needRequestStreamAgain) {
                            needRequestStreamAgain = false;
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isDestroyed) return;
                                    checkPlayStream();
                                }
                            }, DELAY_TIME_RETRY_GET_STREAM);

                        } else {
                            playWebPage();
                        }

                    } else {
                        playWebPage();
                    }
                } else {
                    playWebPage();
                }
            }
        });
        // Relies on mStreamPo being non-null, which onCreate checks before calling this.
        streamRequest.execute(new GetStreamParameter(mStreamPo.getPlayUrl(), mStreamPo.getWebsite(),
                mStreamPo.getAlbumId(), mStreamPo.getVideoId()).combineParams());

    }

    private void onDealWithJs() {
        // Each call advances StreamDataManager to its next API candidate. The recursive calls
        // below walk the list until a candidate has no JS API or none remain, and then fall back
        // to onDealWithStream.
        final StreamModel streamModel = StreamDataManager.getInstance().getNextApiData();
        if (streamModel == null || StringUtils.equalsNull(streamModel.getJsApi())) {
            onDealWithStream();
            return;
        }

        //避免js请求永远不回调，10秒超时后统一处理
        mHandler.sendEmptyMessageDelayed(MSG_GOTO_WEBPAGE, MAX_STAY_TIME);
        StreamRequestManager.requestGetContentByApi(streamModel.getJsApi(),
                new StreamRequestManager.StreamRequestCallBack() {
                    @Override
                    public void callBack(String content) {
                        if (isDestroyed) return;
                        // Cancels the timeout so the fallback does not also run after a reply.
                        mHandler.removeMessages(MSG_GOTO_WEBPAGE);
                        if (!StringUtils.equalsNull(content)) {
                            getFirstStreamByJs(streamModel, content);
                        } else {
                            onDealWithJs();//第一步获取js脚本失败
                        }
                    }
                });
    }

    private void getFirstStreamByJs(final StreamModel streamModel, String content) {
        String sourceUrl = null;
        // The first stream URL is passed as the script's source, or null when the candidate has
        // none.
        if (streamModel.getStreamList() != null && streamModel.getStreamList().size() > 0) {
            sourceUrl = streamModel.getStreamList().get(0);
        }
        StreamRequestManager.requestStreamByJs(mStreamPo.getPlayUrl(), content, sourceUrl, streamModel.getRule(),
                new StreamGetByApiTool.OnGetStreamUrlListener() {
                    @Override
                    public void OnGetStreamUrl(String streamUrl) {
                        if (!StringUtils.equalsNull(streamUrl)) {
                            //最终跳播的流
                            streamModel.getStreams().put(0, streamUrl);
                            streamModel.setType(0);
                            gotoStreamPage(streamModel);
                        } else {
                            onDealWithJs();//第二步获取流失败
                        }
                    }
                });
    }

    /**
     * Takes only the next stream candidate; if it has no URLs the web page opens rather than
     * trying further ones.
     */
    private void onDealWithStream() {
        //兜底的流
        StreamModel streamModel = StreamDataManager.getInstance().getNextStreamData();
        if (streamModel != null && streamModel.getStreamList() != null && streamModel.getStreamList().size() > 0) {
            streamModel.setType(1);
            gotoStreamPage(streamModel);
        } else {
            playWebPage();
        }
    }

    private void gotoStreamPage(StreamModel streamModel) {
        StreamDataManager.getInstance().setCurStream(streamModel);
        long stayTime = System.currentTimeMillis() - mGetInTime;
        // Example: 500 ms after onCreate the jump waits 1500 ms; after 3000 ms it is sent with no
        // delay.
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_STREAM, (stayTime < MIN_STAY_TIME) ? (MIN_STAY_TIME - stayTime) : 0);
    }

    private void playWebPage() {
        Logger.print("WebPlayRedirectionActivity", "no enable stream,go to web: " + mStreamPo.getPlayUrl() + ",ua:"
                + mStreamPo.getUa());
        // Clears the shared candidate state before handing over to the web page.
        StreamDataManager.getInstance().reset();
        long stayTime = System.currentTimeMillis() - mGetInTime;
        mHandler.sendEmptyMessageDelayed(MSG_PLAY_WEB_PAGE, (stayTime < MIN_STAY_TIME) ? (MIN_STAY_TIME - stayTime) : 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending jumps are cancelled so no player or page opens after the screen is gone.
        mHandler.removeMessages(MSG_PLAY_STREAM);
        mHandler.removeMessages(MSG_PLAY_WEB_PAGE);
    }
}
