package com.priterex.instagramkit;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Demo screen with a button for each share; files/picture.jpg, files/video.mp4 and
 * files/sticker.png must already exist there.
 */
public class MainActivity extends Activity {
    InstagramKitHandler instagramKitHandler;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler keeps the context it first sees, so Unity's activity is set before it.
        UnityPlayer.currentActivity = this;
        instagramKitHandler = InstagramKitHandler.getInstance();
        setContentView(R.layout.activity_main);

        String stickerPath = getFilesDir().getAbsolutePath() + "/sticker.png";
        findViewById(R.id.share_image).setOnClickListener(new ImageShareClickListener(this, stickerPath));
        findViewById(R.id.share_video).setOnClickListener(new VideoShareClickListener(this, stickerPath));
    }
}
