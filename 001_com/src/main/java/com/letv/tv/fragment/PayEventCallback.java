package com.letv.tv.fragment;

import com.letv.coresdk.async.TaskCallBack;
import com.letv.core.http.simple.CommonListResponse;
import com.letv.core.utils.AsyncRunner;
import com.letv.tv.http.model.UserPageModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The user page's programs (channel 799): each one is bound to the page on the main thread; a
 * failed answer leaves the page's cards as they are.
 */
final class PayEventCallback implements TaskCallBack {

    /**
     * Held weakly, so a pending request does not keep a closed page alive.
     */
    private final WeakReference<UserFragmentForHK> page;

    PayEventCallback(UserFragmentForHK fragment) {
        page = new WeakReference<UserFragmentForHK>(fragment);
    }

    @Override
    public void callback(int status, String msg, String errorCode, Object data) {
        if (status != 0 || !(data instanceof CommonListResponse)) {
            return;
        }
        final List<?> programs = ((CommonListResponse<?>) data).getData();
        if (programs == null) {
            return;
        }
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                // The page may have left its activity between the answer and this post; then
                // nothing is bound.
                UserFragmentForHK fragment = page.get();
                if (fragment == null || fragment.activity == null) {
                    return;
                }
                for (Object program : programs) {
                    // Items of any other type are skipped instead of failing the loop.
                    if (program instanceof UserPageModel) {
                        UserFragmentForHK.bindProgramModel(fragment, (UserPageModel) program);
                    }
                }
            }
        });
    }
}
