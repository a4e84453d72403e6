/*
 * Content pane that, for each selected payment row, replaces its lepay_ll_content container with a
 * FastPayFragment when the pay type is "28", or a CardPayFragment for any other type. It keeps the
 * tradeInfo from its arguments and passes it on, with the chosen Paymodes, to each new child.
 */
package com.letv.lepaysdk.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.utils.ResourceUtil;

public class HwContentFragment extends BaseFragment {

	private LinearLayout lepay_ll_content;
	private TradeInfo tradeInfo;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(ResourceUtil.getLayoutResource(
				getActivity(), "lepay_pay_hwcontent"), container, false);
		lepay_ll_content = (LinearLayout) view.findViewById(ResourceUtil
				.getIdResource(getActivity(), "lepay_ll_content"));
		return view;
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle arguments = getArguments();
		// getArguments must be non-null by now, or this line throws.
		tradeInfo = (TradeInfo) arguments.getSerializable("tradeInfo");
	}

	private void initFragment(Paymodes paymodes) {
		String payType = paymodes.getPay_type();
		Log.e("Ta", "payType: " + payType);
		Fragment mFragment = null;
		Bundle bundle = new Bundle();
		// Each selection builds a new child, so switching rows throws away the state of the
		// previous payment screen.
		if ("28".equals(payType)) {
			mFragment = new FastPayFragment();
		}else{
			mFragment = new CardPayFragment();
		}
		// Keys the child fragments read back: tradeInfo and Paymode_TAG.
		bundle.putSerializable("tradeInfo", tradeInfo);
		bundle.putSerializable("Paymode_TAG", paymodes);

		if (mFragment != null) {
			mFragment.setArguments(bundle);
			// This uses the child fragment manager, so the replaced fragment is owned by
			// this one.
			getChildFragmentManager()
					.beginTransaction()
					.replace(
							ResourceUtil.getIdResource(getActivity(),
									"lepay_ll_content"), mFragment).commit();
		}
	}

	public void onRowSelected(HwMainFragment.MyRow row) {
		 initFragment(row.getmAdapter());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
