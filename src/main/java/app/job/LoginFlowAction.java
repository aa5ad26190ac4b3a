/*
 * A no-argument action whose mode is fixed by the constructor; both constructors take a scope, an
 * email string and a group of MutableState objects in different orders. Mode 0, set by the
 * constructor taking a ShareHaptics, clears one flag and sets another. It then launches
 * AckMarketplaceCoroutine and hands the states and the ShareHaptics to
 * JobDetailScreen.launchIfNotBusy. The second constructor, which takes a MutableState as
 * navigator, sets mode 1.
 */
package app.job;

import app.address.search.ShareHaptics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class LoginFlowAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final String email;
    public final MutableState loadingFlag, doneFlag;
    public final MutableState password, token;
    /**
     * Typed Object because the first constructor stores a ShareHaptics here and the second a
     * MutableState; mode 0 casts it back to ShareHaptics.
     */
    public final Object navigator;
    public final MutableState stateA, stateB, stateC, stateD, stateE, stateF, stateG;

    public LoginFlowAction(CoroutineScope scope, MutableState loadingFlag, MutableState doneFlag, MutableState password, MutableState token, String email, ShareHaptics shareHaptics, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, MutableState stateG) {
        this.mode = 0;
        this.scope = scope;
        this.loadingFlag = loadingFlag;
        this.doneFlag = doneFlag;
        this.password = password;
        this.token = token;
        this.email = email;
        this.navigator = shareHaptics;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
    }

    /**
     * Differs from the first overload in parameter order and in taking a MutableState where that
     * one takes a ShareHaptics; this overload sets mode 1.
     */
    public LoginFlowAction(CoroutineScope scope, String email, MutableState loadingFlag, MutableState doneFlag, MutableState password, MutableState token, MutableState stateA, MutableState stateB, MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, MutableState stateG, MutableState navigator) {
        this.mode = 1;
        this.scope = scope;
        this.email = email;
        this.loadingFlag = loadingFlag;
        this.doneFlag = doneFlag;
        this.password = password;
        this.token = token;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Both flags are written before anything is launched, so their new values are
                // already set when the coroutine and launchIfNotBusy run.
                this.loadingFlag.setValue(Boolean.FALSE);
                this.doneFlag.setValue(Boolean.TRUE);
                AckMarketplaceCoroutine invoker = new AckMarketplaceCoroutine();
                // launch returns without waiting, so launchIfNotBusy runs whether or not
                // AckMarketplaceCoroutine has finished.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, invoker);
                // The navigator cast holds only in mode 0, where the first constructor stored a
                // ShareHaptics; stateA to stateG follow it in field order.
                JobDetailScreen.launchIfNotBusy(this.scope, this.password, this.token, this.email, (ShareHaptics) this.navigator, this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG);
                return Unit.INSTANCE;
            default:
                // Mode 1 launched app.profile.LoginFlowInvoker, which is in no file (README: "Branches
                // left out of built files").
                return Unit.INSTANCE;
        }
    }
}
