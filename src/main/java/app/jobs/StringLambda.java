/*
 * Composable lambda that calls one of seven icon-and-text composables chosen by caseIndex, passing
 * the captured string, the ImageVector and the composer. The three-argument constructor fixes the
 * choice at IconCaption, while the four-argument one takes the index from its caller. Any index
 * outside 0 to 5 reaches the default branch and LabeledIcon.
 */
package app.jobs;

import app.address.search.ProfileWidgets;
import app.chat.ui.ExperienceIcons;
import app.job.JobDetailScreen;
import app.applications.ApplicationCard;
import app.util.DispatchersHolder;

// Composable lambda that forwards a captured text and icon to one of several composables, chosen by caseIndex.
public final class StringLambda
    implements kotlin.jvm.functions.Function2
{

    /**
     * caseIndex is hard-wired to 2, so instances built here always render
     * ExperienceIcons.IconCaption.
     */
    public StringLambda(String text, androidx.compose.ui.graphics.vector.ImageVector icon, int flags)
    {
        caseIndex = 2;
        this.tag = text;
        // The field named modifier holds the icon, and every branch passes it as the second
        // argument.
        this.modifier = icon;
        this.changedFlags = flags;
    }

    public StringLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String text, int flags, int index)
    {
        caseIndex = index;
        modifier = icon;
        tag = text;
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
            // The captured flags get their lowest bit set before U.c_2.C, and every branch
            // receives that result.
            i = U.c_2.C(changedFlags | 1);
            switch(caseIndex)
            {
            // Covers negative indices and anything above 5.
            default:
                ProfileWidgets.LabeledIcon(tag, modifier, composer, i);
                break;

            case 0:
                Screens.IconHeading(tag, modifier, composer, i);
                break;

            case 1:
                JobDetailScreen.IconLabel(tag, modifier, composer, i);
                break;

            case 2:
                ExperienceIcons.IconCaption(tag, modifier, composer, i);
                break;

            case 3:
                DispatchersHolder.IconNotice(tag, modifier, composer, i);
                break;

            case 4:
                ApplicationCard.IconField(tag, modifier, composer, i);
                break;

            case 5:
                ExperienceIcons.IconHint(tag, modifier, composer, i);
                // Exits through the label, and both exits return Unit.
                break label0;
            }
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final int caseIndex;
    public final String tag;
    public final androidx.compose.ui.graphics.vector.ImageVector modifier;
    public final int changedFlags;
}
