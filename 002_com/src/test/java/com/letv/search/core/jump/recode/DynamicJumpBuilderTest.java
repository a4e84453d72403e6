package com.letv.search.core.jump.recode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.jump.JumpRecordUtils;
import com.letv.search.core.jump.model.JumpRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A server jump rule opens the plugin's page for its type, with the rule's values as extras, and
 * is kept for going back.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicJumpBuilderTest {

    @Test
    public void detailRuleOpensDetailPageAndIsRecorded() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // Jump records live in a static stack; clearing it means popOne returns only this jump's
        // record.
        JumpRecordUtils.clear();
        // Type 2 opens the detail page. Each entry of "value" becomes a string extra, so the
        // number 1 arrives as "1".
        String rule = "{\"type\":2,\"value\":{\"albumId\":\"a1\",\"src\":1}}";
        DynamicJumpBuilder builder = new DynamicJumpBuilder(app, rule);
        // The from package is passed on as the "from" extra.
        builder.setFromPackageName(app.getPackageName());
        builder.setResource(3);
        builder.setVideoName("Movie");
        JumpDistributor distributor = new JumpDistributor();
        distributor.setBuilder(builder);

        assertTrue(distributor.jump());

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.letv.search.plugin.detail.leanback.activity.LeanBackDetailActivity",
                intent.getComponent().getClassName());
        assertEquals("a1", intent.getStringExtra("albumId"));
        assertEquals("1", intent.getStringExtra("src"));
        assertEquals(app.getPackageName(), intent.getStringExtra("from"));
        assertEquals(1, intent.getIntExtra("jumpType", 0));
        assertEquals(3, intent.getIntExtra("resource", 0));
        // The record keeps the raw rule text and the video name, and exactly one record is pushed.
        JumpRecordBean record = JumpRecordUtils.popOne();
        assertEquals(rule, record.getJumpRegular());
        assertEquals("Movie", record.getVideoName());
        assertNull(JumpRecordUtils.popOne());
    }

    @Test
    public void unreadableRuleIsRefusedWithAMessage() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // Truncated JSON: jump returns false, starts nothing and shows the parse-failure toast.
        DynamicJumpBuilder builder = new DynamicJumpBuilder(app, "{type:");

        assertFalse(builder.jump());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("跳转信息解析失败", ShadowToast.getTextOfLatestToast());
    }
}
