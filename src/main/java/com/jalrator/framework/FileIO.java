/*
 * Storage that screens can reach: private preferences and the bundled assets.
 */
package com.jalrator.framework;

import android.content.SharedPreferences;
import android.content.res.AssetManager;

public interface FileIO {
    public SharedPreferences getSharedPref();

    public AssetManager getAssets();
}
