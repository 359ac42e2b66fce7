/*
 * Formats time values: relative "ago" labels built from plural resources, fixed-width durations,
 * zero padding, and a check of whether a timestamp kept in DataPreference lies within the last 50
 * seconds. The shared date formatters and the application Context are static fields set once when
 * the class loads.
 */
package com.ellefen.baisheng.common;

import android.content.Context;

import com.ellefen.baisheng.R;
import com.ellefen.baisheng.base.BaseApplication;
import com.ellefen.baisheng.data.preference.DataPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Locale.ENGLISH keeps digits and separators ASCII whatever the device locale is.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


    /**
     * 补0操作
     *
     * @param i
     * @return
     */
    public static String padZero(int i) {
        // Same rule as CommonUtil.padZero: only values below 10 get a leading zero.
        if (i < 10) {
            return "0" + String.valueOf(i);
        }
        return String.valueOf(i);
    }

    /**
     * Holds whatever BaseApplication.getAppContext returns when TimeUtil is first initialized.
     */
    public static Context context = BaseApplication.getAppContext();

    /**
     * 格式化时间
     *
     * @param context
     * @param now     现在的时间（new Date().getTime()）
     * @param date    需要解析的时间(text.getTime())
     * @return
     */
    @SuppressWarnings("deprecation")
    public static String formatRelativeTime(Context context, long now, long date) {
        // 设定字符串显示格式
        String showTimeStr = null;
        // 今天或以前的时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date d = new Date(date);
        // The absolute "yyyy-MM-dd HH:mm" form is the fallback. It is returned unchanged when date
        // falls in a different calendar year from the current clock; the check uses new Date(),
        // not now.
        showTimeStr = formatter.format(d);

        // 同一年内才显示相对时间
        if (d.getYear() == new Date().getYear()) {
            // A date in the future gives a negative span, which lands in the "moment ago" branch.
            long time = now - date;
            // 一分钟
            if (time < 60 * 1000) {
                showTimeStr = context.getString(R.string.moment_ago);
            }
            // 一分钟-一小时
            else if (time >= 60 * 1000 && time < 60 * 60 * 1000) {
                // Counts are truncated: a span of 150000 ms gives 2 and selects the plural form
                // for 2.
                long minutes = time / (1000 * 60);
                showTimeStr =
                        context.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, (int) minutes);
            }
            // 一小时-一天
            else if (time >= 60 * 60 * 1000 && time < 24 * 60 * 60 * 1000) {
                long hours = time / (1000 * 60 * 60);
                showTimeStr =
                        context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, (int) hours);
            }
            // 一天-一周
            else if (time >= 24 * 60 * 60 * 1000 && time < 7 * 24 * 60 * 60 * 1000) {
                long days = time / (1000 * 60 * 60 * 24);
                showTimeStr =
                        context.getResources().getQuantityString(R.plurals.days_ago, (int) days, (int) days);
            } else {
                // This rebuilds the date from the real clock minus the span, which equals date
                // only when now is the current time. Output is "MM-dd HH:mm": for example, 3 March
                // 9:05 gives "03-03 09:05".
                d = new Date(System.currentTimeMillis() - time);
                String month = String.valueOf(d.getMonth() + 1);
                String day = String.valueOf(d.getDate());
                String hour = String.valueOf(d.getHours());
                String min = String.valueOf(d.getMinutes());
                showTimeStr = padZero(Integer.parseInt(month)) + "-" + padZero(Integer.parseInt(day)) + " " + padZero(Integer.parseInt(hour)) + ":" + padZero(Integer.parseInt(min));
            }
        }
        return showTimeStr;
    }

    /**
     * 格式化视频时长
     */
    public static String formatDuration(long duration, int rule) {
        long dHour;
        long dMinute;
        long second;
        long dSecond;
        // Duration is in seconds. hour_s is the remainder below one hour, and the nested branches
        // reduce to minutes = hour_s / 60 and seconds = hour_s % 60.
        long hour_s = duration % (60 * 60);
        StringBuffer sb = new StringBuffer();
        if (duration >= 3600) {
            dHour = duration / (60 * 60);
            if (hour_s != 0) {
                if (hour_s >= 60) {
                    dMinute = hour_s / 60;
                    second = hour_s % 60;
                    if (second != 0) {
                        dSecond = second;
                    } else {
                        dSecond = 0;
                    }
                } else {
                    dMinute = 0;
                    dSecond = hour_s;
                }
            } else {
                dMinute = 0;
                dSecond = 0;
            }
        } else {
            // Below one hour the hours are 0, and minutes reach at most 59.
            dMinute = duration / 60;
            dSecond = duration % 60;
            if (dSecond != 0) {
                dHour = 0;
            } else {
                dHour = 0;
                dSecond = 0;
            }
        }
        // Each field is written as tens digit then units digit. Rule 1 gives "hh:mm:ss" and rule 2
        // gives "mm:ss", dropping the hours. Any other rule returns "". For example, 3725 gives
        // "01:02:05" under rule 1 and "02:05" under rule 2.
        if (rule == 1) {
            sb.append(dHour / 10).append(dHour % 10).append(":");
            sb.append(dMinute / 10).append(dMinute % 10).append(":");
            sb.append(dSecond / 10).append(dSecond % 10);
        } else if (rule == 2) {
            sb.append(dMinute / 10).append(dMinute % 10).append(":");
            sb.append(dSecond / 10).append(dSecond % 10);
        }
        return sb.toString();
    }

    public static boolean isYejiaoRecent() {
        long yeJiaoTime = DataPreference.getYejiaoTime();
        long now = System.currentTimeMillis();
        // Zero means no stored time and counts as not recent.
        if (yeJiaoTime == 0) {
            return false;
        } else if (now - yeJiaoTime > 50 * 1000) {
            return false;
        } else if (now - yeJiaoTime <= 50 * 1000 && now - yeJiaoTime > 0) {
            return true;
        }
        return false;
    }
}
