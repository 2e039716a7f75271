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
        PackageManager packageManager = getCurrentContext().getPackageManager();
        return packageManager;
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
        Context context = getCurrentContext();
        String packageName = context.getPackageName();
        return packageName;
    }


    /**
     * Gets the name of the file provider authoity.
     *
     * @return The file provider authoity name.
     */
    public static String getFileProviderAuthoityName() {
        // For package "com.example.game" this gives "com.example.game.instagramkit.fileprovider".
        String authorityName = Helper.getPackageName() + ".instagramkit.fileprovider";
        return authorityName;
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
            PackageManager pm = Helper.getPackageManager();
            pm.getPackageInfo(packagename, 0);
        }catch (PackageManager.NameNotFoundException e) {
            found = false;
        }

        return found;
    }
}
