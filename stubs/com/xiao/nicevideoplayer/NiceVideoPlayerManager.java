// Stand-in for NiceVideoPlayer's player manager (library not served): one instance that knows the current player
// and releases its MediaPlayer.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    public static NiceVideoPlayerManager instance() { return instance; }

    /** Releases the current player's MediaPlayer. */
    public void releaseNiceVideoPlayer() {
        if (current != null) current.release();
        current = null;
    }

    /** Makes the player the current one, releasing the one before it. */
    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != player) releaseNiceVideoPlayer();
        current = player;
    }
}
