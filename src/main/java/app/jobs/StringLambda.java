package app.jobs;

import app.address.search.ProfileWidgets;
import app.chat.ui.ExperienceIcons;
import app.job.JobDetailScreen;
import app.ui.cards.ApplicationCard;
import app.util.DispatchersHolder;

// Composable lambda that forwards a captured text and icon to one of several composables, chosen by caseIndex.
public final class StringLambda
    implements h5.n_2
{

    /**
     * This form always selects case 2, so it can only reach IconCaption.
     */
    public StringLambda(String text, t0.f_2 icon, int flags)
    {
        caseIndex = 2;
        this.tag = text;
        this.modifier = icon;
        this.changedFlags = flags;
    }

    /**
     * Any index outside 0 to 5 falls through to LabeledIcon.
     */
    public StringLambda(t0.f_2 icon, String text, int flags, int index)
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
            U.m_2 composer = (U.m_2)obj;
            ((Integer)obj1).intValue();
            // Bit 0 is always set here. For example, flags 4 becomes C(5).
            i = U.c_2.C(changedFlags | 1);
            switch(caseIndex)
            {
            default:
                // Every callee takes the flags first and the text before the icon, which is not
                // the order the constructors use.
                ProfileWidgets.LabeledIcon(i, composer, tag, modifier);
                break;

            case 0:
                Screens.IconHeading(i, composer, tag, modifier);
                break;

            case 1:
                JobDetailScreen.IconLabel(i, composer, tag, modifier);
                break;

            case 2:
                ExperienceIcons.IconCaption(i, composer, tag, modifier);
                break;

            case 3:
                DispatchersHolder.IconNotice(i, composer, tag, modifier);
                break;

            case 4:
                ApplicationCard.IconField(i, composer, tag, modifier);
                break;

            case 5:
                ExperienceIcons.IconHint(i, composer, tag, modifier);
                break label0;
            }
            return S4.B_2.a;
        }
        return S4.B_2.a;
    }

    public final int caseIndex;
    public final String tag;
    public final t0.f_2 modifier;
    public final int changedFlags;
}
