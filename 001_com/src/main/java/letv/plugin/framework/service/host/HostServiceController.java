/*
 * Routes plugin service requests to the running HostService and queues them while that service is
 * not yet attached. Start, stop, bind and unbind calls made while hostService is null become
 * InvokeTask entries; start and bind also launch HostService through the host app context. When
 * HostService calls initHostService, the queued tasks run in the order they were added. Bind
 * records the connection with ServiceConnectionManager and delivers the binder at once, and unbind
 * looks up the intents recorded for the connection and unbinds each; destroyHostService stops the
 * Service and drops both the queue and the recorded connections.
 */
package letv.plugin.framework.service.host;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.LinkedList;
import java.util.List;

import letv.plugin.framework.core.WidgetManager;
import letv.plugin.framework.log.Logger;
import letv.plugin.framework.service.ServiceConnectionManager;

/* default */ class HostServiceController implements IController {

    private final InvokeTaskList mInvokeTaskList = new InvokeTaskList();
    private final Logger mLogger = new Logger("ServiceController");
    private final WidgetManager mWidgetManager = WidgetManager.getInstance();
    private final ServiceConnectionManager connectionManager = new ServiceConnectionManager();

    /**
     * Null until initHostService and again after destroyHostService; each public request checks it
     * to choose between running now and queuing.
     */
    private HostService hostService;

    public void initHostService(HostService hostService) {
        if (hostService == null) {
            throw new IllegalArgumentException("host service init error! service mustn't be null!");
        }
        this.hostService = hostService;
        mLogger.d("Init hostService finish. Task count: " + mInvokeTaskList.size());
        // Replay runs only after hostService is set, because each task's run throws while
        // hostService is null.
        mInvokeTaskList.executeAllTasks();
    }

    @Override
    public ComponentName startPluginService(Intent pluginIntent) {
        ComponentName componentName;
        if (hostService == null) {
            InvokeTask task = new InvokeTask(pluginIntent, InvokeTask.CMD_START_PLUGIN_SERVICE);
            mInvokeTaskList.addTask(task);
            // While the request is queued, the caller gets the ComponentName returned by starting
            // HostService, not the plugin service's.
            componentName = startHostService();
        } else {
            componentName = hostService.startPluginService(pluginIntent);
        }
        return componentName;
    }

    @Override
    public boolean stopPluginService(Intent pluginIntent) {
        boolean result;
        if (hostService == null) {
            InvokeTask task = new InvokeTask(pluginIntent, InvokeTask.CMD_STOP_PLUGIN_SERVICE);
            mInvokeTaskList.addTask(task);
            // Stop only queues and does not launch HostService, and it reports true before the
            // stop has run.
            result = true;
        } else {
            result = hostService.stopPluginService(pluginIntent);
        }
        return result;

    }

    @Override
    public boolean bindPluginService(Intent pluginIntent, ServiceConnection conn, int flags) {
        boolean result;

        if (hostService == null) {
            InvokeTask bindTask = new InvokeTask(pluginIntent, conn, flags, InvokeTask.CMD_BIND_PLUGIN_SERVICE);
            mInvokeTaskList.addTask(bindTask);
            startHostService();
            // Reports true before the bind has run; the connection's onServiceConnected comes
            // later, when the task is replayed.
            result = true;
        } else {
            result = onBindPluginService(pluginIntent, conn, flags);
        }
        return result;
    }

    @Override
    public boolean unbindPluginService(ServiceConnection conn) {
        boolean unbindResult = false;
        // Unrecording first removes the connection's intents from the manager whether they are
        // then unbound now or queued.
        List<Intent> intentList = connectionManager.unrecordConnection(conn);
        if (intentList != null && !intentList.isEmpty()) {
            for (Intent bundle : intentList) {
                // With hostService null every recorded intent becomes its own intent-only unbind
                // task.
                if (hostService == null) {
                    InvokeTask unbindTask = new InvokeTask(bundle, InvokeTask.CMD_UNBIND_SERVICE);
                    mInvokeTaskList.addTask(unbindTask);
                } else {
                    unbindResult = onUnbindPluginService(bundle);
                }
            }
            unbindResult = true;
        } else if (hostService == null && mInvokeTaskList.hasBind(conn)) {
            // A bind queued before the host started is only recorded on replay, so the unbind is
            // queued too and runs after it.
            InvokeTask unbindTask = new InvokeTask(null, conn, 0, InvokeTask.CMD_UNBIND_SERVICE);
            mInvokeTaskList.addTask(unbindTask);
            unbindResult = true;
        }
        return unbindResult;
    }

    public void destroyHostService() {
        Context hostContext = mWidgetManager.getHostAppContext();
        if (hostService != null) {
            Intent serviceIntent = new Intent(hostContext, HostService.class);
            // The Android Service is stopped only when one is attached, while the queue and the
            // recorded connections are cleared either way.
            hostContext.stopService(serviceIntent);
            hostService = null;
        }
        mInvokeTaskList.clear();
        connectionManager.clearConnection();
    }

    private boolean onBindPluginService(Intent intent, ServiceConnection conn, int flags) {
        boolean bindSuccess = true;
        // Recording before binding lets invokeServiceConnected find the intent; without it the
        // binder would never reach the connection.
        connectionManager.recordConnection(intent, conn);
        IBinder binder = hostService.bindPluginService(intent);
        // onServiceConnected runs synchronously on the calling thread, and true is returned
        // whatever binder came back.
        connectionManager.invokeServiceConnected(conn, intent, binder);
        return bindSuccess;
    }

    private boolean onUnbindPluginService(Intent intent) {
        return hostService.unbindPluginService(intent);
    }

    private ComponentName startHostService() {
        Context hostContext = mWidgetManager.getHostAppContext();
        Intent serviceIntent = new Intent(hostContext, HostService.class);
        return hostContext.startService(serviceIntent);
    }

    private class InvokeTask implements Runnable {
        public static final int CMD_START_PLUGIN_SERVICE = 1;
        public static final int CMD_STOP_PLUGIN_SERVICE = 2;
        public static final int CMD_BIND_PLUGIN_SERVICE = 3;
        public static final int CMD_UNBIND_SERVICE = 4;

        private final Intent pluginIntent;
        private ServiceConnection connection;
        private int bindFlags;
        private final int command;

        public InvokeTask(Intent pluginIntent, int command) {
            super();
            this.pluginIntent = pluginIntent;
            this.command = command;
        }

        public InvokeTask(Intent intent, ServiceConnection conn, int flags, int command) {
            super();
            this.command = command;
            this.pluginIntent = intent;
            this.connection = conn;
            this.bindFlags = flags;
        }

        @Override
        public void run() {
            // Tasks are meant to run only after initHostService; running one earlier throws.
            if (hostService == null) {
                throw new IllegalArgumentException("hostService不能为Null");
            }

            switch (command) {
                case CMD_START_PLUGIN_SERVICE:
                    hostService.startPluginService(pluginIntent);
                    break;
                case CMD_STOP_PLUGIN_SERVICE:
                    hostService.stopPluginService(pluginIntent);
                    break;
                case CMD_BIND_PLUGIN_SERVICE:
                    onBindPluginService(pluginIntent, connection, bindFlags);
                    break;
                case CMD_UNBIND_SERVICE:
                    // A task carrying a connection goes back through unbindPluginService so it
                    // picks up the intents recorded when its queued bind ran; a task carrying only
                    // an intent unbinds that intent directly.
                    if (connection != null) {
                        unbindPluginService(connection);
                    } else {
                        onUnbindPluginService(pluginIntent);
                    }
                    break;
            }
        }
    }

    private static class InvokeTaskList {

        private final LinkedList<Runnable> invokeTaskList = new LinkedList<Runnable>();

        /**
         * The lock is held while every task runs, and tasks run on the thread that called
         * initHostService.
         */
        synchronized void executeAllTasks() {
            while (!invokeTaskList.isEmpty()) {
                // addTask inserts at the head and this takes from the tail, so tasks run first in,
                // first out; a bind queued before an unbind for the same connection runs first.
                Runnable task = invokeTaskList.removeLast();
                task.run();
            }
        }

        synchronized void addTask(InvokeTask task) {
            invokeTaskList.addFirst(task);
        }

        synchronized void clear() {
            invokeTaskList.clear();
        }

        synchronized boolean hasBind(ServiceConnection conn) {
            for (Runnable task : invokeTaskList) {
                // The cast holds because addTask only accepts InvokeTask; connections are compared
                // by identity here, not by toString as in ServiceConnectionManager.
                if (((InvokeTask) task).command == InvokeTask.CMD_BIND_PLUGIN_SERVICE
                        && ((InvokeTask) task).connection == conn) {
                    return true;
                }
            }
            return false;
        }

        synchronized int size() {
            return invokeTaskList.size();
        }
    }

}
