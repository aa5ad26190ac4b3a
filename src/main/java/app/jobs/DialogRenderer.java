package app.jobs;

import app.job.JobDetailScreen;

import app.rating.AppIconsKt;
import app.rating.CancelScreens;

import app.availability.ui.AvailabilityScreenKt;

import app.address.search.HomeCategorySpec;

import app.chat.ui.ExperienceIcons;

import app.details.JobDetailsScreen;

import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;

import java.util.Set;

/**
 * Fields are shared across modes. second holds a modifier, an action, a String or a handler
 * depending on the constructor, and invoke casts it by mode. The mode given must match what the
 * constructor stored.
 */
public final class DialogRenderer implements h5.n_2 {
    public final int mode;
    public final int flags;
    public final Object second;
    public final S4.e_2 third;
    public final boolean flag;
    public final Object data;

    /**
     * Mode comes from the caller. Modes 2 and above 6 read second as g0.r_2 and third as h5.a_2,
     * which matches this constructor's arguments.
     */
    public DialogRenderer(Object data, boolean flag, g0.r_2 modifier, h5.a_2 callback, int flags, int mode) {
        this.mode = mode;
        this.data = data;
        this.flag = flag;
        this.second = modifier;
        this.third = callback;
        this.flags = flags;
    }

    /**
     * Here the action is stored in second and the callback in third. Modes 0, 1 and 6 cast second
     * to h5.a_2 and mode 4 to c0.c_2, so the object passed must also be of that type.
     */
    public DialogRenderer(Object data, boolean flag, h5.a_2 callback, S4.e_2 action, int flags, int mode) {
        this.mode = mode;
        this.data = data;
        this.flag = flag;
        this.third = callback;
        this.second = action;
        this.flags = flags;
    }

    /**
     * Always mode 3. data is the Double and second the text, both passed on to
     * EmployerContactButton.
     */
    public DialogRenderer(boolean flag, Double data, String text, h5.a_2 callback, int flags) {
        this.mode = 3;
        this.flag = flag;
        this.data = data;
        this.second = text;
        this.third = callback;
        this.flags = flags;
    }

    /**
     * Always mode 5. firstHandler goes into third and secondHandler into second, and invoke passes
     * third before second, so audienceSection receives them in their original order.
     */
    public DialogRenderer(boolean flag, Set data, h5.k_2 firstHandler, h5.k_2 secondHandler, int flags) {
        this.mode = 5;
        this.flag = flag;
        this.data = data;
        this.third = firstHandler;
        this.second = secondHandler;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                U.m_2 composer = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                // changedArg is only unboxed, which throws on null. The forwarded flags are the
                // stored ones with bit 0 set, for example 2 becomes 3.
                int changedFlags = U.c_2.C(this.flags | 1);
                // third, which the constructor filled with the callback, is passed before second.
                HomeSections.buildJobSection((JobDto) this.data, this.flag, (h5.a_2) this.third, (h5.a_2) this.second, composer, changedFlags);
                return S4.B_2.a;
            case 1:
                U.m_2 composer2 = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = U.c_2.C(this.flags | 1);
                JobDetailsScreen.showProfile((ProfileDto) this.data, this.flag, (h5.a_2) this.third, (h5.a_2) this.second, composer2, changedFlags2);
                return S4.B_2.a;
            case 2:
                U.m_2 composer3 = (U.m_2) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags3 = U.c_2.C(this.flags | 1);
                JobDetailScreen.ProfileSummary((ProfileDto) this.data, this.flag, (g0.r_2) this.second, (h5.a_2) this.third, composer3, changedFlags3);
                return S4.B_2.a;
            case 3:
                U.m_2 composer4 = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags4 = U.c_2.C(this.flags | 1);
                JobDetailScreen.EmployerContactButton(this.flag, (Double) this.data, (String) this.second, (h5.a_2) this.third, composer4, changedFlags4);
                return S4.B_2.a;
            case 4:
                U.m_2 composer5 = (U.m_2) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags5 = U.c_2.C(this.flags | 1);
                ExperienceIcons.ExperienceSection((String) this.data, this.flag, (h5.a_2) this.third, (c0.c_2) this.second, composer5, changedFlags5);
                return S4.B_2.a;
            case 5:
                U.m_2 composer6 = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags6 = U.c_2.C(this.flags | 1);
                AppIconsKt.audienceSection(this.flag, (Set) this.data, (h5.k_2) this.third, (h5.k_2) this.second, composer6, changedFlags6);
                return S4.B_2.a;
            case 6:
                U.m_2 composer7 = (U.m_2) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags7 = U.c_2.C(this.flags | 1);
                CancelScreens.EmailConfirmSheet((String) this.data, this.flag, (h5.a_2) this.third, (h5.a_2) this.second, composer7, changedFlags7);
                return S4.B_2.a;
            default:
                U.m_2 composer8 = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags8 = U.c_2.C(this.flags | 1);
                AvailabilityScreenKt.CategoryItem((HomeCategorySpec) this.data, this.flag, (g0.r_2) this.second, (h5.a_2) this.third, composer8, changedFlags8);
                return S4.B_2.a;
        }
    }
}
