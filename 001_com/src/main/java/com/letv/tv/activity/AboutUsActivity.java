/*
 * Shows an about page. initView fills the app and device facts at once, each falling back to "--"
 * when empty. initData sends a CMS request built with parameter 65, and updateUI fills the
 * description, picture and name from the first entry of the reply. The request is kept in mRequest
 * so it can be cancelled before a new one is sent and again in onDestroy. The callback checks
 * isAbandoned, so a late reply does not touch a closed screen.
 */
package com.letv.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.base.BaseAppCompatActivity;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.core.http.parameter.CMSParameter;
import com.letv.core.http.request.CMSRequest;
import com.letv.core.http.simple.CommonResponse;
import com.letv.core.http.task.TaskCallBack;
import com.letv.core.login.LoginUtils;
import com.letv.core.model.CMSModel;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;

public class AboutUsActivity extends BaseAppCompatActivity {
    private TextView mContent;
    private LeFrescoImageView mLeftPic;
    private TextView mLeftName;
    private TextView mTextAppVersion;
    private TextView mTextUserID;
    private TextView mTextDeviceType;
    private TextView mTextSystemVersion;
    private TextView mTextMac;
    private TextView mTextNetAddress;
    private TextView mTextImgScale;

    private CMSRequest mRequest;

    /**
     * A null model, a null list or an empty list returns without changes and leaves the layout's
     * default text; only the first entry is used.
     */
    private void updateUI(CMSModel model) {
        if (model == null || model.getDataList() == null || model.getDataList().size() <= 0) {
            return;
        }

        CMSModel.DataListBean dataListBean = model.getDataList().get(0);
        mContent.setText(dataListBean.getShortDesc());
        FrescoUtils.loadImageUrl(dataListBean.getImg(), mLeftPic, true);
        mLeftName.setText(dataListBean.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setRootLayout(findViewById(R.id.root_layout));
        initView();
        initData();
    }

    private void initView() {
        mContent = (TextView) findViewById(R.id.tv_content);
        mLeftPic = (LeFrescoImageView) findViewById(R.id.pic_left);
        mLeftName = (TextView) findViewById(R.id.pic_left_name);
        mTextAppVersion = (TextView) findViewById(R.id.tv_app_version);
        mTextUserID = (TextView) findViewById(R.id.tv_user_id);
        mTextDeviceType = (TextView) findViewById(R.id.tv_device_type);
        mTextSystemVersion = (TextView) findViewById(R.id.tv_system_version);
        mTextMac = (TextView) findViewById(R.id.tv_mac);
        mTextNetAddress = (TextView) findViewById(R.id.tv_network_address);
        mTextImgScale = (TextView) findViewById(R.id.tv_img_scale);

        // Each line below follows one pattern: the value fills the resource's format argument, or
        // "--" does when TextUtils.isEmpty sees null or empty, so an empty version name shows the
        // app_version text with "--".
        mTextAppVersion.setText(String.format(ResUtils.getString(R.string.app_version), TextUtils.isEmpty(AppConfigUtils.getVersionName()) ? "--" : AppConfigUtils.getVersionName()));
        mTextUserID.setText(String.format(ResUtils.getString(R.string.user_uid), TextUtils.isEmpty(LoginUtils.getInstance().getUid()) ? "--" : LoginUtils.getInstance().getUid()));
        mTextDeviceType.setText(String.format(ResUtils.getString(R.string.device_type), TextUtils.isEmpty(DevicesUtils.getDeviceModel()) ? "--" : DevicesUtils.getDeviceModel()));
        mTextSystemVersion.setText(String.format(ResUtils.getString(R.string.system_version), TextUtils.isEmpty(SystemUtil.getOSVersion()) ? "--" : SystemUtil.getOSVersion()));
        mTextMac.setText(String.format(ResUtils.getString(R.string.mac_address), TextUtils.isEmpty(SystemUtil.getMacAddress()) ? "--" : SystemUtil.getMacAddress()));
        mTextNetAddress.setText(String.format(ResUtils.getString(R.string.net_address), TextUtils.isEmpty(SystemUtil.getLocalIpAddress()) ? "--" : SystemUtil.getLocalIpAddress()));

        // 仅测试渠道显示图片缩放比例
        if ("media_cibn_db_shichang".equals("media_cibn_fortest")) {
            mTextImgScale.setText("图片缩放比例: " + DevicesUtils.getImageScale());
            mTextImgScale.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Cancels any earlier request, so only one callback can update the views.
        if (mRequest != null) {
            mRequest.cancel();
        }

        mRequest = new CMSRequest(this, new TaskCallBack() {
            @Override
            public void callback(int id, String netState, String bizCode, Object result) {
                // Skips replies that arrive after the activity is abandoned.
                if (isAbandoned()) return;
                // Only id 0 with a CommonResponse counts as success; any other reply is dropped
                // and the page keeps its defaults.
                if (id != 0 || !(result instanceof CommonResponse)) return;
                CommonResponse commonResponse = (CommonResponse) result;
                // The data is cast to CMSModel; if the data is null, the null reaches updateUI,
                // which ignores it.
                CMSModel model = (CMSModel) commonResponse.getData();
                updateUI(model);
            }
        });
        CMSParameter parameter = new CMSParameter(65);
        mRequest.execute(parameter.combineParams());
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops a pending reply from calling back into torn-down
        // views.
        if (mRequest != null) {
            mRequest.cancel();
        }
        super.onDestroy();
    }
}
