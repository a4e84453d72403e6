/*
 * Tracks which plugin service intents each ServiceConnection has been bound with, keyed by the
 * connection's toString value, and later delivers onServiceConnected to that connection.
 * recordConnection must run before invokeServiceConnected for the same connection and intent,
 * because a binder is delivered only for an intent already recorded. unrecordConnection drops one
 * connection and hands back its recorded intents so the caller can unbind each one, and
 * clearConnection drops every connection at once. Two intents count as the same binding when they
 * carry the same plugin class name extra and the same widget id extra.
 */
package letv.plugin.framework.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import letv.plugin.framework.constants.IntentExtraConstants;
import letv.plugin.framework.core.WidgetManager;

/**
 * 用于管理host service与外部的绑定链接ServiceConnection
 *
 */
public class ServiceConnectionManager {

    /**
     * One holder per connection key, so a connection bound to several plugin services keeps all of
     * their intents in a single holder.
     */
    private final Map<String, ConnectionHolder> connectionMap = new HashMap<String, ConnectionHolder>();

    /**
     * 记录ServiceConnection, 将连接绑定到一个HostService上
     *
     * @param intent
     * @param connection
     */
    public void recordConnection(Intent intent, ServiceConnection connection) {
        // A second bind with the same connection reuses its holder: an intent for another class or
        // widget is appended, while a repeat of an already recorded class name and widget id is
        // dropped.
        String key = obtainServiceConnectionCode(connection);
        ConnectionHolder holder = connectionMap.get(key);
        if (holder == null) {
            holder = new ConnectionHolder(connection);
            holder.addConnectedBundle(intent);
            connectionMap.put(key, holder);
        } else {
            holder.addConnectedBundle(intent);
        }
    }

    /**
     * 解除当前ServiceConnection
     *
     * @param connection
     */
    public List<Intent> unrecordConnection(ServiceConnection connection) {
        String key = obtainServiceConnectionCode(connection);
        // Because the holder is removed before it is returned, a second call for the same
        // connection returns null; the list handed back is the holder's own list object.
        ConnectionHolder holder = connectionMap.remove(key);
        return holder != null ? holder.getConnectedBundles() : null;//取消bindService前所有相关的Bundle集合
    }

    /**
     * 触发已经绑定的ServiceConnection.onServiceConnected回调
     */
    public void invokeServiceConnected(ServiceConnection connection, Intent intent, IBinder binder) {
        String key = obtainServiceConnectionCode(connection);
        if (!TextUtils.isEmpty(key)) {
            invokeServiceConnected(key, intent, binder);
        }
    }

    /**
     * 触发已经绑定的ServiceConnection.onServiceConnected回调
     */
    public void invokeServiceConnected(String connectionKey, Intent intent, IBinder binder) {
        ConnectionHolder connectionHolder = connectionMap.get(connectionKey);

        // Intents never recorded for this connection are ignored, so a binder only reaches a
        // connection that bound that class name and widget id.
        if (connectionHolder != null && connectionHolder.isValidBundle(intent)) {
            int id = getWidgetId(intent);
            // The ComponentName reported to the client pairs the widget's package name, looked up
            // by the widget id extra, with the plugin class name extra.
            String packageName = WidgetManager.getInstance().getWidget(id).getPackageInfo().packageName;
            String className = getClassName(intent);
            ComponentName componentName = new ComponentName(packageName, className);
            connectionHolder.connection.onServiceConnected(componentName, binder);
        }
    }

    public void invokeServiceDisconnected() {
    }

    public String obtainServiceConnectionCode(ServiceConnection connection) {
        // The key is whatever the connection's toString returns; a null connection gives a null
        // key, which the connection overload of invokeServiceConnected skips through
        // TextUtils.isEmpty.
        String key = connection != null ? connection.toString() : null;
        return key;
    }

    public void clearConnection() {
        Iterator<Map.Entry<String, ConnectionHolder>> iterator = connectionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            ConnectionHolder connectionHolder = iterator.next().getValue();
            // Removing through the iterator lets entries be dropped while the map is being walked
            // without a ConcurrentModificationException.
            iterator.remove();
            if (connectionHolder != null) {
                connectionHolder.clearHolder();
            }
        }
    }

    private String getClassName(Intent intent) {
        return intent.getStringExtra("plugin_component_class_name");
    }

    private int getWidgetId(Intent intent) {
        // An intent without the widget id extra reads as -1.
        return intent.getIntExtra(IntentExtraConstants.PLUGIN_WIDGET_ID, -1);
    }

    private class ConnectionHolder {
        public ServiceConnection connection;
        private final List<Intent> intentList = new ArrayList<Intent>();


        public ConnectionHolder(ServiceConnection connection) {
            this.connection = connection;
        }

        /**
         * A linear scan keeps intentList free of duplicates by class name and widget id; binding
         * class A for widget 3 twice leaves one entry.
         */
        public void addConnectedBundle(Intent intent) {
            boolean contains = false;
            for (int i = 0; i < intentList.size(); i++) {
                contains = isEquals(intentList.get(i), intent);
                if (contains) {
                    break;
                }
            }
            if (!contains) {
                intentList.add(intent);
            }
        }

        public List<Intent> getConnectedBundles() {
            return intentList;
        }

        public boolean isValidBundle(Intent intent) {
            boolean isValid = false;
            for (Intent item : intentList) {
                if (isEquals(item, intent)) {
                    isValid = true;
                    break;
                }
            }
            return isValid;
        }

        public void clearHolder() {
            connection = null;
            intentList.clear();
        }

        private boolean isEquals(Intent value, Intent newest) {
            boolean equals = false;
            if (value != null && newest != null) {
                String className = getClassName(value);
                int id = getWidgetId(value);
                String newClassName = getClassName(newest);
                int newId = getWidgetId(newest);
                // Only the class name and widget id are compared, so other extras in the intents
                // make no difference; a null on either side gives false.
                equals = className.equals(newClassName) && id == newId;
            }
            return equals;
        }
    }

}
