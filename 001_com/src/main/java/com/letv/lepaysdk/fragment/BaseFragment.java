/*
 * Base for the payment fragments: it holds the trade info, the context key and the screen size,
 * and gives subclasses a root-view lookup and an image cache. onCreate restores the trade info and
 * key from saved state, and onSaveInstanceState writes them back under the same keys.
 * onActivityCreated first measures the screen, then lets the "lepay_context" argument and the
 * TradeManager entry for that key override what was restored. onViewCreated stores the root view
 * before it calls the overridable initImageCache, so overrides can use findView inside that hook.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.letv.lepaysdk.TradeManager;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.ImageCache;
import com.letv.lepaysdk.utils.LOG;

import java.text.DecimalFormat;
import java.util.Map;

public class BaseFragment extends Fragment {

	public static final String TAG_RESPONSE = "TAG_RESPONSE";
	public static final String TAG_CARDINFO = "TAG_CARDINFO";
	private View mView;

	protected ImageCache imageCache;
	
	/**
	 * Starts non-null so that getSkinMap and subclasses have an object before any restore or
	 * lookup replaces it.
	 */
	protected TradeInfo tradeInfo = new TradeInfo();
	
	protected String contextKey;

	protected int screenWidth;

	protected int screenHeight;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bundle is null on a fresh creation. Stored nulls are skipped so they never overwrite
		// the defaults.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey("tradeInfo")
					&& savedInstanceState.getSerializable("tradeInfo") != null) {
				tradeInfo = (TradeInfo) savedInstanceState
						.getSerializable("tradeInfo");
			}
			if (savedInstanceState.containsKey("contextKey")
					&& savedInstanceState.getString("contextKey") != null) {
				contextKey = savedInstanceState.getString("contextKey");
			}
		}
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initScreenSize();
		// Runs after the onCreate restore, so values from the arguments win over saved ones.
		checkData();
	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		out.putSerializable("tradeInfo",tradeInfo);
		out.putString("contextKey",contextKey);
		super.onSaveInstanceState(out);
	}
	
	private void checkData() {
		Bundle bundle = getArguments();
		// Without the key nothing changes. If the key maps to null, the restored contextKey is
		// still used for the lookup, and a missing TradeManager entry keeps the current tradeInfo.
		if (bundle != null && bundle.containsKey("lepay_context")) {
			if (bundle.getString("lepay_context") != null) {
				contextKey = bundle.getString("lepay_context");
			}
			if (TradeManager.getInstance().getTradeInfo(contextKey) != null) {
				tradeInfo = TradeManager.getInstance().getTradeInfo(contextKey);
			}
		}
	}
	
	protected Map<String, String> getSkinMap() {
		if (tradeInfo == null) {
			tradeInfo = new TradeInfo();
		}
		return tradeInfo.getSkinMaps();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mView = view;
		initImageCache();
	}

	protected View findView(int viewId) {
		// Works only after onViewCreated has set mView.
		return mView.findViewById(viewId);
	}

	protected void initImageCache() {
		imageCache = new ImageCache(getActivity());
	}

	void initScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		// Requires the fragment to be attached, since getActivity is dereferenced.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		LOG.logI("screenWidth:" + screenWidth + " screenHeight:" + screenHeight);
	}
	
	/***
	 * 支付金额格式转换
	 */
	public String formatPrice(double taxPrice_f) {
		// "0.00" always gives two decimals and at least one integer digit, e.g. 3.1 -> "3.10" and
		// 0.5 -> "0.50". It uses the default locale's symbols.
		String d = new DecimalFormat("0.00").format(taxPrice_f);
		LOG.logD("d: " + d + "taxPrice_f: " + taxPrice_f);
		return d;
	}

}
