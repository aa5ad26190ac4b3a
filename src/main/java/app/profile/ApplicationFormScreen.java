/*
 * Holds every argument of one renderApplicationCard call: the application, job and profile data,
 * three flags, four callbacks and a modifier. When invoked with a Composer, it calls
 * renderApplicationCard again with them unchanged. It keeps two changed-flag ints because the
 * callee takes two flag words.
 */
package app.profile;

import io.miletec.app.data.dto.ApplicationDto;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;

public final class ApplicationFormScreen implements kotlin.jvm.functions.Function2 {
    public final ApplicationDto $app;
    public final boolean $canApply;
    public final int $$changed;
    public final boolean $canGdrop;
    public final JobDto $job;
    public final boolean $noApp;
    public final ProfileDto $profile;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed$a1;
    public final kotlin.jvm.functions.Function0 $onApply;
    public final kotlin.jvm.functions.Function0 $onChat;
    public final kotlin.jvm.functions.Function0 $onDrop;
    public final kotlin.jvm.functions.Function0 $onApprove;

    /**
     * The parameter order matches the argument order of the renderApplicationCard call in invoke,
     * so a reordering in one must be mirrored in the other; i1 becomes $$changed and i2 becomes
     * $$changed$a1.
     */
    public ApplicationFormScreen(ApplicationDto app, JobDto job, ProfileDto profile, boolean canApply, boolean canGdrop, boolean noApp, kotlin.jvm.functions.Function0 onApply, kotlin.jvm.functions.Function0 onDrop, kotlin.jvm.functions.Function0 onApprove, kotlin.jvm.functions.Function0 onChat, androidx.compose.ui.Modifier modifier, int i1, int i2) {
        this.$app = app;
        this.$job = job;
        this.$profile = profile;
        this.$canApply = canApply;
        this.$canGdrop = canGdrop;
        this.$noApp = noApp;
        this.$onApply = onApply;
        this.$onDrop = onDrop;
        this.$onApprove = onApprove;
        this.$onChat = onChat;
        this.$modifier = modifier;
        this.$$changed = i1;
        this.$$changed$a1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Only the first flag word gets its lowest bit set, and $$changed$a1 goes to U.c_2.C
        // without it. For example, flags 4 and 2 are sent as 5 and 2.
        int changed = $$changed | 1;
        int $changedHigh = $$changed$a1;
        ApplicationDto applicationDto = $app;
        JobDto jobDto = $job;
        kotlin.jvm.functions.Function0 callback = $onChat;
        androidx.compose.ui.Modifier modifier = $modifier;
        // Called on the ApplicationCard INSTANCE. The Integer argument read above is discarded, so
        // only the captured values decide the output.
        app.applications.ApplicationCard.INSTANCE.renderApplicationCard(applicationDto, jobDto, $profile, $canApply, $canGdrop, $noApp, $onApply, $onDrop, $onApprove, callback, modifier, composer, U.c_2.C(changed), U.c_2.C($changedHigh));
        return kotlin.Unit.INSTANCE;
    }
}
