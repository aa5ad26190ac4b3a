/*
 * Four composable bodies chosen by index and shared as singletons. Index 0 passes the string
 * resource home.cardEdit to Q.H3_2.b, index 1 passes CancelScreens.getEditIcon() to Q.p1_2.b,
 * index 2 passes home.cardPause to Q.H3_2.b, and any other index passes AppIconsKt.getPauseIcon()
 * to Q.p1_2.b. Each branch first checks whether it may skip, and otherwise makes exactly one call
 * with the given composer.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.rating.AppIconsKt;
import app.rating.CancelScreens;
import app.util.StringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeCardContent implements Function2 {
    /**
     * Only index drives invoke: pauseCard (1) gets the getEditIcon result and editCardAction (3)
     * gets the getPauseIcon result.
     */
    public static final HomeCardContent editCard = new HomeCardContent(0);
    public static final HomeCardContent pauseCard = new HomeCardContent(1);
    public static final HomeCardContent pauseCardAction = new HomeCardContent(2);
    public static final HomeCardContent editCardAction = new HomeCardContent(3);
    /**
     * Fixed at construction; 0 to 2 pick their own branch, and every other value takes the
     * default.
     */
    public final int index;

    public HomeCardContent(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping. For example, 6 & 3 is 2 and may skip, while 7 & 3 is 3 and always
                // emits. Because of the &&, getSkipping is not asked otherwise.
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Q.H3_2.b(StringResources.stringResource("home.cardEdit", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Q.p1_2.b(CancelScreens.getEditIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Q.H3_2.b(StringResources.stringResource("home.cardPause", composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    Q.p1_2.b(AppIconsKt.getPauseIcon(), null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
