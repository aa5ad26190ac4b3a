/*
 * Holds three Function2 bodies, picked by $r8$classId, that each take a Composer and an int flags
 * value and return Unit. Each constructor fixes the id and fills all six fields, with f$1, f$4 and
 * f$5 holding different types for each id. Ids 0 and 1 pass a translated label in the danger
 * colour to H3_2.b, with an ActionTask as its Function0. Id 2 passes its ActionTask and
 * ProfileComposableLambdas.contextActionIcon to z2_2.f. Each ActionTask comes from N() and is
 * rebuilt only after a j/h check or the U.l_2.a marker asks for it.
 */
package app.job;

import C6.D_2;
import Q.H3_2;
import Q.z2_2;
import U.Composer;
import U.ComposerImpl;
import U.MutableState;
import android.content.Context;
import app.address.search.ShareHaptics;
import app.home.ActionTask;
import app.profile.ProfileComposableLambdas;
import app.theme.AppColors;
import app.util.StringResources;
import h5.Function0;
import h5.Function2;
import io.miletec.app.data.dto.ApplicationDto;
import S4.Unit;
import U0.FontWeight;

public final class ActionButtonsContent implements Function2 {
    /**
     * Chooses the branch in invoke and is fixed by whichever constructor ran, so it is only ever
     * 0, 1 or 2.
     */
    public final int $r8$classId;
    /**
     * Goes into every ActionTask built in invoke, and every branch checks it with j before the
     * cached task is reused.
     */
    public final D_2 f$0;
    // ShareHaptics for id 0, the job id String otherwise
    public final Object f$1;
    /**
     * Goes into each ActionTask, as the third argument for id 0 and as the second for ids 1 and 2.
     */
    public final MutableState f$2;
    /**
     * Also goes into each ActionTask, but like f$2 it is never part of the checks that decide
     * whether the cached task is rebuilt.
     */
    public final MutableState f$3;
    // MutableState for ids 0 and 1, the Function0 callback for id 2
    public final Object f$4;
    // ApplicationDto for id 0, MutableState for id 1, Context for id 2
    public final Object f$5;

    /**
     * Id 0: the three MutableStates fill f$2, f$3 and f$4 in the order they are given.
     */
    public ActionButtonsContent(ShareHaptics shareHaptics, D_2 coroutineScope, ApplicationDto applicationDto, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.$r8$classId = 0;
        this.f$1 = shareHaptics;
        this.f$0 = coroutineScope;
        this.f$5 = applicationDto;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
        this.f$4 = mutableState3;
    }

    /**
     * Id 1: the four MutableStates fill f$2 to f$5 in the order they are given, and the trailing
     * String goes to f$1.
     */
    public ActionButtonsContent(D_2 coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, String str) {
        this.$r8$classId = 1;
        this.f$0 = coroutineScope;
        this.f$1 = str;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
        this.f$4 = mutableState3;
        this.f$5 = mutableState4;
    }

    /**
     * Id 2: the two MutableStates fill f$2 and f$3, and the Context and callback take the f$5 and
     * f$4 slots that hold states for the other ids.
     */
    public ActionButtonsContent(D_2 coroutineScope, MutableState mutableState, MutableState mutableState2, Context context, Function0 callback, String str) {
        this.$r8$classId = 2;
        this.f$0 = coroutineScope;
        this.f$1 = str;
        this.f$5 = context;
        this.f$4 = callback;
        this.f$2 = mutableState;
        this.f$3 = mutableState2;
    }

    @Override // h5.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        MutableState mutableState2 = this.f$2;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws content unless the low two bits of the flags equal 2 and D() also returns
                // true, in which case only T() runs. For example, flags 6 gives 6 & 3 = 2, so D()
                // decides, while flags 1 gives 1 and the content is always drawn.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).D()) {
                    String oO0 = StringResources.translate("v3.empJobDetail.deselect", composer);
                    long j = AppColors.danger;
                    FontWeight fontWeight = FontWeight.A;
                    g0.o_2 modifierCompanion = g0.o_2.a;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The Z call with this fixed key and the q(false) call below enclose the
                    // lookup of the cached ActionTask.
                    composerImpl.Z(-1223056560);
                    ApplicationDto applicationDto = (ApplicationDto) this.f$5;
                    // Uses | rather than ||, so j and h run on all three values instead of
                    // stopping at the first true one. A true result, or N() returning the U.l_2.a
                    // marker, leads to a new ActionTask.
                    boolean zJ = composerImpl.j((ShareHaptics) this.f$1) | composerImpl.j(this.f$0) | composerImpl.h(applicationDto);
                    Object objN = composerImpl.N();
                    if (zJ || objN == U.l_2.a) {
                        // The states go in field order f$2, f$3, f$4, and the trailing 3 is passed
                        // to ActionTask unchanged.
                        objN = new ActionTask((ShareHaptics) this.f$1, this.f$0, mutableState2, applicationDto, this.f$3, (MutableState) this.f$4, 3);
                        composerImpl.k0(objN);
                    }
                    composerImpl.q(false);
                    // The ActionTask goes to a_2.f together with the modifier companion, and that
                    // result goes to b_2.k with 8. Unlike the cancel labels in
                    // BottomButtonsContent, this call also passes FontWeight.A and uses 196608 and
                    // 131032 instead of 0 and 131064.
                    H3_2.b(oO0, androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifierCompanion, (Function0) objN, null, false), 8), j, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131032);
                } else {
                    ((ComposerImpl) composer).T();
                }
                return unit;
            // Same shape as id 0, but with the job.noShow.confirmAction key and no ShareHaptics.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).D()) {
                    String oO02 = StringResources.translate("job.noShow.confirmAction", composer2);
                    long j2 = AppColors.danger;
                    FontWeight fontWeight2 = FontWeight.A;
                    g0.o_2 modifierCompanion2 = g0.o_2.a;
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    composerImpl2.Z(1286063458);
                    // Only f$0 and the job id String are checked, so a change to the four states
                    // alone does not rebuild the task.
                    boolean zJ2 = composerImpl2.j(this.f$0) | composerImpl2.h((String) this.f$1);
                    Object objN2 = composerImpl2.N();
                    if (zJ2 || objN2 == U.l_2.a) {
                        objN2 = new ActionTask(this.f$0, mutableState2, this.f$3, (MutableState) this.f$4, (MutableState) this.f$5, (String) this.f$1);
                        composerImpl2.k0(objN2);
                    }
                    composerImpl2.q(false);
                    H3_2.b(oO02, androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.a_2.f(7, modifierCompanion2, (Function0) objN2, null, false), 8), j2, 0L, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 196608, 0, 131032);
                } else {
                    ((ComposerImpl) composer2).T();
                }
                return unit;
            // Only id 2 reaches this branch, because no constructor sets any other id. The casts
            // of f$5 to Context and f$4 to Function0 rely on that.
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer3).D()) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    composerImpl3.Z(857127418);
                    // Four values are checked here, including the Context and the callback, so a
                    // different Context or callback leads to a new ActionTask.
                    boolean zJ3 = composerImpl3.j(this.f$0) | composerImpl3.h((String) this.f$1) | composerImpl3.j((Context) this.f$5) | composerImpl3.h((Function0) this.f$4);
                    Object objN3 = composerImpl3.N();
                    if (zJ3 || objN3 == U.l_2.a) {
                        objN3 = new ActionTask(this.f$0, mutableState2, this.f$3, (Context) this.f$5, (Function0) this.f$4, (String) this.f$1);
                        composerImpl3.k0(objN3);
                    }
                    composerImpl3.q(false);
                    // Draws no text: the task goes to z2_2.f with
                    // ProfileComposableLambdas.contextActionIcon as its content.
                    z2_2.f((Function0) objN3, null, false, null, null, null, null, null, null, ProfileComposableLambdas.contextActionIcon, composer3, 805306368, 510);
                } else {
                    ((ComposerImpl) composer3).T();
                }
                return unit;
        }
    }
}
