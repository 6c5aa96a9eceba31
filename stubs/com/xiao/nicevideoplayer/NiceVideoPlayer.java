// Stand-in for NiceVideoPlayer's player view (library not served): plays the url with android.media.MediaPlayer on
// a SurfaceView; full screen is a flag plus hiding the views beside the player.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private SurfaceHolder holder;
    private MediaPlayer mediaPlayer;
    private int playerType; // kept as given: this stand-in has only MediaPlayer
    private String url;
    private Map<String, String> headers;
    private boolean fullScreen;
    private final List<View> hidden = new ArrayList<>();

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK); // the controller's white title and button show on it
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) { this.playerType = playerType; }

    /** Sets the url (or a raw resource id as digits) and its request headers (may be null). */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        for (int i = getChildCount() - 1; i > 0; i--) removeViewAt(i);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Prepares the url and starts playing once prepared; a url that can't be played is logged, not thrown. */
    public void start() {
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        release();
        mediaPlayer = new MediaPlayer();
        try {
            Uri uri = url.matches("\\d+")
                    ? Uri.parse("android.resource://" + getContext().getPackageName() + "/" + url) : Uri.parse(url);
            mediaPlayer.setDataSource(getContext(), uri, headers);
            if (holder != null) mediaPlayer.setDisplay(holder);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w("NiceVideoPlayer", "can't play " + url, e);
            release();
        }
    }

    /** Whether the player is in full screen. */
    public boolean isFullScreen() { return fullScreen; }

    /** Leaves full screen; returns whether it was in it. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        for (View v : hidden) v.setVisibility(VISIBLE);
        hidden.clear();
        fullScreen = false;
        return true;
    }

    /** Enters full screen (the controller's button): the views beside the player are hidden. */
    void enterFullScreen() {
        if (fullScreen) return;
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; parent != null && i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v != this && v.getVisibility() == VISIBLE) {
                v.setVisibility(GONE);
                hidden.add(v);
            }
        }
        fullScreen = true;
    }

    void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        holder = h;
        if (mediaPlayer != null) mediaPlayer.setDisplay(h);
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        holder = null;
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }
}
