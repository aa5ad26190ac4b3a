package app.profile;

import io.miletec.app.data.dto.JobDto;

import app.chat.ui.ExperienceIcons;

     /** @noinspection ALL*/
     public final class JobActionsInvoker implements h5.n_2 {
        public final JobDto job;

        public final h5.a_2 onEdit;

        public final h5.a_2 onDelete;

        public final h5.a_2 onShare;

        public final h5.a_2 onOpen;

        public final h5.a_2 onClose;

        public final h5.a_2 onRetry;

        public final h5.a_2 onPin;

        public final h5.a_2 onUnpin;

        public final h5.a_2 onMark;

        public final int flags;

    public JobActionsInvoker(JobDto job, h5.a_2 onEdit, h5.a_2 onDelete, h5.a_2 onShare, h5.a_2 onOpen, h5.a_2 onClose, h5.a_2 onRetry, h5.a_2 onPin, h5.a_2 onUnpin, h5.a_2 onMark, int flags) {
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

        /**
         * All ten callbacks share the type h5.a_2 and are passed by position. Swapping two of them
         * still compiles but wires the wrong action.
         */
        public final Object invoke(Object composerArg, Object changedArg) {
            U.m_2 composer = (U.m_2) composerArg;
            ((Integer) changedArg).intValue();
            // Sets the low bit of flags before passing it through U.c_2.C.
            ExperienceIcons.jobActions(this.job, this.onEdit, this.onDelete, this.onShare, this.onOpen, this.onClose, this.onRetry, this.onPin, this.onUnpin, this.onMark, composer, U.c_2.C(this.flags | 1));
            return S4.B_2.a;
        }
    }
