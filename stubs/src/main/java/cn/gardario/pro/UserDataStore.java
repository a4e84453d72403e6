/*
 * Stand-in for the ASR SDK's store of user vocabulary (cn.gardario.pro, not served).
 */
package cn.gardario.pro;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class UserDataStore {
    private static final Map<Integer, List<String>> sUserData = new HashMap<>();

    static synchronized void setUserData(Map<Integer, List<String>> userData) {
        sUserData.clear();
        if (userData != null) {
            sUserData.putAll(userData);
        }
    }
}
