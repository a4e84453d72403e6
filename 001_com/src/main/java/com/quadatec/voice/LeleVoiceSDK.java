/*
 * Bridges an Android screen to a voice scene service in another package: views, custom commands,
 * scene types and prompts registered by the host are kept in local maps and lists, sent to the
 * service as one JSON message when a scene is entered, and matched against the voice results it
 * sends back. Binding runs through mFullVoiceConn, which registers mCallback and posts
 * MESSAGE_ENTER_SCENE once connected. Each result arrives on a binder thread, is parsed in
 * transProtocal on its own worker thread, and is resolved to a view and position there. The actual
 * click, selection or tab switch is posted to mHandler, which runs on the looper of the thread
 * that built the SDK. After each result the service gets a confirm or an unknown reply carrying
 * the raw result text.
 */
package com.quadatec.voice;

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
import java.util.Random;
import java.util.UUID;

import cn.gardario.voiceassistant.service.talk.FullVoiceElement;
import cn.gardario.voiceassistant.service.talk.ICallback;
import cn.gardario.voiceassistant.service.talk.JsonTool;
import cn.gardario.voiceassistant.service.talk.LogUtil;

import letv.voice.BaseSdk;
import letv.voice.SceneType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"NewApi", "HandlerLeak"})
public class LeleVoiceSDK extends BaseSdk {
	private static final String TAG = LeleVoiceSDK.class.getSimpleName();

	// Package the bind intent is restricted to, so only that application's ISceneService
	// implementation can answer it.
	private static final String SERVICE_PACKAGE_NAME = "com.quadatec.voice";

	// Set in onServiceConnected and cleared in onServiceDisconnected; every remote call checks it
	// for null first.
	private ISceneService mService;

	// Values of Message.what handled by mHandler; the view-related ones carry the target in obj
	// and a position in arg1.
	private static final int MESSAGE_ENTER_SCENE = 0;
	private static final int MESSAGE_POSITION_GRID_VIEW = 1;
	private static final int MESSAGE_POSITION_LIST_VIEW = 2;
	private static final int MESSAGE_VIEW_PERFORM_CLICK = 3;
	private static final int MESSAGE_EDIT_TEXT_SELECTION = 6;
	private static final int MESSAGE_POSITION_TAB = 8;

	public static final int MAX_ITERATOR_DEPTH = 4;

	// Used as the pFrom tag in getViewWidget, which decides whether child texts go to mMapList or
	// to mTabList.
	public static final String SCENE_GRIDVIEW = "Scene_GridView";
	public static final String SCENE_LISTVIEW = "Scene_ListView";
	public static final String SCENE_TABHOST = "Scene_TabHost";
	
	public static final String SCENE_VIEW_GROUP = "Scene_ViewGroup";
	public static final String SCENE_SCROLLVIEW = "Scene_ScrollView";
	public static final String SCENE_IMAGEVIEW = "Scene_ImageView";
	public static final String SCENE_EDITTEXT = "Scene_EditText";
	
	// JSON key whose value selects the branch in transProtocal and the SceneProtocol in
	// responseDefault.
	private static final String CODE = "code";
	
	private static final String SPEAKER_INFORMATION = "speaker_information";//发音人信息
	

	// Spoken text (stripped by replaceCommand) mapped to the view to act on; the keys become the
	// sceneCommand array sent on scene entry.
	private HashMap<String, Object> mMapView = new HashMap<String, Object>();
	// Item text mapped to "ownerHashCode/position" with a 1-based position, for example "打开" plus
	// the text and the plain text both mapping to the third item of a list.
	private HashMap<String, String> mMapList = new HashMap<String, String>();
	// Tab index as a string mapped to that tab's indicator text; the index is 0-based, unlike the
	// positions in mMapList.
	private HashMap<String, String> mTabList = new HashMap<String, String>();
	// Scene types keyed by toString, with a status flag that decides whether a restore adds them
	// back to mSceneTypeList.
	private Map<String, FullVoiceElement> mSceneTypeElement = new HashMap<String, FullVoiceElement>();
	// Scene types sent in the sceneType array; no entry appears twice.
	private List<String> mSceneTypeList = new ArrayList<String>();
	
	private List<String> mSceneCustomCommandList = new ArrayList<String>();
	private List<String> mSceneEditTextList = new ArrayList<String>();
	// Grids and lists registered through addViewImp; the response methods search them for the
	// first one on screen.
	private List<GridView> mGridViewList = new ArrayList<GridView>();
	private List<ListView> mListViewList = new ArrayList<ListView>();
	
	private static final String ROW = "row";
	private static final String COLUMN = "column";
	
	private static final String TAGS = "tag";
	
	private String mUdid = "";// 接口标识，接口表过来的代理标识
	private boolean mIsRestore = false;// 用来判断场景是否重建场景，重建的时候不用重新加载SceneServiceType
	// 连接状态
	private ConnectState mConnectState = ConnectState.STATE_DISCONNECT;
	private static final String TEXT = "text";

	// Nesting depth counter shared by the recursive getViewWidget calls.
	private int mContentNum = 0;
	// Depth limit for getViewWidget; it is static, so changing it affects every instance.
	public static int sGetViewWidgetCount = 4;

	// The view most recently picked by a response method; the edit text message case acts on it
	// directly instead of on the message object.
	private View mView;
	public void setUdid(String pUdid){
		mUdid = pUdid;
	}
	// Starts with a random UUID as the id passed with every service call; setUdid can replace it.
	public LeleVoiceSDK() {
		super();
		mUdid = UUID.randomUUID().toString();
	}

	/**
	 * 进入场景
	 * */
	@Override
	public void enterScene(Context pContext) {
		
		LogUtil.d(TAG, "-inFullVoice-" + mConnectState);
		// Connected: entry is posted to the handler. Disconnected: a bind starts and entry follows
		// in onServiceConnected. While connecting nothing is sent, but mHasExit is still cleared
		// so a pending exit no longer applies.
		if (mConnectState == ConnectState.STATE_CONNECTED) {  
			mHandler.sendEmptyMessage(MESSAGE_ENTER_SCENE);
		} else if (mConnectState == ConnectState.STATE_DISCONNECT) {
			bindService(pContext);
		}
		mHasExit = false;
	}
	
	// The state moves to CONNECTING before the bind call, so repeated enterScene calls during the
	// bind do not bind twice. If bindService throws, the exception is only logged and the state
	// stays CONNECTING.
	public void bindService(Context pContext) {
		try {
			mConnectState = ConnectState.STATE_CONNECTING;
			 LogUtil.d(TAG, "-bindService-");
			Intent mServiceIntent = new Intent(ISceneService.class.getName());
			mServiceIntent.setPackage(SERVICE_PACKAGE_NAME);
			pContext.bindService(mServiceIntent, mFullVoiceConn,
					Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			LogUtil.d(TAG, "" + e.toString());
		}
	}

	/**
	 * 解绑Service
	 * */
	private void unbindService(Context context) {
		// Exceptions, such as unbinding a connection that is not bound, are swallowed.
		try {
			 LogUtil.d(TAG, "-unbindService-");
			context.unbindService(mFullVoiceConn);
		} catch (Exception e) {
		}
	}

	private ServiceConnection mFullVoiceConn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			LogUtil.d(TAG, "-onServiceDisconnected-");
			// Clears the service and the id and marks the state disconnected, so the next
			// enterScene binds again.
			mService = null;
			mUdid = "";
			mConnectState = ConnectState.STATE_DISCONNECT;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			// The state becomes CONNECTED before the mHasExit check, which lets exitSceneIfError
			// see a connected service when an exit was requested during the bind.
			mService = ISceneService.Stub.asInterface(binder);
			mConnectState = ConnectState.STATE_CONNECTED;
			if(mHasExit){
				LogUtil.d(TAG, "-onServiceConnected scene has exited, so exitScene");
				exitSceneIfError();
			}else{
				try {
					LogUtil.d(TAG, "-onServiceConnected-");
					// The callback is registered under mUdid before the entry message is posted,
					// so results for this scene have a receiver once the service knows the scene
					// data.
					mService.registerSceneVoiceCallback(mUdid, mCallback);
					mHandler.sendEmptyMessage(MESSAGE_ENTER_SCENE);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
		}
	};

	// Binder stub the service calls back; its methods run on binder threads, not on the handler's
	// thread.
	private ICallback mCallback = new ICallback.Stub() {
		
		@Override
		public void onInSceneVoiceSuccess() throws RemoteException {
			LogUtil.d(TAG, " -onInSceneVoiceSuccess- ");
			onEnterSceneSucess();
		}
		
		@Override
		public void onSceneVoiceCallBack(final String pResult)
				throws RemoteException {
			// Each callback gets its own thread. transProtocal is synchronized, so results are
			// handled one at a time and each message carries its own view.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					transProtocal(pResult);
				}
			}).start();
			
		}
	};

	// This runs on a worker thread started for each callback. View actions are therefore posted to
	// mHandler rather than done here. The view found by the lookup travels in the message.
	private synchronized void transProtocal(String pResult) {
		LogUtil.d(TAG, "-transProtocal-" + pResult);
		JSONObject mJsonObject = JsonTool.parseToJSONObject(pResult);
		
		// Speaker information is handled whenever it is present, independent of which code the
		// same result carries.
		String speakerInfo = JsonTool.getJsonValue(mJsonObject, SPEAKER_INFORMATION, "");
		if (!Utils.StringIsEmpty(speakerInfo)) {
			responseSpeakerInformation(speakerInfo);
		}
		
		 String mCode = JsonTool.getJsonValue(mJsonObject, CODE, "");
		 boolean isSucessResult = false;
		 // For click codes three lookups are tried in order: a directly registered view by tag,
		 // then a grid or list item by tag, then the generic protocol handler; the first that
		 // succeeds stops the chain.
		 if(SceneProtocol.SCENE_COMMAND_CLICK.codeEqualsWithCodeString(mCode) || 
		 	SceneProtocol.SCENE_EPISODE_CHOOSE_EPISODE.codeEqualsWithCodeString(mCode) ||
			 SceneProtocol.SCENE_MAP_CLICK.codeEqualsWithCodeString(mCode)){//场景命令点击
			 LogUtil.d(TAG, "responseSceneCommandClick");
			 isSucessResult = responseMapViewPerformClick(mJsonObject);
			 if(!isSucessResult){
				 LogUtil.d(TAG, "responseSceneMapClick");
				 isSucessResult = responseGridListViewPerformClick(mJsonObject);
				 if(!isSucessResult){
					 LogUtil.d(TAG, "responseDefault");
					 isSucessResult = responseDefault(mCode, mJsonObject);
				 }
			 }
		}else if(SceneProtocol.SCENE_GRID_ROW_COLUMN.codeEqualsWithCodeString(mCode)){
			 LogUtil.d(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_ROW_COLUMN);
			 isSucessResult = responseGridClick(mJsonObject, false, false);
		}else if(SceneProtocol.SCENE_GRID_REVERSE_ROW_COLUMN.codeEqualsWithCodeString(mCode)){
			 LogUtil.d(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_REVERSE_ROW_COLUMN);
			 isSucessResult = responseGridClick(mJsonObject, true, false);
		}else if(SceneProtocol.SCENE_GRID_ROW_REVERSE_COLUMN.codeEqualsWithCodeString(mCode)){
			 LogUtil.d(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_ROW_REVERSE_COLUMN);
			 isSucessResult = responseGridClick(mJsonObject, false, true);
		}else if(SceneProtocol.SCENE_GRID_ROW_COLUMN_REVERSE.codeEqualsWithCodeString(mCode)){
			 LogUtil.d(TAG, "responseGridClick " + SceneProtocol.SCENE_GRID_ROW_COLUMN_REVERSE);
			 isSucessResult = responseGridClick(mJsonObject, true, true);
		}else{
			 LogUtil.d(TAG, "responseDefault");
			 isSucessResult = responseDefault(mCode, mJsonObject);
		 }
		
		// The raw result string is echoed back either way, so the service learns whether the
		// command was acted on.
		if(isSucessResult){
			sendConfirmMessage(pResult);
		}else{
			sendUnknownMessage(pResult);
		}
	}
	
	// Phrases put in front of the spoken text when a grid, list or tab target cannot be found.
	private static final String[] GRID_HAS_NOT_FOUND_VIEW_ANSER = new String[] { 
		 "没有找到", 
		 "当前界面没有"
	 };
	Random random = new Random();
	
	private void addGridSceneNotFoundAnswer(String pText){
		// Any int modulo 1 is 0, so the first phrase is used and pText is appended to it.
		String answer = GRID_HAS_NOT_FOUND_VIEW_ANSER[Math.abs(random.nextInt())
				% 1]
				+ pText;
		addSceneAnswer(answer);
	}

	// Looks up the protocol by code; an unknown code returns false, which leads to an unknown
	// reply. Otherwise up to two parameters are read (empty string when absent) and handed to the
	// inherited responstVoiceCode, and the result is always true.
	private boolean responseDefault(String pCode, JSONObject pJsonObject) {
		SceneProtocol mSceneProtocol = SceneProtocol.findByCode(pCode);//根据code值，找到相应点施行类型
		if (mSceneProtocol == null) {
			return false;
		}
		
		String mParamOne = "";
		String mParamTwo = "";
		if(mSceneProtocol.hasParamOneKey()){
			 mParamOne = JsonTool.getJsonValue(pJsonObject, mSceneProtocol.getParamOneKey(), "");
		}
		if(mSceneProtocol.hasParamTwoKey()){
			 mParamTwo = JsonTool.getJsonValue(pJsonObject, mSceneProtocol.getParamTwoKey(), "");
		}
		
		responstVoiceCode(mSceneProtocol.getCode(), mParamOne, mParamTwo);
		return true;
	}

	// Finds the view registered under the result's tag in mMapView and posts the matching action.
	// It returns true only when a message was posted.
	private boolean responseMapViewPerformClick(JSONObject pJsonObject) {
		String mTag = JsonTool.getJsonValue(pJsonObject, TAGS, "");
		boolean isFound = false;
		if (mMapView.get(mTag) != null) {
			Object object = mMapView.get(mTag);
			if (object instanceof Button
					|| object instanceof TextView
					|| object instanceof ImageView
					|| object instanceof ImageButton
					|| object instanceof RadioButton
					|| object instanceof CheckBox) {
				mView = (View) object;
				mHandler.obtainMessage(MESSAGE_VIEW_PERFORM_CLICK, mView).sendToTarget();
				isFound = true;
			}else if(object instanceof TabHost){
				mView = (TabHost) object;
				// Every tab whose text equals the tag posts its own tab switch, using the 0-based
				// index stored as the map key.
				if (mTabList != null && mTabList.size() > 0) {
					for (Map.Entry<String, String> entry : mTabList
							.entrySet()) {
						if (mTag.equals(entry.getValue())) {
							mHandler.obtainMessage(MESSAGE_POSITION_TAB,
									Integer.parseInt(entry.getKey()), 0, mView)
									.sendToTarget();
							isFound = true;
						}
					}
				}
			} else if (object instanceof ViewGroup) {
				// Any other registered ViewGroup, including a GridView or ListView stored under a
				// custom command, is clicked as a whole.
				mView = (View) object;
				mHandler.obtainMessage(MESSAGE_VIEW_PERFORM_CLICK, mView).sendToTarget();
				isFound = true;
			} 
		}
		return isFound;
	}
	
	// Converts 1-based row and column into a 0-based adapter index. Example: row 2, column 3 in 4
	// columns gives (1*4+3)-1 = 6; with the column reversed it becomes 4-3+1 = 2, giving 5. Row 0
	// means the first row, so column 3 gives 2; any other combination falls back to 0.
	private int getGridPosition(int pRow, int pColumn, boolean pIsReverseRow, boolean pIsReverseColumn, int pRowcount, int pColumncount){
		int position = 0;
		 if(pIsReverseRow){
			 //是否反向  
			 pRow = (pRowcount - pRow) + 1;  
		 }
		 if(pIsReverseColumn){
			 pColumn = (pColumncount - pColumn) + 1;
		 }
		 LogUtil.d(TAG, "row:" + pRow + " column:" + pColumn);
		 if(pRow > 0 && pColumn > 0){
			 position =  ((pRow -1) * pColumncount + pColumn) - 1;
		 }else if(pRow == 0 && pColumn > 0){
			 position =  pColumn - 1;
		 }
		 return position;
	}
	
	// Only the column is used; row and the row-reverse flag are ignored. Example: column 3 gives
	// 2; reversed with a count of 10 gives 10-3+1 = 8, then 7. Column 0 stays 0.
	private int getListPosition(int pRow, int pColumn, boolean pIsReverseRow, boolean pIsReverseColumn, int pColumnCount){
		 int tmpColumn = pColumn;
		 if(pIsReverseColumn){
			 tmpColumn = (pColumnCount - pColumn) + 1;
		 }
		 LogUtil.d(TAG, "column:" + tmpColumn);
		 if(tmpColumn > 0){
			  tmpColumn = tmpColumn - 1;
		 }
		 return tmpColumn;
	}

	// Returns the first TabHost met while iterating mMapView; with several registered, which one
	// wins follows HashMap order.
	private TabHost findTabHost() {
		for (Object object : mMapView.values()) {
			if (object instanceof TabHost) {
				return (TabHost) object;
			}
		}
		return null;
	}
	
	// Handles row/column codes. Registered grids are checked first, then lists, then a TabHost,
	// and finally the raw numbers go to the inherited handler. It returns false only after adding
	// a not-found answer.
	private boolean responseGridClick(JSONObject pJsonObject, boolean pIsReverseRow, boolean pIsReverseColumn) {  
         // A row or column that is not numeric makes parseInt throw, which ends the worker thread
         // before any reply is sent.
         int row = Integer.parseInt(JsonTool.getJsonValue(pJsonObject, ROW, "0"));
         int column = Integer.parseInt(JsonTool.getJsonValue(pJsonObject, COLUMN, "0"));
         String text = JsonTool.getJsonValue(pJsonObject, TEXT);
         // Only the first grid that passes isShown is used; if grids are registered but none is on
         // screen, lists are not tried.
         if (mGridViewList.size() > 0) {
           boolean isShow = false;
           for (GridView gridView : mGridViewList) {
             if (isShown(gridView)) {
               mView = gridView;
               isShow = true;
               break;
             } 
           }
           if (isShow) {
             int columncount =  ((GridView)mView).getNumColumns();  
             int datacount = ((GridView)mView).getAdapter().getCount();  
             
             // Rows are rounded up: 10 items in 4 columns give 2 full rows plus 1, so 3.
             int rowcount = datacount/columncount;  
             if(datacount%columncount !=0)  {
            	 rowcount ++;   
             }
             // The bounds are checked against the whole adapter. The final position is still
             // checked against datacount below.
             if (column > columncount || row > rowcount) {
            	 addGridSceneNotFoundAnswer(text);
            	 return false;
             }
             
             // The requested row counts from the first row of the adapter, not from the first
             // visible row, so the position does not depend on how far the grid is scrolled.
             int position = getGridPosition(row, column, pIsReverseRow, pIsReverseColumn, rowcount, columncount);  

             // Even inside the row and column bounds, the last row can be short, so the final
             // index is checked against the item count again.
             if (mView != null && datacount > position) {   
                  mHandler.obtainMessage(MESSAGE_POSITION_GRID_VIEW, position, 0, mView).sendToTarget();  
             } else {  
            	 addGridSceneNotFoundAnswer(text);
            	 return false;  
             }  
           } else {
        	   addGridSceneNotFoundAnswer(text);
        	   return false;
           }
         } else if (mListViewList.size() > 0) {
           boolean isShow = false;
           for (ListView listView : mListViewList) {
             if (isShown(listView)) {
               mView = listView;
               isShow = true;
               break;
             }
           }
           if (isShow) {
        	 int datacount = ((ListView)mView).getAdapter().getCount();  

        	 // The column count passed in is the adapter item count, so a reversed column counts
        	 // back from the last item. Otherwise the first visible position is added afterwards to
        	 // keep the index relative to what is on screen.
        	 int position = getListPosition(row, column, pIsReverseRow, pIsReverseColumn, datacount);
        	 if (!pIsReverseColumn) {
        		 position += ((ListView)mView).getFirstVisiblePosition();
        	 }
             if (mView != null && datacount > position) {				
	           	  mHandler.obtainMessage(MESSAGE_POSITION_LIST_VIEW, position, 0, mView).sendToTarget();				
             } else {
            	 addGridSceneNotFoundAnswer(text);
                 return false;
             } 
           } else {
        	   addGridSceneNotFoundAnswer(text);
               return false;
           }
         } else {
           // The TabHost here is any one that addViewImp registered under its tab texts.
           if (findTabHost() != null) {
             boolean isSuc = false;
             Object object = findTabHost();
             if (object instanceof TabHost) {
               mView = (TabHost) object;
               
               // The tab count stands in for the column count, so column 1 picks tab 0 and a
               // reversed column counts back from the last tab.
               int tabCount = ((TabHost)mView).getTabWidget().getTabCount();
               int tabPosition = getListPosition(row, column, pIsReverseRow, pIsReverseColumn, tabCount);
               if (mView != null && tabCount > tabPosition) {
                 mHandler.obtainMessage(MESSAGE_POSITION_TAB, tabPosition, 0, mView).sendToTarget();
                 isSuc = true;
               } else {
            	   addGridSceneNotFoundAnswer(text);
            	   isSuc = false;
               }
             }
             return isSuc;
           }
           // Reached only when no grid, list or TabHost is registered; the result is reported as
           // handled.
           responstVoiceCodeWithTwoParams(30, row +"", column +"");
         }
         return true;  
	}

	// A view counts as visible only if View.isShown is true and its top-left corner in window
	// coordinates lies within 0..1920 horizontally and 0..1280 vertically. For example, a view at
	// x 2000 is treated as hidden.
	private boolean isShown(View view) {
        int[] location = new int[2];   
        view.getLocationInWindow(location);
        boolean isShow = location[0] >= 0 && location[0] <= 1920 ? (location[1] >= 0 && location[1] <= 1280 ? true : false) : false;
        return view.isShown() && isShow;
    }
	
	// Reads the position after the slash in an mMapList value, for example 3 from "12345/3". A
	// null path, or a value that does not split into exactly two parts, gives 0.
	private int getNumber(String path) {
		int number = 0;
		if (path != null) {
			Log.d(TAG, path);
			String[] str = path.split("/");
			if (str != null && str.length == 2) {
				number = Integer.parseInt(str[1]);
			}
		}
		return number;
	}
	// Resolves the tag through mMapList to an owner hash and a position. It then clicks that item
	// only in a shown grid or list whose hashCode string equals the owner.
	private boolean responseGridListViewPerformClick(JSONObject pJsonObject) {
		String mTag = JsonTool.getJsonValue(pJsonObject, TAGS, "");
		String path = mMapList.get(mTag);
		if (path == null) {
			return false;
		}
		// Recorded positions are 1-based, so they are shifted down by one before use.
		int mNumber = getNumber(path);
		// The item is looked up only in the grid or list whose hash the entry names.
		String owner = path.split("/")[0];
		boolean isListItem = false;
		// Marks entries owned by a registered ListView so that they skip the grid search even when
		// grids are registered.
		for (ListView listView : mListViewList) {
			isListItem |= owner.equals(String.valueOf(listView.hashCode()));
		}
		// When grids exist and the owner is not a list, only grids are searched; a grid that is
		// not shown returns false without trying lists.
		if (mGridViewList.size() > 0 && !isListItem) {
			boolean isShow = false;
			for (GridView gridView : mGridViewList) {
				if (isShown(gridView) && owner.equals(String.valueOf(gridView.hashCode()))) {
					mView = gridView;
					isShow = true;
					break;
				}
           	}
			if(isShow){
				if (mNumber > 0) {
					mNumber = mNumber - 1;
				}
				if (mView != null
						&& ((GridView) mView).getAdapter().getCount() > mNumber) {
					mHandler.obtainMessage(MESSAGE_POSITION_GRID_VIEW,
							mNumber, 0, mView).sendToTarget();
					return true;
				}
			}
		} else if (mListViewList.size() > 0) {
			boolean isShow = false;
			for (ListView listView : mListViewList) {
				if (isShown(listView) && owner.equals(String.valueOf(listView.hashCode()))) {
					mView = listView;
					isShow = true;
					break;
				}
           	}
			if(isShow){
				if (mNumber > 0) {
					mNumber = mNumber - 1;
				}
				if (mView != null
						&& ((ListView) mView).getAdapter().getCount() > mNumber) {
					mHandler.obtainMessage(MESSAGE_POSITION_LIST_VIEW,
							mNumber, 0, mView).sendToTarget();
					return true;
				}
			}
		}
		return false;
	}

	// Sent with the raw result when nothing handled it; nothing is sent while unbound.
	private void sendUnknownMessage(String pMessage) {
		if (mService != null) {
			try {
				mService.onUnknownMessage(mUdid, pMessage);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void sendConfirmMessage(String pMessage) {
		if (mService != null) {
			try {
				mService.onConfirmMessage(mUdid, pMessage);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	// Updating is the same as adding, because addViewImp first removes the view's old entries.
	@Override
	public void updateView(View pView, String... pCustomCommands) {
		addView(pView, pCustomCommands);
	}

	@Override
	public void addView(View pView, String... pCustomCommands) {
		addViewImp(pView, pCustomCommands);
	}
	
	// Called before a view is registered, so re-adding a view replaces its entries instead of
	// adding to them.
	private void removeOldData(View pView){
		removeView(pView);
	}

	// Walks an item or tab indicator view and records the text of every TextView found at any
	// depth, keyed to pViewGroupParent. An empty or null group resets the depth counter and
	// returns.
	private void getViewWidget(View pViewGroupParent, ViewGroup pViewGroup, int pPosition, String pFrom) {
		if(pViewGroup == null || pViewGroup.getChildCount() <= 0){
			mContentNum = 0;
			return;
		}
		String text;
		// Each call adds one to mContentNum and every return sets it to 0. With the limit 4, the
		// fifth nested call stops descending, and after any child subtree returns, the next
		// sibling's subtree is counted from zero.
		mContentNum++;
		if (mContentNum > sGetViewWidgetCount || pViewGroup == null
				|| pViewGroup.getChildCount() <= 0) {
			mContentNum = 0;
			return;
		}

		for (int i = 0; i < pViewGroup.getChildCount(); i++) {

			View childView = pViewGroup.getChildAt(i);

			if (childView instanceof TextView) {
				TextView tv = (TextView) childView;
				Log.d(TAG, "getViewWidget text = " + tv.getText());
				// Texts are stripped the same way as spoken commands, so that lookups from
				// transProtocal match the stored keys.
				text = replaceCommand(tv.getText().toString());
				if (pFrom.equals(SCENE_LISTVIEW)
						|| pFrom.equals(SCENE_GRIDVIEW)) {
					if (!TextUtils.isEmpty(text)) {
						// Two keys per item: the plain text and the same text prefixed with "打开",
						// both pointing at the owner hash and the 1-based position.
						mMapList.put(text, pViewGroupParent.hashCode() + "/" + String.valueOf(pPosition));
						mMapList.put("打开" + text, pViewGroupParent.hashCode() + "/" +String.valueOf(pPosition));
					}
				} else if (pFrom.equals(SCENE_TABHOST)) {
					// Tab texts are stored without the empty check, and the TabHost itself is
					// registered under the text so that responseMapViewPerformClick can switch
					// tabs.
					mTabList.put(String.valueOf(pPosition), text);
					mMapView.put(text, pViewGroupParent);
				}
			} else if (childView instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) childView;
				getViewWidget(pViewGroupParent, vg,pPosition, pFrom);
			}
		}

		mContentNum = 0;
	}

	@Override
	public void removeView(View pView, String... pCustomCommands) {
		removeViewImp(pView, pCustomCommands);
	}

	@Override
	public void addCustomCommands(String... pCustomCommands) {
		addCustomCommandsImp(pCustomCommands);
	}

	@Override
	public void removeCustomCommands(String... pCustomCommands) {
		removeCustomCommandsImp(pCustomCommands);
	}

	@Override
	public void clearAllCustomCommands() {
		clearAllCustomCommandsImp();
	}

	@Override
	public void removeAllViews() {
		removeAllViewsImp();
	}

	@Override
	public void removeSceneType(SceneType pSceneType) {
		removeSceneTypeImp(pSceneType);
	}

	// Removes every character outside the CJK ideograph range 一 to 龥, ASCII letters and digits.
	// For example, "OK, Go!" becomes "OKGo". Null or empty input is returned unchanged.
	private static String replaceCommand(String pCommand) {
		if (pCommand != null && pCommand.length() > 0) {
			pCommand = pCommand.replaceAll("([^一-龥a-zA-Z0-9])", "");
		}
		return pCommand;
	}

	@Override
	public void updateScene(Context pContext) {
		LogUtil.d(TAG, "-updateScene-");
		if (mConnectState == ConnectState.STATE_CONNECTED) {
			// Any pending entry is dropped and a new one is posted 50 ms later, so several updates
			// in a row send the scene only once.
			mHandler.removeMessages(MESSAGE_ENTER_SCENE);
			mHandler.sendEmptyMessageDelayed(MESSAGE_ENTER_SCENE,
					50L);
		} else if (mConnectState == ConnectState.STATE_DISCONNECT) {
		}
	}

	@Override
	public boolean isInScene() {
		// True only once the service connection is established, not while binding.
		return mConnectState == ConnectState.STATE_CONNECTED ? true : false;
	}

	@Override
	public void exitScene(Context pContext) {
		LogUtil.d(TAG, "-exitFullVoice-");
		// Setting mIsRestore makes later addSceneType calls re-add only the types that are still
		// active instead of rebuilding them.
		mIsRestore = true;
		mHandler.removeMessages(MESSAGE_ENTER_SCENE);
		// When connected, the service is told to exit before unbinding, and the state is set to
		// disconnected even if the remote call fails.
		if (mConnectState == ConnectState.STATE_CONNECTED && mService != null) {
			try {
				mService.exitSceneVoice(mUdid);
				unbindService(pContext);
			} catch (RemoteException e) {
				e.printStackTrace();
			} finally {
				mConnectState = ConnectState.STATE_DISCONNECT;
			}
		}else{
			// The bind is still in progress, so onServiceConnected reads this flag and exits
			// instead of entering.
			mHasExit = true;
			//如果还处于bind的过程中,还没有onServiceConnected
		}
	}

	@Override
	public void setScenePrompt(String... pMessages) {
		setScenePromptImp(pMessages);
	}

	@Override
	public void clearData() {
		clearDataImp();
	}

	@Override
	public void addSceneType(SceneType pSceneType) {
		addSceneTypeImp(pSceneType);
	}
	
	@Override
	public void setEditState(boolean pIsEdite) {
		Log.d(TAG, "setEditState : " + pIsEdite);
		setEditStateImp(pIsEdite);
	}
	
	@Override
	public void addSceneAnswer(String pMessage) {
		// Answers are passed to the service only while bound; otherwise they are dropped.
		if (mService != null) {
			try {
				mService.addSceneAnswer(pMessage);
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	// Last prompt JSON built by setScenePromptImp; it is sent again on every scene entry.
	private String mScenePromptJson = "";

	// Builds {"sceneCommand": [...], "sceneMap": [...], "sceneType": [...]} from the registered
	// view texts plus custom commands, the grid and list item texts, and the active types. It
	// sends this through inSceneVoice and then sends the stored prompt. Nothing happens while
	// mService is null.
	private synchronized void enterSceneImp() {
		if (mService != null) {
		List<String> msgList = new ArrayList<String>();
		// Clearing the restore flag means that types added after this entry are created fresh.
		mIsRestore = false;
		if (mMapView != null && mMapView.size() > 0) {
			for (Map.Entry<String, Object> entry : mMapView
					.entrySet()) {
				String msgKey = entry.getKey();
				if (!TextUtils.isEmpty(msgKey)) {
					msgList.add(msgKey);
				}
			}
		}
		if(mSceneCustomCommandList != null && mSceneCustomCommandList.size() > 0){
			msgList.addAll(mSceneCustomCommandList);
		}
		
		JSONObject mJsonObject = new JSONObject();
		JSONArray mJsonArrayMap = new JSONArray();
		// Empty keys are skipped here and in the view map, so blank texts never reach the service.
		if (mMapList != null && mMapList.size() > 0) {
			for (Map.Entry<String, String> entry : mMapList.entrySet()) {
				String key = entry.getKey();
				if (!TextUtils.isEmpty(key)) {
					mJsonArrayMap.put(key);
				}
			}
		}
		
		JSONArray mJsonArrayMsg = new JSONArray();
		for (int i = 0; i < msgList.size(); i++) {
			mJsonArrayMsg.put(msgList.get(i));
		}
		JSONArray mJsonArraySceneType = new JSONArray();

		for (int i = 0; i < mSceneTypeList.size(); i++) {
			mJsonArraySceneType.put(mSceneTypeList.get(i));
		}

		try {
			mJsonObject.put("sceneCommand", mJsonArrayMsg);
			mJsonObject.put("sceneMap", mJsonArrayMap);
			mJsonObject.put("sceneType", mJsonArraySceneType);
			String message = mJsonObject.toString();
			Log.d(TAG, "sendMessage : " + message);
			if (!TextUtils.isEmpty(message)){
				try {
					mService.inSceneVoice(mUdid, message);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
			
			try {
				// The prompt is sent even when mScenePromptJson is still empty.
				mService.setPrompt(mUdid, mScenePromptJson);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		}
	}
	
	// The edit state is forwarded only while connected; otherwise the call has no effect.
	private synchronized void setEditStateImp(boolean pIsEdite) {
		Log.d(TAG, "setEditState : " + pIsEdite);
		if (mConnectState == ConnectState.STATE_CONNECTED && mService != null) {
			try {
				mService.setCallbackText(pIsEdite);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	// Resets everything the SDK has collected and cancels a pending entry; unlike
	// removeAllViewsImp, it also drops types, custom commands and the prompt.
	private synchronized void clearDataImp() {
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
		mHandler.removeMessages(MESSAGE_ENTER_SCENE);
	}

	/**
	 * 删除某个类型
	 * */
	private synchronized void removeSceneTypeImp(SceneType pSceneType) {
		// The element is kept but marked inactive, so a later restore in addSceneTypeImp does not
		// bring the type back.
		if (pSceneType == null) {
			return;
		}
		if (mSceneTypeElement != null && mSceneTypeElement.size() > 0 && mSceneTypeElement.get(pSceneType.toString()) != null) {
			mSceneTypeElement.get(pSceneType.toString()).setmStatus(false);
		}
		mSceneTypeList.remove(pSceneType.toString());
	}
	
	// In restore mode, a type is re-listed only if it was added before, is still active and is not
	// listed yet. Otherwise a new active element replaces any earlier one and the type is listed
	// once.
	private synchronized void addSceneTypeImp(SceneType pSceneType) {
		Log.d(TAG, "addSceneType:" + pSceneType);
		if (pSceneType == null) {
			return;
		}
		
		if (mIsRestore) {
			if (mSceneTypeElement != null 
					&& mSceneTypeElement.size() > 0 
					&& mSceneTypeElement.containsKey(pSceneType.toString())
					&& mSceneTypeElement.get(pSceneType.toString()).ismStatus()
					&& !mSceneTypeList.contains(pSceneType.toString())) {
				mSceneTypeList.add(pSceneType.toString());
			}
		} else {
			FullVoiceElement mVoiceElement = new FullVoiceElement();
			mVoiceElement.setObject(pSceneType);
			mVoiceElement.setmStatus(true);
			mSceneTypeElement.put(pSceneType.toString(), mVoiceElement);
			if(!mSceneTypeList.contains(pSceneType.toString())){
				mSceneTypeList.add(pSceneType.toString());
			}
		}
	}
	
	private synchronized void clearAllCustomCommandsImp() {
		mSceneCustomCommandList.clear();
	}
	
	// Commands are stripped before removal so that they match the stored form; only the first
	// equal entry is removed.
	private synchronized void removeCustomCommandsImp(String[] pCustomCommands) {
		if (pCustomCommands != null && pCustomCommands.length > 0) {
			for (int i = 0; i < pCustomCommands.length; i++) {
				String command = replaceCommand(pCustomCommands[i]);
				mSceneCustomCommandList.remove(command);
			}
		}
	}
	
	// Duplicates are detected after stripping, so "Play!" and "Play" are stored once, as "Play".
	private synchronized void addCustomCommandsImp(String[] pCustomCommands) {
		if (pCustomCommands != null && pCustomCommands.length > 0) {
			for (int i = 0; i < pCustomCommands.length; i++) {
				String command = replaceCommand(pCustomCommands[i]);
				if(!mSceneCustomCommandList.contains(command)){
					mSceneCustomCommandList.add(command);
				}
			}
		}
	}

	// Collects the spoken texts that name pView and maps each to it in mMapView. A grid or list
	// instead has its item texts indexed through getViewWidget, and a TabHost has its tab texts
	// indexed. A later view with the same text replaces the earlier mapping.
	private synchronized void addViewImp(View pView, String[] pCustomCommands) {
		if (pView != null) {
			removeOldData(pView);
			List<String> mViewMap = new ArrayList<String>();
			// An ImageView (which includes ImageButton) or a ScrollView contributes no text of its
			// own; only custom commands can name it.
			if (pView instanceof ImageView || pView instanceof ScrollView) {
			}else if (pView instanceof EditText) {
				// An EditText is recorded by its id instead of a spoken text.
				mSceneEditTextList.add(SCENE_EDITTEXT + pView.getId());
			} else if (pView instanceof Button) {
				Button btn = (Button) pView;
				String str = btn.getText().toString();
				if (str != null && str.length() > 0) {
					str = replaceCommand(str);
					mViewMap.add(str);
				}
			} else if (pView instanceof TextView) {
				TextView tx = (TextView) pView;
				String str = tx.getText().toString();
				if (str != null && str.length() > 0) {
					str = replaceCommand(str);
					mViewMap.add(str);
				}
			} else if (pView instanceof CheckBox) {
				CheckBox cb = (CheckBox) pView;
				String str = cb.getText().toString();
				if (str != null && str.length() > 0) {
					str = replaceCommand(str);
					mViewMap.add(str);
				}
			} else if (pView instanceof RadioButton) {
				RadioButton rb = (RadioButton) pView;
				String str = rb.getText().toString();
				if (str != null && str.length() > 0) {
					str = replaceCommand(str);
					mViewMap.add(str);
				}
			} else if (pView instanceof GridView) {
				GridView gridView = (GridView) pView;

				// Registering either a grid or a list adds both the grid and the list scene type.
				if (!mSceneTypeList.contains(SceneType.TYPE_GRID.toString())) {
					mSceneTypeList.add(SceneType.TYPE_GRID.toString());
				}

				if (!mSceneTypeList.contains(SceneType.TYPE_LIST.toString())) {
					mSceneTypeList.add(SceneType.TYPE_LIST.toString());
				}
				
				if (pView != null) {
                 if(gridView.getAdapter() != null && gridView.getAdapter().getCount() > 0){
                   int count = gridView.getAdapter().getCount();
                   for (int i = 0; i < count; i++) {  
                         // Each adapter item is inflated with no recycled view just to read its
                         // texts. An item view that is not a ViewGroup is skipped.
                         View itemView = gridView.getAdapter().getView(i, null, gridView);  
                         if (itemView instanceof ViewGroup) {
                           getViewWidget(pView, (ViewGroup) itemView, i+1, SCENE_GRIDVIEW);  
                         }
                   } 
                 }
				}

				// The grid is kept once, even if addView is called for it again.
				if (!mGridViewList.contains(gridView)) {
					mGridViewList.add(gridView);
				}
			} else if (pView instanceof ListView) {
				ListView listView = (ListView) pView;
				if (!mSceneTypeList.contains(SceneType.TYPE_GRID.toString())) {
					mSceneTypeList.add(SceneType.TYPE_GRID.toString());
				}

				if (!mSceneTypeList.contains(SceneType.TYPE_LIST.toString())) {
					mSceneTypeList.add(SceneType.TYPE_LIST.toString());
				}

				if (pView != null) {
					if(listView.getAdapter() != null && listView.getAdapter().getCount() > 0){
					 int count = listView.getAdapter().getCount();
                     for (int i = 0; i < count; i++) {  
                           View itemView = listView.getAdapter().getView(i, null, listView);  
                           if (itemView instanceof ViewGroup) {
                             getViewWidget(pView, (ViewGroup) itemView, i+1, SCENE_LISTVIEW);  
                           }
                     }
					} 
				}

				if (!mListViewList.contains(listView)) {
					mListViewList.add(listView);
				}
			} else if (pView instanceof TabHost) {
				TabHost tabHost = (TabHost) pView;
				TabWidget tabWidget = tabHost.getTabWidget();
				int count = tabWidget.getChildCount();
				LogUtil.d(TAG, "TabHost getChildCount: " + count);
				for (int i = 0; i < count; i++) {
					// Each tab indicator is cast to ViewGroup, so indicators are expected to be
					// ViewGroups. Tab positions passed on are 0-based, unlike the 1-based item
					// positions.
					ViewGroup vg = (ViewGroup) tabWidget.getChildAt(i);
					getViewWidget(pView, vg, i, SCENE_TABHOST);
				}
			} else if (pView instanceof ViewGroup) {
			}
			
			// Custom commands are stripped in place in the caller's array before being mapped to
			// the same view.
			if (pCustomCommands != null && pCustomCommands.length > 0) {
				for (int i = 0; i < pCustomCommands.length; i++) {
					pCustomCommands[i] = replaceCommand(pCustomCommands[i]);
					mViewMap.add(pCustomCommands[i]);
				}
			}
			
			for(int i = 0; i < mViewMap.size(); i++){
				mMapView.put(mViewMap.get(i), pView);
			}
		}
	}

	// For a grid or list, the item entries whose value contains the view's decimal hash code are
	// removed from mMapList. For other views, the mMapView keys mapped to that exact instance are
	// removed. A TabHost's entries are left as they are.
	private synchronized void removeViewImp(View pView, String[] pCustomCommands) {
		List<String> mViewMap = new ArrayList<String>();
		if(pView != null){
			if(pView instanceof ListView || pView instanceof GridView){
				
				if (mMapList != null && mMapList.size() > 0) {
					Log.d(TAG, pView.hashCode() + "");
					for (Iterator<Map.Entry<String, String>> it = mMapList.entrySet().iterator(); it
							.hasNext();) {
					    Map.Entry<String, String> item = it.next();
					    Log.d(TAG, item.getValue());
					    // Keys are collected first and removed after the loop, so the map is not
					    // changed while it is being iterated.
					    if(item.getValue().contains(pView.hashCode() + "")){
					    	mViewMap.add(item.getKey());
					    }
					}
				}
				
				for(int i = 0; i < mViewMap.size(); i++){
					mMapList.remove(mViewMap.get(i));
				}
			}else if(pView instanceof TabHost){
			}else{
				if (mMapView != null && mMapView.size() > 0) {
					for (Iterator<Map.Entry<String, Object>> it = mMapView.entrySet().iterator(); it
							.hasNext();) {
					    Map.Entry<String, Object> item = it.next();
					    Object object = item.getValue();
					    if(pView == object){
					    	mViewMap.add(item.getKey());
					    }
					}
				}
				
				if (mViewMap != null && mViewMap.size() > 0) {
					for(int i = 0; i < mViewMap.size(); i++){
						if (mMapView != null && mMapView.size() > 0) {
							mMapView.remove(mViewMap.get(i));
						}
					}
				}
			}
		}
	}
	
	// Forgets all views but keeps scene types, custom commands and the prompt.
	private synchronized void removeAllViewsImp() {
		mMapView.clear();
		mMapList.clear();
		mTabList.clear();
		mGridViewList.clear();
		mListViewList.clear();
	}

	// Null or empty input keeps the previous prompt. Otherwise the texts are stripped in place and
	// stored as {"scenePrompt": [...]}, and the prompt is pushed at once when connected or sent at
	// the next scene entry.
	private synchronized void setScenePromptImp(String[] pMessages) {
		Log.d(TAG, "setScenePrompt : " + pMessages);
		if (pMessages != null && pMessages.length > 0) {
			JSONArray mJsonArray = new JSONArray();
			JSONObject mJsonObject = new JSONObject();
			for (int i = 0; i < pMessages.length; i++) {
				pMessages[i] = replaceCommand(pMessages[i]);
				mJsonArray.put(pMessages[i]);
			}

			try {
				mJsonObject.put("scenePrompt", mJsonArray);
				mScenePromptJson = mJsonObject.toString();
				Log.d(TAG, "PromptMessage : " + mScenePromptJson);
				if (mService != null
						&& mConnectState == ConnectState.STATE_CONNECTED) {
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

	// This Handler is created on the thread that builds the SDK, and its looper runs all view
	// operations. Positions travel in arg1 and the target view in obj; the edit text message
	// carries a String text.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			// The item count is checked again here because the adapter may have changed between
			// posting and handling.
			int position;
			String text;
			switch (message.what) {
			case MESSAGE_ENTER_SCENE:
				enterSceneImp();
				break;
			case MESSAGE_POSITION_GRID_VIEW:
				
				position = message.arg1;
				GridView gridView = (GridView) message.obj;
				if (gridView != null && gridView.getAdapter().getCount() > position) {
				  gridView.setSelection(position);
				  gridView.performItemClick(gridView, position, 0L);
				}
				break;
			case MESSAGE_POSITION_LIST_VIEW:
				position = message.arg1;
				ListView listView = (ListView) message.obj;
				if (listView != null && listView.getAdapter().getCount() > position) {
					 listView.setSelection(position);
					 listView.performItemClick(listView, position, 0L);
				}
				break;
			case MESSAGE_VIEW_PERFORM_CLICK:
				View clickView = (View) message.obj;
				if (clickView != null) {
					// Focus is requested only for a visible view, but performClick runs either
					// way.
					if(clickView.isShown()){
						 clickView.requestFocus();  
					}
					clickView.performClick();
				}
				break;
			case MESSAGE_POSITION_TAB:
				position = message.arg1;
				TabHost tabHost = (TabHost) message.obj;
				// A position past the current tab count is ignored.
				if (tabHost != null && tabHost.getTabWidget().getTabCount() > position) {
					tabHost.setCurrentTab(position);
				}
				break;
			case MESSAGE_EDIT_TEXT_SELECTION:
				text = (String) message.obj;
				// This case uses mView, not the message object, which carries the text to put in
				// the field with the cursor placed at its end.
				if (mView != null) {
					mView.requestFocus();
					((EditText) mView).setText(text);
					((EditText) mView).setSelection(text.length());
				}
				break;
			default:
				break;
			}
		}
	};

	// Set when exitScene arrives before the service connects, read in onServiceConnected, and
	// cleared by enterScene.
	private boolean mHasExit = false;
	
	
	// CONNECTING lasts from bindService until onServiceConnected. While in that state, enterScene
	// neither binds nor posts, and exitScene only records the exit.
	private enum ConnectState {
		STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECT
	}

}
