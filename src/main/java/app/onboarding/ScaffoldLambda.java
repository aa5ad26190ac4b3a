package app.onboarding;

import S4.B_2;
import U.c_2;
import U.m_2;
import app.dispatchers.DispatchersHolder;
import h5.a_2;
import h5.n_2;
import app.links.O_2;

/**
 * Id 0 renders OnboardingScreen; any other id goes to DispatchersHolder.render.
 */
public final class ScaffoldLambda implements n_2 {
    public final O_2 $audit;
    public final a_2 $content;
    public final int $r8$classId;
    public final int $total;

    public ScaffoldLambda(O_2 o_2, a_2 callback, int i, int i2) {
        this.$r8$classId = i2;
        this.$audit = o_2;
        this.$content = callback;
        this.$total = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        m_2 composer = (m_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // $total is passed with its low bit set.
                int iC = c_2.C(this.$total | 1);
                OnboardingComponents.OnboardingScreen(this.$audit, this.$content, composer, iC);
                return B_2.a;
            default:
                int iC2 = c_2.C(this.$total | 1);
                DispatchersHolder.render(this.$audit, this.$content, composer, iC2);
                return B_2.a;
        }
    }
}
