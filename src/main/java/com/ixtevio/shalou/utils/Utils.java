/*
 * Static helpers for an Android app: click debouncing, formatting and parsing of timestamps and
 * durations, Toast display, string checks, file name and path handling, and color-to-hex
 * conversion. The methods do not call each other. The only shared mutable state is the last
 * accepted click time, which all callers of the click check share.
 */
package com.ixtevio.shalou.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Shared by every caller of isFastDoubleClick and updated only when a click is accepted.
     */
    private static long lastClickTime;
    public static final int REQUEST_CODE = 111;

    public static final int REQUEST_IMAGE = 112;

    /**
     * 判断是否是快速双击 避免操作过
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click 500 ms after the last accepted one returns true and keeps the old time. A
        // difference of 0, or a clock that moved backwards, counts as a new click.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * 返回当前时间
     */
    public static String getCurTime() {
        Calendar mCalendar = Calendar.getInstance();
        // The calendar is forced to UTC+8 whatever the device zone, so the text is the same on any
        // device.
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String sYear = String.valueOf(mCalendar.get(Calendar.YEAR));
        boolean bIsAm = (mCalendar.get(Calendar.AM_PM) == Calendar.AM);
        // HOUR is 0–11, so adding 12 in the afternoon gives a 24-hour value, e.g. 3 PM becomes 15.
        return String.format(sYear + "-%02d-%02d %02d:%02d:%02d",
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DATE),
                bIsAm ? mCalendar.get(Calendar.HOUR) : mCalendar.get(Calendar.HOUR) + 12,
                mCalendar.get(Calendar.MINUTE), mCalendar.get(Calendar.SECOND));
    }


    /**
     * Changes the caller's Calendar in place, both its zone and its time. A negative offset moves
     * the time backwards.
     */
    public static String curTimeAdd(Calendar mCalendar, int beforeMilliSeconds) {
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mCalendar.add(Calendar.MILLISECOND, beforeMilliSeconds);

        String sYear = String.valueOf(mCalendar.get(Calendar.YEAR));
        boolean bIsAm = (mCalendar.get(Calendar.AM_PM) == Calendar.AM);
        return String.format(sYear + "-%02d-%02d %02d:%02d:%02d",
                mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DATE),
                bIsAm ? mCalendar.get(Calendar.HOUR) : mCalendar.get(Calendar.HOUR) + 12,
                mCalendar.get(Calendar.MINUTE), mCalendar.get(Calendar.SECOND));
    }


    /**
     * 获取两个日期之间的时间差（秒）
     */
    public static int getTimeDiffSecond(Date start, Date end) {
        long startTime = start.getTime();
        long endTime = end.getTime();
        // Integer division truncates, so 1500 ms becomes 1 and the result is 2. Equal dates return
        // 1.
        long time = (endTime - startTime) / 1000;
        //TODO 直接除1000可能会有秒的误差
        return (int) time + 1;
    }


    public static Date strToDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This parse overload returns null instead of throwing when the text does not match the
        // pattern.
        return simpleDateFormat.parse(date, new ParsePosition(0));
    }

    /**
     * 长时间显示
     *
     * @param text
     */
    public static void popLongShow(Context mContext, String text) {

        // The toast is built empty and its text set afterwards.
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
        toast.setText(text);
        toast.show();
    }

    /**
     * 短时间显示
     *
     * @param text
     */
    public static void popShortShow(Context mContext, String text) {
        Toast toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        toast.setText(text);
        toast.show();
    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        // An optional sign and at least one digit. A null argument throws.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

    /**
     * 返回路径中最后一个"/"之后的文件名（含后缀），没有"/"时返回空串
     */

    public static String getFileNameWithSuffix(String fileUrl) {

        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        int slash = fileUrl.lastIndexOf("/");
        if (slash != -1) {
            return fileUrl.substring(slash + 1);
        }
        return "";
    }

    public static String getFileNameWithNoSuffix(String fileUrl) {
        if (TextUtils.isEmpty(fileUrl)) {
            return "";
        }
        int slash = fileUrl.lastIndexOf("/");
        if (slash != -1) {
            String fileName = fileUrl.substring(slash + 1);
            // 去掉后缀
            slash = fileName.lastIndexOf(".");
            if (slash == -1) {
                return fileName;
            }
            return fileName.substring(0, slash);
        }
        return "";
    }

    /**
     * @param oldName 不包含目录的名称
     * @param newName 不包含目录的名称
     * @return 重命名是否成功
     */
    public static boolean renameFile(String path, String oldName, String newName) {

        // The path and name are joined with no separator, so path must end with "/" to name a file
        // inside that directory.
        File file = new File(path + oldName);

        File newFile = new File(path + newName);

        return file.renameTo(newFile);
    }

    public static String restorePath(String path) {

        // replace swaps every "/sdcard" in the string, not only the leading one.
        return path.startsWith("/sdcard") ? path.replace("/sdcard", "/storage/emulated/0") : path;
    }

    /**
     * 时间转换成 时:分:秒
     * @param time
     * @param isHourOmit
     */
    public static String formatTime(int time, boolean isHourOmit) {
        String show = "";
        // Example: 3725 gives hour 1, minute 2, second 5, i.e. "01:02:05". Hours above 99 simply
        // print more digits.
        int hour = time / (60 * 60);
        String strHour = hour > 9 ? hour + "" : ("0" + hour);
        int minute = time % (60 * 60) / 60;
        String strMinute = minute > 9 ? minute + "" : ("0" + minute);
        int second = time % (60 * 60) % 60;
        String strSecond = second > 9 ? second + "" : ("0" + second);

        if (isHourOmit) {
            // With isHourOmit set, the hour part is dropped only when it is zero, so 125 shows
            // "02:05".
            if (hour == 0) {
                show = strMinute + ":" + strSecond;
            } else {
                show = strHour + ":" + strMinute + ":" + strSecond;
            }
        } else {
            show = strHour + ":" + strMinute + ":" + strSecond;
        }
        return show;
    }


    public static String formatTimeShowStr(int showTimeSecond) {


        if (showTimeSecond == 0) {
            // A fixed invalid-time text is returned for zero. Negative values fall into the
            // under-a-minute branch.
            return "时间无效";
        } else if (showTimeSecond < 60) {
            return String.format(Locale.getDefault(), "%02d秒", showTimeSecond);
        } else if (showTimeSecond < 60 * 60) {
            int showTimeMinute = showTimeSecond / 60;
            showTimeSecond = showTimeSecond % 60;
            return String.format(Locale.getDefault(), "%02d分%02d秒", showTimeMinute, showTimeSecond);
        } else {
            int showTimeHour = showTimeSecond / 60 / 60;
            // Example: 3725 gives 1 hour, 2 minutes and 5 seconds, with each field padded to two
            // digits.
            int showTimeMinute = showTimeSecond / 60 % 60;
            showTimeSecond = showTimeSecond % 60;
            return String.format(Locale.getDefault(), "%02d时%02d分%02d秒", showTimeHour, showTimeMinute, showTimeSecond);
        }

    }

     public static String toColorString(@ColorInt int color, boolean withAlpha) {
        // Integer.toHexString yields lowercase digits without padding, so each channel is padded
        // to two below. For example, 0xFF0A0B0C gives "ff0a0b0c", or "0a0b0c" without alpha.
        String a = Integer.toHexString(Color.alpha(color));
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));

        if (a.length() == 1) {
            a = "0" + a;
        }
        if (r.length() == 1) {
            r = "0" + r;
        }
        if (g.length() == 1) {
            g = "0" + g;
        }
        if (b.length() == 1) {
            b = "0" + b;
        }
        return withAlpha ? a + r + g + b : r + g + b;
    }

    /**
     * 目前始终返回true
     *
     * @param spUtil  SharedPreferencesUtil
     * @param eyesKey
     */
    public static boolean isDuringSpecificTime(SPUtil spUtil, String eyesKey) {
        return true;
    }

}
