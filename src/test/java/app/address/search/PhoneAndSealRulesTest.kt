/*
 * Checks two rule sets against fixed inputs. The first is phone parsing with parsePhone and
 * normalising with PhoneFormatter.normalize. The second is profileSeals with highlightSeals, run
 * on copies of one bare ProfileDto that each change only the fields one seal depends on.
 */
package app.address.search

import app.phone.PhoneFormatter
import io.miletec.app.data.dto.ProfileDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The phone parsing/normalising rules and the profile seal rules. */
@RunWith(RobolectricTestRunner::class)
class PhoneAndSealRulesTest {
    @Test
    fun parsesAndNormalisesPhones() {
        // With a leading plus, the expected pair is the country code "BR" and the national digits
        // that follow the prefix.
        assertEquals("BR" to "11987654321", parsePhone("+5511987654321").let { it.first.code to it.second })
        // With no plus, the leading 1 is still split off: 15551234567 gives "US" and the ten
        // digits 5551234567.
        assertEquals("US" to "5551234567", parsePhone("15551234567").let { it.first.code to it.second })
        assertEquals("+15551234567", PhoneFormatter.normalize("(555) 123-4567"))
        // Three bare digits, and a lone prefix with a trailing space, both give null rather than a
        // partial number.
        assertNull(PhoneFormatter.normalize("555"))
        assertNull(PhoneFormatter.normalize("+1 "))
    }

    /**
     * Keeps only the keys, so each assertion compares order as well as membership.
     */
    private fun keys(p: ProfileDto) = profileSeals(p).map { it.key }

    @Test
    fun profileSealsFollowTheirThresholds() {
        val base = ProfileDto(profileId = "p")
        assertEquals(listOf("reply"), keys(base.copy(replySample = 3, replyRate = 0.75, medianReplyMinutes = 45)))
        // These reply figures are the same as the case above except for a 61-minute median, and no
        // seal is returned, while 45 minutes passes.
        assertEquals(emptyList<String>(), keys(base.copy(replySample = 3, replyRate = 0.75, medianReplyMinutes = 61)))
        assertEquals(listOf("pioneer"), keys(base.copy(pioneerRank = 5, pioneerCitySize = 10, pioneerCity = "Austin")))
        // Rank 21 in the same city gives no pioneer seal, while rank 5 does.
        assertEquals(emptyList<String>(), keys(base.copy(pioneerRank = 21, pioneerCitySize = 10, pioneerCity = "Austin")))

        val all = profileSeals(base.copy(
            lastSharedAt = java.time.Instant.now().toString(), pioneerRank = 5, pioneerCitySize = 10, pioneerCity = "Austin",
            replySample = 3, replyRate = 0.75, medianReplyMinutes = 45,
            photoUrl = "p.jpg", personalBio = "bio", skills = listOf("cleaning"),
        ))
        // With every field set, all four seals come back in this fixed order.
        assertEquals(listOf("boost", "pioneer", "reply", "trust"), all.map { it.key })
        // Of the four seals, highlightSeals keeps only boost and pioneer.
        assertEquals(listOf("boost", "pioneer"), highlightSeals(all).map { it.key })
    }
}
