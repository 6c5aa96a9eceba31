// Stand-in for magicshow's constants (library not served): the filters offered in the filter panels.
package com.zero.magicshow.common.utils;

import com.zero.magicshow.core.filter.type.FilterType;

public class Constants {
    public static final FilterType[] FILTER_TYPES = FilterType.values();
}
