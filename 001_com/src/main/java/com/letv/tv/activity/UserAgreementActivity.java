/*
 * Shows a user agreement page: it fetches the current agreement, loads its HTML into a web view
 * and lists the other agreements as items that each open a detail dialog. Launched with FROM_MINE
 * true, the page is read-only: the bottom buttons are hidden and focus goes to the first list
 * item. Otherwise the agree button records "show_agreement" as false and moves on to HomeActivity
 * or to sourceIntent, disagree finishes the page, and back closes all activities. If setting up
 * the layout throws, the page behaves as if the user had agreed.
 */
package com.letv.tv.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.base.ActivityLifeManager;
import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.http.parameter.GetAgreementParameter;
import com.letv.core.http.request.GetAgreementRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.log.Logger;
import com.letv.core.model.AgreementBean;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.SpUtils;
import com.letv.tv.R;
import com.letv.tv.dialog.AgreementDetailDialog;
import com.letv.tv.externalBurrow.ExternalBurrowUtils;
import com.letv.tv.uidesign.LeTextView;
import com.letv.tv.uidesign.view.LeAgreementItem;
import com.letv.tv.uidesign.view.LeFlowLayout;
import com.letv.tv.uidesign.view.LeWebView;

import java.util.List;

/**
 * 用户隐私协议相关的页面
 */
public class UserAgreementActivity extends BaseAppCompatActivity {
    private static final String TAG = "UserAgreementActivity";
    /**
     * Boolean intent extra key; when true the page opens in read-only mode.
     */
    public static String FROM_MINE = "from_mine";

    private LeTextView mTextTitle;
    private LeWebView mWebView;
    private LeFlowLayout mListAgreementLayout;
    private LinearLayout mLayoutBottom;
    private LeTextView mBtnAgree;
    private LeTextView mBtnDisagree;
    private boolean fromMine;
    /** 触发首次隐私授权后的跳转数据 */
    public static Intent sourceIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception from setContentView, initView or initData falls back to agreeNext, which
        // records agreement and leaves.
        try {
            setContentView(R.layout.activity_user_agreement);
            applyStatusBarPadding(findViewById(R.id.root_layout));
            initView();
            initData();
        } catch (Exception e) {
            Logger.d(e.toString());


            agreeNext();
        }


    }

    private void initData() {

        GetAgreementRequest request = new GetAgreementRequest(this, (flag, url, errorInfo, o) -> {
            // Needs both flag 0 and a non-null payload; anything else is only logged, leaving the
            // title, the web view and the list empty.
            if (flag == 0 && o != null) {
                AgreementBean bean = ((CommonResponse<AgreementBean>) o).getData();
                Logger.d("callback, bean: " + bean);

                // With flag 0 and a null payload, there is no agreement detail to show.
                AgreementBean.AgreementDTO detail = bean != null ? bean.agreement : null;
                // Title and content are set only when the content is non-empty. The list step
                // below also reads detail, so when detail is null that step ends in its catch and
                // no items are added.
                if (detail != null && !TextUtils.isEmpty(detail.content)) {

                    // 标题
                    mTextTitle.setText(detail.title);
                    // 内容
                    try {
                        if (mWebView != null) {
                            // Loads the HTML as UTF-8 text with a null base URL.
                            mWebView.loadDataWithBaseURL(null, detail.content, "text/html", "utf-8", null);
                        }else {

                            // When the field is null, the view is looked up again on the main
                            // handler before the content is loaded.
                            HandlerUtils.getMainHandler().post(() -> {
                                try {
                                    mWebView = (LeWebView) findViewById(R.id.webview);
                                    mWebView.loadDataWithBaseURL(null, detail.content, "text/html", "utf-8", null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                try {
                    // 列表
                    List<AgreementBean.ListDTO> ids = bean.ids;
                    for (int i = 0; i < ids.size(); i++) {
                        AgreementBean.ListDTO item = ids.get(i);
                        // 将当前正在显示的协议排除掉
                        if (!detail.id.equals(item.id)) {
                            mListAgreementLayout.addView(creatItem(item.id, item.title));

                        }
                    }
                    // The first item gets a fixed id so the web view's down-focus can target it.
                    // With no items, getChildAt(0) is null and the catch ends the step.
                    mListAgreementLayout.getChildAt(0).setId(R.id.le_agreement_select);

                    if(fromMine){
                        mListAgreementLayout.getChildAt(0).requestFocus();
                    }

                    if (mWebView != null) {
                        mWebView.setNextFocusDownId(R.id.le_agreement_select);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.d("获取协议信息出错：code=" + flag + "，msg=" + url + "，errorCode=" + errorInfo);
            }
        });
        request.execute(new GetAgreementParameter().combineParams());
    }

    private void initView() {
        mTextTitle = findViewById(R.id.title);
        mWebView = findViewById(R.id.webview);
        mListAgreementLayout = findViewById(R.id.agreement_list_layout);
        mLayoutBottom = findViewById(R.id.layout_bottom);
        mBtnAgree = findViewById(R.id.text_agree);
        mBtnDisagree = findViewById(R.id.text_disagree);
        // Read here, before the request callback uses it for focus.
        fromMine = getIntent().getBooleanExtra(FROM_MINE, false);
        if (fromMine) {
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            mBtnAgree.requestFocus();
            mBtnAgree.setOnClickListener(v -> {

                agreeNext();
            });
            mBtnDisagree.setOnClickListener(v -> {
                finish();
            });
        }
        if (mWebView != null) {
            // Transparent background plus a software layer, so the page behind shows through the
            // web view.
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            Drawable webviewDraw = mWebView.getBackground();
            if (null != webviewDraw) {
                webviewDraw.setAlpha(0);
            }
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            mWebView.setHorizontalScrollBarEnabled(false);
        }
    }

    private void agreeNext() {
        // The flag is written before leaving, on both the button path and the onCreate fallback
        // path.
        SpUtils.putBoolean("show_agreement", false);

        // Without a source intent the user goes to HomeActivity; otherwise that intent is handed
        // to ExternalBurrowUtils with the application context.
        if (sourceIntent == null) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            ExternalBurrowUtils.handleBurrowLogic(ContextProvider.getApplication(), sourceIntent);
        }
        finish();
    }

    private LeAgreementItem creatItem(String id, String title) {

        LeAgreementItem item = new LeAgreementItem(this);
        item.setData(id, title);
        // Each item opens an AgreementDetailDialog that receives its id under "agreementID".
        item.setOnClickListener(view -> {
            AgreementDetailDialog dialog = new AgreementDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putString("agreementID", id);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "agree");
        });
        return item;
    }

    @Override
    protected void onDestroy() {
        // Clears the static intent so a later instance does not reuse it.
        sourceIntent = null;
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Outside read-only mode, back also closes all activities tracked by ActivityLifeManager,
        // after the normal back handling has run.
        if (!fromMine) {
            // 再次确认政策等强制性页面，一律不允许back回到主页，不点同意就强制退出
            ActivityLifeManager.finishAllActivity();
        }
    }
}
