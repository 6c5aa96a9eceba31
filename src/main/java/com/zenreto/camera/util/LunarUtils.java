package com.zenreto.camera.util;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/**
 * 农历年的标题（干支）与副标题（生肖）
 */
public class LunarUtils {

    // 干支纪年，如 2025 -> "乙巳年"
    public static String getYearTitle(int year) {
        return lunarYearOf(year).getYearInGanZhi() + "年";
    }

    // 生肖，如 2025 -> "蛇年"
    public static String getYearSubtitle(int year) {
        return lunarYearOf(year).getYearShengXiao() + "年";
    }

    // Only the Gregorian year is given and a lunar year starts in January or February, so both
    // titles name the lunar year in force on July 1, the one that covers most of that year.
    private static Lunar lunarYearOf(int year) {
        return Solar.fromYmd(year, 7, 1).getLunar();
    }
}
