package titan.sdk.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class TitanServiceTest {

    @Test
    public void withoutTheNativeDownloaderUrlsPassUnchanged() throws Exception {
        // Only create() is run. The binder from onBind is wrapped in the Proxy so calls go through
        // transact as for a client in another process. Without the native downloader, both urls
        // come back unchanged.
        ServiceController<TitanService> controller = Robolectric.buildService(TitanService.class).create();
        ITitanService service = new ITitanService.Proxy(controller.get().onBind(
                new Intent(RuntimeEnvironment.getApplication(), TitanService.class)));
        String url = "http://cdn.example/vod/movie.mp4";
        assertEquals(url, service.getVodUrl(url, null));
        assertEquals(url, service.getDownloadUrl(url, null));
        controller.destroy();
    }
}
