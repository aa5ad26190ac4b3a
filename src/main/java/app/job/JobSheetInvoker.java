/*
 * Replays an ApplySuccess composable call with its captured job, two profiles and four callbacks,
 * using the Composer it is given. Both switch branches make the identical call, so kind does not
 * change what runs.
 */
package app.job;

import androidx.compose.runtime.Composer;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JobSheetInvoker implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final JobDto job;
    public final ProfileDto profile;
    public final ProfileDto ownerProfile;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function0 $onRetry;
    public final Function0 $onDismiss;
    /**
     * Changed mask from the original call. invoke ORs in 1 before handing it to
     * updateChangedFlags.
     */
    public final int $changed;

    public JobSheetInvoker(JobDto jobDto, ProfileDto profileDto, ProfileDto profileDto2, Function0 callback, Function0 callback2, Function0 callback3, Function0 callback4, int i, int i2) {
        this.kind = i2;
        this.job = jobDto;
        this.profile = profileDto;
        this.ownerProfile = profileDto2;
        this.$onCancel = callback;
        this.$onConfirm = callback2;
        this.$onRetry = callback3;
        this.$onDismiss = callback4;
        this.$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.kind) {
            case 0:
                Composer $composer = composer;
                num.intValue();
                // Setting the lowest bit of the mask asks the Compose runtime to run this call
                // again rather than skip it. The runtime's updateChangedFlags then adjusts the
                // mask for the restarted call.
                ApplySuccessKtKt.ApplySuccess(this.job, this.profile, this.ownerProfile, this.$onCancel, this.$onConfirm, this.$onRetry, this.$onDismiss, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            default:
                Composer $composer2 = composer;
                num.intValue();
                // Same arguments and mask handling as the branch above.
                ApplySuccessKtKt.ApplySuccess(this.job, this.profile, this.ownerProfile, this.$onCancel, this.$onConfirm, this.$onRetry, this.$onDismiss, $composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
