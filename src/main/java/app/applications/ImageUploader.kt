/*
 * Shrinks photos, turns them upright and re-encodes them as JPEG before storing them in Supabase
 * Storage buckets. resizeJpeg does the image work. Each upload method reads the whole stream into
 * it, then uploads the result under a path it builds, and each needs a signed-in session first.
 */
package app.applications

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.storage.storage
import io.ktor.http.ContentType
import app.supabase.SupabaseHolder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.UUID

object ImageUploader {

    @JvmStatic
    fun resizeJpeg(
        bytes: ByteArray,
        maxDim: Int,
        quality: Int,
    ): ByteArray {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        var sample = 1
        // Doubles the sample size until both sides are at most twice maxDim, so a 4000×3000 photo
        // with maxDim 1024 stops at sample 2 and decodes near 2000×1500. If the bytes can't be
        // read, the bounds stay at -1, the loop never runs and the decode below fails.
        while (bounds.outWidth / sample > maxDim * 2 || bounds.outHeight / sample > maxDim * 2)
            sample *= 2
        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        var bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, opts)
            ?: error("Falha ao decodificar imagem")
        // EXIF orientation code to clockwise rotation in degrees
        val rot = runCatching {
            // Any failure reading EXIF is treated as no rotation.
            val ei = ExifInterface(ByteArrayInputStream(bytes))
            when (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                3 -> 180
                6 -> 90
                8 -> 270
                else -> 0
            }
        }.getOrDefault(0)
        // Rotating through a matrix swaps width and height for 90 and 270 degrees.
        if (rot != 0) bmp = Bitmap.createBitmap(
            bmp,
            0,
            0,
            bmp.width,
            bmp.height,
            Matrix().apply { postRotate(rot.toFloat()) },
            true
        )
        val longest = maxOf(bmp.width, bmp.height)
        if (longest > maxDim) {
            // Continuing the example, s = 1024/2000 = 0.512, which gives a final 1024×768.
            val s = maxDim.toFloat() / longest
            bmp = Bitmap.createScaledBitmap(
                bmp,
                (bmp.width * s).toInt(),
                (bmp.height * s).toInt(),
                true
            )
        }
        return ByteArrayOutputStream().apply { bmp.compress(Bitmap.CompressFormat.JPEG, quality, this) }.toByteArray()
    }

    suspend fun uploadAvatar(input: InputStream): String {
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id
            ?: error("Sem sess\u00e3o ativa")
        val bytes = resizeJpeg(input.use { it.readBytes() }, 1024, 82)
        // Files are named by time under the lowercased user id; upsert lets the same path be
        // replaced, and the method returns the public URL.
        val path = "${uid.lowercase()}/avatar-${System.currentTimeMillis()}.jpg"
        SupabaseHolder.client().storage.from("avatars").upload(path, bytes) {
            contentType = ContentType.Image.JPEG
            upsert = true
        }
        return SupabaseHolder.client().storage.from("avatars").publicUrl(path)
    }

    suspend fun uploadChatImage(
        input: InputStream,
        chatId: String,
    ): String {
        SupabaseHolder.client.auth.currentSessionOrNull()?.user
            ?: error("Sem sess\u00e3o ativa")
        val bytes = resizeJpeg(input.use { it.readBytes() }, 1600, 80)
        // The 8-character UUID prefix keeps apart two uploads made in the same millisecond; the
        // method returns this path, not a URL.
        val path =
            "${chatId.lowercase()}/" +
            "${System.currentTimeMillis()}-${UUID.randomUUID().toString().take(8)}.jpg"
        SupabaseHolder.client().storage.from("chat_images").upload(path, bytes) {
            contentType = ContentType.Image.JPEG
            upsert = false
        }
        return path
    }
}
