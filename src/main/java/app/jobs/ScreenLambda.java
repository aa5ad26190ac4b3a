/*
 * Composable lambda that, when invoked with a composer, calls one composable picked by caseIndex
 * and hands it the two captured values, cast to the types that composable expects. The first
 * constructor takes both values as plain objects, and the second stores a callback as argument.
 * changedFlags has its lowest bit set and passes through U.c_2.C before it is forwarded. Any
 * caseIndex outside 0 to 19 falls to the default branch.
 */
package app.jobs;

import android.content.Context;

import app.address.search.AuthScreens;
import app.address.search.HomeCategorySpec;
import app.auth.AuthViewModel;
import app.availability.ui.AvailabilityScreenKt;
import app.chat.ui.ExperienceIcons;
import app.helpers.HelperItem;
import app.helpers.SearchScreenKt;
import app.home.HelperComposables;
import app.job.JobDetailScreen;
import app.job.RevealedContact;
import app.links.AppLanguage;
import app.links.ProfileEditState;
import app.links.SearchState;
import app.onboarding.OnboardingComponents;
import app.profile.CompletedRow;
import app.profile.UserProfile;
import app.rating.AppIconsKt;
import w1.RegionExpansionKt;
import app.ui.availability.AvailabilityComposables;
import app.ui.cards.ApplicationCard;
import app.ui.trust.TrustLevelUiKt;
import app.util.DispatchersHolder;

import io.miletec.app.data.dto.AvailabilityDto;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;
import io.miletec.app.data.dto.RatingDto;
import io.miletec.app.ui.screens.home.employer.PastHelper;

import java.util.List;

// Composable lambda that forwards two captured values to one of several screens, chosen by caseIndex.
public final class ScreenLambda
    implements h5.n_2
{

    /**
     * caseIndex must agree with the runtime types of targetValue and argumentValue, because invoke
     * casts them per case without checks. A mismatch throws ClassCastException when the lambda
     * runs.
     */
    public ScreenLambda(int flags, int index, Object targetValue, Object argumentValue)
    {
        caseIndex = index;
        target = targetValue;
        argument = argumentValue;
        changedFlags = flags;
    }

    /**
     * The callback goes into argument, the slot read by the cases that cast argument to h5.a_2.
     */
    public ScreenLambda(h5.a_2 callback, Object targetValue, int flags, int index)
    {
        caseIndex = index;
        argument = callback;
        target = targetValue;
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
            // The lowest bit of the captured flags is forced on before U.c_2.C, and every branch
            // passes on the result.
            i = U.c_2.C(changedFlags | 1);
            switch(caseIndex)
            {
            // Reached for any index other than 0 to 19, including negatives, so an out-of-range
            // index renders IconBadge rather than failing.
            default:
                AvailabilityComposables.IconBadge((t0.f_2)target, (g0.r_2)argument, composer, i);
                break;

            case 0:
                Screens.PastHelperRow((PastHelper)target, (h5.a_2)argument, composer, i);
                break;

            case 1:
                // Here, and in cases 8 and 18, argument is passed before target, so the call order
                // differs from the field order.
                HelperComposables.inviteCard((h5.a_2)argument, (g0.r_2)target, composer, i);
                break;

            case 2:
                JobDetailScreen.ContactSection((RevealedContact)target, (Context)argument, composer, i);
                break;

            case 3:
                JobDetailScreen.JobHeaderCard((JobDto)target, (Double)argument, composer, i);
                break;

            case 4:
                ExperienceIcons.CategoryOption((HomeCategorySpec)target, (h5.k_2)argument, composer, i);
                break;

            case 5:
                OnboardingComponents.renderChoiceCard((h5.k_2)target, (h5.k_2)argument, composer, i);
                break;

            case 6:
                DispatchersHolder.ResultsList((List)target, (SearchState)argument, composer, i);
                break;

            case 7:
                DispatchersHolder.CompletedRowItem((CompletedRow)target, (h5.a_2)argument, composer, i);
                break;

            case 8:
                AppIconsKt.ProfileEditor((h5.a_2)argument, (ProfileEditState)target, composer, i);
                break;

            case 9:
                AppIconsKt.ProfileSummary((UserProfile)target, (h5.a_2)argument, composer, i);
                break;

            case 10:
                ApplicationCard.AvailabilityItem((AvailabilityDto)target, (ProfileDto)argument, composer, i);
                break;

            case 11:
                ApplicationCard.CardFrame((g0.r_2)target, (c0.c_2)argument, composer, i);
                break;

            case 12:
                DispatchersHolder.RatingItem((RatingDto)target, (ProfileDto)argument, composer, i);
                break;

            case 13:
                SearchScreenKt.SearchScreen((SearchState)target, (h5.k_2)argument, composer, i);
                break;

            case 14:
                SearchScreenKt.JobCard((HelperItem)target, (h5.a_2)argument, composer, i);
                break;

            case 15:
                O.g_2.b((G0.t_2)target, (h5.a_2)argument, composer, i);
                break;

            case 16:
                TrustLevelUiKt.levelFilterChips((String)target, (h5.k_2)argument, composer, i);
                break;

            case 17:
                RegionExpansionKt.RegionInfoDialog((AppLanguage)target, (h5.a_2)argument, composer, i);
                break;

            case 18:
                // The trailing 0 is an extra int parameter that only this call takes.
                AuthScreens.authScreen((h5.a_2)argument, (AuthViewModel)target, composer, i, 0);
                break;

            case 19:
                AvailabilityScreenKt.ActionRow((t0.f_2)target, (c0.c_2)argument, composer, i);
                // Leaves through the label instead of a plain break. Both exits return the same
                // value.
                break label0;
            }
            return S4.B_2.a;
        }
        return S4.B_2.a;
    }

    public final int caseIndex;
    public final Object target;
    public final Object argument;
    public final int changedFlags;
}
