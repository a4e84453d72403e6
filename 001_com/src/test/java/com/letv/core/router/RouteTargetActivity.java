package com.letv.core.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** A route target of the tests' own route table (module test001). */
@Route(path = "/p08test/target")
public class RouteTargetActivity extends Activity {
}
