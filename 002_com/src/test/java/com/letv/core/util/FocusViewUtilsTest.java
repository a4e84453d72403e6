package com.letv.core.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.letv.core.ViewTags;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.FocusType;
import com.letv.search.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FocusViewUtilsTest {

    @Test
    public void xmlFocusTypeReachesTheTagTheFocusViewReads() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Attributes as XML would pass them: type by name, drawable by resource reference.
        FocusViewUtils.applyFocusAttributes(RuntimeEnvironment.getApplication(), view,
                Robolectric.buildAttributeSet().addAttribute(R.attr.focusType, "custom")
                        .addAttribute(R.attr.focusDrawable, "@drawable/core_focus_normal").build());

        assertEquals(AbsFocusView.customType, view.getTag(ViewTags.FOCUS_TYPE));
        // POSTER is the fallback; the custom tag must win over it.
        assertEquals(FocusType.CUSTOME, FocusType.fromTag(view.getTag(ViewTags.FOCUS_TYPE), FocusType.POSTER));
        // The drawable's resource id is kept under CUSTOM_TYPE.
        assertEquals(R.drawable.core_focus_normal, view.getTag(ViewTags.CUSTOM_TYPE));
    }
}
