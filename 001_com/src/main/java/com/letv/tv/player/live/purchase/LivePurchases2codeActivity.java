/*
 * Purchase fragment that shows a code the user scans to pay for live tickets, along with the
 * ticket count and total price from its arguments. onActivityCreated starts the progress display
 * and picks a task by payWay: QrCodeDataTask for payWay 1, QrCodeImageTask otherwise.
 * showPurchaseCode then renders the result and, when payUrl is set, starts QrCodeLoadTask with it.
 * handler12, a PurchaseCodeHandler bound to this fragment, receives the resume task posted after
 * each onResume, loses its pending 302 messages in onDestroy, and is passed to the result screen
 * on success. The fragment implements ImageProcessor so that downloaded code images are scaled to
 * the ImageView.
 */
package com.letv.tv.player.live.purchase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.base.ImageProcessor;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.AsyncRunner;
import com.letv.core.utils.ImageUtils;
import com.letv.tv.model.PurchaseResponse;
import com.letv.tv.model.PurchasesNewInfo;
import com.letv.tv.player.LayoutIds;
import com.letv.tv.player.ResColor;
import com.letv.tv.player.ResDimen;
import com.letv.tv.player.ResString;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.plugin.QRCode;

public class LivePurchases2codeActivity extends BaseLivePurchase2CodeFrag implements
        ImageProcessor {

    /**
     * Set in onAttach and used for resource and string lookups in the later callbacks.
     */
    Activity activity;

    private View rootView;

    private final boolean initialized = true;

    ImageView qrImage;

    TextView statusText;

    private TextView tipText;

    private TextView priceText;

    private int totalPrice;

    /**
     * ticketPrice, ticketNum, channelName and channelId are read from the arguments in
     * onActivityCreated.
     */
    float ticketPrice;

    int ticketNum;

    String channelName;

    int channelId;

    /**
     * For payWay 1 this is the content encoded into the bitmap; otherwise it is the image URL, and
     * an empty value shows the error title as a toast.
     */
    String qrCodeUrl = null;

    PurchaseResponse purchaseResponse = null;

    PurchasesNewInfo purchasesInfo = null;

    /**
     * When non-empty it is passed to QrCodeLoadTask once the code is shown; when empty a hint
     * toast is shown instead.
     */
    String payUrl = "";

    boolean paySuccess = false;

    String title = "";

    /**
     * -1 until read from the arguments; only the value 1 selects the locally drawn code, and every
     * other value selects the image path.
     */
    int payWay = -1;

    public LivePurchases2codeActivity() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Error title, shown as a toast when no code image URL is available.
        title = activity.getResources().getString(ResString.purchase_error);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.live_purchase_code, container, false);
        priceText = (TextView) rootView.findViewById(ViewIds.ticket_info);
        qrImage = (ImageView) rootView.findViewById(ViewIds.code_image);
        statusText = (TextView) rootView.findViewById(ViewIds.code_status);
        tipText = (TextView) rootView.findViewById(ViewIds.code_tip);
        return rootView;
    }

    private void loadQrCode(String qrCodeUrl) {
        AsyncRunner.execute(new QrCodeLoadTask(this, qrCodeUrl));
    }

    /**
     * Shows the purchase code: for pay way 1 a code bitmap is built from the data,
     * otherwise the code image is loaded from its url.
     */
    void showPurchaseCode() {
        if (payWay == 1) {
            String codeData = qrCodeUrl;
            logger.info("code2data=" + codeData);
            try {
                // Encoded at 300 by 300 px; an exception here is printed, and neither the payUrl
                // task nor the hint toast runs.
                Bitmap bitmap = QRCode.encodeAsBitmap(codeData, 300, 300);
                // A null bitmap skips both the payUrl task and the hint toast.
                if (bitmap != null) {
                    qrImage.setImageBitmap(bitmap);
                    if (!TextUtils.isEmpty(payUrl)) {
                        loadQrCode(payUrl);
                    } else {
                        showToast(getString(ResString.purchase_code_hint));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block stops progress whether encoding succeeded, returned null or
                // threw.
                stopProgressUpdates();
            }
        } else {
            statusText.setText(activity.getResources().getString(ResString.image_code_status));
            if (!TextUtils.isEmpty(qrCodeUrl)) {
                // Padding and a background colour frame the downloaded image.
                int padding = activity.getResources().getDimensionPixelOffset(ResDimen.code_padding);
                qrImage.setPadding(padding, padding, padding, padding);
                qrImage.setBackgroundColor(activity.getResources().getColor(ResColor.code_background));
                // Passing this as the ImageProcessor sends the downloaded bitmap through
                // scaleBitmap before it is displayed.
                ImageUtils.loadImage(qrCodeUrl, qrImage, null, this, new int[0]);
                if (!TextUtils.isEmpty(payUrl)) {
                    loadQrCode(payUrl);
                } else {
                    showToast(getString(ResString.purchase_code_hint));
                }
            } else {
                showToast(title);
            }
            // Progress stops on both branches, including the error-toast branch.
            stopProgressUpdates();
        }
    }

    void closeCodePage() {
        if (getActivity() != null) {
            FragmentNavigator.removeFragments(getActivity(), new String[]{LivePurchases2codeActivity.class.getName()});
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The -1 default keeps the image path when payWay is absent.
            payWay = args.getInt("payWay", -1);

            ticketPrice = args.getFloat("NBATicketPrice");
            ticketNum = args.getInt("NBATicketNum");
            totalPrice = args.getInt("total_price");

            channelName = args.getString("channel_name");
            channelId = args.getInt("channelid");

            // Fills ticket_price_format with the ticket count first and the total second.
            String ticketInfo = String.format(activity.getString(ResString.ticket_price_format),
                    ticketNum, totalPrice);
            priceText.setText(ticketInfo);
        }
        Activity activity = this.activity;
        // Progress starts before the task is queued; showPurchaseCode stops it.
        refreshProgress();
        // The status label set here matches the task started: the data task for payWay 1, the
        // image task otherwise.
        if (payWay == 1) {
            statusText.setText(ResString.qr_code_status);
            TaskRunner.execute(new QrCodeDataTask(this));
        } else {
            statusText.setText(ResString.image_code_status);
            TaskRunner.execute(new QrCodeImageTask(this));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Moving to the background removes this page.
        FragmentNavigator.removeFragments(activity, new String[]{LivePurchases2codeActivity.class.getName()});
    }

    @Override
    public void onDestroy() {
        paySuccess = true;
        // Drops pending 302 messages so that none reaches the handler after the fragment is
        // destroyed.
        handler12.removeMessages(302);
        super.onDestroy();
    }

    void showPurchaseSuccess() {
        logger.debug("showPurchaseSuccess..........");
        paySuccess = true;
        // The page is removed before the result screen opens with handler12.
        FragmentNavigator.removeFragments(activity, new String[]{LivePurchases2codeActivity.class.getName()});
        openPurchaseResult(activity, handler12);
    }

    @Override
    public final boolean handleKeyLong(int keyCode, KeyEvent event) {
        // Back or Escape opens the exit dialog and consumes the key, with focus on Cancel; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(ResString.exit_purchase_message))
                    .setPositiveButton(ResString.confirm, new PurchaseExitConfirmListener(this))
                    .setNegativeButton(ResString.cancel, new PurchaseExitCancelListener(this)).create();
            alertDialog.show();
            Button button = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            button.requestFocus();
            return true;
        }
        return super.handleKeyLong(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // handler12 already exists here because field initializers run at construction, before any
        // lifecycle callback.
        handler12.postDelayed(new PurchaseCodeResumeTask(this), 200);
    }

    final Handler handler12 = new PurchaseCodeHandler(this);

    @Override
    public final Bitmap scaleBitmap(Bitmap bitmap) {
        // The target size is read from qrImage each time an image arrives, so it follows the
        // view's current width and height; the other arguments are the same for every image.
        return com.letv.core.utils.BitmapUtils.process(bitmap, qrImage.getWidth(), qrImage.getHeight(),
                false, 0, 0, 0,
                0, 1, null);
    }
}
