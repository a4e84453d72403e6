/*
 * Holds a lottery QR code result as three strings, the code, its expiry and a display text, set
 * and read through plain accessors with no parsing or checks.
 */
package com.letv.tv.payment.http.model;

public class GetLotteryQRCodeModel {
    private String qrcode;
    private String expire;
    private String qrcodeText;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getQrcodeText() {
        return qrcodeText;
    }

    public void setQrcodeText(String qrcodeText) {
        this.qrcodeText = qrcodeText;
    }
}
