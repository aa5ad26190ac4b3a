/*
 * Composable lambda that passes three captured no-argument callbacks, in their stored order, to
 * one of three composables chosen by caseIndex, together with the composer and adjusted flags.
 * Index 0 selects Screens.ActionButtons and 1 selects HelperComposables.photoGate. Every other
 * value, negatives included, falls to OnboardingComponents.renderPhotoSheet.
 */
package app.jobs;

import app.home.HelperComposables;
import app.onboarding.OnboardingComponents;

// Composable lambda that forwards three captured callbacks to one of several composables, chosen by caseIndex.
public final class TripleLambda
    implements kotlin.jvm.functions.Function2
{

    /**
     * The callbacks are kept in the order given, and that order is the order every branch passes
     * them on.
     */
    public TripleLambda(kotlin.jvm.functions.Function0 firstCallback, kotlin.jvm.functions.Function0 secondCallback, kotlin.jvm.functions.Function0 thirdCallback, int flags, int index)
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
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
            ((Integer)obj1).intValue();
            // Setting the lowest bit of changedFlags before U.c_2.C gives the flags value that all
            // three calls share.
            i = U.c_2.C(changedFlags | 1);
            switch(caseIndex)
            {
            default:
                OnboardingComponents.renderPhotoSheet(first, second, third, composer, i);
                break;

            case 0:
                Screens.ActionButtons(first, second, third, composer, i);
                break;

            case 1:
                HelperComposables.photoGate(first, second, third, composer, i);
                // Leaves through the label, and both paths return Unit.
                break label0;
            }
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final int caseIndex;
    public final kotlin.jvm.functions.Function0 first;
    public final kotlin.jvm.functions.Function0 second;
    public final kotlin.jvm.functions.Function0 third;
    public final int changedFlags;
}
