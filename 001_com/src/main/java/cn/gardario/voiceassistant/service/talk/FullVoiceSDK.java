/*
 * Connects an app screen to a remote voice service, so that spoken commands act on that screen's
 * views. The SDK binds the service, registers a callback, and sends the screen's spoken words as
 * JSON: view texts and tags, adapter item texts, custom commands and scene types. Incoming
 * protocol strings are posted to mHandler and parsed by transProtocal. The result is a click, an
 * item selection or a tab switch, run through mHandler messages, or a code forwarded through
 * responstVoiceCode. Each handled command is answered to the service as confirmed or unknown.
 * Views must be registered through addView before enterScene or updateScene sends the scene;
 * mConnectState and mHasExit decide whether entering binds, resends or exits.
 */
package cn.gardario.voiceassistant.service.talk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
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
import java.util.UUID;

import letv.voice.BaseSdk;
import letv.voice.SceneType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全语音sdk
 * 
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class FullVoiceSDK extends BaseSdk {

    // Remote service proxy; it is non-null only between onServiceConnected and
    // onServiceDisconnected, and every outgoing call checks it first.
    private ITalkService mService;

    public static final String TAG = "FullVoiceSDK";

    // Target of the last parsed command, shared between the parsing methods and mHandler; case 6
    // reads it when the message runs, not when it is queued.
    private View mView;
    // Spoken text or tag mapped to the view it triggers; its keys become the "sceneCommand" list
    // sent to the service.
    private HashMap<String, Object> mMapView = new HashMap<String, Object>();
    // Adapter item text mapped to "viewHash/index", where index counts items from 1; its keys are
    // sent as "sceneMap".
    private HashMap<String, String> mMapList = new HashMap<String, String>();
    // Tab index, counted from 0, mapped to the text read from that tab; transProtocal searches it
    // by value to find which tab to switch to.
    private HashMap<String, String> mTabList = new HashMap<String, String>();
    // Scene types keyed by their toString, with an enabled flag; addSceneType uses them to restore
    // types after exitScene.
    private Map<String, FullVoiceElement> mSceneTypeElement = new HashMap<String, FullVoiceElement>();
    // Scene type names sent as "sceneType"; transMessage also checks them to decide whether page
    // up/down is possible.
    private List<String> mSceneTypeList = new ArrayList<String>();
    // Extra spoken commands appended after the mMapView keys; addCustomCommands keeps them free of
    // duplicates.
    private List<String> mSceneCustomCommandList = new ArrayList<String>();
    private List<String> mSceneEditTextList = new ArrayList<String>();

    // Registered grids and lists; item selection searches them in insertion order and takes the
    // first one shown on screen.
    private List<GridView> mGridViewList = new ArrayList<GridView>();
    private List<ListView> mListViewList = new ArrayList<ListView>();

    // Values of the protocol's "code" field that transProtocal and transMessage branch on;
    // ACT_FASTF and ACT_FASTB are matched against the intent operator instead.
    private static final String ACT_VOICE_CLICK = "ACT_VOICE_CLICK";
    private static final String ACT_VOICE_INPUTTEXT = "ACT_VOICE_INPUTTEXT";
    private static final String ACT_VOICE_SELECT_CLICK = "ACT_VOICE_SELECT_CLICK";
    private static final String ACT_VOICE_SELECT_CLICK_BY_WORD = "ACT_VOICE_SELECT_CLICK_BY_WORD";
    private static final String ACT_FASTF = "ACT_FASTF";
    private static final String ACT_FASTB = "ACT_FASTB";

    // JSON keys of the incoming protocol: "tag" holds the spoken word, and "code" holds the
    // action.
    private static final String TAGS = "tag";
    private static final String CODE = "code";

    private static final String ROW = "row";
    private static final String COLUMN = "column";

    public static final String KEY_SEMANTIC = "semantic";
    public static final String KEY_INTENT = "intent";
    public static final String KEY_OPERATOR = "operator";
    public static final String KEY_TIMEDELTA = "timeDelta";
    public static final String KEY_TIME = "time";

    public static final String SCENE_TABHOST = "Scene_TabHost";
    public static final String SCENE_GRIDVIEW = "Scene_GridView";
    public static final String SCENE_VIEW_GROUP = "Scene_ViewGroup";
    public static final String SCENE_EDITTEXT = "Scene_EditText";
    public static final String SCENE_IMAGEVIEW = "Scene_ImageView";
    public static final String SCENE_SCROLLVIEW = "Scene_ScrollView";
    public static final String SCENE_LISTVIEW = "Scene_ListView";

    // Seek fields parsed from semantic.intent by transMessage; they are reset at the start of
    // every call.
    private String mOperator = "";
    private String mTimeDelta = "";
    private String mTime = "";

    // Random id that names this client in every service call; it is cleared to "" when the service
    // disconnects.
    private String mUdid = "";
    // Set by exitScene and cleared when the scene is next sent; while it is true, addSceneType
    // only re-enables types recorded earlier.
    private boolean mIsRestore = false;

    // Drives enterScene, updateScene and exitScene: CONNECTING means a bind is pending, and the
    // scene is then sent from onServiceConnected.
    private ConnectState mConnectState = ConnectState.STATE_DISCONNECT;

    // Call counter that getViewWidget compares with sGetViewWidgetCount; it is set back to 0 at
    // the end of each call.
    private int mContentNum = 0;

    // Mutable, static limit on the getViewWidget counter, shared by all instances.
    public static int sGetViewWidgetCount = 4;
    public static final int MAX_ITERATOR_DEPTH = 4;

    // Last prompt JSON, {"scenePrompt":[...]}; it is resent after every scene send, and it is ""
    // until setScenePrompt is called.
    private String mScenePromptJson = "";

    // Binding progress: DISCONNECT, then CONNECTING when bindService is called, then CONNECTED in
    // onServiceConnected, and DISCONNECT again when the service drops or on exit.
    enum ConnectState {
        STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECT
    }

    // Each instance gets its own UUID, so the service can tell apart the scenes of different SDK
    // instances.
    public FullVoiceSDK() {
        mUdid = UUID.randomUUID().toString();
    }

    // If the service is connected, the current scene is queued as message 0; if it is
    // disconnected, binding starts. If it is still connecting, nothing is sent now and
    // onServiceConnected sends the scene.
    @Override
    public void enterScene(Context context) {
        LogUtil.d(TAG, "-inFullVoice-" + mConnectState);

        if (mConnectState == ConnectState.STATE_CONNECTED) {
            mHandler.sendEmptyMessage(0);
        } else if (mConnectState == ConnectState.STATE_DISCONNECT) {
            bindService(context);
        }

        // Cleared after the branch so that a bind still in progress registers the scene rather
        // than exiting, even if exitScene ran earlier.
        mHasExit = false;
    }

    // Binds by the service interface's class name as the action, limited to one package; a failure
    // is only logged.
    public void bindService(Context context) {
        try {
            mConnectState = ConnectState.STATE_CONNECTING;
            LogUtil.d(TAG, "-bindService-");
            Intent intent = new Intent(ITalkService.class.getName());
            intent.setPackage("cn.gardario.voiceassistant");
            // BIND_AUTO_CREATE starts the service if it is not running; onServiceConnected then
            // completes the handshake.
            context.bindService(intent, mFullVoiceConn, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            LogUtil.d(TAG, "" + e.toString());
        }
    }

    // Android throws IllegalArgumentException when the connection is not bound; it is swallowed
    // here, so calling this twice is harmless.
    public void unbindService(Context context) {
        try {
            LogUtil.d(TAG, "-unbindService-");
            context.unbindService(mFullVoiceConn);
        } catch (Exception e) {

        }
    }

    // Completes the connection: it stores the proxy, marks the state as connected, then either
    // exits at once or registers and sends the scene.
    private ServiceConnection mFullVoiceConn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = ITalkService.Stub.asInterface(binder);

            mConnectState = ConnectState.STATE_CONNECTED;

            // exitScene ran while the bind was pending (it set mHasExit), so the scene is not
            // registered here.
            if (mHasExit) {
                LogUtil.d(TAG, "-onServiceConnected scene has exited, so exitScene");
                exitSceneIfError();
            } else {
                try {
                    LogUtil.d(TAG, "-onServiceConnected-");
                    // The callback must be registered before the scene is sent, so that commands
                    // for the new scene have somewhere to arrive.
                    mService.registerSceneVoiceCallback(mUdid, mCallback);
                    mHandler.sendEmptyMessage(0);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d(TAG, "-onServiceDisconnected-");
            mService = null;
            mUdid = "";
            mConnectState = ConnectState.STATE_DISCONNECT;
        }
    };

    // Receives commands and the enter acknowledgement from the service on binder threads.
    private ICallback mCallback = new ICallback.Stub() {

        @Override
        public void onSceneVoiceCallBack(final String protocal) throws RemoteException {
            // Binder callbacks arrive on a binder thread; parsing is posted to mHandler so it runs
            // on the same thread as the UI actions and the shared maps.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    transProtocal(protocal);
                }
            });

        }

        // Unlike onSceneVoiceCallBack, this is not posted to mHandler, so onEnterSceneSucess runs
        // on the binder thread.
        @Override
        public void onInSceneVoiceSuccess() throws RemoteException {
            LogUtil.d(TAG, " -onInSceneVoiceSuccess- ");
            onEnterSceneSucess();
        }

    };

    // Runs on the thread that created the SDK. What 0 does: sends the current commands, map keys
    // and scene types, then the prompt. 1 and 2 click item arg1 of the grid or list in msg.obj,
    // 3 clicks the view in msg.obj, 6 fills an EditText, and 8 switches a tab.
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Builds {"sceneCommand":[...],"sceneMap":[...],"sceneType":[...]} from the current
            // maps. For example, a button "Play" plus the custom command "Back" gives sceneCommand
            // ["Play","Back"]; the order follows HashMap iteration.
            case 0:
                // If the service is not bound yet, nothing is sent; onServiceConnected sends
                // message 0 again once binding completes.
                if (mService != null) {
                    List<String> arrayCmds = new ArrayList<String>();
                    // The scene is being sent again, so addSceneType goes back to recording new
                    // types instead of only restoring old ones.
                    mIsRestore = false;
                    if (mMapView != null && mMapView.size() > 0) {
                        Iterator<Map.Entry<String, Object>> entries = mMapView.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, Object> entry = entries.next();
                            String key = entry.getKey();
                            if (!TextUtils.isEmpty(key)) {
                                arrayCmds.add(key);
                            }
                        }
                    }

                    // Custom commands are appended without a check against the view keys, so a
                    // word can appear twice in sceneCommand.
                    if (mSceneCustomCommandList != null && mSceneCustomCommandList.size() > 0) {
                        arrayCmds.addAll(mSceneCustomCommandList);
                    }

                    JSONObject rootJsonObject = new JSONObject();
                    
                    JSONArray arraySceneMap = new JSONArray();
                    if (mMapList != null && mMapList.size() > 0) {
                        Iterator<Map.Entry<String, String>> entries = mMapList.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, String> entry = entries.next();
                            String key = entry.getKey();
                            if (!TextUtils.isEmpty(key)) {
                                arraySceneMap.put(key);
                            }
                        }
                    }

                    JSONArray arraySceneCmd = new JSONArray();
                    for (int i = 0; i < arrayCmds.size(); i++) {
                        arraySceneCmd.put(arrayCmds.get(i));
                    }
                    
                    JSONArray arraySceneType = new JSONArray();
                    for (int i = 0; i < mSceneTypeList.size(); i++) {
                        arraySceneType.put(mSceneTypeList.get(i));
                    }

                    try {
                        // The three arrays are always present, even if empty, so the service
                        // receives all three keys.
                        rootJsonObject.put("sceneCommand", arraySceneCmd);
                        rootJsonObject.put("sceneMap", arraySceneMap);
                        rootJsonObject.put("sceneType", arraySceneType);

                        final String strMessage = rootJsonObject.toString();
                        Log.d(TAG, "sendMessage : " + strMessage);
                        if (!TextUtils.isEmpty(strMessage)) {
                            try {
                                mService.inSceneVoice(mUdid, strMessage);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        
                        try {
                            // The prompt follows each scene send, so a resent scene keeps its
                            // prompt; "" is sent if none has been set.
                            mService.setPrompt(mUdid, mScenePromptJson);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case 1:
                // The view travels in msg.obj with the position in arg1, so a later command
                // cannot replace it before the message is handled.
                int position = msg.arg1;
                GridView gridView = (GridView) msg.obj;
                // The item count is checked again here because the adapter may have shrunk between
                // queueing and handling.
                if (gridView != null && gridView.getAdapter().getCount() > position) {
                    gridView.setSelection(position);
                    gridView.performItemClick(gridView, position, 0);
                }
                break;
            case 2:
                int positionList = msg.arg1;
                ListView listView = (ListView) msg.obj;
                if (listView != null && listView.getAdapter().getCount() > positionList) {
                    listView.setSelection(positionList);
                    listView.performItemClick(listView, positionList, 0);
                }
                break;
            case 3:
                View clickView = (View) msg.obj;
                if (clickView != null) {
                    // Focus is requested only for a view that is on screen; the click runs either
                    // way.
                    if (clickView.isShown()) {
                        clickView.requestFocus();
                    }
                    clickView.performClick();
                }
                break;
            // The text comes in msg.obj, but the target is mView, cast to EditText when the
            // message runs.
            case 6:
                String text = (String) msg.obj;
                if (mView != null) {
                    mView.requestFocus();
                    ((EditText) mView).setText(text);
                    ((EditText) mView).setSelection(text.length());
                }
                break;
            case 8:
                int tabPosition = msg.arg1;
                TabHost tabHost = (TabHost) msg.obj;
                // The bound here is the number of tabs.
                if (tabHost != null && tabHost.getTabWidget().getTabCount() > tabPosition) {
                    tabHost.setCurrentTab(tabPosition);
                }

                break;
            default:
                break;
            }
        }

    };

    // Records an exitScene that ran while not connected, so that a bind finishing later exits
    // instead of registering.
    private boolean mHasExit = false;

    // Dispatches on "code". ACT_VOICE_CLICK acts on a registered view or falls back to
    // transMessage; SELECT_CLICK picks by row/column or episode; SELECT_CLICK_BY_WORD picks by
    // item text; INPUTTEXT is reported unknown. Any other code goes to transMessage.
    private void transProtocal(String protocal) {
        LogUtil.d(TAG, "-transProtocal-" + protocal);
        JSONObject rootJsonObject = JsonTool.parseToJSONObject(protocal);
        String action = JsonTool.getJsonValue(rootJsonObject, CODE, "");
        String tag = JsonTool.getJsonValue(rootJsonObject, TAGS, "");

        if (action.equals(ACT_VOICE_CLICK)) {
            if (mMapView.get(tag) != null) {
                Object objctView = mMapView.get(tag);
                // Plain widgets are clicked through message 3; Button, CheckBox and RadioButton
                // are also TextViews, so the first test decides.
                if (objctView instanceof Button || objctView instanceof TextView || objctView instanceof ImageView
                        || objctView instanceof ImageButton || objctView instanceof RadioButton || objctView instanceof CheckBox) {
                    mView = (View) objctView;
                    mHandler.obtainMessage(3, mView).sendToTarget();
                    sendConfirmMessage(protocal);
                } else if (objctView instanceof TabHost) {
                    mView = (TabHost) objctView;
                    if (mTabList != null && mTabList.size() > 0) {
                        Iterator<Map.Entry<String, String>> entries = mTabList.entrySet().iterator();
                        while (entries.hasNext()) {
                            Map.Entry<String, String> entry = entries.next();
                            // Every tab whose text equals the tag is switched to and confirmed, so
                            // two tabs with the same text give two switches and two confirmations.
                            if (tag.equals(entry.getValue())) {
                                mHandler.obtainMessage(8, Integer.parseInt(entry.getKey()), 0, mView).sendToTarget();
                                sendConfirmMessage(protocal);
                            }
                        }
                    }
                } else if (objctView instanceof ViewGroup) {
                    mView = (View) objctView;
                    mHandler.obtainMessage(3, mView).sendToTarget();
                    sendConfirmMessage(protocal);
                }
            } else {
                // A word with no registered view is forwarded as a code, so spoken words not tied
                // to a view still reach the app.
                transMessage(protocal);
            }
        } else if (action.equals(ACT_VOICE_SELECT_CLICK)) {
            // A non-empty "episode" overrides row/column picking and is sent as
            // ACT_VOICE_SELECT_EPISODE with the episode text.
            String episodeString = JsonTool.getJsonValue(rootJsonObject, "episode", "");
            if (TextUtils.isEmpty(episodeString)) {
                selectClick(protocal);
            } else {
                responstVoiceCode("ACT_VOICE_SELECT_EPISODE", episodeString);
                sendConfirmMessage(protocal);
            }
        } else if (action.equals(ACT_VOICE_SELECT_CLICK_BY_WORD)) {
            selectClickWord(protocal);

        } else if (action.equals(ACT_VOICE_INPUTTEXT)) {
            // Free text input is reported unknown.
            sendUnknownMessage(protocal);
        } else {
            transMessage(protocal);
        }

    }

    // Forwards commands not tied to a view: seek commands for the "cn.gardario.setting" service
    // become second counts, and any other code is sent with its "text" (or channel) and confirmed.
    public void transMessage(String protocal) {
        JSONObject rootJsonObject = JsonTool.parseToJSONObject(protocal);
        String code = JsonTool.getJsonValue(rootJsonObject, CODE, "");
        String tag = JsonTool.getJsonValue(rootJsonObject, "text", "");
        
        String service = JsonTool.getJsonValue(rootJsonObject, "service", "");
        
        mOperator = "";
        mTimeDelta = "";
        mTime = "";
        JSONObject semanticObject = JsonTool.getJSONObject(rootJsonObject, KEY_SEMANTIC);
        if (semanticObject != null) {
            JSONObject mJsonObject = JsonTool.getJSONObject(semanticObject, KEY_INTENT);
            if (mJsonObject != null) {
                // These fields are cleared above, so a protocol without semantic intent does not
                // reuse earlier values.
                mOperator = JsonTool.getJsonValue(mJsonObject, KEY_OPERATOR);
                mTimeDelta = JsonTool.getJsonValue(mJsonObject, KEY_TIMEDELTA);
                mTime = JsonTool.getJsonValue(mJsonObject, KEY_TIME);
            }
        }
        
        // Seek needs both the setting service and a fast-forward or rewind operator; otherwise the
        // generic branch below handles the command.
        if(service.equals("cn.gardario.setting") && (mOperator.equals(ACT_FASTF) || mOperator.equals(ACT_FASTB))){
            LogUtil.d(TAG, "operator: " + mOperator + ";timeDelta :" + mTimeDelta + ";time :" + mTime);
            // A relative timeDelta keeps the operator as the code: ACT_FASTF with "00:00:30" sends
            // "30". An absolute time takes the "_TO" code, such as ACT_FASTB_TO. With neither,
            // "-1" is sent.
            if(mTimeDelta.length() > 0){
                String temp = mOperator;
                mTimeDelta = transToSeconds(mTimeDelta);
                responstVoiceCode(temp, mTimeDelta);
            } else if (mTime.length() > 0){
                String temp = mOperator + "_TO";
                mTime = transToSeconds(mTime);
                responstVoiceCode(temp, mTime);
            } else {
                responstVoiceCode(mOperator, "-1");
            }
            
            sendConfirmMessage(protocal);
        } else {
            // Channel selection sends the "channel" field instead of "text", or "-1" when it is
            // absent.
            if ("ACT_VOICE_SELECT_CHANNEL".equals(code)) {
                tag = JsonTool.getJsonValue(rootJsonObject, "channel", "-1");
            } else if ("ACT_VOICE_CALL_BACK_PAGE_UP".equals(code) || "ACT_VOICE_CALL_BACK_PAGE_DOWN".equals(code)) {
                // Paging is reported unknown unless a grid or list scene type is active, so a
                // screen without pageable content cannot claim paging.
                if (!mSceneTypeList.contains(SceneType.TYPE_GRID.toString()) && !mSceneTypeList.contains(SceneType.TYPE_LIST.toString())) {
                    sendUnknownMessage(protocal);
                    return;
                }
            }
            LogUtil.d(TAG, "-transMessage - code : " + code + ";tags : " + tag);
            responstVoiceCode(code, tag);
            sendConfirmMessage(protocal);
        }
    }

    // Converts "h:m:s" to total seconds: "01:02:03" gives 3600+120+3 = 3723. Fewer than three
    // parts, or a non-number, throws inside the try and gives "-1".
    private String transToSeconds(String time) {
        try {
            String[] timeArray = time.split(":");
            if (timeArray != null) {
                int hour = Integer.parseInt(timeArray[0]);
                int mimute = Integer.parseInt(timeArray[1]);
                int second = Integer.parseInt(timeArray[2]);

                return "" + (hour * 3600 + mimute * 60 + second);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "transToSeconds error");
        }

        return "-1";
    }

    // Picks an item by spoken row and column. The first shown grid is tried first, then the first
    // shown list, then the registered TabHost; otherwise the row and column are forwarded through
    // responstVoiceCode.
    private void selectClick(String protocal) {
        JSONObject rootJsonObject = JsonTool.parseToJSONObject(protocal);
        int rows = Integer.parseInt(JsonTool.getJsonValue(rootJsonObject, ROW, "0"));
        int columns = Integer.parseInt(JsonTool.getJsonValue(rootJsonObject, COLUMN, "0"));

        // Grids take priority: once any grid is registered, lists are not tried, even if no grid
        // is currently shown.
        if (mGridViewList.size() > 0) {
            boolean isFlag = false;

            for (GridView view : mGridViewList) {
                if (isShown(view)) {
                    isFlag = true;
                    mView = view;
                    break;
                }
            }
            if (!isFlag) {
                sendUnknownMessage(protocal);
                return;
            }

            int position = 0;
            if (rows > 0 && columns > 0) {
                // Row and column count from 1 and are relative to the visible area. With 4
                // columns, row 2 and column 3 give 4*1+3-1 = 6; if the first visible item is 10,
                // item 16 is clicked. A row with column 0 gives 0.
                position = ((GridView) mView).getNumColumns() * (rows - 1) + columns - 1;
            } else if (rows == 0 && columns > 0) {
                position = columns - 1;
            }

            // Adding the first visible position makes "row 1" mean the top row on screen, not the
            // adapter's first item.
            position = position + ((GridView) mView).getFirstVisiblePosition();

            if (mView != null && ((GridView) mView).getAdapter().getCount() > position) {
                mHandler.obtainMessage(1, position, 0, mView).sendToTarget();
                sendConfirmMessage(protocal);
            } else {
                sendUnknownMessage(protocal);
            }
        } else if (mListViewList.size() > 0) {
            boolean isFlag = false;
            for (ListView view : mListViewList) {
                if (isShown(view)) {
                    mView = view;
                    isFlag = true;
                    break;
                }
            }
            if (!isFlag) {
                sendUnknownMessage(protocal);
                return;
            }

            // Lists use only the column as the spoken number: 3 gives 2; 0 stays 0, which is the
            // first visible item.
            int position = columns;
            if (columns > 0) {
                position = columns - 1;
            }

            position = position + ((ListView) mView).getFirstVisiblePosition();

            if (mView != null && ((ListView) mView).getAdapter().getCount() > position) {
                mHandler.obtainMessage(2, position, 0, mView).sendToTarget();
                sendConfirmMessage(protocal);
            } else {
                sendUnknownMessage(protocal);
            }
        } else if (mMapView.get(SCENE_TABHOST) != null) {
            Object objctView = mMapView.get(SCENE_TABHOST);
            if (objctView instanceof TabHost) {

                mView = (TabHost) objctView;
                // The tab number counts from 1 (3 gives index 2); 0 stays at the first tab.
                int tabPosition = columns;
                if (tabPosition > 0) {
                    tabPosition = columns - 1;
                }
                if (mView != null && ((TabHost) mView).getTabWidget().getTabCount() > tabPosition) {
                    mHandler.obtainMessage(8, tabPosition, 0, mView).sendToTarget();
                    sendConfirmMessage(protocal);
                } else {
                    sendUnknownMessage(protocal);
                }
            }
        } else {
            // With no grid, list or TabHost registered, the app receives the raw row and column
            // and the command is confirmed.
            responstVoiceCode(ACT_VOICE_SELECT_CLICK, rows, columns);
            sendConfirmMessage(protocal);
        }
    }

    // a view counts as shown only if it is visible and its window location lies within 1920x1280
    private boolean isShown(View view) {
        int[] intLocation = new int[2];
        view.getLocationInWindow(intLocation);

        int i = intLocation[0];
        int j = intLocation[1];
        if ((i < 0) || (i > 1920) || (j < 0) || (j > 1280))
            return false;

        return view.isShown();
    }

    // parses the item index from a "viewHash/index" entry of mMapList
    private int getNumber(String string) {
        Log.d(TAG, string);
        String[] strings = string.split("/");
        if (strings != null && strings.length == 2) {
            return Integer.parseInt(strings[1]);
        }

        return 0;
    }

    // Selects an adapter item by its spoken text, using the "viewHash/index" entry that
    // getViewWidget stored for it.
    private void selectClickWord(String protocal) {
        JSONObject rootJsonObject = JsonTool.parseToJSONObject(protocal);
        // If the tag has no entry in mMapList the command is reported unknown; a value without
        // exactly one "/" yields 0, which selects item 0.
        String mapValue = mMapList.get(JsonTool.getJsonValue(rootJsonObject, TAGS, ""));
        if (mapValue == null) {
            sendUnknownMessage(protocal);
            return;
        }
        int strInt = getNumber(mapValue);
        // The item is looked up only in the grid or list whose hash the entry names.
        String owner = mapValue.split("/")[0];
        // Marks whether the entry belongs to a registered list, so that a list item is not
        // searched for among the grids.
        boolean isListItem = false;
        for (ListView view : mListViewList) {
            isListItem |= owner.equals(String.valueOf(view.hashCode()));
        }

        // If the entry's owner is a list, or no grid is registered, the list branch is used
        // instead.
        if (mGridViewList.size() > 0 && !isListItem) {
            boolean isFlag = false;
            for (GridView view : mGridViewList) {
                if (isShown(view) && owner.equals(String.valueOf(view.hashCode()))) {
                    mView = view;
                    isFlag = true;
                    break;
                }
            }
            if (!isFlag) {
                sendUnknownMessage(protocal);
                return;
            }

            // The stored index counts from 1, so entry "123/3" clicks position 2; unlike
            // selectClick, the first visible position is not added.
            int position = strInt;
            if (strInt > 0) {
                position = strInt - 1;
            }
            if (mView != null && ((GridView) mView).getAdapter().getCount() > position) {
                mHandler.obtainMessage(1, position, 0, mView).sendToTarget();
                sendConfirmMessage(protocal);
            } else {
                sendUnknownMessage(protocal);
            }
        } else if (mListViewList.size() > 0) {
            boolean isFlag = false;
            for (ListView view : mListViewList) {
                if (isShown(view) && owner.equals(String.valueOf(view.hashCode()))) {
                    mView = view;
                    isFlag = true;
                    break;
                }
            }
            if (!isFlag) {
                sendUnknownMessage(protocal);
                return;
            }

            int position = strInt;
            if (strInt > 0) {
                position = strInt - 1;
            }

            if (mView != null && ((ListView) mView).getAdapter().getCount() > position) {
                mHandler.obtainMessage(2, position, 0, mView).sendToTarget();
                sendConfirmMessage(protocal);
            } else {
                sendUnknownMessage(protocal);
            }
        }
    }

    // Tells the service the command could not be handled; this does nothing while unbound.
    private void sendUnknownMessage(String protocal) {
        if (mService != null) {
            try {
                mService.onUnknownMessage(mUdid, protocal);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Acknowledges a handled command; every successful branch calls it once the action is queued
    // or forwarded.
    private void sendConfirmMessage(String protocal) {
        if (mService != null) {
            try {
                mService.onConfirmMessage(mUdid, protocal);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    // Copies a map into a JSONObject; keys and values are cast to String, and an entry that put
    // rejects is only logged.
    public static JSONObject getJSON(Map<?, ?> map) {
        Iterator<?> it = map.entrySet().iterator();
        JSONObject json = new JSONObject();
        Map.Entry<?, ?> entry;
        while (it.hasNext()) {
            entry = (Map.Entry<?, ?>) it.next();
            try {
                json.put((String) entry.getKey(), (String) entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    // Same as addView, which first drops the view's old keys, so an update replaces the view's
    // words instead of adding to them.
    @Override
    public void updateView(View view, String... tags) {
        addView(view, tags);
    }

    // Registers a view under its spoken words. A TextView-like view gives its text; a grid or list
    // gives each item's texts through getViewWidget, and a TabHost gives its tab texts. Extra tags
    // are added as well, and each word then maps to the view in mMapView.
    @Override
    public void addView(View view, String... tags) {
        if (view != null) {
            // Old keys are removed first, so changed text does not leave stale words pointing at
            // this view.
            removeOldData(view);
            List<String> stringList = new ArrayList<String>();
            if (view instanceof ImageView) {

            } else if (view instanceof ScrollView) {

            } else if (view instanceof EditText) {
                // EditText is tested before TextView because it is a TextView subclass; its id is
                // recorded and no spoken word is added.
                mSceneEditTextList.add(SCENE_EDITTEXT + view.getId());
            } else if (view instanceof Button) {
                String str = ((Button) view).getText().toString();
                if (str != null && str.length() > 0) {
                    str = replaceCommand(str);
                    stringList.add(str);
                }
            } else if (view instanceof TextView) {
                String str = ((TextView) view).getText().toString();
                if (str != null && str.length() > 0) {
                    str = replaceCommand(str);
                    stringList.add(str);
                }
            } else if (view instanceof CheckBox) {
                String str = ((CheckBox) view).getText().toString();
                if (str != null && str.length() > 0) {
                    str = replaceCommand(str);
                    stringList.add(str);
                }
            } else if (view instanceof RadioButton) {
                String str = ((RadioButton) view).getText().toString();
                if (str != null && str.length() > 0) {
                    str = replaceCommand(str);
                    stringList.add(str);
                }
            } else if (view instanceof GridView) {
                GridView gridView = (GridView) view;
                if (!mSceneTypeList.contains(SceneType.TYPE_GRID.toString())) {
                    mSceneTypeList.add(SceneType.TYPE_GRID.toString());
                }

                if (!mSceneTypeList.contains(SceneType.TYPE_LIST.toString())) {
                    mSceneTypeList.add(SceneType.TYPE_LIST.toString());
                }

                if (view != null && gridView.getAdapter() != null && gridView.getAdapter().getCount() > 0) {
                    for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
                        // Each adapter item is inflated fresh (no convertView) only to read its
                        // texts; a row whose root is not a ViewGroup is skipped.
                        View itemView = gridView.getAdapter().getView(i, null, gridView);
                        if (itemView instanceof ViewGroup) {
                            getViewWidget(view, (ViewGroup) itemView, i + 1, SCENE_GRIDVIEW);
                        }

                    }
                }
                // The grid is kept in mGridViewList only once, although its item texts are read
                // again on each add.
                if (!mGridViewList.contains(gridView)) {
                    mGridViewList.add(gridView);
                }
            } else if (view instanceof ListView) {
                ListView listView = (ListView) view;
                if (view != null && listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
                    for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                        View itemView = listView.getAdapter().getView(i, null, listView);
                        if (itemView instanceof ViewGroup) {
                            getViewWidget(view, (ViewGroup) itemView, i + 1, SCENE_LISTVIEW);
                        }

                    }
                }

                if (!mListViewList.contains(listView)) {
                    mListViewList.add(listView);
                }
            } else if (view instanceof TabHost) {
                TabWidget tabWidget = ((TabHost) view).getTabWidget();
                int childCount = tabWidget.getChildCount();
                LogUtil.d(TAG, "TabHost getChildCount: " + childCount);
                ViewGroup viewGroup = null;
                for (int i = 0; i < childCount; i++) {
                    viewGroup = (ViewGroup) tabWidget.getChildAt(i);
                    getViewWidget(view, viewGroup, i, SCENE_TABHOST);
                }
            } else if (view instanceof ViewGroup) {

            }

            // Tags are passed through replaceCommand, written back into the caller's array, and
            // mapped to the same view as its text.
            if (tags != null && tags.length > 0) {
                for (int i = 0; i < tags.length; i++) {
                    tags[i] = replaceCommand(tags[i]);
                    stringList.add(tags[i]);
                }
            }

            // A word already mapped to another view is taken over by this view.
            for (int i = 0; i < stringList.size(); i++) {
                mMapView.put(stringList.get(i), view);
            }
        }
    }

    // Drops this view's old keys by calling removeView with no tags.
    private void removeOldData(View view) {
        removeView(view);
    }

    // collects the item texts of an adapter item or tab, descending at most sGetViewWidgetCount levels
    private void getViewWidget(View view, ViewGroup viewGroup, int index, String sourceType) {
        // Visits child TextViews in order and recurses into nested ViewGroups with the same index,
        // so every text inside one item maps to that item.
        if (viewGroup != null && viewGroup.getChildCount() > 0) {
            mContentNum = mContentNum + 1;
            if (mContentNum <= sGetViewWidgetCount) {
                if (viewGroup != null && viewGroup.getChildCount() > 0) {
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        View contentView = viewGroup.getChildAt(i);
                        if (contentView instanceof TextView) {
                            TextView textView = (TextView) contentView;
                            Log.d(TAG, "getViewWidget text = " + textView.getText());
                            String str = textView.getText().toString();
                            str = replaceCommand(str);
                            if (sourceType.equals(SCENE_LISTVIEW) || sourceType.equals(SCENE_GRIDVIEW)) {
                                if (!TextUtils.isEmpty(str)) {
                                    // Each text is stored twice, as itself and with the fixed
                                    // prefix "打开", both pointing at "viewHash/index".
                                    mMapList.put(str, view.hashCode() + "/" + String.valueOf(index));
                                    mMapList.put("打开" + str, view.hashCode() + "/" + String.valueOf(index));
                                }

                            } else if (sourceType.equals(SCENE_TABHOST)) {
                                // For tabs, the last TextView read inside the tab sets the tab's
                                // text, and the text is also made a click word for the TabHost.
                                mTabList.put(String.valueOf(index), str);
                                mMapView.put(str, view);
                            }
                        } else if (contentView instanceof ViewGroup) {
                            getViewWidget(view, (ViewGroup) contentView, index, sourceType);
                        }
                    }
                }

            }
        }

        // Every call, nested ones included, sets the counter back to 0 when it finishes.
        mContentNum = 0;
    }

    @Override
    public void removeView(View view, String... tags) {

        List<String> stringList = new ArrayList<String>();
        if (view != null) {
            // Grid and list item words live in mMapList, so that is the map searched here, not
            // mMapView.
            if (view instanceof ListView || view instanceof GridView) {
                if (mMapList != null && mMapList.size() > 0) {
                    Iterator<Map.Entry<String, String>> entries = mMapList.entrySet().iterator();

                    Log.d(TAG, "" + view.hashCode());
                    while (entries.hasNext()) {
                        Map.Entry<String, String> entry = entries.next();
                        Log.d(TAG, entry.getValue());
                        // Keys are collected first and removed afterwards, because removing from a
                        // HashMap while iterating its entry set would throw
                        // ConcurrentModificationException.
                        if (entry.getValue().contains("" + view.hashCode())) {
                            stringList.add(entry.getKey());
                        }
                    }
                }

                for (int i = 0; i < stringList.size(); i++) {
                    mMapList.remove(stringList.get(i));
                }
            } else if (view instanceof TabHost) {

            } else {
                if (mMapView != null && mMapView.size() > 0) {
                    Iterator<Map.Entry<String, Object>> entries = mMapView.entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<String, Object> entry = entries.next();
                        if (view == (View) entry.getValue()) {
                            stringList.add(entry.getKey());
                        }
                    }
                }
                if (stringList != null && stringList.size() > 0) {
                    for (int i = 0; i < stringList.size(); i++) {
                        if (mMapView != null && mMapView.size() > 0) {
                            mMapView.remove(stringList.get(i));
                        }
                    }
                }
            }
        }
    }

    public void addFullVoiceViewGroup(FullVoiceViewGroup mFullVoiceViewGroup) {
    }

    public void removeFullVoiceViewGroup(FullVoiceViewGroup mFullVoiceViewGroup) {
    }

    // Adds each command once; it is sent with the next scene, so call updateScene to push it.
    @Override
    public void addCustomCommands(String... commands) {
        if (commands != null && commands.length > 0) {
            for (int i = 0; i < commands.length; i++) {
                String command = commands[i];
                if (!mSceneCustomCommandList.contains(command)) {
                    mSceneCustomCommandList.add(command);
                }
            }
        }
    }

    @Override
    public void removeCustomCommands(String... commands) {
        if (commands != null && commands.length > 0) {
            for (int i = 0; i < commands.length; i++) {
                String command = commands[i];
                mSceneCustomCommandList.remove(command);
            }
        }
    }

    @Override
    public void clearAllCustomCommands() {
        mSceneCustomCommandList.clear();
    }

    @Override
    public void removeAllViews() {
        mMapView.clear();
        mMapList.clear();
        mTabList.clear();
        mGridViewList.clear();
        mListViewList.clear();
    }

    @Override
    public void removeSceneType(SceneType sceneType) {
        if (sceneType != null) {
            if (mSceneTypeElement != null && mSceneTypeElement.size() > 0) {
                if (mSceneTypeElement.get(sceneType.toString()) != null) {
                    mSceneTypeElement.get(sceneType.toString()).setmStatus(false);
                }
            }
            mSceneTypeList.remove(sceneType.toString());
        }
    }

    // Returns its input unchanged; every spoken word and prompt still passes through it.
    private String replaceCommand(String string) {
        return string;
    }

    @Override
    public void updateScene(Context context) {
        LogUtil.d(TAG, "-updateScene-");
        if (mConnectState == ConnectState.STATE_CONNECTED) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 50);
        } else if (mConnectState == ConnectState.STATE_DISCONNECT) {
        }
    }

    @Override
    public void exitScene(Context context) {
        LogUtil.d(TAG, "-exitFullVoice-");
        // From now on, addSceneType only restores enabled, known types until the scene is sent
        // again.
        mIsRestore = true;
        mHandler.removeMessages(0);
        if (mConnectState == ConnectState.STATE_CONNECTED && mService != null) {
            try {
                mService.exitSceneVoice(mUdid);
                unbindService(context);
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                mConnectState = ConnectState.STATE_DISCONNECT;
            }

        } else {
            // Also covers CONNECTING: onServiceConnected sees the flag and exits instead of
            // registering.
            mHasExit = true;
        }
    }
    
    @Override
    public void setScenePrompt(String... prompts){
        Log.d(TAG, "setScenePrompt : " + prompts);
        if (prompts != null && prompts.length > 0) {
            
            JSONArray promptArray = new JSONArray();

            JSONObject promptJsonObject = new JSONObject();
            for(int i=0;i<prompts.length;i++){
                // Prompts are passed through replaceCommand and written back into the caller's
                // array.
                prompts[i] = replaceCommand(prompts[i]);
                promptArray.put(prompts[i]);
            }
            
            try {
                promptJsonObject.put("scenePrompt", promptArray);
                mScenePromptJson = promptJsonObject.toString();
                Log.d(TAG, "PromptMessage : " + mScenePromptJson);
                // If not connected, the stored JSON is sent by message 0 after binding.
                if (mService != null && mConnectState == ConnectState.STATE_CONNECTED) {
                    try {
                        mService.setPrompt(mUdid, mScenePromptJson);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void clearData(){
        Log.d(TAG, "clearData");
        mMapView.clear();
        mMapList.clear();
        mTabList.clear();
        mSceneTypeElement.clear();
        mSceneTypeList.clear();
        mSceneCustomCommandList.clear();
        mSceneEditTextList.clear();
        mGridViewList.clear();
        mListViewList.clear();
        mScenePromptJson = "";
    }

    @Override
    public void addSceneType(SceneType sceneType) {
        if (sceneType != null) {
            // A type never seen before is ignored while restoring.
            if (mIsRestore) {
                if (mSceneTypeElement != null && mSceneTypeElement.size() > 0 && mSceneTypeElement.containsKey(sceneType.toString())) {
                    if (mSceneTypeElement.get(sceneType.toString()).ismStatus() && !mSceneTypeList.contains(sceneType.toString())) {
                        mSceneTypeList.add(sceneType.toString());
                    }
                }
            } else {
                FullVoiceElement mElement = new FullVoiceElement();
                mElement.setObject(sceneType);
                mElement.setmStatus(true);
                mSceneTypeElement.put(sceneType.toString(), mElement);
                if (!mSceneTypeList.contains(sceneType.toString())) {
                    mSceneTypeList.add(sceneType.toString());
                }
            }
        }
    }

    @Override
    public boolean isInScene() {
        return (mConnectState == ConnectState.STATE_CONNECTED && mService != null) ? true : false;
    }

    @Override
    public void setEditState(boolean isEdit) {
        Log.d(TAG, "setEditState : " + isEdit);
        if (mConnectState == ConnectState.STATE_CONNECTED && mService != null) {
            try {
                mService.setCallbackText(isEdit);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void addSceneAnswer(String answer){
        if(mService != null){
            try {
                mService.addSceneAnswer(answer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
