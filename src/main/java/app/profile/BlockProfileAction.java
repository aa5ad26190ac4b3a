/*
 * Adds one profile to a shared block list and starts a block task, unless the `blocked` flag given
 * at construction is already true. In that case `invoke` only returns `S4.B_2.a`. Otherwise it
 * adds the profile's id to `blockedList` and passes a new `BlockProfileTask` to `C6.G_2.B`
 * together with `scope`. The task gets the same list, the profile, context, `profileId` and state.
 */
package app.profile;

import android.content.Context;

import io.miletec.app.data.service.BlockService$BlockedProfile;

/** @noinspection ALL */
public final class BlockProfileAction implements h5.a_2 {
        public final boolean blocked;

        public final e0.r_2 blockedList;

        public final BlockService$BlockedProfile profile;

        public final C6.D_2 scope;

        public final Context context;

        public final String profileId;

    public final U.d0_2 state;

    public BlockProfileAction(boolean blocked, e0.r_2 blockedList, BlockService$BlockedProfile profile, C6.D_2 scope, Context context, String profileId, U.d0_2 state) {
            this.blocked = blocked;
            this.blockedList = blockedList;
            this.profile = profile;
            this.scope = scope;
            this.context = context;
            this.profileId = profileId;
            this.state = state;
        }

    @Override
        public final Object invoke() {
            if(!this.blocked) {
                // The id goes into the list before the task is built, so the list already holds it
                // when the task receives that same list object.
                this.blockedList.add(this.profile.id);
                BlockProfileTask block = new BlockProfileTask(this.profile, this.blockedList, this.context, this.profileId, this.state, null);
                C6.G_2.B(this.scope, null, null, block, 3);
            }

            return S4.B_2.a;
        }
    }
