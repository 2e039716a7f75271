/*
 * On click, shares video.mp4 from the host's files directory as a story background video.
 */
package com.priterex.instagramkit;

import android.view.View;

class VideoShareClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String stickerPath;

    VideoShareClickListener (MainActivity host, String stickerPath) {
        this.activity = host;
        this.stickerPath = stickerPath;
    }

    public void onClick (View view) {
        String filePath = activity.getFilesDir().getAbsolutePath() + "/video.mp4";
        activity.instagramKitHandler.getInstance().shareAsStory (filePath, stickerPath, "http://www.google.com", true);
    }
}
