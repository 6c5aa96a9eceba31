// Stand-in for magicshow's filter type (library not served): the filters the app lists, NONE first.
package com.zero.magicshow.core.filter.type;

public enum FilterType {
    NONE, WARM, COOL, SEPIA, MONO, VIVID, FADE, VINTAGE
}
