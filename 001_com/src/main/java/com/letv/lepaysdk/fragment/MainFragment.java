/*
 * Hosts a TV cashier screen split into a header list of pay modes and a content pane, and polls
 * the order state in the background. On activity creation it reads the trade info from the
 * fragment arguments and filters and merges the pay modes. If any remain, it creates or reuses the
 * two child fragments, builds the list adapter and registers a callback that wires the header list
 * once that list exists. Selecting a row recolours the rows, updates the price shown by the
 * hosting activity and forwards a MyRow to the content pane. From onResume to onPause a Handler
 * re-queries the order state until a query succeeds.
 */
package com.letv.lepaysdk.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.ELePayState;
import com.letv.lepaysdk.activity.CashierAcitivity_tv;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.presenter.ItemBridgeAdapter;
import com.letv.lepaysdk.task.TaskListener;
import com.letv.lepaysdk.task.TaskResult;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.StringUtil;
import com.letv.lepaysdk.view.BackgroundView;
import com.letv.lepaysdk.view.LePayCustomDialog;
import com.letv.lepaysdk.view.PayTypeListView;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment {
    private static final String TAG = "MainFragment";
    /**
     * loop querying period
     */
    private static final Long LOOP_SHORT = 6000L;
    /**
     * Period used once mLoopCount has counted down to zero. With 100 steps of LOOP_SHORT, the
     * switch comes after about 101 short polls. Neither the counter nor LOOP_TIME is reset on
     * resume, so once switched, the long period stays.
     */
    private static final Long LOOP_LONG = 60000L;
    /**
     * The only message code the polling Handler acts on; any other code is ignored.
     */
    private static final int MESSAGE_LOOP = 199;
    /**
     * Read from the arguments in getContextData; its price drives both the filtering and the
     * displayed amount.
     */
    private TradeInfo tradeInfo;
    /**
     * Price string of the currently selected row, shown in the activity's price view and passed to
     * showPayStatus when the order is paid.
     */
    private String mPrice;

    private List<Paymodes> paymodelist;
    private MyHeadersFragment mHeadersFragment;
    private ContainerFragment contentFragment;
    private ItemBridgeAdapter itemBridgeAdapter;
    private CashierAcitivity_tv activity;
    /**
     * Visible row view of the last selection. It is null until the first selection, and the focus
     * listener uses that null to force row 0.
     */
    private View choiceView;
    /**
     * Adapter position of the last selection, read by the key listener to detect the last row.
     */
    private int choicePosition;
    private boolean isFocused = true;

    /**
     * Passed to the header fragment in setupEventListeners and invoked from its onActivityCreated
     * with the pay-type list view. It attaches the adapter and the selection, click, focus and key
     * listeners.
     */
    private MyHeadersFragment.IViewCreated iViewCreated = new MyHeadersFragment.IViewCreated() {

        @Override
        public void onViewCreated(View view) {
            final PayTypeListView listView = (PayTypeListView) view;
            listView.setAdapter(itemBridgeAdapter);
            listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View view, int position, long id) {
                    isFocused = true;
                    Paymodes paymodes = paymodelist.get(position);
                    /** reset all list view item sub views */
                    int count = listView.getCount();
                    // The loop runs up to the adapter count, but getChildAt only covers attached,
                    // visible rows. Indices past those return null, hence the null check.
                    for (int i = 0; i < count; i++) {
                        View item = listView.getChildAt(i);
                        if (item != null) {
                            BackgroundView bv_item = (BackgroundView) item.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_item"));
                            RelativeLayout rl_item = (RelativeLayout) item.findViewById(ResourceUtil.getIdResource(getActivity(), "rl_item"));
                            bv_item.setBg_color(Color.parseColor(getSkinMap().get("colorTransparent")));
                            rl_item.setBackgroundColor(Color.parseColor(getSkinMap().get("leftDefult")));
                        }
                    }
                    choicePosition = position;
                    // getChildAt indexes visible children, so the adapter position is shifted by
                    // the first visible position. For example, position 5 with first visible 3
                    // gives child 2.
                    choiceView = listView.getChildAt(position - listView.getFirstVisiblePosition());
                    /** selected list view item sub views */
                    BackgroundView bv_item = (BackgroundView) choiceView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_item"));
                    RelativeLayout rl_item = (RelativeLayout) choiceView.findViewById(ResourceUtil.getIdResource(getActivity(), "rl_item"));
                    bv_item.setBg_color(Color.parseColor(getSkinMap().get("leftSelected")));
                    rl_item.setBackgroundColor(Color.parseColor(getSkinMap().get("colorTransparent")));
                    try {
                        /*
                           支付类型368显示新价格，其他情况显示标准价格。
						 */
                        mPrice = "368".equals(paymodes.getPay_type()) ? paymodes.getNew_price() : tradeInfo.getPrice();
                        activity.getPriceView().setText("\uffe5 " + StringUtil.getFormatNumber(mPrice, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes a new row, built from this pay mode and the trade, to the content
                    // pane.
                    onRowSelected(new MyRow(paymodes, tradeInfo), listView, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // A click re-sends the row to the content pane without touching the colours or price,
            // which selection has already set.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Paymodes paymodes = paymodelist.get(position);
                    onRowSelected(new MyRow(paymodes, tradeInfo), listView, position);
                }
            });

            listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Before any selection, a focus change checks and selects row 0 instead, which
                    // leads to onItemSelected setting choiceView.
                    if (choiceView == null) {
                        listView.setItemChecked(0, true);
                        listView.setSelection(0);
                        return;
                    }
                    BackgroundView bv_item = (BackgroundView) choiceView.findViewById(ResourceUtil.getIdResource(getActivity(), "bv_item"));
                    RelativeLayout rl_item = (RelativeLayout) choiceView.findViewById(ResourceUtil.getIdResource(getActivity(), "rl_item"));
                    // With focus, the chosen row gets the selected marker colour. Without focus,
                    // it reverts to the same default look as the unselected rows.
                    if (hasFocus) {
                        bv_item.setBg_color(Color.parseColor(getSkinMap().get("leftSelected")));
                        rl_item.setBackgroundColor(Color.parseColor(getSkinMap().get("colorTransparent")));
                    } else {
                        bv_item.setBg_color(Color.parseColor(getSkinMap().get("colorTransparent")));
                        rl_item.setBackgroundColor(Color.parseColor(getSkinMap().get("leftDefult")));
                    }
                }
            });

            // consume DPAD_DOWN on the last item
            listView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean action = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Returning true for DPAD_DOWN on the last row consumes the key, so focus
                        // does not move down out of the list. All other keys fall through.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && choicePosition == (listView.getCount() - 1)) {
                            action = true;
                        }

                    }
                    return action;
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        return inflater.inflate(ResourceUtil.getLayoutResource(getActivity(), "lepay_browse_fragment"), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }

    /**
     * Adds both child fragments only when the container slot is empty. After recreation, the child
     * fragment manager already holds them, so they are looked up instead of added twice. The
     * content fragment receives the merchant number under the lepay_context key.
     */
    void initFragments() {
        int headerId = ResourceUtil.getIdResource(getActivity(), "browse_headers_dock");
        int containerId = ResourceUtil.getIdResource(getActivity(), "browse_container_dock");
        if (getChildFragmentManager().findFragmentById(ResourceUtil.getIdResource(getActivity(), "browse_container_dock")) == null) {
            mHeadersFragment = new MyHeadersFragment();
            contentFragment = new ContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("lepay_context", tradeInfo.getMerchant_no());
            contentFragment.setArguments(bundle);
            // Two separate transactions, each committed asynchronously, so the child fragments
            // attach after this method returns.
            getChildFragmentManager().beginTransaction().replace(headerId, mHeadersFragment).commit();
            getChildFragmentManager().beginTransaction().replace(containerId, contentFragment).commit();
        } else {
            mHeadersFragment = (MyHeadersFragment) getChildFragmentManager().findFragmentById(headerId);
            contentFragment = (ContainerFragment) getChildFragmentManager().findFragmentById(containerId);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        activity = (CashierAcitivity_tv) getActivity();
        getContextData();
        // With no supported pay modes, no child fragments, adapter or dialog are set up. mDialog
        // then stays null, which the poll callback checks before using it.
        if (paymodelist != null && paymodelist.size() != 0) {
            initFragments();
            setupUIElements();
            setupEventListeners();
            initDialog();
        }

    }

    private LePayCustomDialog mDialog;
    private String lepayContext;

    /**
     * Builds, without showing it, a tip dialog with a hidden icon and an OK button that only
     * dismisses it. The poll callback shows it on error code 1033 and dismisses it on success.
     */
    private void initDialog() {
        View customView = View.inflate(activity, ResourceUtil.getLayoutResource(activity, "lepay_pay_status"), null);
        ImageView ivState = (ImageView) customView.findViewById(ResourceUtil.getIdResource(activity, "lepay_state_icon"));
        TextView tvState = (TextView) customView.findViewById(ResourceUtil.getIdResource(activity, "lepay_tv_state"));
        TextView tvStateDes = (TextView) customView.findViewById(ResourceUtil.getIdResource(activity, "lepay_tv_stateDes"));
        tvState.setText(activity.getString(ResourceUtil.getStringResource(activity, "lepay_tip_message")));
        tvStateDes.setText("");
        ivState.setImageResource(ResourceUtil.getDrawableResource(activity, "lepay_icon_shibai"));
        ivState.setVisibility(View.INVISIBLE);
        LePayCustomDialog.Builder builder = new LePayCustomDialog.Builder(activity);
        builder.setContentView(customView);
        builder.setPositiveButton(activity.getString(ResourceUtil.getStringResource(activity, "lepay_dialog_btn_ok")),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        builder.getTv_Title().setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Schedules the first poll one LOOP_TIME after resume. onPause drops pending messages and
        // sets isStop, so a query still in flight does not reschedule.
        loopHandler.sendEmptyMessageDelayed(MESSAGE_LOOP, LOOP_TIME);
        isStop = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        loopHandler.removeMessages(MESSAGE_LOOP);
        isStop = true;
        super.onPause();

    }

    private void setupUIElements() {

        // Must exist before the header fragment fires iViewCreated, since that callback attaches
        // this adapter to the list.
        itemBridgeAdapter = new ItemBridgeAdapter(getActivity(), tradeInfo, paymodelist, ItemBridgeAdapter.TYPE_CN, lepayContext);

    }

    private void setupEventListeners() {

        mHeadersFragment.setiViewCreated(iViewCreated);
    }

    // 回调处理
    private void onRowSelected(MyRow mMyRow, ListView listView,
                               int selectedIndex) {
        // contentFragment is assigned in initFragments. Rows only arrive through list listeners
        // that are wired after that.
        contentFragment.onRowSelected(mMyRow, listView, selectedIndex);
    }

    public List<Paymodes> getPaymodelist() {
        return paymodelist;
    }

    // 获取上下文传递信息
    private void getContextData() {
        // Without arguments, tradeInfo and paymodelist stay null and onActivityCreated skips all
        // setup.
        Bundle args = getArguments();
        if (args != null) {
            tradeInfo = (TradeInfo) args.getSerializable("tradeInfo");
            paymodelist = filterPaymodes();
            lepayContext = args.getString("lepay_context");
        }
    }

    /**
     * 筛选tradeInfo中，paymodes列表中支持的支付方式
     */
    List<Paymodes> filterPaymodes() {
        // The result follows the order of the supported-type array, not the trade's list. For each
        // supported type, every pay mode with that type is appended. With a null tradeInfo, the
        // list is empty.
        List<Paymodes> list = new ArrayList<Paymodes>();
        if (tradeInfo != null) {
            String[] paytypes = Constants.getPayTypeSupport();
            //遍历所有支持的类型
            for (String s : paytypes) {
                //遍历应该支持的类型
                List<Paymodes> payilist = tradeInfo.getPaylist();
                //判断应该支持的类型是否存在不真实包含
                for (Paymodes key : payilist) {
                    if (s.equals(key.getPay_type())) {
                        list.add(key);
                    }
                }
            }

            /** 金额限制关联过滤 */
            if (Double.valueOf(tradeInfo.getPrice()) < 500.0) {

                // Matches are collected first and removed after the loop, so the list is not
                // modified while it is being iterated.
                List<Paymodes> list2del = new ArrayList<Paymodes>();
                for (Paymodes key : list) {
                    if ("12".equals(key.getPay_type())) {
                        list2del.add(key);
                    }
                }

                for (Paymodes key : list2del) {
                    list.remove(key);
                }
            }

            // 免密合并（类型22、23）
            List<Paymodes> list_dup = new ArrayList<Paymodes>();
            // Types 22 and 23 fold into one synthetic entry whose fast-pay list holds them in
            // order. Its name and icon come from the last of them seen, and its description is a
            // fixed string. All other modes keep their relative order.
            Paymodes freecard_fake = new Paymodes();
            boolean isContained = false;
            for (Paymodes key : list) {
                String type = key.getPay_type();
                if ("22".equals(type) || "23".equals(type)) {
                    isContained = true;
                    freecard_fake.setmName(key.getDesc());
                    freecard_fake.setDesc("免密支付");
                    freecard_fake.setIcon_url(key.getIcon_url());
                    freecard_fake.getFastPaylist().add(key);
                } else {
                    list_dup.add(key);
                }
            }
            // 如果两者存在一者，列表中是免密支付，如果两者都不存在，不显示免密支付。
            if (isContained) {
                // The merged entry goes first. For example, types [10, 22, 5, 23] become
                // [merged(22, 23), 10, 5].
                list_dup.add(0, freecard_fake);
            }

            // 覆盖原列表
            list = list_dup;
        }
        return list;
    }

    /**
     * flag for toast pay_success
     */
    private boolean hasToast = true;

    /**
     * polls the order state
     */
    final Handler loopHandler = new Handler() {

        // Returns without polling or rescheduling if the activity is gone or finishing. While
        // mLoopCount is positive it is decremented once per poll; at zero, LOOP_TIME switches to
        // LOOP_LONG. Rescheduling happens in the query callback, not here.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_LOOP:
                    if (getActivity() == null || getActivity().isFinishing())
                        return;
                    if (mLoopCount <= 0) {
                        LOOP_TIME = LOOP_LONG;
                    } else {
                        mLoopCount--;
                    }
                    pollOrderState();

                    break;

                default:
                    break;
            }

        }

    };

    /**
     * Set in onPause and cleared in onResume; checked before a finished query reschedules.
     */
    private boolean isStop = false;
    /**
     * Current delay between polls. It starts at LOOP_SHORT and can only move to LOOP_LONG.
     */
    private Long LOOP_TIME = LOOP_SHORT;
    /**
     * loop times counter
     */
    private int mLoopCount = 100;

    /**
     * queries the order state; polling continues until the payment succeeds
     * or the fragment is paused
     */
    void pollOrderState() {
        Log.d(TAG, "looping...");
        // Each call sends one query with the order number, merchant business id and query
        // signature. On success it dismisses the tip dialog and reports OK with mPrice at most
        // once, guarded by hasToast, and does not reschedule. On failure it reschedules unless
        // paused.
        CardPayHelper cardPayHelper = activity.getCardPayHelper();

        cardPayHelper.queryOrderState(tradeInfo.getLepay_order_no(),
                tradeInfo.getMerchant_business_id(), tradeInfo.getQuerySign(),
                new TaskListener<Bundle>() {

                    @Override
                    public void onPreExcuete() {
                    }

                    @Override
                    public void onFinish(TaskResult<Bundle> result) {
                        if (result != null && result.isOk() && !getActivity().isFinishing()) {
                            // pay success
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            if (hasToast) {
                                cardPayHelper.showPayStatus(lepayContext, ELePayState.OK, mPrice);
                                hasToast = false;
                            }

                        } else {
                            if (result != null) {
                                Bundle bl = result.getResult();
                                if (bl != null) {
                                    int errorCode = bl.getInt("errorcode");
                                    // Only error code 1033 brings up the tip dialog; other
                                    // failures keep polling silently.
                                    if (errorCode == 1033) {
                                        if (mDialog != null && !mDialog.isShowing()) {
                                            mDialog.show();
                                        }
                                    }
                                }
                            }
                            if (!isStop) {
                                loopHandler.sendEmptyMessageDelayed(MESSAGE_LOOP, LOOP_TIME);
                            }
                        }
                    }

                });

    }


    /**
     * Pairs a pay mode with the trade for the content pane. The constructor rejects a null pay
     * mode with IllegalArgumentException, but a null tradeInfo is accepted. getmAdapter returns
     * the pay mode.
     */
    public static class MyRow {
        Paymodes paymodes;
        TradeInfo tradeInfo;

        public Paymodes getmAdapter() {
            return paymodes;
        }

        public MyRow(Paymodes paymodes, TradeInfo tradeInfo) {
            super();
            this.paymodes = paymodes;
            this.tradeInfo = tradeInfo;
            verify();

        }

        private void verify() {
            if (paymodes == null) {
                throw new IllegalArgumentException("ContentEntity cannot be null");
            }
        }

    }


}
