package compat;

import android.graphics.Typeface;

/** Gets a loaded font; handed in by the caller. */
public interface FontLoader {
    void onFontLoaded(Typeface typeface);
}
