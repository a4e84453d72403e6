package com.letv.tv.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.constants.HomeConstants;
import com.letv.core.model.HomeTabResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home tab's page: Mine for 10001, Selection for 10003, a template page otherwise; one page a
 * channel; and the "all" button's jump, the tab's own or the filter page of its (VIP) channel.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {

    @Before
    public void setUp() {
        // fragmentMap is static and holds one page per channel for the whole process. Clearing it
        // makes each test start with no pages.
        FragmentFactory.fragmentMap.clear();
    }

    /**
     * The channel object is set only when a jump is given, so a null jump exercises the tab
     * without a channel.
     */
    private static HomeTabResult tab(String channelId, String dataPageId, String name, String vipChannelId, String jump) {
        HomeTabResult tab = new HomeTabResult();
        tab.channelId = channelId;
        tab.dataPageId = dataPageId;
        tab.blockName = name;
        tab.VIPChannelId = vipChannelId;
        if (jump != null) {
            tab.channel = new HomeTabResult.Channel();
            tab.channel.jump = jump;
        }
        return tab;
    }

    /**
     * The fields asserted below are read only after onCreate(null), a first creation with no saved
     * state.
     */
    private static HomeBaseFragment created(HomeTabResult tab) {
        HomeBaseFragment fragment = FragmentFactory.getFragment(tab);
        fragment.onCreate(null);
        return fragment;
    }

    /**
     * The default "all" jump has type 69, and its value carries the channelId of the filter page.
     */
    private static JSONObject sortJumpValue(HomeBaseFragment fragment) {
        JSONObject jump = JSON.parseObject(fragment.jump);
        assertEquals(69, jump.getIntValue("type"));
        return jump.getJSONObject("value");
    }

    @Test
    public void eachChannelGetsItsPageOnce() {
        // A null tab and a tab without a channel id both give no page.
        assertNull(FragmentFactory.getFragment(null));
        assertNull(FragmentFactory.getFragment(tab(null, "p1", "A", null, null)));

        HomeBaseFragment mine = created(tab("10001", "", "Mine", "vip9", null));
        assertTrue(mine instanceof MineFragment);
        // Same channel id, same instance, even with another page id and name: pages are kept per
        // channel.
        assertSame(mine, FragmentFactory.getFragment(tab("10001", "p2", "Other", null, null)));
        // No page id still loads (as "null"); the all button opens the VIP channel's filter page.
        assertEquals("null", mine.getArguments().getString(HomeConstants.ARG_CHANNEL_DATA_IDS));
        assertEquals("vip9", sortJumpValue(mine).getString("channelId"));

        HomeBaseFragment selection = created(tab("10003", "p3", "Picks", null, null));
        assertTrue(selection instanceof SelectionFragment);
        assertEquals("10003", sortJumpValue(selection).getString("channelId"));

        HomeBaseFragment films = created(tab("5", "p5", "Films", null, "{\"type\":44,\"value\":{}}"));
        assertTrue(films instanceof TemplateFragment);
        // A tab with its own jump keeps that jump and gets a prefixed block name.
        assertEquals("全部Films", films.blockName);
        assertEquals("{\"type\":44,\"value\":{}}", films.jump);

        HomeBaseFragment sports = created(tab("6", "p6", "Sports", null, null));
        // With no jump there is no block name, and the button opens the tab's own channel's filter
        // page.
        assertNull(sports.blockName);
        assertEquals("6", sortJumpValue(sports).getString("channelId"));
    }
}
