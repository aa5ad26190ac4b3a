/*
 * Draws one small piece of conversation UI, chosen by index, when called with a Composer and a
 * change mask. The eight public constants cover indexes 0 to 7: a handshake progress header, an
 * empty pending slot, label strings for unarchive, archive and delete, and icons for unarchive,
 * notice and the destructive action. ChatFlags and HandshakeFlags wrap these shared constants in
 * static c0.c_2 values, so the same instances are reused everywhere.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.chat.ui.ChatComposables;
import app.chat.ui.ExperienceIcons;
import Q.H3_2;
import Q.p1_2;
import app.util.StringResources;
import app.theme.AppColors;
import app.icons.IconCache;
import kotlin.Unit;

public final class ConversationAction implements Function2 {
    public static final ConversationAction PROGRESS_HANDSHAKE = new ConversationAction(0);
    public static final ConversationAction PENDING = new ConversationAction(1);
    public static final ConversationAction UNARCHIVE = new ConversationAction(2);
    public static final ConversationAction SNACKBAR = new ConversationAction(3);
    public static final ConversationAction ARCHIVE = new ConversationAction(4);
    public static final ConversationAction SHOW_NOTICE = new ConversationAction(5);
    public static final ConversationAction DELETE = new ConversationAction(6);
    public static final ConversationAction DEFAULT_ACTION = new ConversationAction(7);
    /**
     * Any index outside 0 to 6 falls to the default branch, which draws the destructive icon.
     */
    public final int index;
    public ConversationAction(int index) { this.index = index;}
    @Override
    public final Object invoke(Object composer, Object page){
        switch(this.index){
            // Every branch may skip only when the mask's low two bits equal 2 and the composer
            // reports skipping; for example, mask 6 (binary 110) gives 2 and can skip, while mask
            // 1 gives 1 and always draws.
            case 0:
			Composer composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                // The same composer goes to both calls, first for the localized string lookup and
                // then to SectionHeader.
                ChatComposables.SectionHeader(StringResources.getString("chat.handshake.progress1of2", composer_), false, (Composer) composer, 54);
            }
			return Unit.INSTANCE;
            // PENDING draws nothing either way; the check only decides whether skipToGroupEnd is
            // called.
            case 1:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2) {
                Composer composer__ = (Composer)composer_;
			if (composer__.getSkipping()) {
               composer__.skipToGroupEnd();
            }
                
            }
			return Unit.INSTANCE;
            case 2:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                // Passes the unarchive label string to H3_2.b with every other argument null, zero
                // or false; the trailing ints are given as they stand.
                H3_2.b(StringResources.getString("conv.unarchive", composer_), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composer_, 0, 0, 131070);
            }
			return Unit.INSTANCE;
            case 3:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                // Passes the unarchive icon to p1_2.b with null second and third arguments and the
                // ints 48 and 12.
                p1_2.b(IconCache.getUnarchiveIcon(), null, null, 0L,(Composer) composer_, 48, 12);
            }
			return Unit.INSTANCE;
            case 4:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                H3_2.b(StringResources.getString("conv.archive", composer_), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,(Composer) composer_, 0, 0, 131070);
            }
			return Unit.INSTANCE;
            case 5:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                p1_2.b(ExperienceIcons.getNoticeIcon(), null, null, 0L, (Composer) composer_, 48, 12);
            }
			return Unit.INSTANCE;
            case 6:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                // Same call as the archive label except that the third argument is the destructive
                // color and the two int arguments become 384 and 131066.
                H3_2.b(StringResources.getString("conv.delete", composer_), null, AppColors.getDestructive(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (Composer) composer_, 384, 0, 131066);
            }
			return Unit.INSTANCE;
            default:
			composer_ = (Composer) composer;
			if ((((Number)page).intValue() & 3) == 2 && ((Composer)composer_).getSkipping()) {
                ((Composer)composer_).skipToGroupEnd();
            } else {
                // Default passes the destructive color used by the delete label, so the icon and
                // that label share one color source.
                p1_2.b(IconCache.getDestructiveIcon(), null, null, AppColors.getDestructive(), (Composer) composer_, 3120, 4);
            }
			return Unit.INSTANCE;
        }
    }
}
