package com.priterex.instagramkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

public class Helper {
    /* Class Variables */
    final static String NativeGameObjectName = "InstagramKitInternal";

    /**
     * Gets the current context.
     *
     * @return The current context.
     */
    public static Context getCurrentContext() {
        return UnityPlayer.currentActivity;
    }

    /**
     * Gets the package manager.
     *
     * @return The package manager.
     */
    public static PackageManager getPackageManager() {
        return getCurrentContext().getPackageManager();
    }

    /**
     * Sends a message.
     *
     * @param functionName Name of the function.
     * @param message The message.
     */
    public static void SendMessage(String functionName, String message){
        // Unity calls the method named functionName on that GameObject, passing message as its
        // string argument.
        UnityPlayer.UnitySendMessage(NativeGameObjectName, functionName, message);
    }

    /**
     * Gets the name of the package.
     *
     * @return The package name.
     */
    public static String getPackageName(){
        return getCurrentContext().getPackageName();
    }


    /**
     * Gets the name of the file provider authoity.
     *
     * @return The file provider authoity name.
     */
    public static String getFileProviderAuthoityName() {
        // For package "com.example.game" this gives "com.example.game.instagramkit.fileprovider".
        return Helper.getPackageName() + ".instagramkit.fileprovider";
    }

    /**
     * Determines if package installed.
     *
     * @param packagename The packagename.
     *
     * @return True if package installed, false if not.
     */
    public static boolean isPackageInstalled (String packagename) {
        // Starts true; only NameNotFoundException sets it to false.
        boolean found = true;
        try {
            Helper.getPackageManager().getPackageInfo(packagename, 0);
        }catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }
}
