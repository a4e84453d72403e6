/*
 * Process-wide singleton that drives one SceneController for whichever screen is resumed.
 * onResumeScene clears the controller, re-adds the app-wide types and commands from registerApp
 * and then the screen's own, and calls updateScene if already in a scene or enterScene otherwise.
 * onPauseScene drops the screen's listener, clears data and calls updateScene. Scene codes and
 * speaker information pass through two internal listeners to the current LeleVoiceListener, so
 * events arriving while none is set are discarded.
 */
package letv.voice;

import android.content.Context;

import com.quadatec.scene.SceneController;

public class LeleVoiceManager {

    private static LeleVoiceManager sInstance = null;
    private SceneController mVoiceSDK = null;//SDK
    private Context mApplicationContext = null;
    private SceneType[] mAppSceneTypeList = null;
    private String[] mAppCommandsList = null;
    private SceneType[] mSceneTypeList = null;
    private String[] mSceneCommandsList = null;
    LeleVoiceListener mSceneListener = null;

    /**
     * Field initializers, including the two forwarding listeners declared below, run before this
     * body, so both are non-null when handed to the controller. The session id is the package
     * name.
     */
    private LeleVoiceManager(Context ctx) {
        mApplicationContext = ctx;
        mVoiceSDK = new SceneController();
        mVoiceSDK.setSessionId(mApplicationContext.getPackageName());
        mVoiceSDK.setOnSceneCodeListener(mSceneCodeListener);
        mVoiceSDK.setOnSpeakerInformationListener(mSpeakerInformationListener);
    }

    /**
     * Either argument may be null and is then skipped; scene types are added one at a time,
     * commands in a single varargs call.
     */
    private void addForScene(SceneType[] list, String[] commands) {
        if (list != null) {
            for (SceneType item : list) {
                mVoiceSDK.addSceneType(item);
            }
        }

        if (commands != null) {
            mVoiceSDK.addCustomCommands(commands);
        }
    }

    /**
     * The first caller's Context is kept in the singleton; later calls ignore their argument.
     */
    public synchronized static LeleVoiceManager getInstance(Context ctx) {
        if (sInstance == null) {
            sInstance = new LeleVoiceManager(ctx);
        }

        return sInstance;
    }

    public synchronized void addSceneAnswer(String text) {
        mVoiceSDK.addSceneAnswer(text);
    }

    public synchronized void onPauseScene() {
        mSceneListener = null;
        mVoiceSDK.clearData();
        mVoiceSDK.updateScene(mApplicationContext);
    }

    public synchronized void onResumeScene(Context ctx, SceneType[] list, String[] commands, LeleVoiceListener listener) {
        mVoiceSDK.clearData();

        mSceneListener = listener;
        mSceneTypeList = list;
        mSceneCommandsList = commands;
        addForScene(mAppSceneTypeList, mAppCommandsList);
        addForScene(mSceneTypeList, mSceneCommandsList);
        if (mVoiceSDK.isInScene()) {
            mVoiceSDK.updateScene(mApplicationContext);
        } else {
            mVoiceSDK.enterScene(mApplicationContext);
        }
    }

    /**
     * 注册全局场景类型和指令，每次onResumeScene时一并添加
     */
    public synchronized void registerApp(SceneType[] list, String[] commands) {
        // Clears the controller at once, but the new set only reaches it on the next
        // onResumeScene.
        mVoiceSDK.clearData();
        mAppSceneTypeList = list;
        mAppCommandsList = commands;
    }

    public synchronized void setScenePrompt(String... args) {
        mVoiceSDK.setScenePrompt(args);
    }

    private OnSceneCodeListener mSceneCodeListener = new OnSceneCodeListener() {
        @Override
        public void onSceneCode(int code1, String code2, String code3) {
            if (mSceneListener != null) {
                mSceneListener.onSceneCode(code1, code2, code3);
            }
        }
    };

    private OnSpeakerInformationListener mSpeakerInformationListener = new OnSpeakerInformationListener() {

        @Override
        public void onSpeakerInformation(String info) {
            if (mSceneListener != null) {
                mSceneListener.onSpeakerInformation(info);
            }
        }
    };
}
