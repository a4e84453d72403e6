/*
 * Hosts a widget's Service subclass inside the plugin framework, creating it with newInstance from
 * the widget's class loader and driving its lifecycle callbacks through reflection. Each public
 * entry point (start, bind, unbind, stop, memory) maps to one or more reflective calls on
 * android.app.Service methods, and mState records which callback ran last. initEnvironment must
 * run before any callback. It asks the subclass for mWidget and mWidgetContext, instantiates the
 * service, attaches the widget context and replaces its Application. Binding is counted in
 * bindCount, and the service is destroyed when the last binding goes away or when stop is called.
 */
package letv.plugin.framework.service.plugin;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import letv.plugin.framework.base.Widget;
import letv.plugin.framework.base.WidgetContext;
import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.log.Logger;

public abstract class AbsPluginService {

    private final Logger mLogger = new Logger("AbsPluginService");
    /**
     * Names of android.app.Service fields that reconstructNestedService copies onto the widget
     * service; they are looked up by reflection, so a name the platform lacks only logs an error.
     */
    private static final String[] ACTIVITY_FIELD_TO_REPLACE = new String[]{
            "mStartCompatibility"
    };
    /**
     * Lifecycle position of the wrapped service; INVALIDE and DESTROYED both mean a fresh instance
     * must be built and created on the next start or bind.
     */
    public enum State {
        INVALIDE,
        CREATED,
        STARTED,
        BINDED,
        UNBINDED,
        REBINDED,
        DESTROYED
    }

    private final String widgetServiceClassName;
    protected final int widgetId;
    final String widgetLocation;
    private final ComponentName componentName;
    private State mState;
    /**
     * Plugin service instance built by initServiceComponents; it stays null if loading or
     * instantiation fails, and then start and bind only log an error.
     */
    private Service widgetService;
    /**
     * Binder returned by onBind, cached and handed to later binds instead of calling onBind again.
     */
    private IBinder iBinder;
    /**
     * Number of outstanding binds; the service is unbound and destroyed when it drops back to
     * zero.
     */
    private int bindCount;
    private int startCommandReturned;
    /**
     * Set only to android.app.Service; methods are looked up on it, and invoking them on
     * widgetService dispatches to the plugin's override.
     */
    private Class<?> mServiceClass;

    protected Widget mWidget;
    protected WidgetContext mWidgetContext;

    /**
     * Cleared when attaching the base context or replacing mApplication fails; nothing in this
     * class sets it back to true, so from then on start and bind only log errors.
     */
    private boolean isKeyStepsOK = true;

    /**
     * The widget must already be registered in WidgetManager, because the component name is built
     * from its package name and the service class name.
     */
    protected AbsPluginService(String widgetServiceClassName, int widgetId, String widgetLocation) {
        bindCount = 0;
        mState = State.INVALIDE;
        this.widgetServiceClassName = widgetServiceClassName;
        this.widgetId = widgetId;
        this.widgetLocation = widgetLocation;
        componentName = new ComponentName(WidgetManager.getInstance().getWidget(widgetId).getPackageInfo().packageName, this.widgetServiceClassName);
    }

    /**
     * Also true before any bind has happened.
     */
    public boolean isLastUnbind() {
        return bindCount == 0;
    }

    /**
     * Rebuilds the environment if needed, runs onCreate only when no live instance exists, then
     * runs onStartCommand on every call; two starts in a row give one onCreate and two
     * onStartCommand calls.
     */
    public int startPluginService(Intent intent, int flags, int startId) {
        initEnvironment();

        if (widgetService != null && isKeyStepsOK) {
            if (mState == State.DESTROYED || mState == State.INVALIDE) {
                invokeServiceOnCreate();
            }
            int result = invokeServiceOnStartCommand(intent, flags, startId);

            this.startCommandReturned = result;
        } else {
            mLogger.e("HostService onCreate error!! Create nested activity failed!!!!");
            //1 (START_STICKY) asks for the service to be restarted.
            this.startCommandReturned = 1;
        }

        return this.startCommandReturned;
    }

    /**
     * Runs onDestroy unless the service is already destroyed; bindCount and the cached binder are
     * left as they are.
     */
    public boolean stopPluginService() {
        if (mState == State.DESTROYED) {
            return false;
        } else {
            invokeServiceOnDestroy();
            return true;
        }
    }

    /**
     * Calls onBind only while no binder is cached, but every successful call, including those that
     * reuse the binder, increments bindCount. Returns null when the service could not be built.
     */
    public IBinder bindPluginService(Intent intent) {
        initEnvironment();

        IBinder binder = null;

        if (widgetService != null && isKeyStepsOK) {
            if (mState == State.DESTROYED || mState == State.INVALIDE) {
                invokeServiceOnCreate();
            }
            if (iBinder == null) {
                iBinder = invokeServiceOnBind(intent);
            }
            bindCount++;
            mLogger.d("onBind>>>>>counts-----------> " + bindCount);
            binder = iBinder;
        } else {
            mLogger.e("HostService onCreate error!! Create nested activity failed!!!!");
        }

        return binder;
    }

    /**
     * Reverses one bind. With two binds, the first unbind only lowers bindCount to 1; the second
     * brings it to 0 and runs onUnbind, then onDestroy. A service that was never built returns
     * false, and unbinding with no outstanding bind throws IllegalArgumentException.
     */
    public boolean unbindPluginService(Intent intent) {
        if (widgetService == null) {
            mLogger.e("HostService create error!! on unbindPluginService ");
            return false;
        }
        if (bindCount == 0) {
            throw new IllegalArgumentException("Service not registered: " + this.widgetService);
        }
        bindCount--;
        if (bindCount == 0) {
            invokeServiceOnUnbind(intent);
            invokeServiceOnDestroy();
        }
        mLogger.d("onUnBind>>>>>counts-----------> " + bindCount);

        return true;
    }

    /**
     * Forwarded without checking mState, as is trimServiceMemory below.
     */
    public void lowServiceMemory() {
        invokeServiceOnLowMemory();
    }

    public void trimServiceMemory(int level) {
        invokeServiceOnTrimMemory(level);
    }

    public ComponentName getComponentName() {
        return componentName;
    }

    public String getWidgetServiceClassName() {
        return widgetServiceClassName;
    }

    protected void invokeServiceOnStart(Intent intent, int i){

        // The state changes before the reflective call, so it reads STARTED even if onStart fails.
        mState = State.STARTED;

        try {
            Method onStart = mServiceClass.getDeclaredMethod("onStart", Intent.class, int.class);

            onStart.setAccessible(true);

            onStart.invoke(widgetService, intent, i);

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    protected void invokeServiceOnConfigurationChanged(Configuration config){

    }

    protected void invokeServiceOnRebind(Intent intent){
        try {
            Method onRebind = mServiceClass.getDeclaredMethod("onRebind", Intent.class);

            onRebind.setAccessible(true);

            onRebind.invoke(widgetService, intent);

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    protected void invokeServiceOnTaskRemoved(Intent intent){

    }

    /**
     * CREATED is set after the attempt, so a failed onCreate still counts as created and is not
     * retried until the state returns to DESTROYED.
     */
    private void invokeServiceOnCreate() {
        try {
            Method onCreate = mServiceClass.getDeclaredMethod("onCreate");

            onCreate.setAccessible(true);

            onCreate.invoke(widgetService);

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
        mState = State.CREATED;
    }

    /**
     * Returns the plugin's own result, or Service.START_STICKY when the reflective call fails.
     */
    private int invokeServiceOnStartCommand(Intent intent, int flags, int startId) {
        mState = State.STARTED;
        try {
            Method onStartCommand = mServiceClass.getDeclaredMethod("onStartCommand", Intent.class, int.class, int.class);

            onStartCommand.setAccessible(true);

            Object result = onStartCommand.invoke(widgetService, intent, flags, startId);

            return (Integer) result;

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return Service.START_STICKY;
    }

    /**
     * Returns null if the reflective call fails; bindPluginService then caches nothing and tries
     * onBind again on the next bind.
     */
    private IBinder invokeServiceOnBind(Intent intent) {
        mState = State.BINDED;
        IBinder binder = null;
        try {
            Method onBind = mServiceClass.getDeclaredMethod("onBind", Intent.class);

            onBind.setAccessible(true);

            Object result = onBind.invoke(widgetService, intent);

            binder = (IBinder) result;

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return binder;
    }

    private void invokeServiceOnDestroy() {
        // DESTROYED is set first, so the next start or bind builds a new service instance through
        // initEnvironment.
        mState = State.DESTROYED;
        try {
            Method onDestroy = mServiceClass.getDeclaredMethod("onDestroy");
            onDestroy.setAccessible(true);

            onDestroy.invoke(widgetService);

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void invokeServiceOnLowMemory(){
        try {
            Method onLowMemory = mServiceClass.getDeclaredMethod("onLowMemory");

            onLowMemory.setAccessible(true);

            onLowMemory.invoke(widgetService);

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void invokeServiceOnTrimMemory(int flag){
        try {
            Method onTrimMemory = mServiceClass.getDeclaredMethod("onTrimMemory", int.class);

            onTrimMemory.setAccessible(true);

            onTrimMemory.invoke(widgetService, flag);

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Returns the plugin's onUnbind result, or false on failure; unbindPluginService does not use
     * the value.
     */
    private boolean invokeServiceOnUnbind(Intent intent) {
        mState = State.UNBINDED;
        try {
            Method onUnbind = mServiceClass.getDeclaredMethod("onUnbind", Intent.class);

            onUnbind.setAccessible(true);

            Object result = onUnbind.invoke(widgetService, intent);
            return (Boolean) result;

        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchMethodException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }

        return false;
    }

    /**
     * Loads the class through the widget context's class loader, so mWidgetContext must already be
     * set by initRequiredComponents; newInstance needs an accessible no-argument constructor.
     */
    private void initServiceComponents() {
        ClassLoader classLoader = mWidgetContext.getClassLoader();
        try {
            Class<?> widgetServiceClass = classLoader.loadClass(widgetServiceClassName);

            Object object = widgetServiceClass.newInstance();
            // A loaded class that is not a Service fails this cast with ClassCastException, which
            // none of the catch blocks below handle.
            this.widgetService = (Service) object;

            mServiceClass = Class.forName("android.app.Service");

        } catch (InstantiationException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Runs only when there is no live instance, so a started or bound service keeps its object
     * across calls. The order matters because each step uses what the previous one set.
     */
    private void initEnvironment() {
        if(mState == State.INVALIDE || mState == State.DESTROYED) {
            initRequiredComponents();
            initServiceComponents();
            if (widgetService != null) {
                reconstructNestedService();
            }
        }
    }

    /**
     * Turns the bare instance into a usable Service by giving it a base context and an
     * Application; failures in the first two steps block later start and bind calls through
     * isKeyStepsOK.
     */
    private void reconstructNestedService(){

        // ContextWrapper refuses a second attachBaseContext, so the widget context is attached
        // only to an instance that has no base context yet.
        if(widgetService.getBaseContext() == null) {
            attachBaseContext(widgetService, mWidgetContext);
        }

        try {
            // Service.getApplication returns this field, so the plugin gets the widget's
            // application context instead of the unset value of a newInstance-built service.
            Field mApplication = mServiceClass.getDeclaredField("mApplication");
            mApplication.setAccessible(true);
            mApplication.set(widgetService, mWidgetContext.getApplicationContext());
        } catch (IllegalAccessException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! replace Application failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        } catch (IllegalArgumentException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! replace Application failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        } catch (NoSuchFieldException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! replace Application failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        }

        // Copies each listed field; failures here are only logged and, unlike the two steps above,
        // leave isKeyStepsOK unchanged.
        for(String fieldName : ACTIVITY_FIELD_TO_REPLACE){
            try {
                Field field = mServiceClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object o = field.get(this);
                field.set(widgetService, o);
            } catch (IllegalAccessException e) {
                mLogger.e("AbsPluginService reconstructNestedService error! when replacing "+fieldName);
            } catch (IllegalArgumentException e) {
                mLogger.e("AbsPluginService reconstructNestedService error! when replacing "+fieldName);
            } catch (NoSuchFieldException e) {
                mLogger.e("AbsPluginService reconstructNestedService error! when replacing "+fieldName);
            }
        }

    }

    /**
     * Calls the protected ContextWrapper.attachBaseContext reflectively so that the service's
     * Context calls are delegated to widgetContext.
     */
    private void attachBaseContext(Service service, WidgetContext widgetContext){
        try {
            Class<?> contextWrapper = Class.forName("android.content.ContextWrapper");
            Method attachBaseContext = contextWrapper.getDeclaredMethod("attachBaseContext", Context.class);

            attachBaseContext.setAccessible(true);

            attachBaseContext.invoke(service, widgetContext);

        } catch (ClassNotFoundException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! attachBaseContext failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        } catch (IllegalAccessException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! attachBaseContext failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        } catch (IllegalArgumentException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! attachBaseContext failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        } catch (NoSuchMethodException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! attachBaseContext failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        } catch (InvocationTargetException e) {
            mLogger.e("AbsPluginService reconstructNestedService error! attachBaseContext failed!!");
            ThrowableExtension.printStackTrace(e);
            isKeyStepsOK = false;
        }
    }

    /**
     * Must set mWidget and mWidgetContext; it is called at the start of each environment rebuild,
     * before the service class is loaded.
     */
    protected abstract void initRequiredComponents();
}
