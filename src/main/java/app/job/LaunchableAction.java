/*
 * Wraps one of two job actions as a no-argument callback; the constructor that built the object
 * chooses which, by storing a value in $r8$classId. The first constructor stores 0, and invoke
 * then launches cancelJobTask in the captured scope with the context, the string, four states and
 * two callbacks. The second constructor stores 1. The untyped fields firstArg, secondArg and
 * thirdArg hold different types depending on the constructor, so their casts in invoke hold only
 * for objects built by the constructor that matches the branch.
 */
package app.job;

import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class LaunchableAction implements Function0 {
    public final int $r8$classId;
    public final CoroutineScope scope;
    public final MutableState stateA;
    public final MutableState stateB;
    public final String text;
    public final MutableState stateC;
    public final MutableState stateD;
    /**
     * With id 0, firstArg is a Context and secondArg and thirdArg are Function0 callbacks; with id
     * 1, firstArg and secondArg are Strings and thirdArg is a MutableState.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public LaunchableAction(CoroutineScope coroutineScope, MutableState jobName, MutableState failSignal, String str, MutableState pendingUpdates, MutableState selfieUrl, Context context, Function0 callback, Function0 callback2) {
        this.$r8$classId = 0;
        this.scope = coroutineScope;
        this.stateA = jobName;
        this.stateB = failSignal;
        this.text = str;
        this.stateC = pendingUpdates;
        this.stateD = selfieUrl;
        this.firstArg = context;
        this.secondArg = callback;
        this.thirdArg = callback2;
    }

    public LaunchableAction(CoroutineScope coroutineScope, MutableState failSignal, MutableState cancellationToken, String str, String str2, String str3, MutableState pendingUpdates, MutableState jobName, MutableState submit) {
        this.$r8$classId = 1;
        this.scope = coroutineScope;
        this.stateA = failSignal;
        this.stateB = cancellationToken;
        this.text = str;
        this.firstArg = str2;
        this.secondArg = str3;
        this.stateC = pendingUpdates;
        this.stateD = jobName;
        this.thirdArg = submit;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                // The launch returns right away without waiting; cancelJobTask receives the two
                // callbacks in secondArg, thirdArg order.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CancelJobTaskKt.cancelJobTask((Context) this.firstArg, this.text, this.stateA, this.stateB, this.stateC, this.stateD, (Function0) this.secondArg, (Function0) this.thirdArg, continuation));
                return Unit.INSTANCE;
            }
            default: {
                // Id 1 launched app.jobtask.JobCoroutine, which is in no file (README: "Branches left
                // out of built files").
                return Unit.INSTANCE;
            }
        }
    }
}
