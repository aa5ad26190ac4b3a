/*
 * No-argument action that starts a coroutine job in the captured scope, with the job picked by
 * classId. Classes 0 and 1 launch AvailabilityFetchJob or AvailabilityRefreshJob with both states,
 * but only while flagState is false. Any other classId sets flagState to false and always launches
 * RefreshNotificationsJob with valueState. Each launch uses EmptyCoroutineContext and
 * CoroutineStart.DEFAULT, so the job runs in the scope's own context and is scheduled at once, and
 * invoke returns Unit without waiting.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import app.notifications.ui.NotificationsKt;
import app.notifications.ui.RefreshNotificationsJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StateLaunchAction implements Function0 {
    public final int classId;
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final MutableState valueState;

    public StateLaunchAction(CoroutineScope coroutineScope, MutableState flagState, MutableState valueState, int classId) {
        this.classId = classId;
        this.scope = coroutineScope;
        this.flagState = flagState;
        this.valueState = valueState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unitInstance = Unit.INSTANCE;
        CoroutineScope coroutineScope = this.scope;
        MutableState valueState = this.valueState;
        MutableState flagState = this.flagState;
        // Cases 0 and 1 read flagState as a Boolean, so it must hold a non-null Boolean before
        // invoke.
        switch (this.classId) {
            case 0: {
                // Touches the holder class so its static state is initialised.
                // While the flag is true no job is launched, so calling this again during that
                // time starts nothing new.
                if (!((Boolean) flagState.getValue()).booleanValue()) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AvailabilityFetchJob(flagState, valueState));
                }
                return unitInstance;
            }
            case 1: {
                if (!((Boolean) flagState.getValue()).booleanValue()) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AvailabilityRefreshJob(flagState, valueState));
                }
                return unitInstance;
            }
            default: {
                kotlin.text.Regex resolver = NotificationsKt.getEMOJI_REGEX_NOTIF();
                // This branch never checks the flag; it forces it to false, so each call launches
                // one more job.
                flagState.setValue(Boolean.FALSE);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshNotificationsJob(valueState));
                return unitInstance;
            }
        }
    }
}
