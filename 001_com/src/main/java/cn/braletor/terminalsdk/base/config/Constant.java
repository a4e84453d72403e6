package cn.braletor.terminalsdk.base.config;

/**
 * Values the SDK sets at start and reads later.
 */
public class Constant {
    /** project, app and channel id, from the host's start-up info */
    public static String PROJ_ID = null;
    public static String APP_ID = null;
    public static String CHN_ID = null;
    /** the host app's version name */
    public static String VERSION_NAME = null;
    /** folders of the native part, set by Utils.initInitialization */
    public static String JNICACHEPATH = null;
    /**
     * Both stay null until Utils.initInitialization has run; until then Utils.coppySecret does
     * nothing.
     */
    public static String DATABASEPATH = null;
    /** the class the native part calls back, with its method "messageCallback" */
    public static final String JNICLASSPATH = "cn/braletor/terminalsdk/base/jni/JNIInterface";
    /** true until the first level 3 close countdown starts */
    public static boolean isFirst = true;
    /** true once a level 1 window has been shown */
    public static boolean showFirstLevel = false;

    /**
     * Null until it is set at start; callers must allow for that.
     */
    public static String getVersionName() {
        return VERSION_NAME;
    }
}
