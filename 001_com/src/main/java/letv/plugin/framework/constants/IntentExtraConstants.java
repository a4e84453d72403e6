package letv.plugin.framework.constants;

/**
 * Intent extras the framework adds to intents it rewrites for plugins.
 */
public class IntentExtraConstants {
    /** id of the widget an intent belongs to */
    public static final String PLUGIN_WIDGET_ID = "letv.plugin.framework.PLUGIN_WIDGET_ID";
    /** class of the widget activity a HostActivity runs inside itself */
    public static final String PLUGIN_ACTIVITY_CLASS = "letv.plugin.framework.PLUGIN_ACTIVITY_CLASS";
}
