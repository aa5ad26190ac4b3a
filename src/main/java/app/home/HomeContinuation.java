/*
 * Continuation record for HelperComposables.loadHelperHome. Its many public fields are plain
 * storage with no logic here, result receives each resumed value, and flags carries state bits.
 * invokeSuspend stores the value, marks the top bit of flags and calls loadHelperHome again with
 * this object as the final argument.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeContinuation extends ContinuationImpl {
    public Object callbackV;
    public int flags;
    public Object result;
    public MutableState spillA;
    public MutableState spillB;
    public MutableState spillC;
    public MutableState spillD;
    public MutableState spillE;
    public MutableState spillF;
    public MutableState spillG;
    public MutableState spillH;
    public MutableState spillI;
    public MutableState spillJ;
    public MutableState spillK;
    public MutableState spillL;
    public MutableState spillM;
    public MutableState spillN;
    public Object spillO;
    public MutableState spillP;
    public MutableState spillQ;
    public MutableState stateT;
    public MutableState stateU;
    public MutableState stateW;
    public MutableState stateX;
    public MutableState stateY;
    public MutableState stateZ;

    public HomeContinuation(ContinuationImpl continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and keeps the rest, e.g. flags 1 becomes
        // 0x80000001.
        this.flags |= Integer.MIN_VALUE;
        // Every other argument is null, so this continuation is the only data handed in.
        return HelperComposables.loadHelperHome(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
