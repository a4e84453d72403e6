package com.letv.testing;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test helper (robolectric.properties): the resources of a TV. A TV has no touch screen, so its
 * framework's config_defaultInTouchMode is false; the framework jar here says true. A view not yet
 * in a window reads it: without this, a view that a page asks to focus before its first layout (a
 * reply that comes that soon) is refused the focus, which on a TV it gets.
 */
@Implements(Resources.class)
public class TvResources extends ShadowResources {
    private static int defaultInTouchMode;

    @RealObject
    private Resources real;

    @Implementation
    protected boolean getBoolean(int id) {
        if (defaultInTouchMode == 0) {
            defaultInTouchMode = Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android");
        }
        if (id == defaultInTouchMode) {
            return false;
        }
        return Shadow.directlyOn(real, Resources.class, "getBoolean", ClassParameter.from(int.class, id));
    }
}
