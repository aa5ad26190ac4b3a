/*
 * Draws the captured $title through H3_2.b in one of four styles picked by $r8$classId, unless the
 * composer can skip the call. Id 0 uses the body text colour and g_2.M(15), and id 1 leaves the
 * styling arguments at null or zero. Id 2 uses the title text colour with g_2.M(16) and z_2.z. Any
 * other id uses the body colour with g_2.L(13.5d) and g_2.M(19). The method returns B_2.a whether
 * it drew or skipped.
 */
package app.onboarding;

import O.g_2;
import Q.H3_2;
import S4.B_2;
import androidx.compose.runtime.Composer;
import U0.z_2;
import app.theme.AppColors;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int $r8$classId;
    public final String $title;

    public ContentLambda(String str, int i) {
        this.$r8$classId = i;
        this.$title = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.$r8$classId) {
            case 0:
                // Drawing is skipped only when two things hold: the low two bits of the second
                // argument equal 2, and the composer reports it is skipping. For example, 6 & 3 =
                // 2 qualifies and 7 & 3 = 3 does not. When both hold, skipToGroupEnd replaces the
                // drawing.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                long j = AppColors.getBodyTextColor();
                // The integers after composer differ from branch to branch along with the supplied
                // styling, so change them together with the argument list.
                H3_2.b(this.$title, null, j, g_2.M(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                break;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl2 = composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                H3_2.b(this.$title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                break;
            case 2:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl3 = composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        break;
                    }
                }
                H3_2.b(this.$title, null, AppColors.getTitleTextColor(), g_2.M(16), null, z_2.z, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
                break;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl4 = composer;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        break;
                    }
                }
                H3_2.b(this.$title, null, AppColors.getBodyTextColor(), g_2.L(13.5d), null, null, null, 0L, null, null, g_2.M(19), 0, false, 0, 0, null, null, composer, 3072, 6, 130034);
                break;
        }
        return B_2.a;
    }
}
