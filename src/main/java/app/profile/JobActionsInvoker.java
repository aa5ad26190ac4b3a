/*
 * Wraps one call to `ExperienceIcons.jobActions` as a two-argument callback taking a Composer and
 * a changed value. The constructor captures a `JobDto`, nine `Function0` callbacks and an int of
 * flags. `invoke` passes these on in the order they were captured, then the Composer, the adjusted
 * flags and a final 0. No callback is run here; each is only handed on.
 */
package app.profile;

import io.miletec.app.data.dto.JobDto;

import app.chat.ui.ExperienceIcons;

     /** @noinspection ALL*/
     public final class JobActionsInvoker implements kotlin.jvm.functions.Function2 {
        public final JobDto job;

        public final kotlin.jvm.functions.Function0 onEdit;

        public final kotlin.jvm.functions.Function0 onDelete;

        public final kotlin.jvm.functions.Function0 onShare;

        public final kotlin.jvm.functions.Function0 onOpen;

        public final kotlin.jvm.functions.Function0 onClose;

        public final kotlin.jvm.functions.Function0 onRetry;

        public final kotlin.jvm.functions.Function0 onPin;

        public final kotlin.jvm.functions.Function0 onUnpin;

        public final kotlin.jvm.functions.Function0 onMark;

        /**
         * Passed on only after its low bit is set, so 4 becomes 5 before `U.c_2.C`.
         */
        public final int flags;

    public JobActionsInvoker(JobDto job, kotlin.jvm.functions.Function0 onEdit, kotlin.jvm.functions.Function0 onDelete, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onPin, kotlin.jvm.functions.Function0 onUnpin, kotlin.jvm.functions.Function0 onMark, int flags) {
            this.job = job;
            this.onEdit = onEdit;
            this.onDelete = onDelete;
            this.onShare = onShare;
            this.onOpen = onOpen;
            this.onClose = onClose;
            this.onRetry = onRetry;
            this.onPin = onPin;
            this.onUnpin = onUnpin;
            this.onMark = onMark;
            this.flags = flags;
        }

        public final Object invoke(Object composerArg, Object changedArg) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            ((Integer) changedArg).intValue();
            // All nine callbacks share the type `Function0`, so swapping two in this list would
            // still compile but would wire the wrong action to each slot. Keep the order in step
            // with the `jobActions` parameters.
            ExperienceIcons.jobActions(this.job, this.onEdit, this.onDelete, this.onShare, this.onOpen, this.onClose, this.onRetry, this.onPin, this.onUnpin, this.onMark, composer, U.c_2.C(this.flags | 1), 0);
            return S4.B_2.a;
        }
    }
