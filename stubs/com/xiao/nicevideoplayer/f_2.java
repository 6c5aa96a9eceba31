// Stand-in for NiceVideoPlayer's player manager (library not served): one instance that knows the current player
// and releases its MediaPlayer.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 instance = new f_2();
    private NiceVideoPlayer current;

    public static f_2 a() { return instance; }

    /** Releases the current player's MediaPlayer. */
    public void b() {
        if (current != null) current.release();
        current = null;
    }

    /** Makes the player the current one, releasing the one before it. */
    void c(NiceVideoPlayer player) {
        if (current != player) b();
        current = player;
    }
}
