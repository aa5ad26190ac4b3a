/*
 * Carries one helper's list data, and isFeatured derives a highlight flag from photo, rating and
 * lastSharedAt.
 */
package app.helpers

import io.miletec.app.data.dto.ProfileDto

internal data class HelperItem(
    val userId: String,
    val name: String,
    val photo: String?,
    val rating: Double,
    val ratingCount: Int,
    val categoryId: String?,
    val categoryLabel: String,
    val categoryKeys: List<String>,
    val whenLabel: String?,
    val location: String?,
    val hourlyRate: Double?,
    val isVerified: Boolean,
    val lastSharedAt: String?,
    val lat: Double?,
    val lng: Double?,
    val distanceMi: Double?,
    val profileComplete: Boolean,
    val repliesWell: Boolean,
    val profile: ProfileDto?
)
{
    /**
     * A non-blank photo is required. With a photo, a rating of at least 4.5 from one or more
     * ratings qualifies (for example 4.6 from 3 ratings). Otherwise the result of isNewPosting on
     * lastSharedAt decides.
     */
    fun isFeatured() : Boolean {
        val c = this.photo
        if (c != null && !c.isBlank()) {
            if (this.ratingCount > 0 && this.rating >= 4.5) {
                return true;
            }
            return isNewPosting(this.lastSharedAt)
        }
        return false;
    }
}
