/*
 * Holds seven MutableStates, a flag, the last result and a step label between suspensions of
 * loadResults. On resume it stores the result and calls loadResults again with this object as its
 * continuation.
 */
package app.helpers;

import androidx.compose.runtime.MutableState;

/**
 * Continuation state of {@code SearchScreenKt.loadResults}.
 */
public final class JobsRetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;
  public int label;
  public MutableState regionState;
  public MutableState filterState;
  public MutableState listState;
  public MutableState mapState;
  public MutableState cameraState;
  public MutableState jobsState;
  public MutableState retryState;
  public boolean started;

  public JobsRetryContinuation(kotlin.coroutines.Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the low bits, so label 2 becomes
    // 0x80000002.
    this.label |= Integer.MIN_VALUE;
    return SearchScreenKt.loadResults(
          false,
          null,
          null,
          null,
          null,
          null,
          null,
          null,
          false,
          this
    );
  }
}
