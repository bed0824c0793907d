/*
 * Gives screens the app's private preferences, named after the package, and the asset manager,
 * both taken from the context passed at construction.
 */
package com.jalrator.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

public class AndroidFileIO implements FileIO {
    private final Context context;

    public AndroidFileIO(Context context) {
        this.context = context;
    }

    @Override
    public SharedPreferences getSharedPref() {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    @Override
    public AssetManager getAssets() {
        return context.getAssets();
    }
}
