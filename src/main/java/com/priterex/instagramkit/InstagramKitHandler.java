package com.priterex.instagramkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.priterex.instagramkit.utils.FileUtils;
import com.priterex.instagramkit.utils.Helper;

import java.io.File;
import java.io.IOException;

/**
 * Singleton that shares files to Instagram stories; the context is captured once, when the
 * instance is created.
 */
public class InstagramKitHandler {

    /* Class Variables */
    private static InstagramKitHandler INSTANCE;
    private Context mContext;


    /**
     * Gets the instance.
     *
     * @return The instance.
     */
    public static InstagramKitHandler getInstance() {
        // Created on first call; every later call returns the same object.
        if (INSTANCE == null) {
            INSTANCE = new InstagramKitHandler();
        }

        return INSTANCE;
    }


    private InstagramKitHandler() {
        // Later changes to Unity's current activity are not seen by this instance.
        mContext = Helper.getCurrentContext();
    }

    /**
     * Determines if available.
     *
     * @return True if available, false if not.
     */
    public boolean isAvailable() {
        return Helper.isPackageInstalled("com.instagram.android");
    }

    /**
     * Share as story.
     *
     * @param backgroundFilePath Full pathname of the background file.
     * @param stickerPath Full pathname of the sticker file.
     * @param attachmentUrl URL of the attachment.
     * @param isVideoSharing True if is video sharing, false if not.
     */
    public void shareAsStory(String backgroundFilePath, String stickerPath, String attachmentUrl, final boolean isVideoSharing) {
        Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
        // The captured context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) mContext;

        Uri fileUri;

        // Setup background mandatory asset.
        if (backgroundFilePath != null && !backgroundFilePath.isEmpty()) {

            if(!isVideoSharing) {
                fileUri = getCachedFileUri (backgroundFilePath, "backgroundImage");
                intent.setDataAndType (fileUri, "image/*");
            }
            else {
                fileUri = getCachedFileUri (backgroundFilePath, "backgroundVideo");
                intent.setDataAndType(fileUri, "video/*");
            }

            if (fileUri == null) {
                Helper.SendMessage("ShareFinished", "false");
                return;
            }
        } else {
            Helper.SendMessage("ShareFinished", "false");
            return;
        }

        // Setup additional sticker asset.
        if (stickerPath != null && !stickerPath.isEmpty()) {
            fileUri = getCachedFileUri (stickerPath, "stickerImage");
            if (fileUri == null) {
                Helper.SendMessage("ShareFinished", "false");
                return;
            }
            intent.putExtra("interactive_asset_uri", fileUri);
            // Extras URIs are not covered by intent grant flags, so the sticker needs its own read
            // grant to Instagram.
            activity.grantUriPermission ("com.instagram.android", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Setup attachment content-url.
        if (attachmentUrl != null && !attachmentUrl.isEmpty()) {
            intent.putExtra("content_url", attachmentUrl);
        }

        // setFlags replaces all flags; this grants read access to the background data URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Checks for a handler first, since starting an unresolved intent throws
        // ActivityNotFoundException.
        if (activity.getPackageManager().resolveActivity(intent, 0) != null) {
            activity.startActivityForResult(intent, 0);
            // "true" means the activity was launched, not that Instagram finished the share.
            Helper.SendMessage("ShareFinished", "true");
        } else {
            Helper.SendMessage("ShareFinished", "false");
        }
    }

    /**
     * Copies the source file into the cache directory and returns a file provider uri for the copy.
     *
     * @param sourceFilePath Full pathname of the source file.
     * @param targetFileName Name of the cached file, without extension.
     * @return The uri of the cached file, or null if copying failed.
     */
    private Uri getCachedFileUri (String sourceFilePath, String targetFileName) {
        Uri fileUri = null;
        // Copies go into the app cache so they can be served by the FileProvider.
        File cacheFileDir = new File ( mContext.getCacheDir() + "/instagram_kit_media");
        if(!cacheFileDir.exists ()) {
            cacheFileDir.mkdirs ();
        }

        // Each role has a fixed name, so every share overwrites the earlier copy for that role.
        File targetFile = new File ( cacheFileDir.getAbsolutePath () + "/" + targetFileName + FileUtils.getExtension (new File (sourceFilePath)));

        try {
            FileUtils.copy(new File(sourceFilePath), targetFile);
            // The authority must match the one this FileProvider is registered with, or this
            // throws.
            fileUri = FileProvider.getUriForFile(mContext, Helper.getFileProviderAuthoityName(), targetFile);
        } catch (IOException e) {
            // On a failed copy null is returned, and the caller reports the share as failed.
            e.printStackTrace();
        }

        return fileUri;
    }
}
