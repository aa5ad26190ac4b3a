/*
 * Lifecycle observer that acts on a resume at most once per pending check. On ON_RESUME with
 * resumeCheckPending true, it clears the flag, stamps lastResumedAt with Instant.now(), calls
 * markResumed on the tracker, sets recentlyResumed to true, and starts DelayResetCoroutine and
 * SuspendInitCoroutine in the captured scope. Every other event, or a resume while the flag is
 * false, returns at once.
 */
package app.home;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.time.Instant;

import app.address.search.ShareHaptics;

import kotlinx.coroutines.CoroutineScope;

public final class ResumeObserver implements LifecycleEventObserver {
    public final ShareHaptics tracker;
    public final CoroutineScope $scope;
    public final MutableState $resumeCheckPending$delegate;
    public final MutableState $lastResumedAt$delegate;
    public final MutableState $recentlyResumed$delegate;

    public ResumeObserver(CoroutineScope coroutineScope, MutableState resumeCheckPending, MutableState lastResumedAt, MutableState recentlyResumed, ShareHaptics shareHaptics) {
        this.tracker = shareHaptics;
        this.$scope = coroutineScope;
        this.$resumeCheckPending$delegate = resumeCheckPending;
        this.$lastResumedAt$delegate = lastResumedAt;
        this.$recentlyResumed$delegate = recentlyResumed;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The flag value is cast to Boolean, so the state must hold a non-null Boolean by the time
        // an ON_RESUME arrives.
        if (event != Lifecycle.Event.ON_RESUME || !((Boolean) this.$resumeCheckPending$delegate.getValue()).booleanValue()) {
            return;
        }
        // Cleared first, so repeat resumes do nothing until the flag is set true again.
        this.$resumeCheckPending$delegate.setValue(Boolean.FALSE);
        this.$lastResumedAt$delegate.setValue(Instant.now());
        this.tracker.markResumed();
        this.$recentlyResumed$delegate.setValue(Boolean.TRUE);
        DelayResetCoroutine delayResetCoroutine = new DelayResetCoroutine(this.$recentlyResumed$delegate);
        CoroutineScope coroutineScope = this.$scope;
        C6.G_2.B(coroutineScope, null, null, delayResetCoroutine, 3);
        C6.G_2.B(coroutineScope, null, null, new SuspendInitCoroutine(), 3);
    }
}
