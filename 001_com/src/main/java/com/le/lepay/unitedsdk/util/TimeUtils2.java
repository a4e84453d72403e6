/*
 * Does date arithmetic for membership periods. It counts calendar days between two
 * epoch-millisecond times, and finds the end time reached by adding a sku's duration to whichever
 * current end time is later.
 */
package com.le.lepay.unitedsdk.util;

import com.le.lepay.unitedsdk.log.LOG;
import com.le.lepay.unitedsdk.model.CashierInfo;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils2 {
    public static int daysBetween(long smdate, long bdate) {
        final Calendar cal = Calendar.getInstance();
        // Shifting by the raw zone offset, which ignores daylight saving, makes the division count
        // local midnights: 23:00 and 01:00 the next day give 1.
        int timeZoneOffset = cal.getTimeZone().getRawOffset();
        int days = (int) ((bdate + timeZoneOffset) / (1000 * 3600 * 24))
                - (int) ((smdate + timeZoneOffset) / (1000 * 3600 * 24));
        return days;
    }

    public static long calcGoodsEndTime(CashierInfo.SpuDetail.SkuInfo skuInfo, CashierInfo.VipInfo vipInfo, long spuUserEndTime) {
        final Calendar cal = Calendar.getInstance();
        long vipEndTimeInDb = 0;
        if (vipInfo != null) {
            vipEndTimeInDb = vipInfo.getEndTime();
        }
        // Purchases extend from the later of the VIP end (0 when vipInfo is null) and the spu end.
        vipEndTimeInDb = vipEndTimeInDb > spuUserEndTime ? vipEndTimeInDb
                : spuUserEndTime;
        Date goodsTime = new Date(vipEndTimeInDb);
        int duration = skuInfo.getDuration();
        int durationType = skuInfo.getDurationType();
        // Durations below 1 and types other than 1, 2 and 5 leave the base time unchanged. One
        // month added to 31 January lands on February's last day.
        if (duration >= 1) {
            switch (durationType) {  //等于1表示年、2表示月、5表示天
                case 1:
                    cal.setTime(goodsTime);
                    cal.add(Calendar.YEAR, duration);
                    goodsTime = cal.getTime();
                    break;
                case 2:
                    cal.setTime(goodsTime);
                    cal.add(Calendar.MONTH, duration);
                    goodsTime = cal.getTime();
                    break;
                case 5:
                    goodsTime = new Date(goodsTime.getTime() + duration * 24L * 60 * 60 * 1000);
                    break;
            }
            LOG.logD("spugoods  goodsTime is " + goodsTime.getTime());
        }
        return goodsTime.getTime();
    }
}
