/*
 * Forwards a two-argument composable call to one of three renderers, chosen by the $r8$classId set
 * at construction. Id 0 draws OnboardingComponents.renderTitle, id 1 draws
 * TrustLevelUiKt.levelCard, and any other id draws TrustLevelUiKt.trustCard. Each branch passes
 * the stored string, the Modifier and two integers, and returns B_2.a.
 */
package app.onboarding;

import S4.B_2;
import U.c_2;
import androidx.compose.runtime.Composer;
import app.ui.trust.TrustLevelUiKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final int $$changed;
    public final Modifier $content;
    public final String $icon;
    public final int $label;
    public final int $r8$classId;

    /**
     * The ints arrive as $label, then $$changed, then the branch id. The four-argument form below
     * keeps $label before $$changed but takes the Modifier first and always sets the id to 0.
     */
    public ActionLambda(String str, int i, Modifier modifier2, int i2, int i3) {
        this.$r8$classId = i3;
        this.$icon = str;
        this.$label = i;
        this.$content = modifier2;
        this.$$changed = i2;
    }

    public ActionLambda(String str, Modifier modifier2, int i, int i2) {
        this.$r8$classId = 0;
        this.$icon = str;
        this.$content = modifier2;
        this.$label = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // For id 0 it is $label that gets bit 0 set and goes through c_2.C, while
                // $$changed is passed unchanged. Ids 1 and above swap these two roles.
                int iC = c_2.C(this.$label | 1);
                String str = this.$icon;
                Modifier modifier2 = this.$content;
                OnboardingComponents.renderTitle(iC, this.$$changed, composer, modifier2, str);
                return B_2.a;
            case 1:
                int iC2 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.levelCard(this.$label, iC2, composer, this.$content, this.$icon);
                return B_2.a;
            default:
                int iC3 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.trustCard(this.$label, iC3, composer, this.$content, this.$icon);
                return B_2.a;
        }
    }
}
