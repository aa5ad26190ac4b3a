package app.profile;

import android.content.Context;

import app.address.search.ShareHaptics;
import app.availability.ui.AvailabilityScreenKt;
import app.chat.ActionRunner;
import app.chat.ConversationRow;
import app.dispatch.TaskThunk;
import app.job.LaunchedEffectLambda;

/**
 * Two bodies, picked by the constructor. Mode 0 builds one LaunchedEffectLambda and passes it to
 * Q.z2_2.f. Mode 1 builds four callbacks for one ConversationRow and hands them to
 * conversationRow. hapticsOrRow and the three Object fields change type with mode.
 */
public final class JobFormComposable implements h5.n_2 {

    public final int mode;
    public final C6.D_2 scope;
    public final String primaryLabel;
    public final Object hapticsOrRow;
    public final Context context;
    public final U.d0_2 nameState;
    public final U.d0_2 emailState;
    public final U.d0_2 phoneState;
    public final U.d0_2 photoState;
    public final Object loadingStateOrText;
    public final Object textStateOrLabel;
    public final Object extraStateOrLabel;

    public JobFormComposable(final C6.D_2 scope, final U.d0_2 nameState, final U.d0_2 emailState, final U.d0_2 phoneState, final U.d0_2 photoState, final U.d0_2 loadingState, final U.d0_2 textState, final U.d0_2 extraState, final Context context, final String label, final ShareHaptics haptics) {
        this.mode = 0;
        this.scope = scope;
        this.primaryLabel = label;
        this.hapticsOrRow = haptics;
        this.context = context;
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.photoState = photoState;
        this.loadingStateOrText = loadingState;
        this.textStateOrLabel = textState;
        this.extraStateOrLabel = extraState;
    }

    public JobFormComposable(final ConversationRow row, final C6.D_2 scope, final String label, final Context context, final String text, final String secondaryLabel, final String tertiaryLabel, final U.d0_2 nameState, final U.d0_2 emailState, final U.d0_2 phoneState, final U.d0_2 photoState) {
        this.mode = 1;
        this.hapticsOrRow = row;
        this.scope = scope;
        this.primaryLabel = label;
        this.context = context;
        this.loadingStateOrText = text;
        this.textStateOrLabel = secondaryLabel;
        this.extraStateOrLabel = tertiaryLabel;
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.photoState = photoState;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            case 0: {
                final U.m_2 composer = (U.m_2) o;
                U.q_2 skipping;
                // The body is skipped when the low two bits of the second argument equal 2 and D()
                // returns true. Then only T() runs, so 6 & 3 = 2 can skip but 7 & 3 = 3 cannot.
                if ((((Number) o2).intValue() & 0x3) == 2 && (skipping = (U.q_2) composer).D()) {
                    skipping.T();
                }
                else {
                    final U.q_2 composerImpl = (U.q_2) composer;
                    // Each Z call with a fixed int is followed by q(false) once its stored value
                    // has been read.
                    composerImpl.Z(-1697346971);
                    // The non-short-circuit | makes every h and j call run, even after one returns
                    // true. Only scope, primaryLabel, haptics and context are compared, so a new
                    // U.d0_2 state alone keeps the earlier lambda with the old states.
                    final boolean changed = composerImpl.j(this.scope) | composerImpl.h(this.primaryLabel) | composerImpl.j((ShareHaptics) this.hapticsOrRow) | composerImpl.j(this.context);
                    Object rememberedValue = composerImpl.N();
                    // A new lambda is built and stored through k0 only when a compared input
                    // changed or N() returned U.l_2.a. Otherwise the stored one is reused.
                    if (changed || rememberedValue == U.l_2.a) {
                        final LaunchedEffectLambda launchedEffectLambda = new LaunchedEffectLambda(this.scope, this.nameState, this.emailState, this.phoneState, this.photoState, (U.d0_2) this.loadingStateOrText, (U.d0_2) this.textStateOrLabel, (U.d0_2) this.extraStateOrLabel, this.context, this.primaryLabel, (ShareHaptics) this.hapticsOrRow);
                        rememberedValue = launchedEffectLambda;
                        composerImpl.k0(rememberedValue);
                    }
                    final h5.a_2 callback = (h5.a_2) rememberedValue;
                    composerImpl.q(false);
                    Q.z2_2.f(callback, null, false, null, null, null, null, null, null, ComposableLambdasI.lambdaA,
                             composerImpl, 805306368, 510);
                }
                return S4.B_2.a;
            }
            default: {
                final U.m_2 composer2 = (U.m_2) o;
                U.q_2 skipping2;
                if ((((Number) o2).intValue() & 0x3) == 2 && (skipping2 = (U.q_2) composer2).D()) {
                    skipping2.T();
                }
                else {
                    // nameState must hold a non-null Boolean here. It is read before any stored
                    // callback and passed straight to conversationRow.
                    final boolean isArchived = (Boolean) this.nameState.getValue();
                    final U.q_2 composerImpl2 = (U.q_2) composer2;
                    composerImpl2.Z(1213407003);
                    final ConversationRow row = (ConversationRow) this.hapticsOrRow;
                    // The TaskThunk is rebuilt only when row changes. emailState is not compared,
                    // so a new state object alone reuses the old thunk.
                    final boolean changed2 = composerImpl2.h(row);
                    Object rememberedValue2 = composerImpl2.N();
                    final U.W_2 empty = U.l_2.a;
                    if (changed2 || rememberedValue2 == empty) {
                        final TaskThunk taskThunk = new TaskThunk(27, row, this.emailState, false);
                        rememberedValue2 = taskThunk;
                        composerImpl2.k0(rememberedValue2);
                    }
                    final h5.a_2 callback2 = (h5.a_2) rememberedValue2;
                    composerImpl2.q(false);
                    composerImpl2.Z(1213433763);
                    boolean changed3 = composerImpl2.j(this.scope) | composerImpl2.h(this.primaryLabel) | composerImpl2.j(this.context);
                    final String sharedText = (String) this.loadingStateOrText;
                    // Each ActionRunner compares scope, its own label, context, sharedText and
                    // row. phoneState, photoState and emailState are never compared.
                    changed3 = changed3 | composerImpl2.h(sharedText) | composerImpl2.h(row);
                    Object rememberedValue3 = composerImpl2.N();
                    final U.d0_2 phoneState = this.phoneState;
                    if (changed3 || rememberedValue3 == empty) {
                        // The trailing 0, 1 and 2 pair primaryLabel, textStateOrLabel and
                        // extraStateOrLabel with their runners. callback3 to callback5 reach
                        // conversationRow in that same order.
                        final ActionRunner actionRunner = new ActionRunner((ConversationRow) this.hapticsOrRow, this.scope, this.emailState, this.primaryLabel, phoneState, this.photoState, this.context, sharedText, 0);
                        rememberedValue3 = actionRunner;
                        composerImpl2.k0(rememberedValue3);
                    }
                    final h5.a_2 callback3 = (h5.a_2) rememberedValue3;
                    composerImpl2.q(false);
                    composerImpl2.Z(1213436037);
                    boolean changed4 = composerImpl2.j(this.scope);
                    final String secondaryLabel = (String) this.textStateOrLabel;
                    changed4 = changed4 | composerImpl2.h(secondaryLabel) | composerImpl2.j(this.context) | composerImpl2.h(sharedText) | composerImpl2.h(row);
                    Object rememberedValue4 = composerImpl2.N();
                    if (changed4 || rememberedValue4 == empty) {
                        final ActionRunner actionRunner2 = new ActionRunner((ConversationRow) this.hapticsOrRow, this.scope, this.emailState, secondaryLabel, phoneState, this.photoState, this.context, sharedText, 1);
                        rememberedValue4 = actionRunner2;
                        composerImpl2.k0(rememberedValue4);
                    }
                    final h5.a_2 callback4 = (h5.a_2) rememberedValue4;
                    composerImpl2.q(false);
                    composerImpl2.Z(1213438274);
                    boolean changed5 = composerImpl2.j(this.scope);
                    final String tertiaryLabel = (String) this.extraStateOrLabel;
                    changed5 = changed5 | composerImpl2.h(tertiaryLabel) | composerImpl2.j(this.context) | composerImpl2.h(sharedText);
                    // These are the same inputs as the runners above, with row compared last. With
                    // | the result and the calls made do not depend on that order.
                    final boolean changed6 = composerImpl2.h(row) | changed5;
                    Object rememberedValue5 = composerImpl2.N();
                    if (changed6 || rememberedValue5 == empty) {
                        final ActionRunner actionRunner3 = new ActionRunner((ConversationRow) this.hapticsOrRow, this.scope, this.emailState, tertiaryLabel, phoneState, this.photoState, this.context, sharedText, 2);
                        rememberedValue5 = actionRunner3;
                        composerImpl2.k0(rememberedValue5);
                    }
                    final h5.a_2 callback5 = (h5.a_2) rememberedValue5;
                    composerImpl2.q(false);
                    AvailabilityScreenKt.conversationRow((ConversationRow) this.hapticsOrRow, isArchived, callback2, callback3, callback4, callback5, composerImpl2, 0);
                }
                return S4.B_2.a;
            }
        }
    }
}
