/*
 * Composable content callback with two layouts, chosen by the constructor. Mode 0 remembers one
 * LaunchedEffectLambda built from the scope, seven MutableStates, the context, the label and the
 * haptics. Mode 1 draws a conversation row: it remembers a TaskThunk and three ActionRunners, each
 * in its own replace group, and hands them with the archived flag from nameState to
 * AvailabilityScreenKt.conversationRow. In both modes the body is skipped when the changed bits
 * equal 2 and the composer is skipping. Remembered values are rebuilt only when a compared input
 * changes or the slot equals U.l_2.a.
 */
package app.profile;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.address.search.ShareHaptics;
import app.availability.ui.AvailabilityScreenKt;
import app.chat.ActionRunner;
import app.chat.ConversationRow;
import app.dispatch.TaskThunk;
import app.job.LaunchedEffectLambda;

public final class JobFormComposable implements Function2 {

    /**
     * 0 comes from the form constructor and 1 from the row constructor. invoke sends every value
     * other than 0 down the row branch.
     */
    public final int mode;
    public final CoroutineScope scope;
    public final String primaryLabel;
    /**
     * These slots change type with mode. hapticsOrRow holds a ShareHaptics or a ConversationRow.
     * The last three slots hold MutableStates in mode 0, but the row text and the second and third
     * labels in mode 1. invoke casts them back, so a mismatch throws ClassCastException.
     */
    public final Object hapticsOrRow;
    public final Context context;
    public final MutableState nameState;
    public final MutableState emailState;
    public final MutableState phoneState;
    public final MutableState photoState;
    public final Object loadingStateOrText;
    public final Object textStateOrLabel;
    public final Object extraStateOrLabel;

    public JobFormComposable(final CoroutineScope scope, final MutableState nameState, final MutableState emailState, final MutableState phoneState, final MutableState photoState, final MutableState loadingState, final MutableState textState, final MutableState extraState, final Context context, final String label, final ShareHaptics haptics) {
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

    public JobFormComposable(final ConversationRow row, final CoroutineScope scope, final String label, final Context context, final String text, final String secondaryLabel, final String tertiaryLabel, final MutableState nameState, final MutableState emailState, final MutableState phoneState, final MutableState photoState) {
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
                final Composer composer = (Composer) o;
                Composer skipping;
                // Example: changed bits of 2 give 2 & 3 = 2, and if the composer is also skipping,
                // nothing is emitted. Bits of 3 or 0 always run the body.
                if ((((Number) o2).intValue() & 0x3) == 2 && (skipping = (Composer) composer).getSkipping()) {
                    skipping.skipToGroupEnd();
                }
                else {
                    final Composer composerImpl = (Composer) composer;
                    // The fixed key ties this group's slot to the remembered callback, so
                    // rememberedValue below reads the value that this same group stored on an
                    // earlier pass.
                    composerImpl.startReplaceGroup(-1697346971);
                    // The non-short-circuit | makes every h and j call run, even after one returns
                    // true. Only scope, primaryLabel, haptics and context are compared, so a new
                    // MutableState state alone keeps the earlier lambda with the old states.
                    final boolean changed = composerImpl.changedInstance(this.scope) | composerImpl.changed(this.primaryLabel) | composerImpl.changedInstance((ShareHaptics) this.hapticsOrRow) | composerImpl.changedInstance(this.context);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The lambda is rebuilt when a compared input changed or the slot still equals
                    // U.l_2.a. Otherwise the stored lambda is reused across recompositions.
                    if (changed || rememberedValue == U.l_2.a) {
                        final LaunchedEffectLambda launchedEffectLambda = new LaunchedEffectLambda(this.scope, this.nameState, this.emailState, this.phoneState, this.photoState, (MutableState) this.loadingStateOrText, (MutableState) this.textStateOrLabel, (MutableState) this.extraStateOrLabel, this.context, this.primaryLabel, (ShareHaptics) this.hapticsOrRow);
                        rememberedValue = launchedEffectLambda;
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    final Function0 callback = (Function0) rememberedValue;
                    // endReplaceGroup must follow the matching start on this path. Leaving it out
                    // would unbalance the composer's groups.
                    composerImpl.endReplaceGroup();
                    // Its Button (Q.z2_2.f with callback as onClick) is left out: the content,
                    // ComposableLambdasI.lambdaA, is in no file (README says so).
                }
                return S4.B_2.a;
            }
            default: {
                final Composer composer2 = (Composer) o;
                Composer skipping2;
                if ((((Number) o2).intValue() & 0x3) == 2 && (skipping2 = (Composer) composer2).getSkipping()) {
                    skipping2.skipToGroupEnd();
                }
                else {
                    // nameState must hold a non-null Boolean in this mode. Unboxing null throws
                    // before any group is started.
                    final boolean isArchived = (Boolean) this.nameState.getValue();
                    final Composer composerImpl2 = (Composer) composer2;
                    composerImpl2.startReplaceGroup(1213407003);
                    final ConversationRow row = (ConversationRow) this.hapticsOrRow;
                    // The TaskThunk is keyed on the row alone, so a different emailState with the
                    // same row keeps the one built earlier.
                    final boolean changed2 = composerImpl2.changed(row);
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    final Object empty = U.l_2.a;
                    if (changed2 || rememberedValue2 == empty) {
                        // 27, row, emailState and false are passed as they stand. The result
                        // becomes the first callback given to conversationRow.
                        final TaskThunk taskThunk = new TaskThunk(27, row, this.emailState, false);
                        rememberedValue2 = taskThunk;
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    final Function0 callback2 = (Function0) rememberedValue2;
                    composerImpl2.endReplaceGroup();
                    composerImpl2.startReplaceGroup(1213433763);
                    // The three ActionRunners share one shape. Each gets the row, scope,
                    // emailState, its own label, phoneState, photoState, context, the row text,
                    // and an index of 0, 1 or 2 for the primary, secondary and tertiary label.
                    // Only scope, label, context, text and row are compared; the states are not.
                    boolean changed3 = composerImpl2.changedInstance(this.scope) | composerImpl2.changed(this.primaryLabel) | composerImpl2.changedInstance(this.context);
                    final String sharedText = (String) this.loadingStateOrText;
                    changed3 = changed3 | composerImpl2.changed(sharedText) | composerImpl2.changed(row);
                    Object rememberedValue3 = composerImpl2.rememberedValue();
                    final MutableState phoneState = this.phoneState;
                    if (changed3 || rememberedValue3 == empty) {
                        final ActionRunner actionRunner = new ActionRunner((ConversationRow) this.hapticsOrRow, this.scope, this.emailState, this.primaryLabel, phoneState, this.photoState, this.context, sharedText, 0);
                        rememberedValue3 = actionRunner;
                        composerImpl2.updateRememberedValue(rememberedValue3);
                    }
                    final Function0 callback3 = (Function0) rememberedValue3;
                    composerImpl2.endReplaceGroup();
                    // Each runner has its own group key, so the three remembered values never
                    // share a slot even though they are built alike.
                    composerImpl2.startReplaceGroup(1213436037);
                    boolean changed4 = composerImpl2.changedInstance(this.scope);
                    final String secondaryLabel = (String) this.textStateOrLabel;
                    changed4 = changed4 | composerImpl2.changed(secondaryLabel) | composerImpl2.changedInstance(this.context) | composerImpl2.changed(sharedText) | composerImpl2.changed(row);
                    Object rememberedValue4 = composerImpl2.rememberedValue();
                    if (changed4 || rememberedValue4 == empty) {
                        final ActionRunner actionRunner2 = new ActionRunner((ConversationRow) this.hapticsOrRow, this.scope, this.emailState, secondaryLabel, phoneState, this.photoState, this.context, sharedText, 1);
                        rememberedValue4 = actionRunner2;
                        composerImpl2.updateRememberedValue(rememberedValue4);
                    }
                    final Function0 callback4 = (Function0) rememberedValue4;
                    composerImpl2.endReplaceGroup();
                    composerImpl2.startReplaceGroup(1213438274);
                    boolean changed5 = composerImpl2.changedInstance(this.scope);
                    final String tertiaryLabel = (String) this.extraStateOrLabel;
                    changed5 = changed5 | composerImpl2.changed(tertiaryLabel) | composerImpl2.changedInstance(this.context) | composerImpl2.changed(sharedText);
                    // The same inputs are checked as in the two earlier groups, with the row
                    // compared in a separate step.
                    final boolean changed6 = composerImpl2.changed(row) | changed5;
                    Object rememberedValue5 = composerImpl2.rememberedValue();
                    if (changed6 || rememberedValue5 == empty) {
                        final ActionRunner actionRunner3 = new ActionRunner((ConversationRow) this.hapticsOrRow, this.scope, this.emailState, tertiaryLabel, phoneState, this.photoState, this.context, sharedText, 2);
                        rememberedValue5 = actionRunner3;
                        composerImpl2.updateRememberedValue(rememberedValue5);
                    }
                    final Function0 callback5 = (Function0) rememberedValue5;
                    composerImpl2.endReplaceGroup();
                    // Arguments go in this order: row, archived flag, the TaskThunk, then runners
                    // 0, 1 and 2, with 0 passed as the final int.
                    AvailabilityScreenKt.conversationRow((ConversationRow) this.hapticsOrRow, isArchived, callback2, callback3, callback4, callback5, composerImpl2, 0);
                }
                return S4.B_2.a;
            }
        }
    }
}
