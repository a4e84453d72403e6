package com.letv.pay.model.http.response;

/**
 * The lottery QR code shown after a VIP purchase, with its tip text.
 */
public class GetLotteryQRCodeModel implements java.io.Serializable {
    /**
     * Either field is null when its key is missing from the response.
     */
    private String qrcode;
    private String qrcodeText;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQrcodeText() {
        return qrcodeText;
    }

    public void setQrcodeText(String qrcodeText) {
        this.qrcodeText = qrcodeText;
    }
}
