// Stand-in for magicshow's GL base view (library not served): only holds the scale types the image view takes.
package com.zero.magicshow.common.base;

public abstract class MagicBaseView {
    public enum ScaleType { CENTER_INSIDE, CENTER_CROP, FIT_XY }
}
