/*
 * Offers a confirm or cancel choice for switching the playback stream. buildStreamList turns raw
 * names into StreamInfo items that remember their input position and reorders them by stream
 * family. The setters must run before the view is created, because onViewCreated reads them once.
 * It shows the current stream's rate, keeps up to four later streams in filteredStreams and
 * releases the player. Confirm reports the original index of the first kept stream to the listener
 * and shows a toast. Both buttons navigate back.
 */
package com.letv.tv.player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.velocimetry.activity.StreamCodeStore;
import com.letv.tv2.plugin.widget.DimensHelper;

import java.util.ArrayList;
import java.util.List;

public class ForStreamSelectFrag extends BaseFrag implements View.OnClickListener {

	/**
	 * Cleared after the first confirm, so the listener fires at most once for each call to
	 * setSelectionListener.
	 */
	private SelectionListener selectionListener;

	View rootView;

	TextView bitrateText;
	/**
	 * Null when no streams were set, empty when the current name matched none of them, and never
	 * longer than four.
	 */
	List<StreamInfo> filteredStreams;
	private Button confirmButton;
	private Button cancelButton;

	ArrayList<StreamInfo> streams;
	String currentStreamName;

	int selectedIndex = 0;

	DimensHelper scaler;

	/**
	 * Only the first true flag is used. For that family it keeps one stream per quality keyword,
	 * checked as "1080", "超清", "高清", "标清". A later match for the same keyword replaces an earlier
	 * one, and a name holding two keywords goes to the first. The found streams move to the front
	 * in that keyword order and the rest follow in their original order. The moved items are
	 * removed from the passed list.
	 */
	private static ArrayList<StreamInfo> reorderStreams(ArrayList<StreamInfo> streams, 
			                                            boolean has3dAndDBStream, boolean has3dStream,
	        		                                     boolean hasDBstream){
		StreamInfo streamInfo1 = null;
		StreamInfo streamInfo2 = null;
		StreamInfo streamInfo3 = null;
		StreamInfo streamInfo4 = null;

		for (StreamInfo streamInfo : streams) {
			// Names are lowercased so "3D" also matches "3d". The Chinese keywords have no case
			// and are unaffected.
			String streamName = streamInfo.getName().toLowerCase();
			if (has3dAndDBStream) {
				if (streamName.contains("3d") && streamName.contains("杜比") && streamName.contains("1080")) {
					streamInfo1 = streamInfo;
				} else if (streamName.contains("3d") && streamName.contains("杜比") && streamName.contains("超清")) {
					streamInfo2 = streamInfo;
				} else if (streamName.contains("3d") && streamName.contains("杜比") && streamName.contains("高清")) {
					streamInfo3 = streamInfo;
				} else if (streamName.contains("3d") && streamName.contains("杜比") && streamName.contains("标清")) {
					streamInfo4 = streamInfo;
				}
			} else if (has3dStream) {
				if (streamName.contains("3d") && streamName.contains("1080")) {
					streamInfo1 = streamInfo;
				} else if (streamName.contains("3d") && streamName.contains("超清")) {
					streamInfo2 = streamInfo;
				} else if (streamName.contains("3d") && streamName.contains("高清")) {
					streamInfo3 = streamInfo;
				} else if (streamName.contains("3d") && streamName.contains("标清")) {
					streamInfo4 = streamInfo;
				}
			} else if (hasDBstream) {
				if (streamName.contains("杜比") && streamName.contains("1080")) {
					streamInfo1 = streamInfo;
				} else if (streamName.contains("杜比") && streamName.contains("超清")) {
					streamInfo2 = streamInfo;
				} else if (streamName.contains("杜比") && streamName.contains("高清")) {
					streamInfo3 = streamInfo;
				} else if (streamName.contains("杜比") && streamName.contains("标清")) {
					streamInfo4 = streamInfo;
				}
			}
		}

		ArrayList<StreamInfo> newStreamInfos =  new ArrayList<StreamInfo>();
		if (streamInfo1 != null) {
			newStreamInfos.add(streamInfo1);
			streams.remove(streamInfo1);
		}
		if (streamInfo2 != null) {
			newStreamInfos.add(streamInfo2);
			streams.remove(streamInfo2);
		}
		if (streamInfo3 != null) {
			newStreamInfos.add(streamInfo3);
			streams.remove(streamInfo3);
		}
		if (streamInfo4 != null) {
			newStreamInfos.add(streamInfo4);
			streams.remove(streamInfo4);
		}
		// Streams outside the chosen family, or with no quality keyword, keep their relative order
		// after the promoted ones.
		newStreamInfos.addAll(streams);
		return newStreamInfos;
	}
	
	/*
	 * Wrap the stream names into StreamInfo items and reorder them by stream type
	 */
	public static ArrayList<StreamInfo> buildStreamList(ArrayList<String> streams) {
		ArrayList<StreamInfo> ret = new ArrayList<StreamInfo>();

		StreamInfo streamInfo;
		// i is each name's position in the input list. It is stored as the StreamInfo index, so
		// the player can still find the stream after reordering moves it.
		int i = 0;
		boolean has3dAndDBStream = false;
		boolean has3dStream = false;
		boolean hasDBstream = false;
		for (String stream : streams) {
			if (stream != null) {
				// Each name sets at most one flag. A name with both "3d" and "杜比" counts only for
				// the combined case.
				if (stream.toLowerCase().contains("3d")
						&& stream.toLowerCase().contains("杜比")) {
					has3dAndDBStream = true;
				} else if (stream.toLowerCase().contains("3d")) {
					has3dStream = true;
				} else if (stream.toLowerCase().contains("杜比")) {
					hasDBstream = true;
				}
			}
			streamInfo = new StreamInfo();
			streamInfo.setName(stream);
			streamInfo.setIndex(i);
			ret.add(streamInfo);
			i++;
		}
		// The family priority is combined, then 3D, then "杜比". With none present the list keeps
		// input order. Example: ["标清","3D高清","3D1080P","超清"] sets only has3dStream. The result is
		// 3D1080P (index 2), 3D高清 (index 1), 标清 (index 0), 超清 (index 3).
		if (has3dAndDBStream == true) {
			ret = reorderStreams(ret, true, false, false);
		} else if (has3dStream == true) {
			ret = reorderStreams(ret, false, true, false);
		} else {
			if (hasDBstream == true) {
				ret = reorderStreams(ret, false, false, true);
			}
		}
		return ret;
	}

	@Override
	public final boolean handleKeyDown(int keycode, KeyEvent keyEvent) {
		return super.handleKeyDown(keycode, keyEvent);
	}

	@Override
	public final boolean handleKeyLong(int keycode, KeyEvent keyEvent) {

		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_ESCAPE:
			FragmentNavigator.navigateBack(getActivity());
			return true;
		// Default to handler by base class.
		default:
			return super.handleKeyLong(keycode, keyEvent);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scaler = new DimensHelper(getActivity());
	}

	@Override
	public void onClick(View view) {
		if(view == confirmButton){
			if (filteredStreams != null && filteredStreams.size() > 0) {
				// Only the first kept stream is offered. The listener receives its position in the
				// original name list, not its position here.
				Object tag = filteredStreams.get(0);
				if (tag != null && tag instanceof StreamInfo) {
					if (selectionListener != null) {
						selectionListener.onStreamSelected(((StreamInfo) tag).getIndex());
						if (getActivity() != null) {
							StreamCodeStore.showMessage(getActivity(), String.format(getActivity()
									.getResources().getString(ResString.STREAM_SELECTED_TOAST),
									(((StreamInfo) tag).getName())));
						}
					}
					// The listener is cleared even when it was already null, so later confirms
					// only navigate back.
					selectionListener = null;
				}
			}
			// Confirm navigates back whether or not a stream was reported.
			FragmentNavigator.navigateBack(getActivity());
		}else if(view == cancelButton){
			FragmentNavigator.navigateBack(getActivity());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		logger.d("buffertime:onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logger.d("buffertime:onCreateView");
		rootView = inflater.inflate(LayoutIds.STREAM_SELECT, container, false);
		bitrateText = (TextView) rootView.findViewById(ViewIds.STREAM_HINT_TEXT);
		confirmButton = (Button) rootView.findViewById(ViewIds.CONFIRM_BUTTON);
		confirmButton.setOnClickListener(this);
		cancelButton = (Button) rootView.findViewById(ViewIds.CANCEL_BUTTON);
		cancelButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onPause() {
		logger.d("buffertime:onPause");
		super.onPause();
		releasePlayer();
	}

	@Override
	public void onStop() {
		logger.d("buffertime:onStop");
		super.onStop();
		FragmentNavigator.navigateBack(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		logger.d("buffertime:onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		
		/** 当前码流，清晰度速率 start **/
		if (isAdded() && getActivity() != null) {
			// The rate label follows the first keyword found in this order: "1080" gives "10M",
			// "超清" "4M", "高清" "3M", "标清" "2M", "流畅" "1M". So "超清1080P" shows "10M", and a null or
			// unmatched name shows an empty string.
			bitrateText.setText(String
					.format(getActivity().getResources().getString(ResString.STREAM_HINT_FORMAT),
							currentStreamName, currentStreamName != null ? currentStreamName.contains("1080") ? "10M" : currentStreamName
									.contains("超清") ? "4M" : currentStreamName.contains("高清") ? "3M" : currentStreamName
										.contains("标清") ? "2M" : currentStreamName.contains("流畅") ? "1M" : ""
									: ""));
		}
		/** 当前码流，清晰度速率 end **/

		/** 码流选中时的处理 start **/
		ArrayList<StreamInfo> selectedStreams = null;
		// Streams are walked in list order. The flags are set only after an item's own branch
		// runs, so the current stream is never kept and only streams after it are candidates, four
		// at most.
		if (streams != null) {
			boolean isadd = false;
			boolean is3add = false;
			boolean isdbadd = false;
			int isAdd3d = 0;
			int isAddDB = 0;
			String add3dstream = null;
			String addadbstream = null;
			selectedStreams = new ArrayList<StreamInfo>();
			for (StreamInfo streamInfo : streams) {
				// A plain current stream, with neither "3d" nor "杜比", keeps every following stream
				// up to the cap.
				if (isadd) {
					if (selectedStreams.size() < 4) {
						selectedStreams.add(streamInfo);
					}
				} else {
					// For a 3D current stream, later 3D streams are always kept. Non-3D streams
					// are kept only until the first later 3D stream, and only if their tier is
					// below the current one. Example: current "3D高清" over [3D高清, 超清, 标清, 3D标清, 流畅]
					// skips 超清, keeps 标清 and 3D标清, then skips 流畅.
					if (is3add) {
						if (streamInfo.getName().toLowerCase().contains("3d")) {
							isAdd3d = 1;
							if (selectedStreams.size() < 4) {
								selectedStreams.add(streamInfo);
							}
						}
						if (isAdd3d == 0) {
							if (add3dstream != null) {
								if (!(add3dstream.contains("1080") && streamInfo.getName().contains("1080"))) {
									if (!(add3dstream.contains("超清") && (streamInfo.getName().contains("超清") || streamInfo.getName().contains("1080")))) {
										if (!((add3dstream.contains("高清") && (streamInfo.getName().contains("高清") || streamInfo.getName().contains("超清") || streamInfo
												.getName().contains("1080"))))) {
											if (!(add3dstream.contains("标清") && (streamInfo.getName().contains("标清") || streamInfo.getName().contains("高清")
													|| streamInfo.getName().contains("超清") || streamInfo.getName().contains("1080")))) {
												if (selectedStreams.size() < 4) {
													selectedStreams.add(streamInfo);
												}
											}
										}
									}
								}
							} else {
								if (selectedStreams.size() < 4) {
									selectedStreams.add(streamInfo);
								}
							}
						}
					} else {
						// A current stream holding "杜比" follows the same rules, with "杜比" in place
						// of "3d".
						if (isdbadd) {
							if (streamInfo.getName().contains("杜比")) {
								isAddDB = 1;
								if (selectedStreams.size() < 4) {
									selectedStreams.add(streamInfo);
								}
							}
							if (isAddDB == 0) {
								if (addadbstream != null) {
									if (!(addadbstream.contains("1080") && streamInfo.getName().contains("1080"))) {
										if (!(addadbstream.contains("超清") && (streamInfo.getName().contains("超清") || streamInfo.getName().contains("1080")))) {
											if (!((addadbstream.contains("高清") && (streamInfo.getName().contains("高清") || streamInfo.getName().contains("超清") || streamInfo
													.getName().contains("1080"))))) {
												if (!(addadbstream.contains("标清") && (streamInfo.getName().contains("标清") || streamInfo.getName().contains("高清")
														|| streamInfo.getName().contains("超清") || streamInfo.getName().contains("1080")))) {
													if (selectedStreams.size() < 4) {
														selectedStreams.add(streamInfo);
													}
												}
											}
										}
									}
								} else {
									if (selectedStreams.size() < 4) {
										selectedStreams.add(streamInfo);
									}
								}
							}
						}
					}
				}
				// The match needs exact equality. A null currentStreamName never matches, which
				// leaves the list empty. A name holding both "3d" and "杜比" is treated as 3D.
				if (streamInfo.getName().equals(currentStreamName)) {
					if (currentStreamName.toLowerCase().contains("3d")) {
						is3add = true;
						add3dstream = currentStreamName;
					} else if (currentStreamName.contains("杜比")) {
						isdbadd = true;
						addadbstream = currentStreamName;
					} else {
						isadd = true;
					}
				}
				logger.d("buffertime1:isadd=" + isadd + "=is3add=" + is3add + "=isdbadd=" + isdbadd + "=l=" + selectedStreams + "=getStreamname=" + streamInfo.getName());
			}
		}
		filteredStreams = selectedStreams;
		logger.d("buffertime1:newstreams=" + filteredStreams);

		// Focus goes to confirm, so an enter press accepts the offered stream.
		confirmButton.requestFocus();
        releasePlayer();
	}
	
	/**
	 * It must be set before onViewCreated, which reads it for both the rate label and the
	 * filtering.
	 */
	public final void setCurrentStreamName(String name) {
		logger.d("buffertime1:currentStreamName=" + name);
		this.currentStreamName = name;
	}

	public final void setSelectionListener(SelectionListener listener) {
		this.selectionListener = listener;
	}

	/**
	 * The list is read, not copied, in onViewCreated. Its StreamInfo indexes are what the listener
	 * receives.
	 */
	public final void setStreams(ArrayList<StreamInfo> streams) {
		logger.d("buffertime1:streams=" + streams);
		this.streams = streams;
	}
}
