/*
 * Formats numbers for display. switchUnit either groups digits by locale or scales by powers of
 * ten and appends a unit. accuracy formats a percentage, and isNumeric accepts only unsigned plain
 * decimals such as "3.5".
 */
package cn.com.zalrivik.norvarex.utils;

import android.text.TextUtils;

import cn.com.norvarex.common.utils.NorvarexLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class SwitchNumberUtil {

    /**
     * 单位转换
     *
     * @param realNum      真实数字
     * @param decimalDigit 保留小数位数
     * @param carryMode    进制方式（几进制）
     * @param carryUnit    自定义单位
     */
    public static String switchUnit(String realNum, int decimalDigit, String carryMode, String[] carryUnit) {
        if (TextUtils.isEmpty(realNum)) {
            return null;
        }
        NorvarexLog.e("======打印结果===mRealNum=" + realNum + "=====decimalDigits=====" + decimalDigit + "=====carryMode====" + carryMode + "===carryUnit===" + String.valueOf(carryUnit));

        if (TextUtils.isEmpty(carryMode)) {
            //进制方式为空使用千分位单位转换
            DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
            df.setMaximumFractionDigits(decimalDigit);//保留位数
            df.setRoundingMode(RoundingMode.HALF_UP);//四舍五入
            return df.format(Double.valueOf(realNum));
        } else {
            if (!TextUtils.isEmpty(carryMode)) {
                //进制的底数
                double mCarry = Math.pow(10, Double.valueOf(carryMode));
                double mValue = Double.valueOf(realNum);
                if (carryUnit != null) {
                    if (mValue >= 0 && mValue < 1 * mCarry) {
                        return (int) mValue + carryUnit[0];
                    } else if (mValue >= 1 * mCarry && mValue < mCarry * mCarry) {
                        BigDecimal bigDecimal = new BigDecimal(mValue / mCarry);
                        return String.valueOf(bigDecimal.setScale(decimalDigit, BigDecimal.ROUND_HALF_UP).doubleValue()) + carryUnit[1];
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(mValue / (mCarry * mCarry));
                        return String.valueOf(bigDecimal.setScale(decimalDigit, BigDecimal.ROUND_HALF_UP).doubleValue()) + carryUnit[2];
                    }

                } else {
                    BigDecimal bigDecimal = new BigDecimal(mValue / mCarry);
                    return String.valueOf(bigDecimal.setScale(decimalDigit, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            } else {
                return "0";
            }
        }
    }

    /**
     * 计算百分占比
     */
    public static String accuracy(double top, double bottom, int decimalDigit) {
        // If only bottom is zero, the division gives infinity or NaN, which DecimalFormat renders
        // as its own symbols. For example, top 1, bottom 3 and one digit give "33.3".
        if (top == 0 && bottom == 0) {
            return "0";
        }
        DecimalFormat df = (DecimalFormat) NumberFormat.getInstance();
        df.setMaximumFractionDigits(decimalDigit);
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format((top / bottom) * 100);
    }

    public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^[0-9]+(\\.[0-9]+)?$");
        return pattern.matcher(str).matches();
    }
}
