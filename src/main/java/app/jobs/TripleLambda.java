package app.jobs;

import app.home.HelperComposables;
import app.onboarding.OnboardingComponents;

// Composable lambda that forwards three captured callbacks to one of several composables, chosen by caseIndex.
public final class TripleLambda
    implements h5.n_2
{

    /**
     * The callbacks go into every callee in this same order. Swapping two of them changes which
     * action each slot triggers.
     */
    public TripleLambda(h5.a_2 firstCallback, h5.a_2 secondCallback, h5.a_2 thirdCallback, int flags, int index)
    {
        caseIndex = index;
        first = firstCallback;
        second = secondCallback;
        third = thirdCallback;
        changedFlags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        int i;
label0:
        {
            U.m_2 composer = (U.m_2)obj;
            ((Integer)obj1).intValue();
            // Bit 0 is always set here. For example, flags 2 becomes C(3).
            i = U.c_2.C(changedFlags | 1);
            switch(caseIndex)
            {
            // Any index other than 0 or 1 draws renderPhotoSheet.
            default:
                OnboardingComponents.renderPhotoSheet(first, second, third, composer, i);
                break;

            case 0:
                Screens.ActionButtons(first, second, third, composer, i);
                break;

            case 1:
                HelperComposables.photoGate(first, second, third, composer, i);
                break label0;
            }
            return S4.B_2.a;
        }
        return S4.B_2.a;
    }

    public final int caseIndex;
    public final h5.a_2 first;
    public final h5.a_2 second;
    public final h5.a_2 third;
    public final int changedFlags;
}
