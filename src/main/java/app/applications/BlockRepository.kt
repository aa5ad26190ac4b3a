/*
 * Manages the signed-in user's blocks in the Supabase table blocked_users, where each row pairs a
 * blocker_id with a blocked_id. Each method first reads the current session and returns early with
 * an empty or false result when there is no session or user. Ids are lowercased before they are
 * written or compared. Database calls run inside runCatching, so a failure gives the empty result
 * instead of throwing.
 */
package app.applications

import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.miletec.app.data.service.BlockService

object BlockRepository {
    suspend fun blockUser(blockedUserId: String) {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return
        val blockerId = session.user?.id ?: return

        // The insert's outcome is discarded, so the caller cannot tell whether the block was
        // stored.
        runCatching {
            SupabaseHolder.client().postgrest
                .from("blocked_users")
                .insert(listOf(BlockService.InsertPayload(blockerId.lowercase(), blockedUserId.lowercase())))
        }
    }

    suspend fun getBlockedUserIds(): Set<String> {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return emptySet()
        val currentUserId = session.user?.id?.lowercase() ?: return emptySet()

        return runCatching {
            // Blocks in either direction count; keep the other party of each row
            val blockedIds = SupabaseHolder.client().postgrest
                .from("blocked_users")
                .select(Columns.ALL) {
                    filter {
                        // Entries inside or are joined with OR, so for current user a, rows (a,b)
                        // and (c,a) both match and map to b and c.
                        or {
                            eq("blocker_id", currentUserId)
                            eq("blocked_id", currentUserId)
                        }
                    }
                }
                .decodeList<BlockService.BlockRow>()
                .map { row ->
                    if (row.blocker_id == currentUserId) row.blocked_id else row.blocker_id
                }
            // The set collapses duplicates, so if a and b blocked each other, the two rows yield b
            // once.
            blockedIds.toSet()
        }.getOrElse { emptySet() }
    }

    suspend fun isUserBlocked(blockedUserId: String): Boolean {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return false
        val blockerId = session.user?.id ?: return false

        return runCatching {
            SupabaseHolder.client().postgrest
                .from("blocked_users")
                .select(Columns.ALL) {
                    // The two eq filters are joined with AND, so only the current user's own block
                    // counts here, unlike getBlockedUserIds, which counts both directions.
                    filter {
                        eq("blocker_id", blockerId.lowercase())
                        eq("blocked_id", blockedUserId.lowercase())
                    }
                    // One row is enough because only existence matters.
                    limit(1)
                }
                .decodeList<BlockService.BlockRow>().isNotEmpty()
        }.getOrElse { false }
    }

    suspend fun unblockUser(blockedUserId: String) {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return
        val blockerId = session.user?.id ?: return

        runCatching {
            SupabaseHolder.client().postgrest
                .from("blocked_users")
                .delete {
                    // Only the row with this exact pair is deleted; if none matches, nothing is
                    // removed.
                    filter {
                        eq("blocker_id", blockerId.lowercase())
                        eq("blocked_id", blockedUserId.lowercase())
                    }
                }
        }
    }

    suspend fun getBlockedProfiles(): List<BlockService.BlockedProfile> {
        val session = SupabaseHolder.client.auth.currentSessionOrNull() ?: return emptyList()
        val currentUserId = session.user?.id?.lowercase() ?: return emptyList()

        return runCatching {
            val blockedIds = SupabaseHolder.client().postgrest
                .from("blocked_users")
                .select(Columns.ALL) {
                    filter {
                        eq("blocker_id", currentUserId)
                    }
                }
                .decodeList<BlockService.BlockRow>()
                .map { it.blocked_id }

            // The profiles query is skipped when there are no ids, so isIn never gets an empty
            // list.
            if (blockedIds.isEmpty()) {
                emptyList()
            } else {
                SupabaseHolder.client().postgrest
                    .from("profiles_public")
                    .select(Columns.list("id", "full_name", "photo_url")) {
                        filter {
                            // Ids with no row in profiles_public are left out, so the result can
                            // be shorter than blockedIds.
                            isIn("id", blockedIds)
                        }
                    }
                    .decodeList<BlockService.BlockedProfile>()
            }
        }.getOrElse { emptyList() }
    }
}
