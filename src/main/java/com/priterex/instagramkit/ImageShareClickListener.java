/*
 * On click, shares picture.jpg from the host's files directory as a story background image.
 */
package com.priterex.instagramkit;

import android.view.View;

class ImageShareClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String stickerPath;

    ImageShareClickListener (MainActivity host, String stickerPath) {
        this.activity = host;
        this.stickerPath = stickerPath;
    }

    public void onClick (View view) {
        String filePath = activity.getFilesDir().getAbsolutePath() + "/picture.jpg";
        activity.instagramKitHandler.getInstance().shareAsStory (filePath, stickerPath, "http://www.google.com", false);
    }
}
