package compat;

import androidx.appcompat.app.AppCompatDelegate;

/** The app-wide default night mode (1 off, 2 on). */
public final class ThemeDelegate {
    private ThemeDelegate() {
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
