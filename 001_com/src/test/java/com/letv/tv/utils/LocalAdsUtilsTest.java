package com.letv.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalAdsUtilsTest {

    /**
     * Mounted external storage, which the ad folder needs.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void firstUseMakesTheFolderAndShowsNoAd() {
        Context context = RuntimeEnvironment.getApplication();
        // On first use the "letvadstemp" folder is made, and with nothing in it there is no ad.
        assertNull(LocalAdsUtils.getAds1(context));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "letvadstemp").isDirectory());
    }

    @Test
    public void skipsBackupFilesAndDecodesTheAd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "letvadstemp");
        dir.mkdirs();
        // A 4×3 PNG, so a width of 4 proves this file was decoded.
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "ad.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-byte ".bak" file is not an image; getAds1 must pass over it and not fail on it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "old.bak"))) {
            out.write(1);
        }
        Bitmap ad = LocalAdsUtils.getAds1(context);
        assertNotNull(ad);
        assertEquals(4, ad.getWidth());
    }
}
