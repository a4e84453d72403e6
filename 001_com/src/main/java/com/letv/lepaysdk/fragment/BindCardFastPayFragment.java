/*
 * Shows one bound fast-pay method and submits a payment with it. A caller passes the chosen
 * Paymodes to onBindCardRowSelected, which fills the state, description, icon and account views by
 * pay type. onActivityCreated creates the network helpers for contextKey, wires the button's
 * click, focus colors and D-pad targets from the skin map, and then applies the base colors. A
 * click runs submitPay, which posts the Paymodes parameters to its post URL off the UI thread and
 * toasts the reply's message when the code is nonzero. submitPay reads paymodes, so
 * onBindCardRowSelected must run before the first click.
 */
package com.letv.lepaysdk.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.LePaySDKException;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.NetworkUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.ButtonView;
import com.letv.lepaysdk.view.MProgressDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardFastPayFragment extends BaseFragment {
	public static final String TAG = "HomeFragment";
	private TextView lepay_tv_paystate, lepay_tv_paydesc, lepay_tv_version,
			lepay_tv_payno;
	private Paymodes paymodes;
	private ImageView lepay_iv_icon;
	protected CardPayHelper cardPayHelper;

	protected NetworkManager networkManager;
	private Button btn_fastpay;
	private ButtonView bv_fastpay;
	/**
	 * Set in initImageCache by casting getParentFragment, so this fragment must be nested in a
	 * ContainerFragment or the cast throws.
	 */
	private ContainerFragment parentFragment;

	public static BindCardFastPayFragment newInstance() {
		return new BindCardFastPayFragment();
	}

	void initPayHelpers() {
		cardPayHelper = new CardPayHelper(getActivity(), contextKey);
		networkManager = LePayManager.getInstance().getmNetworkManager(
				contextKey);
	}

	@Override
	protected void initImageCache() {
		super.initImageCache();
		// Called from BaseFragment.onViewCreated, so parentFragment is ready before the focus
		// listener added in onActivityCreated can use it.
		parentFragment = (ContainerFragment) getParentFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout and view ids are resolved by name through ResourceUtil instead of R
		// constants.
		View view = inflater.inflate(ResourceUtil.getLayoutResource(
				getActivity(), "lepay_pay_bindcard_content"), container, false);
		lepay_iv_icon = (ImageView) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "lepay_iv_icon"));
		lepay_tv_paystate = (TextView) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "lepay_tv_paystate"));
		lepay_tv_payno = (TextView) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "lepay_tv_payno"));
		btn_fastpay = (Button) view.findViewById(ResourceUtil.getIdResource(
				getActivity(), "btn_fastpay"));
		bv_fastpay = (ButtonView) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "bv_fastpay"));
		lepay_tv_paydesc = (TextView) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "lepay_tv_paydesc"));
		lepay_tv_version = (TextView) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "lepay_tv_version"));

		return view;
	}

	/**
	 * Only pay types "23" and "22" change the texts and the icon. Any other type only recolors the
	 * description with "priceNoColor", which replaces the "tipsTextColor" that initSkin applied.
	 * The icon loader uses networkManager, which initPayHelpers sets in onActivityCreated.
	 */
	public void onBindCardRowSelected(final Paymodes paymodes) {
		this.paymodes = paymodes;
		final String cardUrl = paymodes.getCard_url();
		final String pay_type = paymodes.getPay_type();
		if ("23".equals(pay_type)) {
			lepay_tv_paystate.setText(ResourceUtil.getStringResource(
					getActivity(), "lepay_ali_fast_state"));
			lepay_tv_paydesc.setText(ResourceUtil.getStringResource(
					getActivity(), "lepay_ali_fast_desc"));
			if (!TextUtils.isEmpty(cardUrl)) {
				// The bitmap loads on a worker thread through ThreadUtil.exec, requested at 80x80.
				ThreadUtil.exec(new Runnable() {

					@Override
					public void run() {
						BitmapUtils.loadBitmap(networkManager, getActivity(),
								cardUrl, 80, 80, lepay_iv_icon);
					}
				});
			}

			String card_no = paymodes.getCard_no();
			// The account line appears only when card_no is non-empty.
			if (!TextUtils.isEmpty(card_no)) {
				lepay_tv_payno.setText("账号：" + card_no);
				lepay_tv_payno.setVisibility(View.VISIBLE);

			} else {
				lepay_tv_payno.setVisibility(View.GONE);
			}
		} else if ("22".equals(pay_type)) {
			lepay_tv_paystate.setText("微信 您已开通免密支付服务");
			lepay_tv_paydesc.setText("示例网和微信双重验证，支付更安全便捷");
			if (!TextUtils.isEmpty(cardUrl)) {
				ThreadUtil.exec(new Runnable() {

					@Override
					public void run() {
						BitmapUtils.loadBitmap(networkManager, getActivity(),
								cardUrl, 80, 80, lepay_iv_icon);
					}
				});
			}

			String card_no = paymodes.getCard_no();
			if (!TextUtils.isEmpty(card_no)) {
				lepay_tv_payno.setText("账号：" + card_no);
				lepay_tv_payno.setVisibility(View.GONE);

			} else {
				lepay_tv_payno.setVisibility(View.GONE);
			}
		}
		Map<String, String> skinMap = getSkinMap();
		// A missing skin key passes null to Color.parseColor, and a malformed value also makes it
		// throw.
		lepay_tv_paydesc.setTextColor(Color.parseColor(skinMap
				.get("priceNoColor")));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initPayHelpers();
		// The map is fetched once, and the focus listener below keeps using this same instance.
		final Map<String, String> skinMap = getSkinMap();
		btn_fastpay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitPay();
			}
		});
		btn_fastpay.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// When the button gains focus, the parent's switch row becomes focusable and
					// the button takes the selected colors. Losing focus restores the normal
					// colors.
					parentFragment.getRl_switch().setFocusable(true);
				    btn_fastpay.setTextColor(Color
							.parseColor(skinMap.get("buttonSelectText")));
					bv_fastpay.setBg_color(Color.parseColor(skinMap
							.get("buttonSelectBack")));
				} else {
					btn_fastpay.setTextColor(Color.parseColor(skinMap
							.get("quickpayColor")));
					bv_fastpay.setBg_color(Color.parseColor(skinMap
							.get("buttonBack")));
				}
			}
		});
		// D-pad left goes to the view named "browse_headers" and up goes to "lepay_tab_widget",
		// both resolved by name.
		btn_fastpay
				.setNextFocusLeftId(ResourceUtil.getIdResource(getActivity(),
						"browse_headers"));
		btn_fastpay
				.setNextFocusUpId(ResourceUtil.getIdResource(getActivity(),
						"lepay_tab_widget"));

		lepay_tv_version.setText(getString(ResourceUtil.getStringResource(
				getActivity(), "lepay_pay_version")) + "2.3.0");
		lepay_tv_paystate.setTextColor(Color.parseColor(skinMap
				.get("quickpayColor")));
		lepay_tv_payno.setTextColor(Color.parseColor(skinMap
				.get("contentBackColor")));
		btn_fastpay.setTextColor(Color
				.parseColor(skinMap.get("quickpayColor")));
		bv_fastpay.setBg_color(Color.parseColor(skinMap
				.get("buttonBack")));
		// Runs last, so the description shows "tipsTextColor" until onBindCardRowSelected recolors
		// it.
		initSkin();
		
	}

	private void initSkin() {
		Map<String, String> skinMap = getSkinMap();
		lepay_tv_paydesc.setTextColor(Color
				.parseColor(skinMap.get("tipsTextColor")));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	void submitPay() {

		// A new dialog is made for each submit. It is shown in onPreExecute and dismissed first
		// thing in handleResult.
		final MProgressDialog loadingDialog = new MProgressDialog(getActivity());
		AsyncTask<Void, Void, Message> task = new AsyncTask<Void, Void, Message>() {
			@Override
			protected Message doInBackground(Void... params) {
				// If createHKfastPay throws, this blank Message is returned with arg1 0 and obj
				// null. String.valueOf then gives "null", new JSONObject("null") throws
				// JSONException, and the network-error toast is shown.
				Message result = new Message();
				try {
					String post_url = paymodes.getPost_url();
					result = networkManager.createHKfastPay(post_url,
							createPayParams());
				} catch (LePaySDKException e) {
					ThrowableExtension.printStackTrace(e);
				}
				return result;
			}

			@Override
			protected void onPostExecute(Message result) {
				handleResult(result);
			}

			@Override
			protected void onPreExecute() {
				loadingDialog.show();
			}

			protected void handleResult(Message message) {

				loadingDialog.dismiss();
				// Only arg1 == 0 is examined; any other value just closes the dialog. For example,
				// {"code":1,"msg":"x"} toasts "x", while a reply without "code" reads as 0 and
				// shows nothing.
				if (message.arg1 == 0) {
					Object obj = message.obj;
					try {
						JSONObject jsonObject = new JSONObject(String
								.valueOf(obj));
						int code = jsonObject.optInt("code");
						String msg = jsonObject.optString("msg");
						if (code != 0) {
							ToastUtils.makeText(getActivity(), msg);
						} 
					} catch (JSONException e) {
						ToastUtils.makeText(
								getActivity(),
								getString(ResourceUtil.getStringResource(
										getActivity(),
										"lepay_networkerror_title1")));
					}

				}
			}

		};
		ThreadUtil.execUi(task, new Void[0]);

	}

	private String createPayParams() {
		// Flattens the Paymodes bind-fast-pay map into a single parameter string through
		// NetworkUtils.
		return NetworkUtils.getAppendUrlMapsParams(paymodes
				.getBindFastPayMaps());
	}

}
