// Stand-in for magicshow's filter helper (library not served): a name and a thumbnail drawable per filter.
package com.zero.magicshow.common.utils;

import com.zenreto.camera.R;
import com.zero.magicshow.core.filter.type.FilterType;

public class FilterTypeHelper {
    private static final String[] NAMES = {"原图", "暖色", "冷色", "怀旧", "黑白", "鲜艳", "淡雅", "复古"};
    private static final int[] IMAGES = {R.drawable.filter_none, R.drawable.filter_warm, R.drawable.filter_cool,
            R.drawable.filter_sepia, R.drawable.filter_mono, R.drawable.filter_vivid, R.drawable.filter_fade,
            R.drawable.filter_vintage};

    public static String getFilterName(FilterType type) {
        return NAMES[type.ordinal()];
    }

    public static int getFilterImage(FilterType type) {
        return IMAGES[type.ordinal()];
    }
}
