package app.address.search

import io.miletec.app.data.dto.ProfileDto

/** How complete a profile is: 25 points for each of photo, bio, skills and a verified phone. */
object ProfileLevelCalculator {
    class ProfileLevel(val percent: Int)

    fun compute(dto: ProfileDto): ProfileLevel {
        val done = listOf(
            !dto.helperPhotoUrl.isNullOrBlank(),
            !dto.personalBio.isNullOrBlank(),
            !dto.skills.isNullOrEmpty(),
            dto.phoneVerified == true,
        ).count { it }
        return ProfileLevel(done * 25)
    }
}
