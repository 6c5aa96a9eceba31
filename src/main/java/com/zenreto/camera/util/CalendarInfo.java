package com.zenreto.camera.util;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 农历信息：保存一个公历日期，给出它的农历月、日（由 cn.6tail:lunar 计算）
 */
public class CalendarInfo {
    /**
     * The format setDate expects. Not thread-safe, like every SimpleDateFormat: use it on the main thread.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private static final CalendarInfo INSTANCE = new CalendarInfo();

    private Lunar lunar;

    private CalendarInfo() {
        setDate(DATE_FORMAT.format(new Date()));
    }

    public static CalendarInfo getInstance() {
        return INSTANCE;
    }

    /**
     * @param date a date in DATE_FORMAT, e.g. "2025-01-29"
     */
    public void setDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(DATE_FORMAT.parse(date));
        } catch (ParseException e) {
            throw new IllegalArgumentException(date, e);
        }
        // The day is taken in the local time zone the string was parsed in, not from the Date's instant.
        lunar = Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).getLunar();
    }

    // 农历月，如 "正月"、"冬月"、"闰六月"
    public String getLunarMonth() {
        return lunar.getMonthInChinese() + "月";
    }

    // 农历日，如 "初五"、"廿三"
    public String getLunarDay() {
        return lunar.getDayInChinese();
    }
}
