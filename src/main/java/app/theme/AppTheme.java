/*
 * Builds the font family and typography for Compose composition. provideTypography first calls
 * provideFontFamily, then fills a Typography with text styles that all share that font family.
 * Each function opens a replace group on the composer at entry and closes it just before
 * returning, and emits trace events only while tracing is active. The start and end calls must
 * therefore stay paired on every path.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import font.FontFamily;
import font.FontFamilyFactory;
import font.FontStyles;
import font.FontStyles.FontFamilySet;

import fontresources.FontResolver;
import fontresources.FontResource;

import material.Typography;

import res.AppColorsKt;
import res.AppPalette;

import style.TextStyle;

import motion.TextUnitFactoryKt;

public abstract class AppTheme {
    /**
     * Resolves five palette font resources (display, title, body, label and caption), each paired
     * with the matching entry of FontStyles.families, and combines the results into one
     * FontFamily.
     */
    public static final FontFamily provideFontFamily(Composer $composer, int $changed) {
        // Opened here and closed by endReplaceGroup just before the return; an early return
        // between them would leave the group unbalanced.
        $composer.startReplaceGroup(570054304);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(570054304, $changed, -1, "com.example.kmp.modules.ui.theme.provideFontFamily (Type.kt:17)");
        }

        FontFamily fontFamily;
        AppPalette palette = AppPalette.INSTANCE;
        FontResource displayResource = AppColorsKt.displayFont(palette);
        // The same families set supplies the second argument of each resolve call, keeping each
        // role's resource and style in step.
        FontFamilySet families = FontStyles.families;

        fontFamily = FontFamilyFactory.create(
                FontResolver.resolve(displayResource, families.display(), 0, $composer, 48, 4),
                FontResolver.resolve(AppColorsKt.titleFont(palette), families.title(), 0, $composer, 48, 4),
                FontResolver.resolve(AppColorsKt.bodyFont(palette), families.body(), 0, $composer, 48, 4),
                FontResolver.resolve(AppColorsKt.labelFont(palette), families.label(), 0, $composer, 48, 4),
                FontResolver.resolve(AppColorsKt.captionFont(palette), families.caption(), 0, $composer, 48, 4)
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return fontFamily;
    }

    /**
     * Returns a Typography in which eight of the fifteen style slots get a custom TextStyle and
     * seven are left null.
     */
    public static final Typography provideTypography(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1085582888);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1085582888, $changed, -1, "com.example.kmp.modules.ui.theme.provideTypography (Type.kt:29)");
        }

        // Calling provideFontFamily inside this function's group nests its group within this one.
        FontFamily fontFamily = provideFontFamily($composer, 0);
        // families fills the third argument of every style. The trailing int of the Typography
        // call flags the null slots: 4879 is 4096 + 512 + 256 + 8 + 4 + 2 + 1, setting bits 0 to
        // 3, 8, 9 and 12, the seven positions passed null. Each TextStyle mask works the same way:
        // 16777177 is 16646105 plus 131072 (bit 17), the position where the second style passes 0L
        // instead of a line height. 16645977 is 16646105 minus 128, clearing bit 7 for the styles
        // that set letter spacing with em. Filling a slot means clearing its bit.
        FontFamilySet families = FontStyles.families;

        // Unset slots fall back to defaults through the trailing mask argument
        Typography typography = new Typography(
                null, null, null, null,
                new TextStyle(0L, TextUnitFactoryKt.sp(20), families.title(),
                        null, null, fontFamily, null, 0L, null,
                        null, null, 0L, null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(23), null, null, null,
                        0, 0, null, 16646105, null),
                new TextStyle(0L, TextUnitFactoryKt.sp(24), families.title(),
                        null, null, fontFamily, null, 0L, null,
                        null, null, 0L, null, null, null, 0, 0,
                        0L, null, null, null,
                        0, 0, null, 16777177, null),
                new TextStyle(0L, TextUnitFactoryKt.sp(18), families.title(),
                        null, null, fontFamily, null,
                        TextUnitFactoryKt.em(0.5), null, null, null, 0L,
                        null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(24), null, null, null, 0,
                        0, null, 16645977, null),
                new TextStyle(0L, TextUnitFactoryKt.sp(16), families.title(),
                        null, null, fontFamily, null, 0L, null,
                        null, null, 0L, null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(19), null, null, null,
                        0, 0, null, 16646105, null),
                null, null,
                new TextStyle(0L, TextUnitFactoryKt.sp(16), families.body(),
                        null, null, fontFamily, null,
                        TextUnitFactoryKt.em(0.3), null, null, null, 0L,
                        null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(20), null, null, null, 0,
                        0, null, 16645977, null),
                new TextStyle(0L, TextUnitFactoryKt.sp(14), families.title(),
                        null, null, fontFamily, null,
                        TextUnitFactoryKt.em(0.3), null, null, null, 0L,
                        null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(18), null, null, null, 0,
                        0, null, 16645977, null),
                null,
                new TextStyle(0L, TextUnitFactoryKt.sp(14), families.display(),
                        null, null, fontFamily, null,
                        TextUnitFactoryKt.em(0.3), null, null, null, 0L,
                        null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(18), null, null, null, 0,
                        0, null, 16645977, null),
                new TextStyle(0L, TextUnitFactoryKt.sp(16), families.caption(),
                        null, null, fontFamily, null,
                        TextUnitFactoryKt.em(0.5), null, null, null, 0L,
                        null, null, null, 0, 0,
                        TextUnitFactoryKt.sp(22), null, null, null, 0,
                        0, null, 16645977, null),
                4879, null
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at entry; it has to run after the trace end and before the
        // return.
        $composer.endReplaceGroup();
        return typography;
    }
}
