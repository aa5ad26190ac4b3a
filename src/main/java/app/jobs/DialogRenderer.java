/*
 * Replays one of eight composable functions from stored arguments, selected by mode. All modes
 * share data, flag, second, third and flags, so what second and third hold depends on the
 * constructor used and, for the first two constructors, on the mode the caller passes. invoke
 * casts the Composer, ignores the Integer's value and derives the changed flags from flags with
 * its lowest bit set via U.c_2.C. It then casts data, second and third to the target's parameter
 * types.
 */
package app.jobs;

import app.job.JobDetailScreen;

import app.rating.AppIconsKt;
import app.rating.CancelScreens;

import app.availability.ui.AvailabilityScreenKt;

import app.address.search.HomeCategorySpec;

import app.chat.ui.ExperienceIcons;



import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;

import java.util.Set;

public final class DialogRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int flags;
    /**
     * Object because, depending on the constructor, it holds a Modifier, a kotlin.Function action,
     * a String or a Function1.
     */
    public final Object second;
    /**
     * Typed as kotlin.Function so it can hold either arity. The first three constructors store a
     * Function0 here, and the mode-5 constructor stores a Function1.
     */
    public final kotlin.Function third;
    public final boolean flag;
    public final Object data;

    /**
     * Mode comes from the caller. Modes 2 and above 6 read second as androidx.compose.ui.Modifier and third as kotlin.jvm.functions.Function0,
     * which matches this constructor's arguments.
     */
    public DialogRenderer(Object data, boolean flag, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 callback, int flags, int mode) {
        // mode is not checked against the argument types. Pairing this constructor with a mode
        // that casts second to a function type fails at invoke, not here, with ClassCastException.
        this.mode = mode;
        this.data = data;
        this.flag = flag;
        this.second = modifier;
        this.third = callback;
        this.flags = flags;
    }

    /**
     * Here the action is stored in second and the callback in third. Modes 0, 1 and 6 cast second
     * to kotlin.jvm.functions.Function0 and mode 4 to c0.c_2, so the object passed must also be of that type.
     */
    public DialogRenderer(Object data, boolean flag, kotlin.jvm.functions.Function0 callback, kotlin.Function action, int flags, int mode) {
        // third is assigned before second, and modes 0, 1 and 6 also pass third before second, so
        // callback comes first in those calls.
        this.mode = mode;
        this.data = data;
        this.flag = flag;
        this.third = callback;
        this.second = action;
        this.flags = flags;
    }

    /**
     * Fixes mode 3. data is a boxed Double, and EmployerContactButton receives flag before data.
     */
    public DialogRenderer(boolean flag, Double data, String text, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 3;
        this.flag = flag;
        this.data = data;
        this.second = text;
        this.third = callback;
        this.flags = flags;
    }

    /**
     * Fixes mode 5. firstHandler goes to third and secondHandler to second, and mode 5 passes
     * third then second, so the handlers reach audienceSection in constructor order.
     */
    public DialogRenderer(boolean flag, Set data, kotlin.jvm.functions.Function1 firstHandler, kotlin.jvm.functions.Function1 secondHandler, int flags) {
        this.mode = 5;
        this.flag = flag;
        this.data = data;
        this.third = firstHandler;
        this.second = secondHandler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Values 0 to 6 each have a case; anything else, including 7 or a negative mode, renders
        // CategoryItem.
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = U.c_2.C(this.flags | 1);
                HomeSections.FeaturedJobDialog((JobDto) this.data, this.flag, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.second, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = U.c_2.C(this.flags | 1);
                JobDetailScreen.showProfile((ProfileDto) this.data, this.flag, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.second, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags3 = U.c_2.C(this.flags | 1);
                JobDetailScreen.ProfileSummary((ProfileDto) this.data, this.flag, (androidx.compose.ui.Modifier) this.second, (kotlin.jvm.functions.Function0) this.third, composer3, changedFlags3);
                return kotlin.Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags4 = U.c_2.C(this.flags | 1);
                JobDetailScreen.EmployerContactButton(this.flag, (Double) this.data, (String) this.second, (kotlin.jvm.functions.Function0) this.third, composer4, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags5 = U.c_2.C(this.flags | 1);
                // second is cast to Function2 here, so with the second constructor the action must
                // be a Function2 for mode 4.
                ExperienceIcons.ExperienceSection((String) this.data, this.flag, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function2) this.second, composer5, changedFlags5);
                return kotlin.Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags6 = U.c_2.C(this.flags | 1);
                // flag comes before data here, unlike modes 0, 1 and 2, where data comes first.
                AppIconsKt.audienceSection(this.flag, (Set) this.data, (kotlin.jvm.functions.Function1) this.third, (kotlin.jvm.functions.Function1) this.second, composer6, changedFlags6);
                return kotlin.Unit.INSTANCE;
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags7 = U.c_2.C(this.flags | 1);
                CancelScreens.EmailConfirmSheet((String) this.data, this.flag, (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.second, composer7, changedFlags7);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags8 = U.c_2.C(this.flags | 1);
                // data must be a HomeCategorySpec and second a Modifier, so of the four
                // constructors only the first fits this branch.
                AvailabilityScreenKt.CategoryItem((HomeCategorySpec) this.data, this.flag, (androidx.compose.ui.Modifier) this.second, (kotlin.jvm.functions.Function0) this.third, composer8, changedFlags8);
                return kotlin.Unit.INSTANCE;
        }
    }
}
