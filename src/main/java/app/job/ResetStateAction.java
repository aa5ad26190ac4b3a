/*
 * Writes a fixed value into one MutableState when invoked, chosen by $r8$classId, and returns
 * Unit. Most ids write Boolean.FALSE or Boolean.TRUE, ids 0, 21 and 24 write null, and id 8 flips
 * the stored Boolean. Id 7 writes nothing; it reads a ProfileDto from the state and opens its
 * public profile through ProfileCache.
 */
package app.job;

import androidx.compose.runtime.MutableState;
import app.links.ProfileCache;
import app.links.PublicProfile;
import kotlin.jvm.functions.Function0;
import io.miletec.app.data.dto.ProfileDto;
import kotlin.Unit;

public final class ResetStateAction implements Function0 {
    /**
     * Set once in the constructor, so invoking the same object again repeats the same write.
     */
    public final int $r8$classId;
    public final MutableState f$0;

    /**
     * The same class serves every id, and nothing checks that the state's value type fits the
     * chosen case.
     */
    public ResetStateAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.f$0 = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.f$0;
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                // BottomButtonsContent id 0 builds this case.
                mutableState.setValue(null);
                return unit;
            case 1:
                // BottomButtonsContent id 1 builds this case; ids 1 to 6 all write Boolean.FALSE.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                // The state must hold a ProfileDto or null; with null the call does nothing.
                ProfileDto profileDto = (ProfileDto) mutableState.getValue();
                if (profileDto != null) {
                    // Only the id from getProfileId() goes into the PublicProfile passed to
                    // ProfileCache.INSTANCE.open.
                    ProfileCache.INSTANCE.open(new PublicProfile(profileDto.getProfileId()));
                }
                return unit;
            case 8:
                // Flips the value, so true becomes false and false becomes true. A null value
                // throws NullPointerException when unboxed, and a non-Boolean value throws
                // ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 9:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                // BottomButtonsContent id 2 builds this case.
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                mutableState.setValue(null);
                return unit;
            case 22:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 24:
                mutableState.setValue(null);
                return unit;
            case 25:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            // Catches ids 29 and up as well as any negative id, all of which write Boolean.TRUE.
            default:
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
