/*
 * Pairs a rating with the author's name and photo for display.
 */
package app.applications

import io.miletec.app.data.dto.RatingDto

data class ReviewItem(
    val rating: RatingDto,
    val authorName: String?,
    val authorPhoto: String?,
)
