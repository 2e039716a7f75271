/*
 * Robolectric tests press the demo screen's buttons or call the handler directly, then check the
 * started story intent and the messages sent to the game. Setup resets two statics, writes three
 * small files into the app's files directory and only then creates the activity, so its click
 * listeners find real files. A test that expects a share to start first registers an activity that
 * answers the story action for the right type. Game messages are read back from the log under the
 * tag "UnityPlayer", where UnitySendMessage writes each as object.method(message).
 */
package com.priterex.instagramkit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Opens the demo screen and shares through it, as a game would through the library.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both the registered filter and the started intent must carry this action, so one constant
     * keeps them in step.
     */
    private static final String ACTION = "com.instagram.share.ADD_TO_STORY";
    private MainActivity activity;

    @Before
    public void openScreen() throws Exception {
        // Both outlive a test: the handler keeps its first activity, FileProvider its roots.
        Field instance = InstagramKitHandler.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance call build a fresh handler bound to
        // this test's activity.
        instance.set(null, null);
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // Each file holds its own name as text, so read() can tell which file a content URI
        // resolves to.
        Files.write(new File(files, "picture.jpg").toPath(), "picture".getBytes());
        Files.write(new File(files, "video.mp4").toPath(), "video".getBytes());
        Files.write(new File(files, "sticker.png").toPath(), "sticker".getBytes());
        // setupActivity runs onCreate, which sets the Unity activity, takes the handler and wires
        // both buttons with the sticker path.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void sharesPicture() throws Exception {
        // Without a filter matching this type, no story activity resolves and the share reports
        // false instead, as the third test shows.
        registerStoryApp("image/*");
        activity.findViewById(R.id.share_image).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ACTION, intent.getAction());
        assertEquals("image/*", intent.getType());
        assertEquals("picture", read(intent.getData()));
        assertEquals("sticker", read((Uri) intent.getParcelableExtra("interactive_asset_uri")));
        assertEquals("http://www.google.com", intent.getStringExtra("content_url"));
        // One share yields exactly one game message, true once the intent was started.
        assertEquals(Arrays.asList("InstagramKitInternal.ShareFinished(true)"), gameMessages());
    }

    @Test
    public void sharesVideo() throws Exception {
        registerStoryApp("video/*");
        activity.findViewById(R.id.share_video).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ACTION, intent.getAction());
        assertEquals("video/*", intent.getType());
        assertEquals("video", read(intent.getData()));
        assertEquals(Arrays.asList("InstagramKitInternal.ShareFinished(true)"), gameMessages());
    }

    @Test
    public void shareWithoutStoryAppStartsNothing() {
        activity.findViewById(R.id.share_image).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("InstagramKitInternal.ShareFinished(false)"), gameMessages());
    }

    @Test
    public void shareWithoutBackgroundSendsFalse() {
        // Even with an empty background path and no story app, the share still has to answer the
        // game with false.
        activity.instagramKitHandler.shareAsStory("", null, null, false);

        assertEquals(Arrays.asList("InstagramKitInternal.ShareFinished(false)"), gameMessages());
    }

    @Test
    public void shareWithMissingFileSendsFalseOnce() throws Exception {
        registerStoryApp("image/*");
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        activity.instagramKitHandler.shareAsStory(files + "/none.jpg", null, null, false);
        // The second call has a real background but a missing sticker; each failing call must send
        // one false and start nothing, so the list holds exactly two entries.
        activity.instagramKitHandler.shareAsStory(files + "/picture.jpg", files + "/none.png", null, false);

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("InstagramKitInternal.ShareFinished(false)",
                "InstagramKitInternal.ShareFinished(false)"), gameMessages());
    }

    @Test
    public void isAvailableOnceInstagramIsInstalled() {
        // Availability depends only on the installed package, not on any registered story
        // activity.
        assertFalse(activity.instagramKitHandler.isAvailable());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.instagram.android";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(activity.instagramKitHandler.isAvailable());
    }

    private void registerStoryApp(String type) throws Exception {
        ComponentName story = new ComponentName("com.instagram.android", "com.instagram.android.Story");
        IntentFilter filter = new IntentFilter(ACTION);
        filter.addDataType(type);
        // The activity is added first because the package manager attaches filters only to an
        // activity it already knows.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(story);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(story, filter);
    }

    private String read(Uri uri) throws Exception {
        // Shared files must reach the story app as content URIs, which the resolver below opens
        // through the FileProvider.
        assertEquals("content", uri.getScheme());
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            // Decoding with the default charset mirrors getBytes in setup, so "picture" reads back
            // unchanged.
            return new String(in.readAllBytes());
        } finally {
            in.close();
        }
    }

    private static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        // Only entries under this tag are collected, in the order they were logged, so duplicates
        // and ordering both show in the comparison.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
