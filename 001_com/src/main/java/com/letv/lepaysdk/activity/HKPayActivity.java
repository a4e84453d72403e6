/*
 * Hosts one BaseFragment, named by class in the intent, in the activity's content area, and
 * returns pay results to the screen that launched it. Two static launchers put the fragment's
 * class name and arguments into the intent, and the new activity builds a fresh instance of that
 * class. hkPay can run first: it fetches the cashier URL in the background and shows the fragment
 * only when the JSON code is 0. Back and every failure close the activity with a result for the
 * caller.
 */
package com.letv.lepaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.LePay;
import com.letv.lepaysdk.fragment.BaseFragment;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.MProgressDialog;

/**
 * 内部处理支付界面
 */
public class HKPayActivity extends BaseActivity {
    public static final String TAG = "HKPayActivity";
    private static final String EXTRA_FRAGMENT_NAME = "EXTRA_FRAGMENT";
    private static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";

    /**
     * Chooses the path in onCreate: true fetches and checks the cashier page before the fragment,
     * false shows the fragment at once.
     */
    private boolean hasRom = false;
    private Activity activity;

    /**
     * Only the fragment's class name and arguments go into the intent, not the instance itself.
     * The class therefore needs a public no-argument constructor, because initFragment creates it
     * by reflection.
     */
    public static void startFragmentForResult(Activity activity, Fragment fragment, String leInfo, int requestCode) {
        if (activity == null || fragment == null) {
            Log.e(TAG, "context:" + activity + ";fragment:" + fragment + ";requestCode:" + requestCode);
            return;
        }
        Intent intent = new Intent(activity, HKPayActivity.class);
        Bundle bundle = fragment.getArguments();
        String fragmentName = fragment.getClass().getName();
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentName);
        // Uses the lepay_context key that CashierAcitivity_tv also reads for its context key.
        intent.putExtra("lepay_context", leInfo);
        if (null != bundle) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }

        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Same as the other launcher, but the result goes back to fromFragment and no lepay_context
     * extra is added.
     */
    public static void startFragmentForResult(Fragment fromFragment, Fragment toFragment, int requestCode) {
        if (fromFragment == null || toFragment == null) {
            Log.e(TAG, "fragment_from:" + fromFragment + ";fragment_to:" + toFragment + ";requestCode:" + requestCode);
            return;
        }
        FragmentActivity context = fromFragment.getActivity();
        if (context == null) {
            Log.e(TAG, "fragment_from:" + fromFragment + ";context:" + context);
            return;
        }
        Intent intent = new Intent(context, HKPayActivity.class);
        Bundle bundle = toFragment.getArguments();
        String fragmentName = toFragment.getClass().getName();
        intent.putExtra(EXTRA_FRAGMENT_NAME, fragmentName);
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }

        fromFragment.startActivityForResult(intent, requestCode);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (hasRom) {
            hkPay();
        } else {
            initFragment();
        }
    }

    public void initFragment() {
        BaseFragment fragment = null;
        try {
            String fragmentName = getIntent().getStringExtra(EXTRA_FRAGMENT_NAME);
            // A missing, unknown or non-BaseFragment class name is caught here and logged, which
            // leaves the activity with no fragment.
            fragment = (BaseFragment) Class.forName(fragmentName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }

        // An empty bundle stands in for missing arguments, so the fragment always receives a
        // non-null bundle.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_BUNDLE);
        if (null == bundle) {
            bundle = new Bundle();
        }

        if (null != fragment) {
            fragment.setArguments(bundle);
            android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace into android.R.id.content makes the fragment the whole screen without a
            // layout file, and swaps out any fragment already there.
            ft.replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does not call super: it reports CANCEL for contextKey and returns result code 0 with the
     * USPAY_RESULT text before finishing.
     */
    @Override
    public void onBackPressed() {
        Intent rsp = new Intent();
        String failMsg = "User Canceled";
        rsp.putExtra("USPAY_RESULT", failMsg);
        LePay.getInstance(getApplicationContext()).finishPay(contextKey, ELePayState.CANCEL, failMsg);
        setResult(0, rsp);
        this.finish();
    }

    public void hkPay() {
        Intent intent = getIntent();
        final String cashierUrl = intent.getStringExtra("url");
        LOG.logD("cashierUrl: " + cashierUrl);
        // An empty URL only shows a toast; the activity then stays open with no fragment and no
        // result set.
        if (TextUtils.isEmpty(cashierUrl)) {
            ToastUtils.makeText(activity, "url is empty!");
        } else {
            final MProgressDialog progressDialog = new MProgressDialog(activity);
            progressDialog.showProgress();
            // The page is fetched on a background thread, and handleResult runs on the UI thread
            // through onPostExecute.
            new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    String result = requestPage((String[]) params);
                    return result;
                }

                @Override
                protected void onPostExecute(Object o) {
                    String result = (String) o;
                    handleResult(result);
                }

                // Ignores its arguments and fetches cashierUrl. Any exception is printed and
                // leaves null, which handleResult treats as an empty result.
                protected String requestPage(String... params) {
                    String result = null;
                    try {
                        CommonHttpClient httpClient = new CommonHttpClient();
                        result = httpClient.httpGet(activity, cashierUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return result;
                }

                protected void handleResult(String result) {
                    super.onPostExecute(result);
                    LOG.logE("result:" + result);
                    progressDialog.dismiss();
                    // A null or empty body ends the activity with result code 20 and FAILT,
                    // carrying the lepay_hk_dataerror message.
                    if (TextUtils.isEmpty(result)) {
                        String msg = activity.getString(ResourceUtil.getStringResource(activity, "lepay_hk_dataerror"));
                        ToastUtils.makeText(activity, msg);
                        LOG.logE("result is empty!");
                        setResult(20, ELePayState.FAILT, msg);
                    } else {
                        Object code = JsonUtils.getData(result, "code", 1);
                        // The code read from the JSON is compared by reference with
                        // Integer.valueOf(0). On a match the fragment is shown; otherwise the
                        // activity ends with code 20 and FAILT.
                        if (Integer.valueOf(0) != code) {
                            String msg = activity.getString(ResourceUtil.getStringResource(activity, "lepay_hk_dataerror"));
                            ToastUtils.makeText(activity, msg);
                            LOG.logE("code is not 0!");
                            setResult(20, ELePayState.FAILT, msg);
                        } else {
                            initFragment();
                        }
                    }
                }
            }.execute(new String[0]);
        }
    }

    /**
     * Returns the pay state and message in the ePayStatus and content extras and closes the
     * activity; the hkPay failure paths pass code 20.
     */
    private void setResult(int code, ELePayState eLePayState, String content) {
        Intent result = new Intent();
        result.putExtra("ePayStatus", eLePayState);
        result.putExtra("content", content);
        setResult(code, result);
        finish();
    }
}
