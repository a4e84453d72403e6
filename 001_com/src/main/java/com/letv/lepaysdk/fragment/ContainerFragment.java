/*
 * Shows one payment page at a time inside five child-fragment slots, picking the slot from the
 * payment row the parent list selects. After the view is inflated, onActivityCreated creates the
 * child fragments, or reattaches ones the child FragmentManager restored, and wires the switch
 * row. It must run before onRowSelected or onTabSelected, which call into those fragments.
 * onRowSelected either hands a list of two or more fast-pay modes to onTabSelected, or picks a
 * slot from the pay type. Clicking the switch row reruns onTabSelected with the index stored in
 * its tag, and the show methods swap follow-up pages into slots 4 and 5.
 */
package com.letv.lepaysdk.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.model.HbModel;
import com.letv.lepaysdk.model.HuafeiModel;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.view.BackgroundView;

import java.util.List;
import java.util.Map;

/**
 * 容器Fragment，按所选支付方式切换显示对应的支付内容Fragment。
 */
public class ContainerFragment extends BaseFragment implements View.OnClickListener {

    //	### DATA ###
    private MainFragment mainFragment; // MainFragment实例
    /**
     * Child manager used for every slot transaction; it is set in init() and stays null until
     * onActivityCreated runs.
     */
    private FragmentManager mFragmentManager;// 子Fragment管理器
    private ContentFragment qrcodePayfragment;// 扫码内容fragment
    private HuafeiFragment huafeiFragment; // 话费支付内容fragment
    private BindCardFastPayFragment fastPayfragment;// 快捷绑卡支付内容fragment
    /**
     * Fragment in slot 5, handed the selected mode by showHuabeiPage.
     */
    private HuabeiFragment huabeiFragment;
    /**
     * Second instance, kept in slot 3, so that the index-1 entry of the fast-pay list has its own
     * page beside the one in slot 2.
     */
    private BindCardFastPayFragment fastPayfragment2;// 快捷绑卡支付内容fragment
    private View view;
    private ListView listView;
    /**
     * Mode set of the selected row; onClick reads its fast-pay list again on each switch press.
     */
    private Paymodes paymodes;

    //	### UI ###
    private RelativeLayout rl_switch;

    /**
     * Slot 1, which hosts the ContentFragment for scan-code payment.
     */
    private FrameLayout frameLayout1;

    /**
     * Slot 2, for the first BindCardFastPayFragment (bound card).
     */
    private FrameLayout frameLayout2;

    /**
     * Slot 3, for fastPayfragment2 (unbound card).
     */
    private FrameLayout frameLayout3;

    /**
     * Slot 4, for HuafeiFragment and the validation and QR pages that replace it.
     */
    private FrameLayout frameLayout4;

    /**
     * Slot 5, for HuabeiFragment and its QR page.
     */
    private FrameLayout frameLayout5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and view ids are looked up by name through ResourceUtil instead of R constants,
        // so these names must match the packaged resources.
        view = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_container_fragment"), container, false);
        rl_switch = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(getActivity(), "rl_switch"));
        frameLayout1 = (FrameLayout) view.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_center_layout1"));
        frameLayout3 = (FrameLayout) view.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_center_layout3"));
        frameLayout2 = (FrameLayout) view.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_center_layout2"));
        frameLayout4 = (FrameLayout) view.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_center_layout4"));
        frameLayout5 = (FrameLayout) view.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_center_layout5"));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init() must set mFragmentManager before the init*Fragment calls use it,
        // and initEvents/initSkin need rl_switch from onCreateView.
        init();
        initQrCodeFragment();
        initFastPayFragment();
        initFastPayFragment2();
        initHuafeiFragment();
        initHuabeiFragment();
        initEvents();
        initSkin();
    }

    /**
     * Skins the switch row only when trade info exists; otherwise it keeps its layout colors and
     * focus settings.
     */
    private void initSkin() {
        if (tradeInfo != null) {
            final Map<String, String> skinMap = getSkinMap();

            View view = rl_switch.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_switch"));
            final BackgroundView backgroundView = (BackgroundView) view;
            rl_switch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // On focus the inner background takes the selected colour and the row goes
                    // transparent; on blur the two swap, so only one of them shows a colour at a
                    // time.
                    if (hasFocus) {
                        backgroundView.setBg_color(Color.parseColor(skinMap.get("leftSelected")));
                        rl_switch.setBackgroundColor(Color.parseColor(skinMap.get("colorTransparent")));
                    } else {
                        backgroundView.setBg_color(Color.parseColor(skinMap.get("colorTransparent")));
                        rl_switch.setBackgroundColor(Color.parseColor(skinMap.get("leftDefult")));
                    }
                }
            });
            // Applies the unfocused look at once, because the listener fires only on later focus
            // changes.
            backgroundView.setBg_color(Color.parseColor(skinMap.get("colorTransparent")));
            rl_switch.setBackgroundColor(Color.parseColor(skinMap.get("leftDefult")));
            // The row starts unfocusable; only the unbound branch of onTabSelected makes it
            // focusable again.
            rl_switch.setFocusable(false);
        }
    }

    public RelativeLayout getRl_switch() {
        return rl_switch;
    }

    /**
     * Entry point when a row is chosen. It copies the row's trade info and modes, then routes by
     * the fast-pay list. With two or more entries and entry 1 bound (is_bind "1"), index 1 is
     * used; with entry 1 unbound, defaultIndex is used. Expects the fast-pay list to be non-null.
     */
    public void onRowSelected(MainFragment.MyRow selectedRow, ListView listView, int defaultIndex) {
        this.tradeInfo = selectedRow.tradeInfo;
        this.paymodes = selectedRow.getmAdapter();
        this.listView = listView;
        Bundle args = new Bundle();
        args.putString("lepay_context", contextKey);
        List<Paymodes> fastPaylist = paymodes.getFastPaylist();
        // With 0 or 1 fast-pay entries there is nothing to switch between, so the slot is chosen
        // from the pay type and the switch row is hidden.
        if (fastPaylist.size() > 1) {
            String is_bind = fastPaylist.get(1).getIs_bind();
            int index = "1".equals(is_bind) ? 1 : defaultIndex;
            onTabSelected(index, fastPaylist);
        } else {
            String payType = paymodes.getPay_type();
            // Pay types "1" or "2" go to the scan-code slot; any type other than "1", "2", "368"
            // or "12" leaves slot visibility unchanged.
            if ("1".equals(payType) || "2".equals(payType)) {
                rl_switch.setVisibility(View.GONE); // 切换
                frameLayout1.setVisibility(View.VISIBLE); // 扫码支付
                frameLayout2.setVisibility(View.GONE); // 已绑卡支付
                frameLayout3.setVisibility(View.GONE); // 未绑卡支付
                frameLayout4.setVisibility(View.GONE); // 话费支缴费
                frameLayout5.setVisibility(View.GONE); // 花呗支付
                qrcodePayfragment.onRowSelected(selectedRow);
            } else if ("368".equals(payType)) {
                rl_switch.setVisibility(View.GONE); // 切换
                frameLayout1.setVisibility(View.GONE); // 扫码支付
                frameLayout2.setVisibility(View.GONE); // 已绑卡支付
                frameLayout3.setVisibility(View.GONE); // 未绑卡支付
                frameLayout4.setVisibility(View.VISIBLE); // 话费支缴费
                // Hands the modes to HuafeiFragment and puts it back in slot 4, replacing a
                // validation or QR page that showHuafeiValidateFragment or showQrCodePayFragment
                // may have left there.
                showHuafeiPage(paymodes, false);
                frameLayout5.setVisibility(View.GONE); // 花呗支付
            } else if ("12".equals(payType)) {
                rl_switch.setVisibility(View.GONE); // 切换
                frameLayout1.setVisibility(View.GONE); // 扫码支付
                frameLayout2.setVisibility(View.GONE); // 已绑卡支付
                frameLayout3.setVisibility(View.GONE); // 未绑卡支付
                frameLayout4.setVisibility(View.GONE); // 话费支缴费
                frameLayout5.setVisibility(View.VISIBLE); // 花呗支付
                showHuabeiPage(paymodes, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        mFragmentManager = getChildFragmentManager();
        // Assumes the parent fragment is a MainFragment; the cast fails under any other parent.
        mainFragment = (MainFragment) getParentFragment();
    }

    private void initEvents() {
        rl_switch.setOnClickListener(this);
        // The initial tag is mIndex (0 at this point), so a click before any selection passes
        // index 0 to onTabSelected.
        rl_switch.setTag(mIndex);
        rl_switch.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes key-down for DPAD_UP and DPAD_RIGHT so focus cannot leave the switch
                // row in those directions; every other key falls through to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化扫码Fragment
     */
    void initQrCodeFragment() {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout1");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // After recreation the child FragmentManager restores fragments into their containers, so
        // an existing one is reused rather than stacked with a duplicate.
        if (isFragmentMissing(layoutId)) {
            qrcodePayfragment = new ContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepay_context", contextKey);
            qrcodePayfragment.setArguments(bundle);
            // Each child gets the context key under "lepay_context" so it resolves the same
            // payment context as this container.
            ft.replace(layoutId, qrcodePayfragment).commit();
        } else {
            // The restored fragment is looked up again so the field points at the live instance.
            qrcodePayfragment = (ContentFragment) getChildFragmentManager().findFragmentById(layoutId);
        }
    }

    void initFastPayFragment() {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout2");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (isFragmentMissing(layoutId)) {
            fastPayfragment = new BindCardFastPayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepay_context", contextKey);
            fastPayfragment.setArguments(bundle);
            ft.replace(layoutId, fastPayfragment).commit();
        } else {
            fastPayfragment = (BindCardFastPayFragment) getChildFragmentManager().findFragmentById(layoutId);
        }
    }

    void initFastPayFragment2() {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout3");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (isFragmentMissing(layoutId)) {
            fastPayfragment2 = new BindCardFastPayFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepay_context", contextKey);
            fastPayfragment2.setArguments(bundle);
            ft.replace(layoutId, fastPayfragment2).commit();
        } else {
            fastPayfragment2 = (BindCardFastPayFragment) getChildFragmentManager().findFragmentById(layoutId);
        }
    }


    void initHuafeiFragment() {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (isFragmentMissing(layoutId)) {
            huafeiFragment = new HuafeiFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepay_context", contextKey);
            huafeiFragment.setArguments(bundle);
            ft.replace(layoutId, huafeiFragment).commit();
        } else {
            huafeiFragment = (HuafeiFragment) getChildFragmentManager().findFragmentById(layoutId);
        }
    }

    void initHuabeiFragment() {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout5");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (isFragmentMissing(layoutId)) {
            huabeiFragment = new HuabeiFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepay_context", contextKey);
            huabeiFragment.setArguments(bundle);
            ft.replace(layoutId, huabeiFragment).commit();
        } else {
            huabeiFragment = (HuabeiFragment) getChildFragmentManager().findFragmentById(layoutId);
        }
    }

    /**
     * True when no fragment is attached to the given container id in the child manager.
     */
    boolean isFragmentMissing(int layoutId) {
        return getChildFragmentManager().findFragmentById(layoutId) == null;
    }

    /**
     * Shows the page for fast-pay entry index of lists, with behaviour set by the trade's bind
     * style. It does nothing when tradeInfo is null. Callers must pass an index valid for lists: 0
     * for style "0", and any index for the last branch.
     */
    public void onTabSelected(int index, List<Paymodes> lists) {
        if (tradeInfo != null) {
            String bindStyle = tradeInfo.getBindStyle();
            Bundle args = new Bundle();
            args.putString("lepay_context", contextKey);
            // Bind style "0": switch row hidden, always the scan-code page, fed with entry 0
            // regardless of index.
            if ("0".equals(bindStyle)) { // 开关不显示并固定扫码支付方式。
                rl_switch.setVisibility(View.GONE);
                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.GONE);
                frameLayout5.setVisibility(View.GONE);
                Paymodes p = lists.get(0);
                qrcodePayfragment.onUnbindRowSelected(p);
                updateSwitchForPayType(p);
            } else if ("2".equals(bindStyle)) { // 显示开关，按序号切换两个快捷支付页。
                rl_switch.setVisibility(View.VISIBLE);
                // The tag holds the index the next click will show. Example: index 0 shows slot 2
                // and sets the tag to 1, and a click then shows slot 3 and sets the tag back to 0.
                // Indexes other than 0 and 1 change nothing but mIndex.
                switch (index) {
                    case 0: // 已经绑卡
                        frameLayout1.setVisibility(View.GONE);
                        frameLayout2.setVisibility(View.VISIBLE);
                        frameLayout3.setVisibility(View.GONE);
                        frameLayout4.setVisibility(View.GONE);
                        frameLayout5.setVisibility(View.GONE);
                        Paymodes p = lists.get(index);
                        fastPayfragment.onBindCardRowSelected(p);
                        updateSwitchForPayType(p);
                        rl_switch.setTag(1);
                        break;
                    case 1: // 无绑定
                        frameLayout1.setVisibility(View.GONE);
                        frameLayout2.setVisibility(View.GONE);
                        frameLayout3.setVisibility(View.VISIBLE);
                        frameLayout4.setVisibility(View.GONE);
                        frameLayout5.setVisibility(View.GONE);
                        Paymodes paymodes = lists.get(index);
                        fastPayfragment2.onBindCardRowSelected(paymodes);
                        updateSwitchForPayType(paymodes);
                        rl_switch.setTag(0);
                        break;

                    default:
                        break;
                }

            } else { // 显示开关，按是否绑卡显示快捷支付或扫码支付。
                // Any other bind style: the entry's is_bind decides between the bound fast-pay
                // page and the scan-code page. The tag is still flipped (index 0 gives 1, anything
                // else gives 0) for the next click.
                rl_switch.setVisibility(View.VISIBLE);
                Paymodes p = lists.get(index);
                updateSwitchForPayType(p);
                rl_switch.setTag(index == 0 ? 1 : 0);
                if ("1".equals(p.getIs_bind())) { // 快捷
                    frameLayout1.setVisibility(View.GONE);
                    frameLayout2.setVisibility(View.VISIBLE);
                    frameLayout3.setVisibility(View.GONE);
                    frameLayout4.setVisibility(View.GONE);
                    frameLayout5.setVisibility(View.GONE);
                    fastPayfragment.onBindCardRowSelected(p);
                } else {// 未绑卡
                    // Makes the switch reachable by focus only here, undoing the
                    // setFocusable(false) in initSkin.
                    rl_switch.setFocusable(true);
                    frameLayout1.setVisibility(View.VISIBLE);
                    frameLayout2.setVisibility(View.GONE);
                    frameLayout3.setVisibility(View.GONE);
                    frameLayout4.setVisibility(View.GONE);
                    frameLayout5.setVisibility(View.GONE);
                    qrcodePayfragment.onFastPayRowSelected(p);
                }
            }
            // Remembered so the next initEvents tag and saved state reflect the last index shown.
            mIndex = index;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the last shown index under "index".
        outState.putInt("index", mIndex);
    }

    private int mIndex = 0;

    @Override
    public void onClick(View v) {
        // The tag is always an int boxed by setTag in initEvents or onTabSelected, so the unboxing
        // cast holds. paymodes must have been set by onRowSelected first.
        int i = (Integer) rl_switch.getTag();
        Log.e("Ta", "index: " + i);
        onTabSelected(i, paymodes.getFastPaylist());
    }

    /**
     * Sets the switch icon and label for pay type "23" or "22", using a drawable name and a fixed
     * label for each. Other pay types leave the switch showing what it last had.
     */
    void updateSwitchForPayType(Paymodes p) {
        String payType = p.getPay_type();
        String mPayImage = null;
        String bindText = null;
        if ("23".equals(payType)) {
            mPayImage = "lepay_pay_switch_wxpay";
            bindText = "\u5fae\u4fe1\u5feb\u6377\u652f\u4ed8";
            setSwitchContent(mPayImage, "lepay_pay_switch_arrow", bindText);
        } else if ("22".equals(payType)) {
            mPayImage = "lepay_pay_switch_alipay";
            bindText = "\u652f\u4ed8\u5b9d\u5feb\u6377\u652f\u4ed8";
            setSwitchContent(mPayImage, "lepay_pay_switch_arrow", bindText);
        }
    }

    /**
     * Looks up iv_icon and tv_two inside the switch row and resolves the drawable by name. The
     * arrow argument is accepted but not applied here.
     */
    void setSwitchContent(String image, String imageArrow, String bindText) {
        ImageView imgIcon = (ImageView) rl_switch.findViewById(ResourceUtil.getIdResource(getActivity(), "iv_icon"));
        TextView tvTwo = (TextView) rl_switch.findViewById(ResourceUtil.getIdResource(getActivity(), "tv_two"));
        tvTwo.setText(bindText);
        imgIcon.setImageResource(ResourceUtil.getDrawableResource(getActivity(), image));
    }

    /**
     * isUserInput is passed to HuafeiFragment.setPaymodes together with the modes before the
     * fragment is committed into slot 4.
     */
    void showHuafeiPage(Paymodes paymodes, boolean isUserInput) {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        huafeiFragment.setPaymodes(paymodes, isUserInput);
        ft.replace(layoutId, huafeiFragment).commit();
    }

    /**
     * Replaces slot 4 with a new validation page carrying the context key, the model under
     * "EXTRA_MODEL" and the modes under "EXTRA_PAYMODES". showHuafeiPage is the way back to the
     * original page.
     */
    void showHuafeiValidateFragment(Paymodes paymodes, HuafeiModel huafeiModel) {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        HuafeiValidateFragment huafeiValidateFragment = new HuafeiValidateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lepay_context", contextKey);
        bundle.putSerializable("EXTRA_MODEL", huafeiModel);
        bundle.putSerializable("EXTRA_PAYMODES", paymodes);
        huafeiValidateFragment.setArguments(bundle);
        ft.replace(layoutId, huafeiValidateFragment).commit();
    }

    /**
     * Uses slot 4 as well, so the QR page takes the place of the Huafei page and its validation
     * page there.
     */
    void showQrCodePayFragment(Paymodes paymodes, HuafeiModel huafeiModel) {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout4");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        QrCodePayFragment qrCodePayFragment = new QrCodePayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lepay_context", contextKey);
        bundle.putSerializable("EXTRA_PAYMODES", paymodes);
        bundle.putSerializable("EXTRA_MODEL", huafeiModel);
        qrCodePayFragment.setArguments(bundle);
        ft.replace(layoutId, qrCodePayFragment).commit();
    }

    /**
     * Same as showHuafeiPage for slot 5 and HuabeiFragment, which brings it back after
     * showHuabeiQrFragment has replaced it.
     */
    void showHuabeiPage(Paymodes paymodes, boolean isUserInput) {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout5");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        huabeiFragment.setPaymodes(paymodes, isUserInput);
        ft.replace(layoutId, huabeiFragment).commit();
    }
    /**
     * Puts a new HuabeiQrFragment in slot 5 with the modes under "EXTRA_PAYMODES" and the model
     * under "EXTRA_HBMODEL", alongside the context key.
     */
    void showHuabeiQrFragment(Paymodes paymodes, HbModel hbModel) {
        int layoutId = ResourceUtil.getIdResource(getActivity(), "lepay_center_layout5");
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        HuabeiQrFragment huabeiQrFragment = new HuabeiQrFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lepay_context", contextKey);
        bundle.putSerializable("EXTRA_PAYMODES", paymodes);
        bundle.putSerializable("EXTRA_HBMODEL", hbModel);
        huabeiQrFragment.setArguments(bundle);
        ft.replace(layoutId, huabeiQrFragment).commit();
    }

}
