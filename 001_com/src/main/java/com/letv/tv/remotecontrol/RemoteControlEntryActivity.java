/*
 * Screen that lets a phone act as a remote. It shows a QR code of the local control URL, warns
 * when the network is down, and starts the HTTP server on port 8080 and the websocket server on
 * port 8000 unless their static flags already report them as running.
 */
package com.letv.tv.remotecontrol;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.R;
import com.letv.tv.plugin.QRCode;
import com.letv.tv.view.LetvToast;

import java.io.IOException;

/**
 * [功能说明] 二维码扫描使用遥控器，将遥控器入口页面（网页） + 控制命令处理
 */
public class RemoteControlEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);

        ImageView qrImage = (ImageView) this.findViewById(R.id.qrimage);
        String ip = SystemUtil.getLocalIpAddress();
        String deviceType = DevicesUtils.getDevice().getType();
        Logger.print("RemoteControlEntryActivity", "deviceType:" + deviceType);
        // The QR code carries the local IP, both ports and the device type.
        Bitmap bitmap = createQrcodeImage(ProtocolConstants.getQRCodeURL(ip, deviceType));
        // If encoding fails, the bitmap is null and the image view is left as it is.
        if (bitmap != null) {
            qrImage.setImageBitmap(bitmap);
        }

        // This is only a warning; the servers are still started without a network.
        if (!SystemUtil.isNetworkAvailable(this)) {
            Logger.print("RemoteControlEntryActivity", "phonecontrol:network is not avalible");
            LetvToast.makeText(this, R.string.phone_control_network_notavalible, Toast.LENGTH_LONG).show();
        }

        if (!HttpServer.isHttpSocketAlive) {
            try {
                // 开启http服务
                HttpServer server = new HttpServer(Integer.parseInt(ProtocolConstants.HTTP_PORT));
                // Binding can fail, e.g. when the port is already taken; the IOException is logged
                // and the screen stays open.
                server.start();
                Logger.print("RemoteControlEntryActivity", "phonecontrol:httpserver start");
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Logger.print("RemoteControlEntryActivity", "phonecontrol:exception" + ioe.toString());
            }
        }

        if (!WebSocketServer.isWebSocketAlive) {
            // 开启websocket服务
            WebSocketServer webScoketServer = new WebSocketServer(Integer.valueOf(ProtocolConstants.WEBSOCKT_POTR));
            // run() starts the websocket server and sets its flag only when the start succeeds.
            webScoketServer.run();
            Logger.print("RemoteControlEntryActivity", "phonecontrol:websocketserver start");
        }
    }


    /**
     * Encodes the URL into a 270dp square, then crops the centred 235dp square. At a density where
     * 1dp is 1px, the offset is (int)((270 - 235) / 2) = 17, so the crop spans pixels 17 to 251.
     */
    private Bitmap createQrcodeImage(String url) {
        Bitmap bitmap = null;
        Resources res = getResources();
        int qrcodeWidth = (int) res.getDimension(R.dimen.dimen_270dp);
        int qrcodeHeight = (int) res.getDimension(R.dimen.dimen_270dp);
        int offset = (int) ((qrcodeWidth - res.getDimension(R.dimen.dimen_235dp)) / 2);

        try {
            bitmap = Bitmap.createBitmap(QRCode.encodeAsBitmap(url, qrcodeWidth, qrcodeHeight),
                    offset, offset,
                    (int) res.getDimension(R.dimen.dimen_235dp), (int) res.getDimension(R.dimen.dimen_235dp));
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
