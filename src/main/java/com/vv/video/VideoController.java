package com.vv.video;

/** Pauses and resumes the player of a video ad. */
public class VideoController {
    private final VideoPlayerView player;

    public VideoController(VideoPlayerView player) {
        this.player = player;
    }

    public void release() {
        player.pausePlayback();
    }

    public void reset() {
        player.resumePlayback();
    }
}
