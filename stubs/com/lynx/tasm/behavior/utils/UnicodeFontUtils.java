package com.lynx.tasm.behavior.utils;

/** Stand-in for the Lynx engine: turns the engine's escaped text back into characters (here: unicode escapes such as \\u00a0). */
public final class UnicodeFontUtils {
    private UnicodeFontUtils() {
    }

    public static String decode(String text) {
        if (text == null || text.indexOf("\\u") < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (text.startsWith("\\u", i) && i + 6 <= text.length()) {
                try {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 5;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            out.append(text.charAt(i));
        }
        return out.toString();
    }
}
