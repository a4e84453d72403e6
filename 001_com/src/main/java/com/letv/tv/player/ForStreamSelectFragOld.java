/*
 * Lists up to four alternative streams as a row of buttons and moves the shared player's focus
 * frame across them on long left and right presses. When the view is created it reads the
 * package-visible fields streams and currentStreamName, fills the title and rate text, builds
 * filteredStreams and adds one button for each entry. A move updates selectedIndex and calls
 * getFocusRect on that child, which sends the button's rectangle to onFocusRectChanged. isCanKey
 * blocks further moves until that happens. A long back, enter or escape press, and onStop,
 * navigate back; pause releases the player.
 */
package com.letv.tv.player;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.DimensHelper;
import com.letv.tv2.plugin.widget.FocusRectListener;

import java.util.ArrayList;
import java.util.List;

public class ForStreamSelectFragOld extends BaseFrag implements FocusPositionListener,
		FocusRectListener {

	SelectionListener selectionListener;

	View rootView;

	LinearLayout streamContainer;
	TextView titleText;
	TextView bitrateText;

	List<StreamInfo> filteredStreams;

	ArrayList<StreamInfo> streams;
	String currentStreamName;

	/**
	 * A child position in streamContainer, not a stream's original index. It starts at 0, the
	 * leftmost button.
	 */
	int selectedIndex = 0;

	/**
	 * False while a move is in progress. onFocusRectChanged sets it back, as do the branches that
	 * make no move.
	 */
	boolean isCanKey = true;

	DimensHelper scaler;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scaler = new DimensHelper(getActivity());
		togglePlayer();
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
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (isCanKey) {
				isCanKey = false;
				// At the left edge the index stays 0, the gate reopens and the press is consumed.
				if (selectedIndex <= 0) {
					selectedIndex = 0;
					isCanKey = true;
					return true;
				} else {
					selectedIndex = selectedIndex - 1;
				}
				if (streamContainer != null && streamContainer.getChildCount() > selectedIndex) 
				{
					logger.d("buffertime1:=left=currentpos=" + selectedIndex + "=isCanKey=" + isCanKey);
					getFocusRect(streamContainer.getChildAt(selectedIndex));
				}
			} else {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (isCanKey) {
				isCanKey = false;
				if (streamContainer != null) {
					// Example: with three buttons and selectedIndex 1, right moves to 2. A second
					// right press finds 3 - 1 <= 2, keeps 2 and returns true.
					if (streamContainer.getChildCount() - 1 <= selectedIndex) {
						selectedIndex = streamContainer.getChildCount() - 1;
						isCanKey = true;
						return true;
					} else {
						selectedIndex = selectedIndex + 1;
					}
					logger.d("buffertime1:=right=currentpos=" + selectedIndex + "=isCanKey=" + isCanKey);
					getFocusRect(streamContainer.getChildAt(selectedIndex));
				} else {
					isCanKey = true;
				}
			} else {
				return true;
			}
			break;
		// Default to handler by base class.
		default:
			return super.handleKeyLong(keycode, keyEvent);
		}
		// After a real move, the base class still gets the long press.
		return super.handleKeyLong(keycode, keyEvent);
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
		streamContainer = (LinearLayout) rootView.findViewById(ViewIds.STREAM_CONTAINER);
		titleText = (TextView) rootView.findViewById(ViewIds.TITLE_TEXT);
		bitrateText = (TextView) rootView.findViewById(ViewIds.BITRATE_TEXT);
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
		if(streamContainer != null) {
			// Clearing first keeps buttons from piling up if the view is created again. With no
			// container nothing is shown.
			streamContainer.removeAllViews();
		} else {
			return;
		}
		
		/** 主标题的码流，清晰度速率 start **/
		if (isAdded() && getActivity() != null) {
			titleText.setText(String.format(getActivity().getResources().getString(ResString.STREAM_TITLE_FORMAT), currentStreamName));
			// The rate follows the first keyword found, in order: "1080" gives "10M", "超清" "4M",
			// "高清" "3M", "标清" "2M", "流畅" "1M". A null or unmatched name gives an empty string.
			bitrateText.setText(String
					.format(getActivity().getResources().getString(ResString.BITRATE_FORMAT),
							currentStreamName, currentStreamName != null ? currentStreamName.contains("1080") ? "10M" : currentStreamName
									.contains("超清") ? "4M" : currentStreamName.contains("高清") ? "3M" : currentStreamName
										.contains("标清") ? "2M" : currentStreamName.contains("流畅") ? "1M" : ""
									: ""));
		}
		/** 主标题的码流，清晰度速率 end **/

		/** 码流选中时的处理 start **/
		ArrayList<StreamInfo> selectedStreams = null;
		// Only streams after the exact match of currentStreamName are candidates, four at most.
		// The current stream itself is never kept, and with no match the list is empty.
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
				if (isadd) {
					if (selectedStreams.size() < 4) {
						selectedStreams.add(streamInfo);
					}
				} else {
					// For a 3D current stream, later 3D streams are always kept. Other streams are
					// kept only before the first later 3D one. Only the 1080, 超清 and 高清 tiers
					// block same-or-higher streams, so with a 标清 current every such non-3D stream
					// passes.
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
											if (selectedStreams.size() < 4) {
												selectedStreams.add(streamInfo);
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
						// For a current stream holding "杜比", the block covers all four tiers.
						// Current "杜比高清" skips a later "超清" but keeps "标清", until the first later
						// "杜比" stream.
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
				// 3D takes precedence when a name holds both "3d" and "杜比". Any other match
				// enables plain mode, which keeps every following stream.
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

		if (rootView != null && filteredStreams != null) {
			// Each stream gets a button
			for (StreamInfo streamName : filteredStreams) {
				Button stream = new Button(getActivity());
				stream.requestFocus();
				stream.setText(streamName.getName());
				stream.setTextColor(Color.WHITE);
				// The padding and text size come from dimension resources, so they are already in
				// pixels; hence COMPLEX_UNIT_PX.
				int paddingDimen = (int) getResources().getDimension(PlayListEmptyDelay.ITEM_PADDING);
				stream.setPadding(paddingDimen, 0, paddingDimen, 0);
				stream.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(PlayListEmptyDelay.ITEM_TEXT_SIZE));
				// The tag carries the stream's original list position.
				stream.setTag(streamName.getIndex());
				stream.setBackgroundResource(ResDrawable.ITEM_BACKGROUND);
				stream.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				stream.setOnClickListener(new StreamClickListener(this, streamName.getName()));
				stream.setOnFocusChangeListener(new StreamFocusListener(this));
				// Inserting at 0 reverses the order: filtered [A, B, C] shows as C, B, A. So child
				// 0 is the last kept stream.
				streamContainer.addView(stream, 0);
			}
		}
	}

	@Override
	public final void onFocusRectChanged(View view, int left, int top, int width, int height) {
		// Getting a rectangle ends the move in progress, so the next left or right press is
		// accepted.
		sharedPlayer.moveFocusBySelf(left, top, width, height);
		isCanKey = true;
	}

	@Override
	public final ViewInfo getFocusRect(View view) {
		ViewInfo ret = null;
		// A missing child reopens the key gate, since no rectangle will arrive.
		if (view == null) {
			isCanKey = true;
			return ret;
		}
		if (view instanceof Button) {
			Rect visibleRect = new Rect();
			view.getGlobalVisibleRect(visibleRect);
			// The returned box drops scale(33) at the top and again at the bottom. If scale(33)
			// gave 33, top 100 and height 200 become 133 and 134. The player frame still gets the
			// full rectangle.
			ret = new ViewInfo(new Integer[] { visibleRect.left, visibleRect.top + scaler.scale(33), visibleRect.width(), visibleRect.height() - scaler.scale(33)
					- scaler.scale(33) });
			onFocusRectChanged(view, visibleRect.left, visibleRect.top, visibleRect.width(), visibleRect.height());
		} else {
			// Non-button children cannot be measured here, so the gate is reopened at once.
			isCanKey = true;
		}
		return ret;
	}
}
