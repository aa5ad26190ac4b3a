/*
 * Groups ten Function2 bodies, selected by $r8$classId, that each take a Composer and an int flags
 * value and work on the one MutableState in f$0. Ids 0, 1 and 4 show a translated common.cancel
 * label in textSecondary, while ids 2, 3, 7 and the default pass an action object and an icon
 * lambda to z2_2.f. Ids 5 and 6 pick their text or icon colour from the Boolean in the state, and
 * id 8 feeds the String in the state to l_2.b together with a FieldValueSetter. The branches that
 * build an action reuse the object from N() unless it is the U.l_2.a marker.
 */
package app.job;

import Q.H3_2;
import Q.p1_2;
import Q.z2_2;
import U.Composer;
import U.ComposerImpl;
import U.MutableState;
import app.address.search.AddressStateAction;
import app.address.search.FieldValueSetter;
import app.common.CommonComposableLambdas;
import app.ui.actions.SetStateAction;
import app.profile.ProfileComposableLambdas;
import app.profile.ProfileMenuLambdas;
import app.profile.SetFlagAction;
import app.rating.AppIconsKt;
import app.theme.AppColors;
import app.util.StringResources;
import app.util.TextStyles;
import h5.Function0;
import h5.Function1;
import h5.Function2;
import H.e0_2;
import H.l_2;
import Q0.L_2;
import S4.Unit;
import U0.FontWeight;
import n0.W_2;

public final class BottomButtonsContent implements Function2 {
    /**
     * Any int is accepted: 0 to 8 choose a named case, and every other value, negatives included,
     * runs the default branch.
     */
    public final int $r8$classId;
    /**
     * Shared by every branch. Its value must be a Boolean for ids 5 and 6 and a String for id 8,
     * or the casts there throw ClassCastException. A null Boolean throws NullPointerException when
     * unboxed.
     */
    public final MutableState f$0;

    /**
     * Nothing here checks that the id suits the type of value the state holds.
     */
    public BottomButtonsContent(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override // h5.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        final MutableState mutableState = this.f$0;
        // Stays 0 throughout; it serves as the ResetStateAction id in case 0 and as the first
        // argument to e0_2 in case 8.
        int i2 = 0;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // As in ActionButtonsContent, when flags & 3 equals 2 and D() returns true, only
                // T() runs. For example, flags 2 leaves the choice to D(), while flags 3 gives 3
                // and the content is always drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).D()) {
                    String oO0 = StringResources.translate("common.cancel", composer);
                    long j = AppColors.textSecondary;
                    g0.o_2 modifierCompanion = g0.o_2.a;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.Z(-1223028804);
                    Object objN = composerImpl.N();
                    // There are no j or h checks here, so only the U.l_2.a marker leads to a new
                    // action.
                    if (objN == U.l_2.a) {
                        // ResetStateAction id 0 sets the state to null when run, not to false.
                        objN = new ResetStateAction(mutableState, i2);
                        composerImpl.k0(objN);
                    }
                    composerImpl.q(false);
                    H3_2.b(oO0, androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifierCompanion, (Function0) objN, null, false), 8), j, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131064);
                } else {
                    ((ComposerImpl) composer).T();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).D()) {
                    String oO02 = StringResources.translate("common.cancel", composer2);
                    long j2 = AppColors.textSecondary;
                    g0.o_2 modifierCompanion2 = g0.o_2.a;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.Z(1286105633);
                    Object objN2 = composerImpl2.N();
                    if (objN2 == U.l_2.a) {
                        // ResetStateAction id 1 writes Boolean.FALSE into the state.
                        objN2 = new ResetStateAction(mutableState, 1);
                        composerImpl2.k0(objN2);
                    }
                    composerImpl2.q(false);
                    H3_2.b(oO02, androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifierCompanion2, (Function0) objN2, null, false), 8), j2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131064);
                } else {
                    ((ComposerImpl) composer2).T();
                }
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).D()) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    composerImpl3.Z(2048614240);
                    Object objN3 = composerImpl3.N();
                    if (objN3 == U.l_2.a) {
                        // ResetStateAction id 17 also writes Boolean.FALSE, and it is paired here
                        // with JobComposableLambdas.dismissIcon.
                        objN3 = new ResetStateAction(mutableState, 17);
                        composerImpl3.k0(objN3);
                    }
                    composerImpl3.q(false);
                    z2_2.f((Function0) objN3, null, false, null, null, null, null, null, null, JobComposableLambdas.dismissIcon, composer3, 805306374, 510);
                } else {
                    ((ComposerImpl) composer3).T();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer4).D()) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    composerImpl4.Z(-1697317867);
                    Object objN4 = composerImpl4.N();
                    if (objN4 == U.l_2.a) {
                        // The state goes to SetStateAction with id 11 and is shown with
                        // ProfileMenuLambdas.notificationActionIcon.
                        objN4 = new SetStateAction(mutableState, 11);
                        composerImpl4.k0(objN4);
                    }
                    composerImpl4.q(false);
                    z2_2.f((Function0) objN4, null, false, null, null, null, null, null, null, ProfileMenuLambdas.notificationActionIcon, composer4, 805306374, 510);
                } else {
                    ((ComposerImpl) composer4).T();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer5).D()) {
                    // Same cancel label as ids 0 and 1, but the action is a SetStateAction with id
                    // 19, under its own group key.
                    String oO03 = StringResources.translate("common.cancel", composer5);
                    long j3 = AppColors.textSecondary;
                    g0.o_2 modifierCompanion3 = g0.o_2.a;
                    ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                    composerImpl5.Z(-1972690765);
                    Object objN5 = composerImpl5.N();
                    if (objN5 == U.l_2.a) {
                        objN5 = new SetStateAction(mutableState, 19);
                        composerImpl5.k0(objN5);
                    }
                    composerImpl5.q(false);
                    H3_2.b(oO03, androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifierCompanion3, (Function0) objN5, null, false), 8), j3, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131064);
                } else {
                    ((ComposerImpl) composer5).T();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer6).D()) {
                    // Reads the state twice: true gives the v3.block.unblock key in textPrimary,
                    // and false gives v3.block.block in the danger colour. No action is built in
                    // this branch, so nothing here changes the state.
                    H3_2.b(StringResources.translate(((Boolean) mutableState.getValue()).booleanValue() ? "v3.block.unblock" : "v3.block.block", composer6), null, ((Boolean) mutableState.getValue()).booleanValue() ? AppColors.textPrimary : AppColors.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 0, 0, 131066);
                } else {
                    ((ComposerImpl) composer6).T();
                }
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer7).D()) {
                    // Uses the same true/false colour rule as id 5, applied to the
                    // AppIconsKt.getBlock() icon passed through c_2.m with 18, so the text and the
                    // icon agree while both read this state.
                    p1_2.b(AppIconsKt.getBlock(), null, androidx.compose.foundation.layout.c_2.m(g0.o_2.a, 18), ((Boolean) mutableState.getValue()).booleanValue() ? AppColors.textPrimary : AppColors.danger, composer7, 432, 0);
                } else {
                    ((ComposerImpl) composer7).T();
                }
                return unit;
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer8).D()) {
                    ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                    composerImpl8.Z(857143255);
                    Object objN6 = composerImpl8.N();
                    if (objN6 == U.l_2.a) {
                        // SetFlagAction with id 5 over the same state, shown with
                        // ProfileComposableLambdas.flagActionIcon.
                        objN6 = new SetFlagAction(mutableState, 5);
                        composerImpl8.k0(objN6);
                    }
                    composerImpl8.q(false);
                    z2_2.f((Function0) objN6, null, false, null, null, null, null, null, null, ProfileComposableLambdas.flagActionIcon, composer8, 805306374, 510);
                } else {
                    ((ComposerImpl) composer8).T();
                }
                return unit;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer9).D()) {
                    // The state's current String is the text handed to l_2.b; a value of any other
                    // type fails this cast.
                    String str = (String) mutableState.getValue();
                    e0_2 keyboardOptions = new e0_2(i2, null, 3, 0, 123);
                    // The text style uses the textPrimary colour, the size from TextStyles.sp(15)
                    // and FontWeight.z.
                    L_2 textStyle = new L_2(AppColors.textPrimary, TextStyles.sp(15), FontWeight.z, 0L, null, 0, 0L, 16777208);
                    W_2 cursorBrush = new W_2(AppColors.accent);
                    g0.r_2 modifier = androidx.compose.foundation.layout.c_2.d(g0.o_2.a, 1.0f);
                    ComposerImpl composerImpl9 = (ComposerImpl) composer9;
                    composerImpl9.Z(649259076);
                    Object objN8 = composerImpl9.N();
                    if (objN8 == U.l_2.a) {
                        // The same state supplies str and is wrapped in FieldValueSetter id 5,
                        // which l_2.b receives as its Function1.
                        objN8 = new FieldValueSetter(mutableState, 5);
                        composerImpl9.k0(objN8);
                    }
                    composerImpl9.q(false);
                    // Passes the accent brush built above and true in the ninth position, together
                    // with the keyboard options and the text style.
                    l_2.b(str, (Function1) objN8, modifier, false, false, textStyle, keyboardOptions, null, true, 0, 0, null, null, null, cursorBrush, null, composer9, 102236592, 0, 48792);
                } else {
                    ((ComposerImpl) composer9).T();
                }
                return unit;
            // Every id other than 0 to 8 ends here, building an AddressStateAction with id 22 and
            // showing CommonComposableLambdas.actionIcon.
            default:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer10).D()) {
                    ComposerImpl composerImpl10 = (ComposerImpl) composer10;
                    composerImpl10.Z(-1294088026);
                    Object objN7 = composerImpl10.N();
                    if (objN7 == U.l_2.a) {
                        objN7 = new AddressStateAction(mutableState, 22);
                        composerImpl10.k0(objN7);
                    }
                    composerImpl10.q(false);
                    z2_2.f((Function0) objN7, null, false, null, null, null, null, null, null, CommonComposableLambdas.actionIcon, composer10, 805306374, 510);
                } else {
                    ((ComposerImpl) composer10).T();
                }
                return unit;
        }
    }
}
