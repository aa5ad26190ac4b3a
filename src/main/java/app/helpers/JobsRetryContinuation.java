package app.helpers;

import U.d0_2;

/**
 * Continuation state of {@code SearchScreenKt.loadResults}.
 */
public final class JobsRetryContinuation extends Y4.c_2 {
  public Object result;
  public int label;
  public d0_2 regionState;
  public d0_2 filterState;
  public d0_2 listState;
  public d0_2 mapState;
  public d0_2 cameraState;
  public d0_2 jobsState;
  public d0_2 retryState;
  public boolean started;

  public JobsRetryContinuation(W4.c_2 completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit of label marks this as a resumption; the state for loadResults is carried in
    // the fields, not in the arguments.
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
