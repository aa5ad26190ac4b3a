/*
 * Carries items, byKey, the last result and a step label of loadHelperCards across suspensions.
 * Resuming stores the result, sets the label's sign bit and calls loadHelperCards with this object
 * alone.
 */
package app.helpers;

import java.util.List;
import java.util.Map;

/**
 * Continuation state of {@code SearchScreenKt.loadHelperCards}.
 */
public final class MapLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public List items;
  public Map byKey;
  public Object result;
  public int label;

  public MapLoadContinuation(kotlin.coroutines.Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return SearchScreenKt.loadHelperCards(
          this
    );
  }
}
