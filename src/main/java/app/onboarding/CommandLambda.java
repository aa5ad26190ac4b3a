/*
 * Routes a two-argument composable call to one of five renderers by the $r8$classId given at
 * construction. Every branch passes the stored text, the Modifier, the composer and $$changed with
 * bit 0 set through c_2.C. Id 0 draws a section label, ids 1 to 3 the same announcement banner,
 * ids 4 and 5 a level description card, ids 6 and 7 a trust-level description card, and 8 and
 * every other id a profile level badge. Each branch returns B_2.a.
 */
package app.onboarding;

import S4.B_2;
import U.c_2;
import androidx.compose.runtime.Composer;
import app.address.search.AnnouncementComposables;
import app.ui.trust.TrustLevelUiKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class CommandLambda implements Function2 {
    public final int $$changed;
    public final Modifier $content;
    public final String $detail;
    public final int $r8$classId;

    /**
     * The order is text, Modifier, changed mask, then branch id. Both trailing parameters are
     * ints, so passing them swapped compiles and quietly selects another renderer.
     */
    public CommandLambda(String str, Modifier modifier2, int i, int i2) {
        this.$r8$classId = i2;
        this.$detail = str;
        this.$content = modifier2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (i) {
            case 0:
                int iC = c_2.C(this.$$changed | 1);
                OnboardingComponents.renderSectionLabel(this.$detail, this.$content, composer, iC);
                return B_2.a;
            case 1:
                int iC2 = c_2.C(this.$$changed | 1);
                AnnouncementComposables.announcementBanner(this.$detail, this.$content, composer, iC2);
                return B_2.a;
            case 2:
                int iC3 = c_2.C(this.$$changed | 1);
                AnnouncementComposables.announcementBanner(this.$detail, this.$content, composer, iC3);
                return B_2.a;
            case 3:
                int iC4 = c_2.C(this.$$changed | 1);
                AnnouncementComposables.announcementBanner(this.$detail, this.$content, composer, iC4);
                return B_2.a;
            case 4:
                int iC5 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.levelDescriptionCard(this.$detail, this.$content, composer, iC5);
                return B_2.a;
            case 5:
                int iC6 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.levelDescriptionCard(this.$detail, this.$content, composer, iC6);
                return B_2.a;
            case 6:
                int iC7 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.trustLevelDescriptionCard(this.$detail, this.$content, composer, iC7);
                return B_2.a;
            case 7:
                int iC8 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.trustLevelDescriptionCard(this.$detail, this.$content, composer, iC8);
                return B_2.a;
            case 8:
                int iC9 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.profileLevelBadge(this.$detail, this.$content, composer, iC9);
                return B_2.a;
            // Any id outside 0 to 7, including negative ids, lands here and draws
            // profileLevelBadge.
            default:
                int iC10 = c_2.C(this.$$changed | 1);
                TrustLevelUiKt.profileLevelBadge(this.$detail, this.$content, composer, iC10);
                return B_2.a;
        }
    }
}
