package com.letv.tv.start;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ARouter's pretreatment hook for the tests: keeps each route the app asks for, found or not. */
@Route(path = "/starttest/routes")
public class StartedRoutes implements PretreatmentService {
    /**
     * Static and never cleared here, so it holds the routes of every test in the process. Adds
     * from several threads are synchronized.
     */
    static final List<String> paths = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        paths.add(postcard.getPath());
        // Returning true lets the navigation go on as it would without the hook, which only
        // records the path.
        return true;
    }

    @Override
    public void init(Context context) {
    }
}
