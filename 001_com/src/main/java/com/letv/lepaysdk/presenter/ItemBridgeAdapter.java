/*
 * Adapter that turns a list of payment modes into list rows, picking one of two row layouts from
 * the view type fixed at construction. For the HK and US types a row shows the mode name and, when
 * the mode has a comma-separated card URL string, a table of card images three to a row. Any other
 * type shows an icon, name and description whose colours come from the trade info's skin map.
 * Images download on a worker thread through ThreadUtil.exec and BitmapUtils sets them back on the
 * UI thread. A new row is inflated on every getView call.
 */
package com.letv.lepaysdk.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.letv.lepaysdk.LePayManager;
import com.letv.lepaysdk.model.Paymodes;
import com.letv.lepaysdk.model.TradeInfo;
import com.letv.lepaysdk.network.NetworkManager;
import com.letv.lepaysdk.utils.BitmapUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * BridgeAdapter Implementation
 */
public class ItemBridgeAdapter extends BaseAdapter {
    protected NetworkManager networkManager;
    /**
     * The constructor swaps this for the caller's list and keeps that reference, so the caller's
     * later edits show after notifyDataSetChanged.
     */
    protected List<Paymodes> paymodeList = new ArrayList<Paymodes>();;


    /**
     * WC and FP both hold WRAP_CONTENT; they size each table row added to the card table.
     */
    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	private final int FP = ViewGroup.LayoutParams.WRAP_CONTENT;
	/**
	 * Number of card images per table row in createSupportCards.
	 */
	private final int PER_ROW_COUNT = 3;
	/**
	 * Compared with the constructor's view argument; any value other than TYPE_HK or TYPE_US gets
	 * the CN layout.
	 */
	public static int TYPE_CN = 0;
	public static int TYPE_HK = 1;
	public static int TYPE_US = 2;
	private int viewType = TYPE_CN;

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Skin colours looked up by key; the CN layout parses paytypeColor, paytypeSubColor and
	 * leftDefult with Color.parseColor, which throws if a value is missing or not a colour string.
	 */
	private Map<String, String> sMap;

	public ItemBridgeAdapter(Context context, TradeInfo mInfo,List<Paymodes> paymodes,int view,String paych) {
        sMap = mInfo.getSkinMaps();
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Network manager picked by the pay channel string; it downloads both the row icons and
        // the card images.
        networkManager = LePayManager.getInstance().getmNetworkManager(paych);
        paymodeList = paymodes;
        viewType = view;
    }

    @Override
    public int getCount() {
        return paymodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return paymodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BaseAdapter's default reports a single view type for both layouts.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is never reused, so each call inflates and fills a fresh row.
        return newView(position);
    }

    private View newView(int position) {
    	Paymodes paymode = paymodeList.get(position);
        View view;
        if(viewType == TYPE_US||viewType == TYPE_HK){
        	view = inflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_hwpaytype_item"), null);
            TextView tvtitle = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_tv_title"));
            TableLayout tableLayout = (TableLayout) view.findViewById(ResourceUtil.getIdResource(context, "lepay_tl_paytype"));
            
            tvtitle.setText(paymode.getmName());
            final String urls = paymode.getCard_url();
            // The trimmed check also hides the table when the URL string holds only blanks.
            if (!TextUtils.isEmpty(urls)&& !"".equals(urls.trim())) {
            	// URLs are split on commas without trimming, so a space after a comma stays in the
            	// next URL.
            	createSupportCards(tableLayout,Arrays.asList(urls.split(",")));
            	tableLayout.setVisibility(View.VISIBLE);
            }else {
            	tableLayout.setVisibility(View.GONE);
            }
        }else{
        	view = inflater.inflate(ResourceUtil.getLayoutResource(context, "lepay_header_item"), null);
            final ImageView icon = (ImageView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_icon"));
            TextView title = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_title"));
            TextView desc = (TextView) view.findViewById(ResourceUtil.getIdResource(context, "lepay_paychannel_item_desc"));
            RelativeLayout rl_item = (RelativeLayout) view.findViewById(ResourceUtil.getIdResource(context, "rl_item"));
            
            final String urls = paymode.getIcon_url();
    		// The download runs off the UI thread; if it yields null the icon keeps its layout
    		// image.
    		if (!TextUtils.isEmpty(urls)) {
    			ThreadUtil.exec(new Runnable() {
    				@Override
    				public void run() {
    					// Width and height are in dp; loadBitmap converts them to pixels before
    					// the request.
    					BitmapUtils.loadBitmap(networkManager, context, urls,
    							66, 66, icon);
    				}
    			});
    		}
            title.setText(paymode.getmName());
            desc.setText(paymode.getDesc());
            title.setTextColor(Color.parseColor(sMap.get("paytypeColor")));
            desc.setTextColor(Color.parseColor(sMap.get("paytypeSubColor")));
            rl_item.setBackgroundColor(Color.parseColor(sMap.get("leftDefult")));
        }

        return view;
    }

    private void createSupportCards(TableLayout tableLayout,List<String> cards) {
		// 根据支持列表决定显示图片个数
		int count = cards.size();
		List<String> row = null;
		TableRow tableRow = null;
		// Rounds up: 7 cards at 3 per row gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows; 6 cards give
		// exactly 2.
		int rowCount = (count % PER_ROW_COUNT == 0 ? (count / PER_ROW_COUNT) : (count
				/ PER_ROW_COUNT + 1));
		for (int i = 0, m = 0, n = 0; i < rowCount && n >= m && m <= count; i++) {
			// n is the exclusive end of this row's slice, capped at count; for 7 cards the slices
			// are [0,3), [3,6) and [6,7).
			n = (i + 1) * PER_ROW_COUNT > count ? count : (i + 1)* PER_ROW_COUNT;
			row = cards.subList(m, n);
			// m moves to the start of the next row's slice.
			m = (i + 1) * PER_ROW_COUNT;
			tableRow = new TableRow(context);
			for (int j = 0; j < PER_ROW_COUNT; j++) {
				if (row != null) {
					// a short last row throws here and leaves its remaining cells empty
					try {
						String url = row.get(j);
						View itemView = inflater
								.inflate(ResourceUtil.getLayoutResource(context, "lepay_hwheader_griditem"),
										null);
						final ImageView iconview = (ImageView) itemView
								.findViewById(ResourceUtil.getIdResource(context, "lepay_img_icon"));
						final String urls = url;
						ThreadUtil.exec(new Runnable() {
							@Override
							public void run() {
								BitmapUtils.loadBitmap(networkManager, context, urls,
										75, 50, iconview);
							}
						});
						tableRow.addView(itemView);
						tableRow.setPadding(10, 10, 10, 10);
					} catch (Exception e) {
					}
				}

			}
			// Each row is added even if none of its cells could be built.
			tableLayout.addView(tableRow, new TableLayout.LayoutParams(WC, FP));
		}
	}

}
