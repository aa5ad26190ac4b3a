/*
 * Reads and updates rows of the user_notifications table through the shared Supabase client,
 * scoping bulk operations to the signed-in user's id. Deletion is soft: clearAll, deleteById and
 * restoreById set a deleted flag, and both reads keep only rows with deleted=false.
 * getNotifications and getUnreadCount use the same filters, including dropping event types that
 * match email_%, so the list and the count agree. Most writes catch failures and log them under
 * the tag HF, but deleteById and getNotifications let exceptions reach the caller. Without a
 * session, the user-scoped calls do nothing, return an empty list or return zero.
 */
package app.applications

import android.util.Log
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.miletec.app.data.dto.UserNotificationDto
import io.miletec.app.data.service.NotificationsService.DeletePatch
import io.miletec.app.data.service.ReadPatch
import io.miletec.app.data.service.NotificationsService.UnreadIdRow

/**
 * Acesso à tabela `user_notifications`.
 */
object NotificationRepository {
  suspend fun clearAll() {
    val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
    runCatching {
      val client = SupabaseHolder.client()
      client.postgrest.from("user_notifications").update(DeletePatch(deleted = true)) {
        filter {
          eq("user_id", userId)
          // Only rows that are not yet deleted are updated, so rows that were already cleared are
          // left alone.
          eq("deleted", false)
        }
      }
    }
      .onFailure { Log.w("HF", "clearAll notificações falhou", it) }
  }

  suspend fun deleteById(id: String) {
    val client = SupabaseHolder.client()
    client.postgrest.from(table = "user_notifications").update(DeletePatch(deleted = true)) {
      // The filter is by id alone, and the user id is not added to it.
      filter { eq(column = "id", value = id) }
    }
  }

  suspend fun markAllRead() {
    val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return
    runCatching {
      val client = SupabaseHolder.client()
      client.postgrest.from("user_notifications").update(ReadPatch()) {
        filter {
          eq("user_id", userId)
          // Only unread rows are updated, so rows that are already read are not written again.
          eq("read", false)
        }
      }
    }
      .onFailure { Log.w("HF", "markAllRead falhou", it) }
  }

  suspend fun markRead(id: String) {
    runCatching {
      val client = SupabaseHolder.client()
      client.postgrest.from(table = "user_notifications").update(ReadPatch()) {
        filter { eq(column = "id", value = id) }
      }
    }
      .onFailure { Log.w("HF", "markRead falhou", it) }
  }

  suspend fun restoreById(id: String) {
    runCatching {
      val client = SupabaseHolder.client()
      client.postgrest.from(table = "user_notifications").update(DeletePatch(deleted = false)) {
        filter { eq(column = "id", value = id) }
      }
    }
      .onFailure { Log.w("HF", "restore notificação falhou", it) }
  }

  suspend fun getNotifications(): List<UserNotificationDto> {
    val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return emptyList()
    val client = SupabaseHolder.client()
    // Mesmo critério do badge: ignora emails (event_type LIKE 'email_%') e excluídas (deleted=true)
    return client.postgrest.from(table = "user_notifications")
      .select(columns = Columns.ALL) {
        filter {
          eq("user_id", userId)
          eq("deleted", false)
          // filterNot negates the LIKE. In LIKE, "_" matches one character and "%" matches any
          // run, so "email_sent" is excluded but a bare "email" is kept.
          filterNot("event_type", FilterOperator.LIKE, "email_%")
        }
        // Newest rows come first.
        order("created_at", Order.DESCENDING)
      }
      .decodeList<UserNotificationDto>()
  }

  /** Contagem de notificações (não emails, não excluídas) ainda não lidas. */
  suspend fun getUnreadCount(): Int {
    val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return 0
    return runCatching {
      val client = SupabaseHolder.client()
      client.postgrest.from(table = "user_notifications")
        .select(columns = Columns.list("id")) {
          filter {
            eq("user_id", userId)
            eq("deleted", false)
            eq("read", false)
            filterNot("event_type", FilterOperator.LIKE, "email_%")
          }
        }
        .decodeList<UnreadIdRow>().size
    }.getOrDefault(0)
  }
}
