/*
 * Empty FileProvider subclass that adds no behavior to the support library provider.
 */
package com.priterex.instagramkit.extensions;

import android.support.v4.content.FileProvider;

public class FileProviderExtended extends FileProvider {
}
