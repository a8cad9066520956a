package com.lynx.tasm.behavior.shadow.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Stand-in for the Lynx engine's font cache (part of the renderer): the contract of a provider
 * that loads a font on first use, and the load of a font family from the app's assets.
 */
public final class TypefaceCache {
    private static final String[] EXTENSIONS = {".ttf", ".otf"};

    private TypefaceCache() {
    }

    /** Gives the typeface of a font name and weight, or null when it has none. */
    public interface LazyProvider {
        Typeface getTypeface(String fontName, int fontWeight);
    }

    /** The family's font file under the assets folder dir, in the given style; null when there is none. */
    public static Typeface getTypefaceFromAssets(AssetManager assets, String family, int style, String dir) {
        for (String extension : EXTENSIONS) {
            try {
                Typeface typeface = Typeface.createFromAsset(assets, dir + family + extension);
                return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
            } catch (RuntimeException missing) {
                // no file with this extension
            }
        }
        return null;
    }
}
