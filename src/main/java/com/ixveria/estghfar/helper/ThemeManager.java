/*
 * Persists the user's theme choice (system, light or dark) in private shared preferences and maps
 * it onto AppCompat's default night mode. Callers either save and apply at once, save without
 * applying, or re-apply the stored value at startup. The startup path reads the stored mode, maps
 * it, and leaves the delegate unchanged when it already holds that mode.
 */
package com.ixveria.estghfar.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeManager {

    private static final String TAG        = "ThemeMode";
    private static final String PREFS_NAME = "theme_prefs";
    private static final String KEY        = "theme_mode";

    public static final int MODE_SYSTEM = 0;
    public static final int MODE_LIGHT  = 1;
    public static final int MODE_DARK   = 2;

    private ThemeManager() {}

    /**
     * Applies the saved mode; setDefaultNightMode is called only when the value actually changes.
     */
    public static void applySavedModeIfNeeded(Context context) {
        int saved      = getSavedMode(context);
        int nightMode  = mapToNightMode(saved);
        int current    = AppCompatDelegate.getDefaultNightMode();

        Log.d(TAG, "applySavedModeIfNeeded"
                + "  saved=" + modeName(saved)
                + "  target=" + nightMode
                + "  current=" + current);

        // Example: a saved DARK mode maps to MODE_NIGHT_YES; if the delegate already reports
        // MODE_NIGHT_YES, nothing is set.
        if (current == nightMode) {
            Log.d(TAG, "  → SKIPPED (already matching)");
            return;
        }
        Log.d(TAG, "  → APPLYING setDefaultNightMode(" + nightMode + ")");
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /** Save AND apply immediately. */
    public static void saveAndApply(Context context, int mode) {
        // commit writes synchronously, so the value is stored before the night mode changes; its
        // boolean result is only logged, not acted on.
        boolean committed = prefs(context).edit().putInt(KEY, mode).commit();
        Log.d(TAG, "saveAndApply → " + modeName(mode) + "  commit=" + committed);

        int nightMode = mapToNightMode(mode);
        Log.d(TAG, "  → setDefaultNightMode(" + nightMode + ")");
        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

    /**
     * Save WITHOUT applying to AppCompatDelegate.
     */
    public static void saveMode(Context context, int mode) {
        // Lets the caller store a choice now and leave applying it to a later
        // applySavedModeIfNeeded call, which reads this same key.
        boolean committed = prefs(context).edit().putInt(KEY, mode).commit();
        Log.d(TAG, "saveMode → " + modeName(mode) + "  commit=" + committed);
    }

    public static int getSavedMode(Context context) {
        // A missing key yields MODE_SYSTEM, so with nothing saved the app follows the system
        // theme.
        int mode = prefs(context).getInt(KEY, MODE_SYSTEM);
        Log.d(TAG, "getSavedMode → " + modeName(mode) + "  (file=" + PREFS_NAME + ", key=" + KEY + ")");
        return mode;
    }

    public static int mapToNightMode(int mode) {
        switch (mode) {
            case MODE_LIGHT: return AppCompatDelegate.MODE_NIGHT_NO;
            case MODE_DARK:  return AppCompatDelegate.MODE_NIGHT_YES;
            // MODE_SYSTEM and any unrecognized integer both map to following the system setting.
            case MODE_SYSTEM:
            default:         return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
    }

    private static String modeName(int mode) {
        switch (mode) {
            case MODE_SYSTEM: return "SYSTEM(0)";
            case MODE_LIGHT:  return "LIGHT(1)";
            case MODE_DARK:   return "DARK(2)";
            default:          return "UNKNOWN(" + mode + ")";
        }
    }

    private static SharedPreferences prefs(Context context) {
        // The application context makes the preferences lookup the same whichever component's
        // context is passed in.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
