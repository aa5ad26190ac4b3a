/*
 * Starts a job-completion confirmation from a no-argument callback, but only while two boolean
 * states are both false. The constructor captures a coroutine scope, a ShareHaptics instance, a
 * string and fourteen mutable states. When neither of the first two states is true, invoke builds
 * a JobCompletionConfirmer from all the captured values and launches its confirm method in the
 * captured scope. The action returns Unit at once and never waits for the coroutine.
 */
package app.job;

import app.address.search.ShareHaptics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ConditionalLaunchAction implements Function0 {
    /**
     * Runs the confirmation coroutine; the launch adds only EmptyCoroutineContext, so the
     * coroutine uses this scope's context unchanged.
     */
    public final CoroutineScope scope;
    public final MutableState stateA;
    public final MutableState stateB;
    public final ShareHaptics repository;
    public final String text;
    public final MutableState stateC;
    public final MutableState stateD;
    public final MutableState stateE;
    public final MutableState stateF;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;
    public final MutableState stateN;

    public ConditionalLaunchAction(CoroutineScope coroutineScope, MutableState jobSubmitted, MutableState jobRated, ShareHaptics shareHaptics, String profilePhotoUrl, MutableState profilePhotoKey, MutableState cancelError, MutableState issueSuccess, MutableState issueReason, MutableState issueDetails, MutableState issueLoading, MutableState paymentState, MutableState replacementState, MutableState gustError, MutableState gustSuccess, MutableState gustLoading, MutableState selectedPaymentMethod) {
        this.scope = coroutineScope;
        this.stateA = jobSubmitted;
        this.stateB = jobRated;
        this.repository = shareHaptics;
        this.text = profilePhotoUrl;
        this.stateC = profilePhotoKey;
        this.stateD = cancelError;
        this.stateE = issueSuccess;
        this.stateF = issueReason;
        this.stateG = issueDetails;
        this.stateH = issueLoading;
        this.stateI = paymentState;
        this.stateJ = replacementState;
        this.stateK = gustError;
        this.stateL = gustSuccess;
        this.stateM = gustLoading;
        this.stateN = selectedPaymentMethod;
    }

    @Override // h5.Function0
    public final Object invoke() {
        // Both guards read the state values at invocation time, and this action never writes them,
        // so each call made while both are still false launches another confirmation. A null value
        // in either state fails the Boolean unboxing with a NullPointerException.
        MutableState mutableState = this.stateA;
        if (!(Boolean) mutableState.getValue()) {
            MutableState mutableState2 = this.stateB;
            if (!(Boolean) mutableState2.getValue()) {
                // The arguments follow JobCompletionConfirmer's constructor order: repository,
                // text, then stateA to stateN in field order. Reordering them here without
                // matching that constructor hands states to the wrong parameters, with no type
                // error.
                JobCompletionConfirmer jobCompletionConfirmer = new JobCompletionConfirmer(this.repository, this.text, mutableState, mutableState2, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, this.stateN);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> jobCompletionConfirmer.confirm(continuation));
            }
        }
        return Unit.INSTANCE;
    }
}
