package app.i18n;

import androidx.compose.runtime.Composer;

/**
 * The composable lookup ({@link LocalizedKt#tr}) in the form compiled callers use: the key and
 * their Composer.
 */
public final class Translations {
    private Translations() {
    }

    public static String translate(String key, Composer composer) {
        return LocalizedKt.tr(key, composer, 0);
    }
}
