/*
 * Re-invokes BasicsStep on ExperienceIcons.INSTANCE with eighteen captured values, then the
 * Composer and two flag words. Each constructor argument goes into a field of the same name, and
 * invoke passes the fields back positionally in constructor order, so that order must stay aligned
 * with BasicsStep's parameters. The boolean fields enabled, checked and visible, and the Function1
 * callbacks, can be swapped without any type error.
 */
package app.job;

import app.address.search.HomeCategorySpec;
import app.chat.ui.ExperienceIcons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class SettingsToggleLambda implements Function2 {
    public final String title;
    public final Function1 callback;
    public final boolean enabled;
    public final Function0 icon;
    public final String subtitle;
    public final Function1 action;
    /**
     * A HomeCategorySpec handed through unchanged to BasicsStep; this class never reads it.
     */
    public final HomeCategorySpec settings;
    public final Function1 firstCallback;
    public final boolean checked;
    public final String label;
    public final Function1 secondCallback;
    public final String secondLabel;
    public final Function1 thirdCallback;
    public final Function3 dialog;
    public final String text;
    public final Function1 fourthCallback;
    public final boolean visible;
    public final Function0 trailingIcon;
    public final int $$changed;
    public final int $$changed1;

    public SettingsToggleLambda(String title, Function1 callback, boolean enabled, Function0 icon, String subtitle, Function1 action, HomeCategorySpec settings, Function1 firstCallback, boolean checked, String label, Function1 secondCallback, String secondLabel, Function1 thirdCallback, Function3 dialog, String text, Function1 fourthCallback, boolean visible, Function0 trailingIcon, int $$changed, int $$changed1) {
        this.title = title;
        this.callback = callback;
        this.enabled = enabled;
        this.icon = icon;
        this.subtitle = subtitle;
        this.action = action;
        this.settings = settings;
        this.firstCallback = firstCallback;
        this.checked = checked;
        this.label = label;
        this.secondCallback = secondCallback;
        this.secondLabel = secondLabel;
        this.thirdCallback = thirdCallback;
        this.dialog = dialog;
        this.text = text;
        this.fourthCallback = fourthCallback;
        this.visible = visible;
        this.trailingIcon = trailingIcon;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // $$changed gets its lowest bit set and $$changed1 does not: $$changed = 2 and $$changed1
        // = 0 reach updateChangedFlags as 3 and 0.
        int i = c_2.updateChangedFlags(this.$$changed | 1);
        int i2 = c_2.updateChangedFlags(this.$$changed1);
        ExperienceIcons.INSTANCE.BasicsStep(this.title, this.callback, this.enabled, this.icon, this.subtitle, this.action, this.settings, this.firstCallback, this.checked, this.label, this.secondCallback, this.secondLabel, this.thirdCallback, this.dialog, this.text, this.fourthCallback, this.visible, this.trailingIcon, composer, i, i2);
        return Unit.INSTANCE;
    }
}
