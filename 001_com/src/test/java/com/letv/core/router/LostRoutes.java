package com.letv.core.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

import java.util.ArrayList;
import java.util.List;

/** ARouter's degrade service for the tests: keeps each route that has no target in the build. */
@Route(path = "/p08test/lost")
public class LostRoutes implements DegradeService {
    /**
     * Static because the router makes its own instance of this service. RouterJumpTest reads this
     * list and clears it before each test.
     */
    static final List<Postcard> lost = new ArrayList<>();

    @Override
    public void onLost(Context context, Postcard postcard) {
        lost.add(postcard);
    }

    @Override
    public void init(Context context) {
    }
}
