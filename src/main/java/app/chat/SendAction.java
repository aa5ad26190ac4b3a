/*
 * Runs a guarded one-shot action when invoked: if no run is in progress and the text state holds a
 * value, it sets sent, gives a light haptic tick and launches a job. Mode 0 launches
 * UndoHandshakeSuspend and every other mode launches DeclineChatJob; each job gets the text, the
 * context, the sent state and the other state.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import android.content.Context;
import app.address.search.ShareHaptics;
import app.chat.ui.ChatComposables;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SendAction implements Function0 {
    public final int mode;
    public final ShareHaptics repository;
    public final CoroutineScope scope;
    public final MutableState text;
    /**
     * Busy flag, also passed to the launched job; while it holds true, invoke() does nothing.
     */
    public final MutableState sent;
    public final Context context;
    public final MutableState state;
    public SendAction(
        ShareHaptics r1,
        CoroutineScope r2,
        MutableState r3,
        MutableState r4,
        Context r5,
        MutableState r6,
        int r7){
            mode = r7;
            this.repository = r1;
            this.scope = r2;
            this.text = r3;
            this.sent = r4;
            this.context = r5;
            this.state = r6;

        }
    @Override
    public final Object invoke(){
        switch(mode){
        case 0:
        final String text = (String)this.text.getValue();
        final MutableState state = this.sent;
        // Mode 0 reads the flag through readEnabled, while the default branch reads it as a
        // Boolean directly; both skip when it is true or when the text is null.
        if (!ChatComposables.readEnabled(state)) {
            if (text != null) {
                // sent is set before launching, so a second tap that arrives before anything
                // resets it finds true and launches nothing; two quick taps start only one job.
                state.setValue(true);
                this.repository.tickLight();
                MutableState state2 = this.state;
                Context context = this.context;
                UndoHandshakeSuspend undoHandshakeSuspend = new UndoHandshakeSuspend(text, context, state, state2);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, undoHandshakeSuspend);
            }
        }
        return Unit.INSTANCE;
        default:
        final String text3 = (String) this.text.getValue();
        MutableState sentState = this.sent;
        if (!((Boolean) sentState.getValue()).booleanValue() && text3 != null) {
            // Same order as mode 0: set the flag, give the haptic tick, then launch.
            sentState.setValue(true);
            repository.tickLight();
            MutableState state1 = this.state;
            Context context1 = this.context;
            DeclineChatJob declineChatJob = new DeclineChatJob(text3, context1, sentState, state1);
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, declineChatJob);
        }
        return Unit.INSTANCE;
        }
    }
}
