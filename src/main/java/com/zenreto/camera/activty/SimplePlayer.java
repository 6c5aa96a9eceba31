/*
 * Plays the media named by the "rawId" extra with its "title" shown both in the top bar and on the
 * TxVideoPlayerController. Playback starts as soon as the views are set up. onDestroy releases the
 * player through the shared NiceVideoPlayerManager. Back first leaves full screen before it closes
 * the screen.
 */
package com.zenreto.camera.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zenreto.camera.R;
import com.zenreto.camera.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.videoPlayer)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    private void initPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        // Uses the ic_back drawable with the top_back id and finishes the activity on click.
        topBar.addLeftImageButton(R.drawable.ic_back, R.id.top_back).setOnClickListener(this::onBackClick);

        // 播放器
        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        // The rawId string is passed unchanged as the source, with null as the second argument.
        videoPlayer.setUp(rawId, null);

        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }


    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the shared manager drops this screen's player before
        // the activity goes away.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, a back press only exits full screen; a second press reaches the default
        // handling.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }

        super.doOnBackPressed();
    }
}
