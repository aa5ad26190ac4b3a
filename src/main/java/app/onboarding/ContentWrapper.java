/*
 * Captures the ten arguments of one option-card call so Compose can replay it later. invoke casts
 * the first argument to the Composer and dereferences the Integer second argument without using
 * its value. It then calls ModeSelectionKt.OnboardingOptionCard with the stored values. Before
 * each replay, bit 0 is set in the stored changed flags and the result is passed through
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

import java.util.List;

public final class ContentWrapper implements Function2 {
    public final int icon;
    public final String title;
    public final String subtitle;
    public final String caption;
    public final int position;
    public final long accentColor;
    public final List features;
    public final boolean selected;
    public final Function0 onSelect;
    /**
     * Changed-flag bits from the first call; every replay ORs in bit 0 before updating them, so
     * the stored value itself never changes.
     */
    public final int changed;

    public ContentWrapper(int i, String str, String str2, String str3, int i2, long j, List list, boolean z, Function0 callback, int i3) {
        this.icon = i;
        this.title = str;
        this.subtitle = str2;
        this.caption = str3;
        this.position = i2;
        this.accentColor = j;
        this.features = list;
        this.selected = z;
        this.onSelect = callback;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ModeSelectionKt.OnboardingOptionCard(this.icon, this.title, this.subtitle, this.caption, this.position, this.accentColor, this.features, this.selected, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
