/*
 * Passes a single activation scene value, stored at construction and put under "activeScene" on
 * top of the superclass's common parameters.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;

public class IOUGuideParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 8459706023901365207L;
    private final String mActiveScene;
    private static final String ACTIVE_SCENE = "activeScene";

    /**
     * No check is made, so a null or empty scene is put as given.
     */
    public IOUGuideParameter(String activeScene) {
        this.mActiveScene = activeScene;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParameter = super.combineParams();
        commonParameter.put(ACTIVE_SCENE, this.mActiveScene);
        return commonParameter;
    }
}
