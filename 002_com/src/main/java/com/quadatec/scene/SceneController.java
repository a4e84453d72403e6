/*
 * Connects an Android screen to a remote voice service. Widgets and custom phrases are registered
 * as spoken tags, the tag set is sent to the service as JSON, and recognition results that come
 * back are turned into clicks posted through a handler. registerView walks plain text widgets,
 * list and grid adapters and tab widgets to fill viewsByTag, itemTags and tabTags, and
 * sendSceneState serialises those maps. transProtocol routes each result to handleSceneCommand,
 * handleMapClick, handleGridClick or responseDefault and then reports handled or unhandled.
 * enterScene binds the service, updateScene reposts a refresh, and exitScene stops and unbinds;
 * the shared maps are changed inside synchronized methods.
 */
package com.quadatec.scene;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import letv.voice.BaseSdk;
import letv.voice.SceneType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "HandlerLeak" })
public class SceneController extends BaseSdk {

	static final String TAG = SceneController.class.getSimpleName();

	// Every remote call in this class checks this for null first, so calls made before the service
	// connects are dropped.
	SceneService remoteService;

	// Each click handler sets this to the view it acts on, then posts it as the message object.
	View currentView;

	// Spoken tag to the view or TabHost it triggers. Keys are sanitized text, and a later
	// registration of the same text replaces the earlier view.
	private HashMap<String, Object> viewsByTag = new HashMap<>();
	// Item text to "ownerHash/position", where position is 1-based for list and grid items.
	// handleMapClick splits this value, and unregisterView matches its hash part.
	private HashMap<String, String> itemTags = new HashMap<>();
	// Tab index (0-based, as a string) to the tab's sanitized text. handleSceneCommand searches it
	// by value to find which tab to select.
	private HashMap<String, String> tabTags = new HashMap<>();
	// Scene type name to a holder with a ready flag. registerSceneType reads the flag after an
	// exit to decide which types may be restored.
	private Map<String, ValueHolder> sceneStates = new HashMap<>();
	// Scene type names sent as "sceneType"; duplicates are kept out by contains checks before each
	// add.
	private List<String> sceneTypeNames = new ArrayList<>();
	// Limits how many nested, non-empty ViewGroups collectWidgetTags descends through when reading
	// item text.
	public static int maxDepth = 4;

	// Turns a 1-based spoken column into a 0-based index, counting from the end when inverse is
	// set; 0 stays 0. With count 5, column 2 inverse becomes 4, then index 3.
	private static int computeColumn(int column, boolean inverse, int count) {
		if (inverse) {
			column = count - column + 1;
		}
		SceneLog.log(TAG, "column:" + column);
		if (column > 0) {
			column--;
		}
		return column;
	}

	// Reads every TextView under an adapter item or tab and records its sanitized text. For lists
	// and grids the text maps to "hash of owner/position"; for tabs it maps the position to the
	// text and the text to the TabHost. Each call on a non-empty group raises the shared depth
	// counter and descends only while it is at most maxDepth; the counter is set back to 0 when
	// the call returns.
	private void collectWidgetTags(View view, ViewGroup viewGroup,
			int position, String type) {
		if (viewGroup != null && viewGroup.getChildCount() > 0) {
			depth++;
			if (depth <= maxDepth) {
				if (viewGroup != null && viewGroup.getChildCount() > 0) {
					for (int i = 0; i < viewGroup.getChildCount(); i++) {

						View v = viewGroup.getChildAt(i);
						if (v instanceof TextView) {
							TextView textView = (TextView) v;
							Log.d(TAG,
									"getViewWidget text = "
											+ textView.getText());
							String itemText = sanitizeText(textView.getText()
									.toString());
							if (type.equals("Scene_ListView")
									|| type.equals("Scene_GridView")) {
								if (!TextUtils.isEmpty(itemText)) {
									itemTags.put(itemText, view.hashCode()
											+ "/" + String.valueOf(position));
									// The item is also reachable under the same text with the
									// literal prefix, so both phrases resolve to one position.
									itemTags.put("打开" + itemText,
											view.hashCode() + "/" + String.valueOf(position));
								}
							} else if (type.equals("Scene_TabHost")) {
								tabTags.put(String.valueOf(position), itemText);
								viewsByTag.put(itemText, view);
							}
						} else if (v instanceof ViewGroup) {
							collectWidgetTags(view, (ViewGroup) v, position,
									type);

						}
					}
				}
			}
		}
		depth = 0;

	}

	// Removes the view's old tags before adding new ones, so calling this again for the same view
	// replaces its registration. ImageView and ScrollView get no text-derived tag, but explicit
	// tags still apply to them.
	private synchronized void registerView(View view, String[] tags) {
		if (view != null) {
			removeView(view);
			List<String> tagList = new ArrayList<String>();
			if (!(view instanceof ImageView)
					&& !(view instanceof ScrollView)) {
				if (view instanceof EditText) {
					// EditTexts are only recorded by id and get no spoken tag of their own.
					editTexts.add("Scene_EditText" + view.getId());
				} else if (view instanceof Button) {
					String btnText = ((Button) view).getText().toString();
					if (btnText != null && btnText.length() > 0)
						tagList.add(sanitizeText(btnText));
				} else if (view instanceof TextView) {
					String textView = ((TextView) view).getText().toString();
					if (textView != null && textView.length() > 0)
						tagList.add(sanitizeText(textView));
				} else if (view instanceof CheckBox) {
					String checkBtnText = ((CheckBox) view).getText().toString();
					if (checkBtnText != null && checkBtnText.length() > 0)
						tagList.add(sanitizeText(checkBtnText));
				} else if (view instanceof RadioButton) {
					String radioBtnText = ((RadioButton) view).getText()
							.toString();
					if (radioBtnText != null && radioBtnText.length() > 0)
						tagList.add(sanitizeText(radioBtnText));
				} else if (view instanceof GridView) {
					GridView gridView = (GridView) view;
					// A grid or a list registers both grid and list scene types.
					if (!sceneTypeNames
							.contains(SceneType.TYPE_GRID.toString())) {
						sceneTypeNames.add(SceneType.TYPE_GRID.toString());
					}
					if (!sceneTypeNames
							.contains(SceneType.TYPE_LIST.toString())) {
						sceneTypeNames.add(SceneType.TYPE_LIST.toString());
					}

					// Items are inflated through the adapter, so their text is captured at
					// registration time and later adapter changes are not seen until the view is
					// added again.
					if (view != null && gridView.getAdapter() != null
							&& gridView.getAdapter().getCount() > 0) {
						for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
							// Each adapter position is inflated with no convertView so its text
							// can be read. Positions are stored 1-based (i + 1); an item view
							// that is not a ViewGroup is skipped.
							View itemView = gridView.getAdapter()
									.getView(i, null, gridView);
							if (itemView instanceof ViewGroup)
								collectWidgetTags(view, (ViewGroup) itemView, i + 1,
										"Scene_GridView");
						}
					}
					if (!gridViews.contains(gridView)) {
						gridViews.add(gridView);
					}
				} else if (view instanceof ListView) {
					ListView listView = (ListView) view;
					if (!sceneTypeNames
							.contains(SceneType.TYPE_GRID.toString())) {
						sceneTypeNames.add(SceneType.TYPE_GRID.toString());
					}
					if (!sceneTypeNames
							.contains(SceneType.TYPE_LIST.toString())) {
						sceneTypeNames.add(SceneType.TYPE_LIST.toString());
					}
					if (view != null && listView.getAdapter() != null
							&& listView.getAdapter().getCount() > 0) {
						for (int i = 0; i < listView.getAdapter().getCount(); i++) {
							View itemView = listView.getAdapter()
									.getView(i, null, listView);
							if (itemView instanceof ViewGroup)
								collectWidgetTags(view, (ViewGroup) itemView, i + 1, "Scene_ListView");
						}
					}
					if (!listViews.contains(listView)) {
						listViews.add(listView);
					}
				} else if (view instanceof TabHost) {
					// Tab positions are passed 0-based here, unlike list and grid items.
					TabHost tabHost = (TabHost) view;
					TabWidget tabWidget = tabHost.getTabWidget();
					int count = tabWidget.getChildCount();
					SceneLog.log(TAG, "TabHost getChildCount: " + count);
					for (int i = 0; i < count; i++) {
						// The cast assumes each tab indicator is a ViewGroup.
						ViewGroup vg = (ViewGroup) tabWidget.getChildAt(i);
						collectWidgetTags(view, vg, i, "Scene_TabHost");
					}
				}
			}

			// Explicit tags are sanitized in place, which also changes the caller's array.
			if (tags != null && tags.length > 0) {
				for (int i = 0; i < tags.length; i++) {
					tags[i] = sanitizeText(tags[i]);
					tagList.add(tags[i]);
				}
			}
			for (int i = 0; i < tagList.size(); i++)
				viewsByTag.put(tagList.get(i), view);
		}
	}

	// Marks the type not ready as well as removing it, so registerSceneType will not restore it
	// after an exit.
	private synchronized void unregisterSceneType(SceneType scenetype) {
		if (scenetype != null) {
			if (sceneStates != null && sceneStates.size() > 0) {
				if (sceneStates.get(scenetype.toString()) != null) {
					sceneStates.get(scenetype.toString()).setReady(false);
				}
			}
			sceneTypeNames.remove(scenetype.toString());
		}
	}

	// The listening flag is sent only while connected; otherwise it is dropped and not kept.
	private synchronized void sendEditState(boolean state) {

		Log.d(TAG, "setEditState : " + state);
		if (this.state == ConnectionState.STATE_CONNECTED
				&& remoteService != null) {
			try {
				remoteService.setListening(state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

	}

	private synchronized void unregisterCustomCommands(String[] tags) {

		if (tags != null && tags.length > 0) {
			for (int i = 0; i < tags.length; i++) {
				String tag = tags[i];
				tag = sanitizeText(tag);
				customCommands.remove(tag);

			}

		}
	}

	// Counts a view as on screen only if isShown and its top-left corner in the window lies within
	// 0..1920 horizontally and 0..1280 vertically; the size of the view is ignored.
	private static boolean isViewVisible(View view) {
		boolean isVisiable = false;
		int screenWidth = 1920;
		int screenHig = 1280;
		int[] location = new int[2];
		view.getLocationInWindow(location);
		int x = location[0];
		int y = location[1];
		if (x >= 0 && x <= screenWidth) {
			if (y >= 0 && y <= screenHig) {
				isVisiable = true;
			}
		}
		return view.isShown() && isVisiable;
	}

	// Resolves the spoken tag through viewsByTag. Plain widgets and other ViewGroups post message
	// 3 with the view. A TabHost posts message 8 once for each tab whose text equals the tag, with
	// the tab index as arg1. Returns false when the tag is unknown so the caller can try other
	// handlers.
	private boolean handleSceneCommand(JSONObject jsonObject) {
		boolean ret = false;
		String type = JsonUtil.getStringOrDefault(jsonObject, "tag", "");
		if (viewsByTag.get(type) != null) {
			Object object = viewsByTag.get(type);
			if (object instanceof Button || object instanceof TextView
					|| object instanceof ImageView
					|| object instanceof ImageButton
					|| object instanceof RadioButton
					|| object instanceof CheckBox) {
				currentView = (View) object;
				handler.obtainMessage(3, currentView).sendToTarget();
				ret = true;
			} else if (object instanceof TabHost) {
				currentView = (TabHost) object;
				if (tabTags != null && tabTags.size() > 0) {
					for (Entry<String, String> entry : tabTags.entrySet()) {
						if (type.equals(entry.getValue())) {
							handler.obtainMessage(8,
									Integer.parseInt(entry.getKey()), 0, currentView)
									.sendToTarget();
							ret = true;
						}
					}
				}
			} else if (object instanceof ViewGroup) {
				currentView = (View) object;
				handler.obtainMessage(3, currentView).sendToTarget();
				ret = true;
			}

		}

		return ret;
	}

	private boolean handleGridClick(JSONObject jsonObject, boolean inverseRow,
			boolean inverseColumn) {
		boolean ret = false;
		// Missing row or column default to "0"; a non-numeric value makes parseInt throw.
		int row = Integer.parseInt(JsonUtil.getStringOrDefault(jsonObject,
				"row", "0"));
		int column = Integer.parseInt(JsonUtil.getStringOrDefault(jsonObject,
				"column", "0"));
		String text = JsonUtil.getString(jsonObject, "text");
		boolean isFound = false;
		// The grid branch is taken whenever any grid is registered, even if none is visible, so
		// lists are tried only when no grid exists.
		if (gridViews != null && gridViews.size() > 0) {
			for (GridView gv : gridViews) {
				if (isViewVisible(gv)) {
					isFound = true;
					currentView = gv;
					break;
				}
			}
			if (!isFound) {
				addNotFoundAnswer(text);
				return ret;
			}
			int columnCount = ((GridView) currentView).getNumColumns();
			int count = ((GridView) currentView).getAdapter().getCount();
			int rowCount = count / columnCount;
			if (count % columnCount != 0) {
				rowCount = rowCount + 1;
			}
			// The bounds check uses the full grid before any inversion. For example, 10 items in 4
			// columns give rowCount 3, because the partial last row counts.
			if (column > columnCount || row > rowCount) {
				addNotFoundAnswer(text);
				return ret;
			}

			// Inversion counts from the far end, which is 1-based: with rowCount 3, row 1 becomes
			// row 3.
			if (inverseRow) {
				row = rowCount - row + 1;
			}
			if (inverseColumn) {
				column = columnCount - column + 1;
			}

			SceneLog.log(TAG, "row:" + row + " column:" + column);
			if (row > 0 && column > 0) {
				// Flattens row and column into a 0-based adapter index, whatever the scroll. Row 3,
				// column 2 gives (2)*4+2-1=9, which is below the count of 10.
				column = (row - 1) * columnCount + column;
				column--;
			} else if (row == 0 && column > 0) {
				column--;
			} else {
				// Any negative row or a zero column falls back to the first item.
				column = 0;
			}

			// Message 1 carries the flat grid index as arg1.
			if (currentView != null && count > column) {
				handler.obtainMessage(1, column, 0, currentView)
						.sendToTarget();
				return true;
			} else {
				addNotFoundAnswer(text);
			}
		} else if (listViews != null && listViews.size() > 0) {
			for (ListView lv : listViews) {
				if (isViewVisible(lv)) {
					currentView = lv;
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				addNotFoundAnswer(text);
				return ret;
			}
			// Only the column is used for lists. Without inversion it is relative to the first
			// visible row: column 2 with first visible position 5 gives 1 + 5 = 6. With inversion
			// it counts from the end of the whole adapter.
			int count = ((ListView) currentView).getAdapter().getCount();
			column = computeColumn(column, inverseColumn, count);
			if (!inverseColumn) {
				column = column
						+ ((ListView) currentView).getFirstVisiblePosition();
			}
			if (currentView != null && count > column) {
				handler.obtainMessage(2, column, 0, currentView)
						.sendToTarget();
				return true;
			} else {
				addNotFoundAnswer(text);
			}
		} else if (viewsByTag.get(sanitizeText("Scene_TabHost")) != null) {
			Object object = viewsByTag.get(sanitizeText("Scene_TabHost"));
			if (object instanceof TabHost) {
				currentView = (TabHost) object;
				int count = ((TabHost) currentView).getTabWidget().getTabCount();
				column = computeColumn(column, inverseColumn, count);
				if (currentView != null && count > column) {
					handler.obtainMessage(8, column, 0, currentView)
							.sendToTarget();
					ret = true;
				} else {
					addNotFoundAnswer(text);
				}
			}

		} else {
			// With no grid, list or tab target, the row and column are sent back as voice code 30
			// and the command still counts as handled.
			responstVoiceCodeWithTwoParams(30, String.valueOf(row),
					String.valueOf(column));
			ret = true;
		}

		return ret;
	}

	private static final String[] notFoundTips = { "没有找到", "当前界面没有" };

	// The message is delivered through addSceneAnswer, which passes it to the service's exitScene.
	private void addNotFoundAnswer(String text) {
		addSceneAnswer(notFoundTips[Math.abs(random.nextInt()) % 1] + text);
	}

	// Builds one JSON object holding "sceneCommand" (non-empty view tags followed by custom
	// commands, with no de-duplication across the two), "sceneMap" (item texts) and "sceneType".
	// It sends the object with sendVoiceText and then the stored prompt with notifyScene. It also
	// clears sceneExited, so later registerSceneType calls record types as new.
	final synchronized void sendSceneState() {
		if (remoteService != null) {
			List<String> cmds = new ArrayList<String>();
			sceneExited = false;
			if (viewsByTag != null && viewsByTag.size() > 0) {
				for (Entry<String, Object> entry : viewsByTag.entrySet()) {
					String key = entry.getKey();
					if (!TextUtils.isEmpty(key)) {
						cmds.add(key);
					}
				}
			}

			if (customCommands != null && customCommands.size() > 0) {
				cmds.addAll(customCommands);
			}

			JSONObject jsonObject = new JSONObject();
			JSONArray mapJsonArray = new JSONArray();

			if (itemTags != null && itemTags.size() > 0) {
				for (Entry<String, String> entry : itemTags.entrySet()) {
					String key = entry.getKey();
					if (!TextUtils.isEmpty(key)) {
						mapJsonArray.put(key);
					}
				}
			}

			JSONArray cmdArray = new JSONArray();

			for (int i = 0; i < cmds.size(); i++) {
				cmdArray.put(cmds.get(i));
			}

			JSONArray sceneTypeArray = new JSONArray();

			for (int i = 0; i < sceneTypeNames.size(); i++) {
				sceneTypeArray.put(sceneTypeNames.get(i));
			}

			try {
				jsonObject.put("sceneCommand", cmdArray);
				jsonObject.put("sceneMap", mapJsonArray);
				jsonObject.put("sceneType", sceneTypeArray);

				String message = jsonObject.toString();
				Log.d(TAG, "sendMessage : " + message);
				if (!TextUtils.isEmpty(message)) {
					try {
						remoteService.sendVoiceText(sessionId, message);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
				try {
					remoteService.notifyScene(sessionId, promptMessage);
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	SceneCallback sceneCallback = new SceneCallbackImpl(this);

	// Lists and grids lose their item entries, whose values contain the view's hash string, while
	// the view stays in gridViews or listViews. Tab entries are left. Any other view loses every
	// tag that maps to it by identity.
	private synchronized void unregisterView(View view) {
		List<String> tagList = new ArrayList<String>();

		if (view != null) {
			if (view instanceof ListView || view instanceof GridView) {
				if (itemTags != null && itemTags.size() > 0) {
					Iterator<Entry<String, String>> it = itemTags.entrySet()
							.iterator();
					Log.d(TAG, "" + view.hashCode());
					while (it.hasNext()) {
						Entry<String, String> entry = it.next();
						Log.d(TAG, entry.getValue());
						if (entry.getValue().contains("" + view.hashCode())) {
							tagList.add(entry.getKey());
						}
					}
				}
				for (int i = 0; i < tagList.size(); i++)
					itemTags.remove(tagList.get(i));
			} else if (view instanceof TabHost) {
				// tab entries are left in place
			} else if (viewsByTag != null && viewsByTag.size() > 0) {
				Iterator<Entry<String, Object>> it = viewsByTag.entrySet()
						.iterator();

				while (it.hasNext()) {
					Entry<String, Object> entry = it.next();

					if (view == entry.getValue()) {
						tagList.add(entry.getKey());
					}
				}

				// Keys are collected first and removed afterwards, so the map is not changed while
				// it is being iterated.
				if (tagList.size() > 0) {
					for (int i = 0; i < tagList.size(); i++)
						if (viewsByTag != null && viewsByTag.size() > 0)
							viewsByTag.remove(tagList.get(i));
				}
			}
		}
	}

	/**
	 * Dispatches a recognition result from the voice service and reports
	 * back whether it was handled.
	 */
	static void transProtocol(SceneController controller, String data) {
		SceneLog.log(TAG, "-transProtocal-" + data);
		JSONObject jsonObject = JsonUtil.parseObject(data);
		String speakerInfo = JsonUtil.getStringOrDefault(jsonObject,
				"speaker_information", "");
		// Speaker information is forwarded whenever it is non-blank, whatever the command code.
		if (!StringUtil2.isBlank(speakerInfo)) {
			controller.responseSpeakerInformation(speakerInfo);
		}
		String code = JsonUtil.getStringOrDefault(jsonObject, "code", "");
		boolean handled;
		// Click-like codes first try a direct view tag, then an item text, then the generic
		// protocol reply, stopping at the first that reports success.
		if (SceneCommand.SCENE_COMMAND_CLICK.matches(code)
				|| SceneCommand.SCENE_EPISODE_CHOOSE_EPISODE.matches(code)
				|| SceneCommand.SCENE_MAP_CLICK.matches(code)) {
			SceneLog.log(TAG, "responseSceneCommandClick");
			handled = controller.handleSceneCommand(jsonObject);
			if (!handled) {
				SceneLog.log(TAG, "responseSceneMapClick");
				handled = controller.handleMapClick(jsonObject);
			}
			if (!handled) {
				handled = controller.responseDefault(jsonObject, code);
			}
		} else if (SceneCommand.SCENE_GRID_ROW_COLUMN.matches(code)) {
			SceneLog.log(TAG, "responseGridClick "
					+ SceneCommand.SCENE_GRID_ROW_COLUMN);
			// The four grid codes differ only in which of row and column are counted from the end.
			handled = controller.handleGridClick(jsonObject, false, false);
		} else if (SceneCommand.SCENE_GRID_REVERSE_ROW_COLUMN.matches(code)) {
			SceneLog.log(TAG, "responseGridClick "
					+ SceneCommand.SCENE_GRID_REVERSE_ROW_COLUMN);
			handled = controller.handleGridClick(jsonObject, true, false);
		} else if (SceneCommand.SCENE_GRID_ROW_REVERSE_COLUMN.matches(code)) {
			SceneLog.log(TAG, "responseGridClick "
					+ SceneCommand.SCENE_GRID_ROW_REVERSE_COLUMN);
			handled = controller.handleGridClick(jsonObject, false, true);
		} else if (SceneCommand.SCENE_GRID_ROW_COLUMN_REVERSE.matches(code)) {
			SceneLog.log(TAG, "responseGridClick "
					+ SceneCommand.SCENE_GRID_ROW_COLUMN_REVERSE);
			handled = controller.handleGridClick(jsonObject, true, true);
		} else {
			handled = controller.responseDefault(jsonObject, code);
		}

		// The raw input string is echoed back with the outcome, so the service gets exactly one of
		// handled or unhandled for each call while it is bound.
		if (handled) {
			if (controller.remoteService != null) {
				try {
					controller.remoteService.onCommandHandled(
							controller.sessionId, data);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else if (controller.remoteService != null) {
			try {
				controller.remoteService.onCommandUnhandled(
						controller.sessionId, data);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	// Looks up the code in SceneCommand and reads its optional first and second parameters from
	// the JSON, using "" when a parameter is undeclared or absent. Any known code counts as
	// handled; an unknown code returns false.
	private boolean responseDefault(JSONObject jsonObject, String code) {
		SceneLog.log(TAG, "responseDefault");
		SceneCommand protocol = SceneCommand.fromCode(code);
		if (protocol == null) {
			return false;
		}
		String firstValue = !StringUtil2.isBlank(protocol.firstParam)
				? JsonUtil.getStringOrDefault(jsonObject, protocol.firstParam, "")
				: "";
		String secondValue = !StringUtil2.isBlank(protocol.secondParam)
				? JsonUtil.getStringOrDefault(jsonObject, protocol.secondParam, "")
				: "";
		responstVoiceCode(protocol.code, firstValue, secondValue);
		return true;
	}

	// Before an exit, each call records the type as ready and lists it. After an exit, only types
	// recorded earlier and still ready are listed again; new types are ignored until
	// sendSceneState clears sceneExited.
	private synchronized void registerSceneType(SceneType scenetype) {
		Log.d(TAG, "addSceneType:" + scenetype);
		if (null != scenetype) {

			if (sceneExited) {
				if (sceneStates != null && sceneStates.size() > 0) {
					if (sceneStates.containsKey(scenetype.toString())) {
						if (sceneStates.get(scenetype.toString()).isReady()) {
							if (!sceneTypeNames.contains(scenetype.toString())) {
								sceneTypeNames.add(scenetype.toString());
							}
						}
					}
				}

			} else {
				ValueHolder holder = new ValueHolder();
				holder.setValue(scenetype);
				holder.setReady(true);
				sceneStates.put(scenetype.toString(), holder);
				if (!sceneTypeNames.contains(scenetype.toString())) {
					sceneTypeNames.add(scenetype.toString());
				}

			}
		}

	}

	// Custom phrases are sanitized and kept without duplicates; sendSceneState appends them to the
	// command list.
	private List<String> customCommands = new ArrayList<>();
	private List<String> editTexts = new ArrayList<>();
	private List<GridView> gridViews = new ArrayList<>();
	private List<ListView> listViews = new ArrayList<>();

	// Random per instance; setSessionId can replace it, and it is passed with every session-scoped
	// remote call.
	String sessionId = "";

	// Set by exitScene and cleared by sendSceneState; it changes how registerSceneType treats
	// incoming types.
	private boolean sceneExited = false;

	// Moves from DISCONNECT to CONNECTING in enterScene and back to DISCONNECT in exitScene; only
	// CONNECTED allows remote calls from sendEditState, sendScenePrompt and exitScene.
	ConnectionState state = ConnectionState.STATE_DISCONNECT;

	private int depth = 0;

	private String promptMessage = "";

	Random random = new Random();

	private ServiceConnection serviceConnection = new SceneServiceConnection(this);

	private synchronized void registerCustomCommands(String[] tags) {
		if (tags != null && tags.length > 0) {
			for (int i = 0; i < tags.length; i++) {
				String tag = tags[i];
				tag = sanitizeText(tag);
				if (!customCommands.contains(tag))
					customCommands.add(tag);

			}

		}

	}

	// Compares the owner string from itemTags with each list's hash so that map clicks on list
	// items skip the grid branch.
	private boolean isListItem(String owner) {
		for (ListView lv : listViews) {
			if (owner.equals(String.valueOf(lv.hashCode()))) {
				return true;
			}
		}
		return false;
	}

	// The spoken text is resolved through itemTags to the owning view and a 1-based item
	// position. If the text is unknown, nothing is clicked and false is returned.
	private boolean handleMapClick(JSONObject jsonObject) {
		boolean ret = false;
		int position = 0;
		// The text is looked up exactly as given, with no sanitizing.
		String text = JsonUtil.getStringOrDefault(jsonObject, "tag", "");
		String pos = itemTags.get(text);
		String owner = "";
		if (pos == null) {
			return ret;
		} else {
			Log.d(TAG, pos);
			String[] s = pos.split("/");
			// Values not in "hash/position" form match no view.
			if (s != null && s.length == 2) {
				owner = s[0];
				position = Integer.parseInt(s[1]);
			}
		}
		boolean isFound = false;
		// Only a visible grid or list whose hash equals the owner is used, so an item of a hidden
		// view is not clicked.
		if (gridViews != null && gridViews.size() > 0 && !isListItem(owner)) {
			for (GridView gv : gridViews) {
				if (isViewVisible(gv) && owner.equals(String.valueOf(gv.hashCode()))) {
					isFound = true;
					currentView = gv;
					break;
				}
			}
			if (!isFound) {
				return ret;
			}
			// Stored positions are 1-based; position 3 becomes adapter index 2, and 0 stays 0.
			if (position > 0) {
				position--;
			}
			if (currentView != null && ((GridView) currentView).getAdapter().getCount() > position) {
				handler.obtainMessage(1, position, 0, currentView).sendToTarget();
				ret = true;
			}

		} else if (listViews != null && listViews.size() > 0) {
			for (ListView lv : listViews) {
				if (isViewVisible(lv) && owner.equals(String.valueOf(lv.hashCode()))) {
					currentView = lv;
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				return ret;
			}
			if (position > 0) {
				position--;
			}
			if (currentView != null && ((ListView) currentView).getAdapter().getCount() > position) {
				handler.obtainMessage(2, position, 0, currentView).sendToTarget();
				ret = true;
			}

		}

		return ret;
	}

	// Removes every character outside the CJK range 一-龥, ASCII letters and digits, so "Play 1!"
	// becomes "Play1". Null and empty input come back unchanged.
	private static String sanitizeText(String message) {
		if (message != null && message.length() > 0) {
			Pattern p = Pattern.compile("([^一-龥a-zA-Z0-9])");
			Matcher m = p.matcher(message);
			message = m.replaceAll("");
		}
		return message;
	}

	// Clears everything clearViews does, plus scene types, custom commands, edit texts and the
	// stored prompt, and cancels any pending message 0.
	private synchronized void resetState() {
		Log.d(TAG, "clearData");
		viewsByTag.clear();
		itemTags.clear();
		tabTags.clear();
		sceneStates.clear();
		sceneTypeNames.clear();
		customCommands.clear();
		editTexts.clear();
		gridViews.clear();
		listViews.clear();
		promptMessage = "";
		handler.removeMessages(0);

	}

	// Sanitizes the tags in place and stores them as a JSON "scenePrompt" object. The prompt is
	// sent at once only while connected, and it is resent by every later sendSceneState.
	private synchronized void sendScenePrompt(String[] tags) {
		Log.d(TAG, "setScenePrompt : " + tags);
		if (tags != null && tags.length > 0) {
			JSONArray cmdArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			for (int i = 0; i < tags.length; i++) {
				tags[i] = sanitizeText(tags[i]);
				cmdArray.put(tags[i]);
			}
			try {
				jsonObject.put("scenePrompt", cmdArray);
				promptMessage = jsonObject.toString();

				Log.d(TAG, "PromptMessage : " + promptMessage);

				if (remoteService != null && state == ConnectionState.STATE_CONNECTED) {
					try {
						remoteService.notifyScene(sessionId, promptMessage);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	private synchronized void clearCustomCommands() {
		customCommands.clear();
	}

	// Clears only the view maps and lists; scene types, custom commands and the prompt survive.
	private synchronized void clearViews() {
		viewsByTag.clear();
		itemTags.clear();
		tabTags.clear();
		gridViews.clear();
		listViews.clear();
	}

	Handler handler = new SceneHandler(this);

	// Set when exitScene runs without a live connection and cleared by every enterScene call.
	boolean pendingExit = false;

	public SceneController() {
		sessionId = UUID.randomUUID().toString();
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public void addCustomCommands(String... tags) {
		registerCustomCommands(tags);

	}

	@Override
	public void addSceneAnswer(String answerText) {
		if (remoteService != null) {
			try {
				remoteService.exitScene(answerText);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addSceneType(SceneType sceneType) {
		registerSceneType(sceneType);
	}

	@Override
	public void addView(View view, String... tags) {
		registerView(view, tags);
	}

	@Override
	public void clearAllCustomCommands() {
		clearCustomCommands();
	}

	@Override
	public void clearData() {
		resetState();
	}

	// When connected, this posts message 0. When disconnected, it sets CONNECTING before binding,
	// so a second call while the bind is pending does nothing. A failed bind is only logged and
	// leaves the state at CONNECTING.
	@Override
	public void enterScene(Context context) {
		SceneLog.log(TAG, "-inFullVoice-" + state);
		if (state == ConnectionState.STATE_CONNECTED) {
			handler.sendEmptyMessage(0);
		} else if (state == ConnectionState.STATE_DISCONNECT) {
			try {
				state = ConnectionState.STATE_CONNECTING;
				SceneLog.log(TAG, "-bindService-");
				Context ct = context;
				// The service is addressed by action and package, so the intent is explicit.
				Intent service = new Intent("com.quadatec.voice.ISceneService");
				service.setPackage("com.quadatec.voice");
				ct.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

			} catch (Exception e) {
				SceneLog.log(TAG, "" + e.toString());
			}
		}
		pendingExit = false;
	}

	@Override
	public void exitScene(Context context) {
		SceneLog.log(TAG, "-exitFullVoice-");
		sceneExited = true;
		// A queued refresh is cancelled so it cannot run after the scene is left.
		handler.removeMessages(0);
		if (state == ConnectionState.STATE_CONNECTED && remoteService != null) {
			try {
				remoteService.stopScene(sessionId);
				try {
					SceneLog.log(TAG, "-unbindService-");
					// Unbinding happens only if stopScene did not throw, and errors from unbinding
					// are ignored.
					context.unbindService(serviceConnection);
				} catch (Exception e) {
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} finally {
				// The state returns to DISCONNECT even when stopScene fails, so a later enterScene
				// binds again.
				state = ConnectionState.STATE_DISCONNECT;
			}
		} else {
			// An exit requested while not connected is only recorded here.
			pendingExit = true;
		}

	}

	@Override
	public boolean isInScene() {
		return state == ConnectionState.STATE_CONNECTED;
	}

	@Override
	public void removeAllViews() {
		clearViews();
	}

	@Override
	public void removeCustomCommands(String... tags) {
		unregisterCustomCommands(tags);
	}

	@Override
	public void removeSceneType(SceneType scenetype) {
		unregisterSceneType(scenetype);
	}

	// Only the view is used; the tags argument is ignored.
	@Override
	public void removeView(View view, String... tags) {
		unregisterView(view);
	}

	@Override
	public void setEditState(boolean state) {
		Log.d(TAG, "setEditState : " + state);
		sendEditState(state);
	}

	@Override
	public void setScenePrompt(String... tags) {
		sendScenePrompt(tags);
	}

	@Override
	public void updateScene(Context context) {
		SceneLog.log(TAG, "-updateScene-");
		if (state == ConnectionState.STATE_CONNECTED) {
			handler.removeMessages(0);
			// Removing the pending message before reposting after 50 ms collapses a burst of
			// updates into one refresh.
			handler.sendEmptyMessageDelayed(0, 50);
		} else if (state == ConnectionState.STATE_DISCONNECT) {

		}
	}

	@Override
	public void updateView(View view, String... tags) {
		addView(view, tags);
	}
}
