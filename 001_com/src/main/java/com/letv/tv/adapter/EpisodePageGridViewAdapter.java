/*
 * Fills a paged grid of episode cells, five rows of ten per page. Each cell shows an episode
 * label, a corner icon and a play marker. The episode whose video id matches the history id is
 * marked selected; the play marker and text colour follow that selection and the cell's focus. A
 * click starts playback through the hosting DetailActivity and then sends an action report.
 * Pressing up on the first row of a page hands focus to that page's tab in the fragment. The
 * ViewHolder's position field is rewritten on every bind, and all of its listeners read it, so
 * recycled cells act on the episode they currently show.
 */
package com.letv.tv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleTextView;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.common.card.LetvConstants;
import com.letv.tv.fragment.NewDetailSelectSetSeriesFragment;
import com.letv.tv.uidesign.view.ViewVoiceBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集适配器
 */
@SuppressWarnings("unused")
public class EpisodePageGridViewAdapter extends BaseAdapter {
	private final String TAG = "SelectEpisodeAdapter";
    public static final int PAGE_ROWS = 5;
    public static final int PAGE_COLUMNS = 10;
    /**
     * One page holds 5 × 10 = 50 cells.
     */
    public static final int PAGE_BLOCK_COUNT = PAGE_ROWS * PAGE_COLUMNS;
    /**
     * Substituted in reports for any id that is null.
     */
    private static final String DefaultValue = "-";
    
	private final NewDetailSelectSetSeriesFragment mFragment;
	private final Context mContext;
	private final List<SeriesModel> mSerieses;
	private String mHistoryVideoId;
    /**
     * The device type is read once, when the adapter is built, and compared against each charge
     * entry in getIconType.
     */
    private final int mDevType = DevicesUtils.getPDevType();

	public EpisodePageGridViewAdapter(final NewDetailSelectSetSeriesFragment fragment) {
		mSerieses = new ArrayList<SeriesModel>();
		// The fragment's activity serves as the context; the click handler later casts it to
		// DetailActivity.
		mContext = fragment.getActivity();
        mFragment = fragment;
	}

	public void setHistoryVideoId(String videoId) {
		this.mHistoryVideoId = videoId;
	}

	/**
	 * Scans the list for the first episode whose video id equals the history id. It returns 0 when
	 * the id is empty or no episode matches, so focus then starts on the first episode.
	 */
	public int getDefaultSelectedPosition() {
		if (!TextUtils.isEmpty(mHistoryVideoId)) {
			int count = mSerieses.size();
			for (int i = 0; i < count; i++) {
				SeriesModel model = mSerieses.get(i);
				if (mHistoryVideoId.equals(model.getVideoId())) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * A null list keeps the current data. Otherwise the contents are replaced wholesale. Observers
	 * are not notified here.
	 */
	public void updateData(List<SeriesModel> serieses) {
		if (serieses != null) {
            mSerieses.clear();
			mSerieses.addAll(serieses);
		}
	}

	@Override
	public int getCount() {
		return mSerieses.size();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public SeriesModel getItem(int position) {
		return mSerieses.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated with the application context and attached to parent only for
			// layout parameters. The ViewHolder goes in the default tag, which the click handler
			// reads.
			convertView = LayoutInflater.from(ContextProvider.getApplicationContext()).inflate(R.layout.layout_letv_detail_select_set_series_item, parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.setData(position);
		return convertView;
	}

    private class ViewHolder {
        int position;
        private final ScaleTextView name_textview;
        private final ScaleImageView image_corner;
        private final ScaleImageView image_play;
        View itemView;

        public ViewHolder(View view) {
            itemView = view;
            name_textview = (ScaleTextView) view.findViewById(R.id.name_textview);
            image_corner = (ScaleImageView) view.findViewById(R.id.image_corner);
            image_play = (ScaleImageView) view.findViewById(R.id.image_play);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean isFocus) {
                    // The model is looked up by the holder's current position, so the corner icon
                    // reflects the episode bound most recently.
                    SeriesModel model = getItem(position);
                    String corner_type = getIconType(model);
                    // On focus, only the VIP icon type shows a corner, and it uses the VIP
                    // drawable; losing focus hides the corner in every case. This replaces the
                    // preview-icon visibility set in setData.
                    if (isFocus) {
                        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(corner_type)) {
                            image_corner.setImageResource(R.drawable.letv_vip_corner);
                            image_corner.setVisibility(View.VISIBLE);
                        } else {
                            image_corner.setVisibility(View.GONE);
                        }
                    } else {
                        if (LetvConstants.CornerIconType.ICON_TYPE_VIP.equals(corner_type) || LetvConstants.CornerIconType.ICON_TYPE_TVOD.equals(corner_type)) {
                            image_corner.setVisibility(View.GONE);
                        } else {
                            image_corner.setVisibility(View.GONE);
                        }
                    }
                    if (isFocus) {
                    	// The fragment is told which position has focus before the cell restyles
                    	// itself.
                    	mFragment.gridviewOnfocus(position);
                        name_textview.setTextColor(itemView.getResources().getColor(R.color.color_3b2b07));
                        name_textview.setShadowLayer(0, 0, 0, 0);
                    } else {
                        if (v.isSelected()) {
                            name_textview.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
                        } else {
                            name_textview.setTextColor(itemView.getResources().getColor(R.color.white));
                        }
                        name_textview.setShadowLayer(3, 0, 1, mContext.getResources().getColor(R.color.black_40));
                    }

                    // The play marker shows only on the selected (history) cell. Its drawable and
                    // selected state swap with focus, and on every other cell it is hidden.
                    if (v.isSelected()) {
                        image_play.setVisibility(View.VISIBLE);
                        if (isFocus) {
                            image_play.setBackgroundResource(R.drawable.detail_series_history_play_unfocus);
                            image_play.setSelected(true);
                        } else {
                            image_play.setBackgroundResource(R.drawable.detail_series_history_play);
                            image_play.setSelected(false);
                        }
                    } else {
                        image_play.setVisibility(View.GONE);
                    }
                }
            });

            view.setOnClickListener(mOnItemClickListener);
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int code, KeyEvent event) {
                    switch (code){
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The remainder modulo 50 is the index within a page, and values below
                            // 10 fall in the page's top row. For example, position 57 gives 57 %
                            // 50 = 7, so it is in the top row of page 57 / 50 = 1. Position 65
                            // gives 15, so the key is left to the grid.
                            if(position % 50 < 10){
                                int pageIndex =position / 50;
                                // Focus moves only on ACTION_DOWN. Returning true for the matching
                                // ACTION_UP as well stops the grid from handling the release.
                                if(event.getAction() == KeyEvent.ACTION_DOWN){//in case of two keydown call twice
                                    View upView =mFragment.getFocusUpTabViewForPage(pageIndex);
                                    if(upView != null){
                                        upView.requestFocus();
                                    }
                                }
                                // The key is consumed even when the fragment returns no tab view,
                                // so focus never leaves the top row through the grid's own
                                // navigation.
                                return true;
                            }
                            return false;
                        default:
                            return false;
                    }
                }
            });
        }

        @SuppressLint("ResourceAsColor")
        public void setData(int position) {
            this.position = position;
            SeriesModel model = getItem(position);
            // The model is kept in a separate tag id because the default tag already holds this
            // ViewHolder; the click handler reads both.
            itemView.setTag(R.id.view_holder_tag, model);
            String corner_type = getIconType(model);
            // Only the preview icon type shows a corner while unfocused; INVISIBLE keeps its space
            // in the layout.
            if (LetvConstants.CornerIconType.ICON_TYPE_PREVIEW.equals(corner_type)) {
                image_corner.setVisibility(View.VISIBLE);
                image_corner.setImageResource(R.drawable.letv_series_video_foreshow_icon);
            } else {
                image_corner.setVisibility(View.INVISIBLE);
            }
            // The selected state set here is what the focus handler later reads through isSelected
            // to pick colours and the play marker.
            if (!TextUtils.isEmpty(mHistoryVideoId) && mHistoryVideoId.equals(model.getVideoId())) {
                itemView.setSelected(true);
                image_play.setVisibility(View.VISIBLE);
                name_textview.setTextColor(itemView.getResources().getColor(R.color.color_d0a465));
            } else {
                itemView.setSelected(false);
                image_play.setVisibility(View.GONE);
                name_textview.setTextColor(itemView.getResources().getColor(R.color.white));
            }
            name_textview.setText(model.getEpisode());
            // The episode label just set on the text view is also bound as the item's voice
            // command.
            ViewVoiceBinder.bindVoiceCommand(itemView, name_textview.getText().toString());
        }
    }

    /**
     * The model's own icon type is the default. The first charge entry whose device type matches
     * this device and whose isCharge is "1" overrides it, and the search stops there. A null or
     * empty charge list keeps the default.
     */
    public String getIconType(SeriesModel model) {
        String iconType = model.getIconType();
        List<ChargeInfoModel> chargeInfos = model.getChargeInfos();
        if (chargeInfos != null && chargeInfos.size() > 0) {
            for (ChargeInfoModel chargeInfo : chargeInfos) {
                if (mDevType == chargeInfo.getDevType() && "1".equals(chargeInfo.getIsCharge())) {
                    iconType = chargeInfo.getIconType();
                    break;
                }
            }
        }
        return iconType;
    }

	private void reportOp(SeriesModel model, int position) {
		String pid = model.getAlbumId() == null ? DefaultValue : model.getAlbumId();
		String vid = model.getVideoId() == null ? DefaultValue : model.getVideoId();
		String cid = model.getCategoryId() == null ? DefaultValue : model.getCategoryId();
		// rank is the value passed in; the click handler passes the 1-based position.
		String rank = String.valueOf(position);

		ActionDataModel actionDataModel = ActionDataModel.getBuilder()
				.cid(cid)
				.pid(pid)
				.vid(vid)
				.rank(rank)
				.acode("0")
				.cur_url("1000221").build();

		ReportTools.reportAction(actionDataModel);
	}

	private final View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			((DetailActivity) mContext).play((SeriesModel)v.getTag(R.id.view_holder_tag), "1000206", ((ViewHolder)v.getTag()).position);
			
			int rank = ((ViewHolder)v.getTag()).position + 1;
			reportOp((SeriesModel)v.getTag(R.id.view_holder_tag),rank);
		}
	};
}
