package com.letv.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.letv.core.account.QRCodeLoginActivity;
import com.letv.core.utils.AppConfigUtils;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Login: the login page shows the account server's QR code and asks it until a phone confirmed the
 * code; the account is then saved and logged in with the API's token login.
 */
@RunWith(RobolectricTestRunner.class)
public class QRCodeLoginTest {

    /**
     * Each test gets a fresh server, which tearDown stops.
     */
    private HttpServer server;
    /**
     * Counts QR checks: the first answer is unconfirmed (errorCode 1), and every later one is
     * confirmed.
     */
    private final AtomicInteger checks = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Built before the handler because the QR answer embeds it in the image URL.
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer;
            int code = 200;
            if (path.startsWith("/sdkAccount/createLoginQRCode")) {
                // /qr.png itself falls through to the 404 branch below.
                answer = "{\"bean\":{\"qr_img\":\"" + base + "/qr.png\",\"guid\":\"g1\"}}";
            } else if (path.startsWith("/sdkAccount/checkLoginQRCode")) {
                answer = checks.incrementAndGet() == 1 ? "{\"bean\":{},\"errorCode\":\"1\"}"
                        : "{\"bean\":{\"sso_tk\":\"tk9\",\"username\":\"ann\",\"uid\":\"u9\",\"mobile\":\"138\"},\"errorCode\":\"0\"}";
            } else if (path.endsWith("tokenLogin.json")) {
                answer = "{\"resultStatus\":1,\"data\":{\"uid\":\"u9\",\"token\":\"tk9-api\"}}";
            } else if (path.endsWith("getUserAccount.json")) {
                answer = "{\"resultStatus\":1,\"data\":{}}";
            } else {
                answer = "";
                code = 404;
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // -1 means no body; 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        // The QR domain is read from the default preferences file, "<package>_preferences".
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("qr_code_domain", base).commit();
        // Token login and account requests go to the common domain, which this server also
        // answers.
        AppConfigUtils.getHttpConfig().setCommonDomain(base + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Does not assert; the caller checks the result after it returns.
     */
    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void confirmedQRCodeSavesTheAccountAndLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final LoginUtils login = LoginUtils.getInstance();
        login.initLogin();
        login.jumpUserLoginPage();

        // The login page is started from the application context, so its intent is recorded there.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QRCodeLoginActivity.class.getName(), started.getComponent().getClassName());
        final QRCodeLoginActivity page = Robolectric.buildActivity(QRCodeLoginActivity.class, started).setup().get();

        // The code is checked every few seconds until the phone confirmed it.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            // Each pass moves the looper clock 500 ms so that the periodic check runs. 200 passes
            // give 100 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue("login page still open", page.isFinishing());
        // Exactly one unconfirmed and one confirmed check; none are sent after the page finished.
        assertEquals(2, checks.get());

        runUntil(login::isLogin);
        assertTrue(login.isLogin());
        assertEquals("u9", login.getUid());
        // The token from tokenLogin ("tk9-api") replaces the QR answer's sso_tk ("tk9").
        assertEquals("tk9-api", login.getToken());
        assertEquals("u9", SpUtils.getString("userinfouid", ""));
    }
}
