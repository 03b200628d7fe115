/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, a video player not served by any
 * registry): its shared playback manager. This stand-in plays nothing, so nothing is ever
 * current: no media player, an empty play tag and a negative play position.
 */
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private MediaPlayer mMediaPlayer;
    private String mPlayTag = "";
    private int mPlayPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null)
            sInstance = new GSYVideoManager();
        return sInstance;
    }

    /**
     * The player of the current video; null while nothing plays (always, here).
     */
    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * The play tag of the player that plays now; "" when none does.
     */
    public String getPlayTag() {
        return mPlayTag;
    }

    /**
     * The list position of the player that plays now; negative when none does.
     */
    public int getPlayPosition() {
        return mPlayPosition;
    }
}
