/*
 * Starts one of four job operations in a coroutine from a no-argument callback. `caseIndex` picks
 * the operation: `RepublishJobAction` for 0, `HideJobAction` for 1, `UnarchiveJobAction` for 2,
 * and `ArchiveJobAction` for any other value. Each operation is built from the context, the job
 * and `dataState`. It is launched in `scope` with an empty extra context and the default start.
 * `invoke` returns Unit as soon as launch returns and does not wait for the operation to finish.
 */
package app.profile;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import io.miletec.app.data.dto.JobDto;

    /** @noinspection ALL*/
    public final class JobStateAction implements Function0<Object> {
        public final int caseIndex;

        public final JobDto job;

        public final CoroutineScope scope;

        public final MutableState errorState;

        public final Context context;

    public final MutableState dataState;

    public JobStateAction(JobDto job, CoroutineScope scope, MutableState errorState, Context context, MutableState dataState, int val) {
            this.caseIndex = val;
            this.job = job;
            this.scope = scope;
            this.errorState = errorState;
            this.context = context;
            this.dataState = dataState;
        }

    @Override
        public final Object invoke() {
            switch(this.caseIndex) {
                case 0:
                    // Each branch sets `errorState` to null before launching, so an old error is
                    // already cleared when the new operation starts. This happens even if that
                    // operation has not run yet.
                    this.errorState.setValue(null);
                    RepublishJobAction rep1 = new RepublishJobAction(this.context, this.job, this.dataState);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, rep1);
                    return Unit.INSTANCE;
                case 1:
                    this.errorState.setValue(null);
                    HideJobAction rep2 = new HideJobAction(this.context, this.job, this.dataState);
                    // Unlike the other three branches, `HideJobAction` is wrapped in a lambda. The
                    // lambda ignores the scope argument and calls `invoke` with the continuation.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> rep2.invoke(c));
                    return Unit.INSTANCE;
                case 2:
                    this.errorState.setValue(null);
                    UnarchiveJobAction rep3 = new UnarchiveJobAction(this.context, this.job, this.dataState);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, rep3);
                    return Unit.INSTANCE;
                default:
                    this.errorState.setValue(null);
                    ArchiveJobAction rep4 = new ArchiveJobAction(this.context, this.job, this.dataState);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, rep4);
                    return Unit.INSTANCE;
            }
        }
    }
