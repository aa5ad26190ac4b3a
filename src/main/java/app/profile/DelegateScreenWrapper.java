/*
 * Captures up to three arguments plus changed flags for one of six row or header composables and,
 * when invoked with a Composer, calls the one that kind picks. The values sit untyped in $payload
 * and $subject and are cast back in each branch, so the constructor used must put the expected
 * type in each slot or the cast throws ClassCastException.
 */
package app.profile;

import io.miletec.app.data.dto.ProfileDto;

public final class DelegateScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a Function0 for kinds 0, 3, 4 and 5, a ProfileDto for kind 1 and a t0.f_2 value for
     * kind 2.
     */
    public final Object $payload;
    /**
     * Holds a String for kinds 0 to 2, a SelectableItem for kind 3, a Suggestion for kind 4 and a
     * g0.r_2 for kind 5.
     */
    public final Object $subject;
    public final boolean $enabled;
    public final int $$changed;

    /**
     * Suited to kinds 0 to 2, whose subject is a String; the payload comes first here.
     */
    public DelegateScreenWrapper(Object payload, String subject, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.$payload = payload;
        this.$subject = subject;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    /**
     * Suited to kinds 3 and 4, where the subject is the item and onClick becomes the payload.
     */
    public DelegateScreenWrapper(Object subject, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.$subject = subject;
        this.$enabled = enabled;
        this.$payload = onClick;
        this.$$changed = changed;
    }

    /**
     * Sets kind to 5, the PauseAvailabilityRow branch, without taking a kind argument.
     */
    public DelegateScreenWrapper(boolean enabled, g0.r_2 modifier, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 5;
        this.$enabled = enabled;
        this.$subject = modifier;
        this.$payload = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int c = this.kind;
        U.m_2 composer = (U.m_2) obj;
        switch (c) {
            case 0:
                ((Number) obj2).intValue();
                app.rating.AppIconsKt.SwitchRow((String) this.$subject, this.$enabled, (kotlin.jvm.functions.Function0) this.$payload, composer, U.c_2.C(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                app.header.ProfileHeaderKt.ProfileHeader((ProfileDto) this.$payload, (String) this.$subject, this.$enabled, composer, U.c_2.C(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                app.applications.ApplicationCard.EventRow((t0.f_2) this.$payload, (String) this.$subject, this.$enabled, composer, U.c_2.C(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                ((Number) obj2).intValue();
                app.rating.AppIconsKt.ItemRow((app.selection.SelectableItem) this.$subject, this.$enabled, (kotlin.jvm.functions.Function0) this.$payload, composer, U.c_2.C(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                ((Number) obj2).intValue();
                app.address.search.SuggestionList.SuggestionRow((app.address.search.Suggestion) this.$subject, this.$enabled, (kotlin.jvm.functions.Function0) this.$payload, composer, U.c_2.C(this.$$changed | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                // PauseAvailabilityRow takes the flags and composer first and the enabled flag
                // last, unlike the other targets.
                app.availability.ui.AvailabilityScreenKt.PauseAvailabilityRow(U.c_2.C(this.$$changed | 1), composer, (g0.r_2) this.$subject, (kotlin.jvm.functions.Function0) this.$payload, this.$enabled);
                return kotlin.Unit.INSTANCE;
        }
    }
}
