/*
 * Runs the start-up CIBN authorization check. It shows a progress dialog, then either goes to the
 * welcome screen or performs an external jump, or shows an error dialog offering retry or exit.
 * onCreate builds the dialogs and a CommonUpdate, whose goUpdate callback either accepts a
 * verification code already stored in the ROM or starts a CibnVerifyTask network check. Every
 * outcome is turned into a VALID_SUCCESS or VALID_FALIURE message on mHandler, so the dialogs are
 * only touched on the main thread. The static sExternalIntent carries an external-jump intent into
 * this activity and is cleared once used or when the activity is destroyed.
 */
package com.letv.tv.cibn;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.LetvApplication;
import com.letv.tv.R;
import com.letv.tv.activity.LetvBackActvity;
import com.letv.tv.activity.WelcomeActivity;
import com.letv.pay.utils.NetWorkTypeUtils;
import com.letv.tv.externalBurrow.ExternalBurrowUtils;
import com.letv.tv.lib.statistic.model.EnvDataModel;
import com.letv.tv.lib.statistic.utils.ReportTools;
import com.letv.tv.listener.CommonUpdateListener;
import com.letv.tv.start.listener.OnStartProcessFinishedListener;
import com.letv.tv.utils.CommonUpdate;
import com.letv.tv.view.LetvDialog;
import com.letv.core.view.LetvProgressDialog;

/**
 * 每次开机时检查广播证书是否认证通过。
 */
public class CIBNAuthorityActivity extends LetvBackActvity implements DialogInterface.OnKeyListener , OnStartProcessFinishedListener, LetvDialog.ILetvDialog,
        CommonUpdateListener {

    private static final String TAG = "CIBNAuthorityActivity";

    /**
     * Message.what codes used on mHandler, not HTTP statuses from a response; VALID_SUCCESS leads
     * to the next screen and VALID_FALIURE to the error dialog.
     */
    public static final int VALID_SUCCESS = 200;
    public static final int VALID_FALIURE = 404;
    public static final int CIBN_1 = 1;
    public static final int CIBN_2 = 2;
    
    /**
     * Static so a caller can hand over the jump intent through setExternalIntent before this
     * activity starts; it is read only when mExternal is non-zero.
     */
    private static Intent sExternalIntent; //用作外联跳转

    private LayoutInflater mLayoutInflater;
    private Intent mIntent;
    /**
     * Read from the "external" int extra, defaulting to 0; any non-zero value selects the
     * external-jump branch in onValidSuccess.
     */
    private int mExternal; //是否通过外联进入
    private boolean mIsAuthorizingSuccess = false;//是否认证成功
    /** 显示错误时候的弹框 */
    private LetvDialog mErrorDialog;
    private LetvProgressDialog mValidDialog;
    private String mConfirmBtnStr;
    private String mCancelBtnStr;
    private CommonUpdate mUpdate;
    
    /**
     * Created during field initialization, so it is bound to the main thread's looper and every
     * message is handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //当前界面已经销毁的话，就退出
            if(CIBNAuthorityActivity.this.isFinishing() || CIBNAuthorityActivity.this.isDestroyed){
                return;
            }

            // Both messages are posted from callbacks: VALID_SUCCESS from
            // updateAndCheckbroadcastFinished and VALID_FALIURE from onValidateFailed, whose obj
            // holds the error text.
            switch (msg.what) {
            case VALID_SUCCESS:
                //认证成功
                CIBNAuthorityActivity.this.mIsAuthorizingSuccess = true;
                //检查是否认证成功后，进入主界面
                checkAuthorityFinish();
                break;
            case VALID_FALIURE:
                //认证失败
                final String errorMsg = (String) msg.obj;
                // The progress dialog is hidden before the error dialog appears so the two never
                // show together.
                if (mValidDialog.isShowing()) {
                    mValidDialog.dismiss();
                }
                showUpdateErrorDialog(errorMsg);
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * 检查开机验证流程是否结束
     */
    private void checkAuthorityFinish(){
        Logger.print(TAG, "checkAnthorityFinish");
        // The flag is set just before this call by the VALID_SUCCESS case, so the branch is taken
        // on every success message.
        if(mIsAuthorizingSuccess){
            if (mValidDialog.isShowing()) {
                mValidDialog.dismiss();
            }
            onValidSuccess();
        }
    }
    
    /**
     * 广播机顶盒认证失败
     */
    @Override
    public void onValidateFailed(String errorMsg) {
        Logger.print(TAG, "onValidateFailed errorMsg: " + errorMsg);
        // Posting rather than acting directly lets onValidateFailed be called from any thread and
        // still reach the dialogs on the main thread.
        Message message = Message.obtain();
        message.what = VALID_FALIURE;
        message.obj = errorMsg;
        mHandler.sendMessage(message);
    }
    
    /**
     * 认证通过
     */
    private void onValidSuccess(){
        Logger.print(TAG, "onValidSuccess");
        //上报环境
        reportEnv();
        // A value of 0 covers both the absence of the "external" extra and an explicit 0.
        if(mExternal == 0){//非外联跳转
            Logger.print(TAG, "normal enter");
            Intent intent = new Intent(this, WelcomeActivity.class);
            // CLEAR_TOP removes any activities above an existing WelcomeActivity in the task
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{//外联跳转
            Logger.print(TAG, "handle burrow");
            //处理外联跳转逻辑
            ExternalBurrowUtils.handleBurrowLogic(this, sExternalIntent);
            sExternalIntent = null;//清空，避免造成影响
            // Only the external branch finishes here; the normal branch leaves this activity in
            // the back stack.
            finish();
        }
    }
    
    /**
     * 所有开机必须执行的流程结束后触发的事件
     */
    @Override
    public void OnStartProcessFinished() {
        Logger.print(TAG, "OnStartProcessFinished");
        // Skips the handler and checkAuthorityFinish, so the progress dialog is not dismissed on
        // this path.
        onValidSuccess();
    }

    /**
     * Order matters: initData and initValidDialog must run before checkUpdate, because the success
     * and failure paths use mErrorDialog and mValidDialog. When getIntent returns null, none of
     * these fields are set and no check is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.print(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mLayoutInflater = LayoutInflater.from(this);
        //获取intent
        mIntent = getIntent();
        
        if(mIntent == null){
            Logger.print(TAG, "oncreate return");
            return;
        }
        
        //获取定义的信息
        mExternal = mIntent.getIntExtra("external", 0);
        
        //初始化数据
        initData();
        //初始化验证对话框
        initValidDialog();
        //初始化通用升级类
        initCommonUpdate();
        //认证
        mUpdate.checkUpdate();
    }
    
    private void initData() {
        Logger.print(TAG, "initData");
        mConfirmBtnStr = getResources().getString(R.string.retry_btn);
        mCancelBtnStr = getResources().getString(R.string.exit_tv_btn);
        // Left button is "retry" and right is "exit tv"; clicks come back through
        // onButtonLeftClick and onButtonRightClick.
        mErrorDialog = new LetvDialog(this, mConfirmBtnStr, mCancelBtnStr);
        mErrorDialog.setOnClick(this);
    }
    
    /**
     * 初始化认证对话框
     */
    public void initValidDialog() {
      Logger.print(TAG, "initValidDialog");
      mValidDialog = new LetvProgressDialog(this);
      // The key listener lets Back or Escape on the progress dialog quit the whole app instead of
      // only closing the dialog.
      mValidDialog.setOnKeyListener(this);
      mValidDialog.show(getResources().getString(R.string.authority_text));
    }

    private void initCommonUpdate() {
        Logger.print(TAG, "initCommonUpdate");
        // Registering this activity as listener makes CommonUpdate call goUpdate, which starts the
        // CIBN check.
        mUpdate = new CommonUpdate(this);
        mUpdate.setCommonUpdateListener(this);
    }

    @Override
    public void goUpdate(int updateType) {
        // A stored ROM code equal to CIBN_1 counts as verified and goes straight to success with
        // no network request; any other value starts a server check.
        boolean isVerified = isRomCIBNVerified();
        Logger.print(TAG, "isVerified = " + isVerified);
        if (isVerified) {
            //Rom中的CIBN验证码已通过验证, 不用验证了
            updateAndCheckbroadcastFinished();
        } else {
            //Rom区中的CIBN验证码还没有验证, 向服务器执行验证.
            doCibnValidate();
        }
    }
    /**
     * 判断Rom中的CIBN验证码是否已通过验证
     */
    public static boolean isRomCIBNVerified(){
        // Compares the device's stored verification code with CIBN_1, which has the value 1.
        return DevicesUtils.getCIBNVerificationCode(ContextProvider.getApplicationContext()) == CIBN_1;
    }
    
    /**
     * 使用广播数据认证
     */
    private void doCibnValidate() {
        Logger.print(TAG, "doCibnValidate");
        // A new task is created on each call because an AsyncTask instance can be executed only
        // once, so each retry builds a fresh one.
        CibnVerifyTask task = new CibnVerifyTask();
        // onVerifyFinished runs on the main thread from onPostExecute, but it still checks for a
        // finishing activity because the network call may outlast it.
        task.setCallback(new CibnVerifyTask.VerifyCallback() {
            @Override
            public void onVerifyFinished(boolean result) {
                // 当前界面已经销毁的话，就退出
                if(CIBNAuthorityActivity.this.isFinishing() || CIBNAuthorityActivity.this.isDestroyed){
                    return;
                }
                //认证通过
                if (result) {
                    updateAndCheckbroadcastFinished();
                } else {
                    // Network availability only picks the message text: a reachable network means
                    // the device was refused, otherwise the network error tip is shown.
                    if (NetWorkTypeUtils.isNetAvailable(ContextProvider.getApplicationContext())) {
                        onValidateFailed(getString(R.string.broadcast_verify_not_authorzied));
                    } else {
                        onValidateFailed(getString(R.string.update_network_error_tip));
                    }
                }
            }
        });
        task.execute(new Void[0]);
    }
    
    /**
     * 升级结束并且broadcast 也结束了
     */
    private void updateAndCheckbroadcastFinished () {
        Logger.print(TAG, "updateAndCheckbroadcastFinished");
        // Success goes through the handler too, so both verification paths end in the same
        // VALID_SUCCESS handling.
        Message message = Message.obtain();
        message.what = VALID_SUCCESS;
        mHandler.sendMessage(message);
    }
    
    /**
     * 显示认证失败的提示框
     */
    private Dialog showUpdateErrorDialog(String errorInfo) {
        Logger.print(TAG, "showUpdateErrorDialog");
        // The same LetvDialog instance is reused, and each failure replaces its message.
        mErrorDialog.setMessage(errorInfo);
        mErrorDialog.show();
        return mErrorDialog;
    }
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key on the progress dialog, so default Back handling never
        // cancels it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (mValidDialog.isShowing()) {
                    mValidDialog.dismiss();
                    // Exits only while the progress dialog is showing; a second Back after it is
                    // gone does nothing.
                    LetvApplication.exitApp();
                }
                break;
        }
        return true;
    }
    
    @Override
    protected void onDestroy() {
        // Clears the static intent so an unused jump intent does not reach a later instance.
        sExternalIntent = null;
        super.onDestroy();
    }
    
    /**
     * 环境上报
     */
    private void reportEnv() {
        Logger.print(TAG, "reportEnv");
        StringBuilder sb = new StringBuilder();
        // A MAC shorter than two characters, or null, is replaced by "-", so the environment id is
        // "<mac>_<currentTimeMillis>" or "-_<currentTimeMillis>".
        String macAddress = SystemUtil.getMacAddress();
        sb.append(macAddress != null && macAddress.length() > 1?SystemUtil.getMacAddress():"-");
        sb.append("_");
        sb.append(System.currentTimeMillis());
        // "pgv" is passed as the second EnvDataModel argument together with the id built above.
        EnvDataModel envData = new EnvDataModel(sb.toString(), "pgv");
        ReportTools.reportEnv(envData);
    }

    public static Intent getExternalIntent() {
        return sExternalIntent;
    }

    public static void setExternalIntent(Intent intent) {
        CIBNAuthorityActivity.sExternalIntent = intent;
    }

    @Override
    public void onBackClick() {
    }

    @Override
    public void onButtonLeftClick() {
        // Retrying restarts the same flow: checkUpdate leads to goUpdate again, and the progress
        // dialog is shown again with its earlier text.
        mErrorDialog.dismiss();
        mUpdate.checkUpdate();
        mValidDialog.show();
    }

    @Override
    public void onButtonRightClick() {
        // Exit dismisses the error dialog first, then quits the whole application.
        mErrorDialog.dismiss();
        LetvApplication.exitApp();
    }
}
