/*
 * Counts attempts in a MutableState and launches the retry coroutine only once the count has
 * reached 2. Each invoke below that threshold just increments the counter. After that, every
 * invoke builds a JobRetryInvoker from the captured flags, id, ShareHaptics, context, callbacks
 * and many MutableState objects, and launches it on the scope through CoroutineLauncher. The
 * counter is not reset here, so each further call launches another coroutine.
 */
package app.job;

import android.content.Context;

import app.address.search.ShareHaptics;
import app.coroutine.CoroutineLauncher;
import app.coroutine.CoroutineScope;
import h5.Function0;
import S4.Unit;
import U.MutableState;

public final class JobRetryAction implements Function0 {
    /**
     * Must hold a Number, which is read as an int and compared against 2 in invoke.
     */
    public final MutableState retryCount;
    public final CoroutineScope scope;
    public final boolean isPrimary, isSecondary;
    public final String jobId;
    public final ShareHaptics updater;
    public final Context context;
    public final Function0 onSuccess, onFailure;
    public final MutableState stateC, stateD, stateE, stateF, stateG, stateH, stateI, stateJ, stateK, stateL, stateM, stateN, stateO, stateP, stateQ, stateR, stateS, stateT, stateU, stateV, stateW, stateX, stateY, stateZ, errorState, loadingState, resultState;

    /**
     * Takes 36 parameters stored one to one; 28 of them are MutableState, so callers must keep the
     * exact order, because a swap still compiles.
     */
    public JobRetryAction(MutableState retryCount, CoroutineScope scope, boolean isPrimary, boolean isSecondary, String jobId, ShareHaptics updater, Context context, Function0 onSuccess, Function0 onFailure, MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, MutableState stateG, MutableState stateH, MutableState stateI, MutableState stateJ, MutableState stateK, MutableState stateL, MutableState stateM, MutableState stateN, MutableState stateO, MutableState stateP, MutableState stateQ, MutableState stateR, MutableState stateS, MutableState stateT, MutableState stateU, MutableState stateV, MutableState stateW, MutableState stateX, MutableState stateY, MutableState stateZ, MutableState errorState, MutableState loadingState, MutableState resultState) {
        this.retryCount = retryCount;
        this.scope = scope;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.jobId = jobId;
        this.updater = updater;
        this.context = context;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.stateP = stateP;
        this.stateQ = stateQ;
        this.stateR = stateR;
        this.stateS = stateS;
        this.stateT = stateT;
        this.stateU = stateU;
        this.stateV = stateV;
        this.stateW = stateW;
        this.stateX = stateX;
        this.stateY = stateY;
        this.stateZ = stateZ;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        MutableState retryCount = this.retryCount;
        // Traced from 0: the first call stores 1, the second stores 2, and the third finds 2 and
        // launches. A negative start needs more calls before the first launch.
        if (((Number) retryCount.getValue()).intValue() < 2) {
            retryCount.setValue(((Number) retryCount.getValue()).intValue() + 1);
        } else {
            // stateA and stateB are only aliases for stateD and stateH and fill the slots those
            // fields would take, so the invoker still receives the lettered states in field order.
            MutableState stateA = this.stateD;
            MutableState stateB = this.stateH;
            // Unlike the field order, where scope comes second, the invoker gets scope and
            // resultState after errorState and loadingState, followed by a trailing null.
            JobRetryInvoker invoker = new JobRetryInvoker(
                    this.isPrimary, this.isSecondary, this.jobId, this.updater,
                    this.context, this.onSuccess, this.onFailure,
                    this.stateC, stateA, this.stateE, this.stateF, this.stateG, stateB, this.stateI, this.stateJ,
                    this.stateK, this.stateL, this.stateM, this.stateN, this.stateO, this.stateP, this.stateQ, this.stateR,
                    this.stateS, this.stateT, this.stateU, this.stateV, this.stateW, this.stateX, this.stateY, this.stateZ,
                    this.errorState, this.loadingState, this.scope, this.resultState, null);
            // Every call past the threshold launches a fresh invoker on the same scope; nothing
            // here cancels one launched earlier.
            CoroutineLauncher.launch(this.scope, null, null, invoker, 3);
        }
        return Unit.INSTANCE;
    }
}
