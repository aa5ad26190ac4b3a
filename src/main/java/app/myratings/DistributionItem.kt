package app.myratings

import app.screens.DistributionCard
import io.miletec.app.data.dto.RatingDto

class DistributionItem(
    val count: Int,
    val distribution: ArrayList<RatingDto>
) : Function3<androidx.compose.foundation.lazy.a_2, U.m_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.lazy.a_2, p2: U.m_2, p3: Int): Unit {
        if (p3 and 0x11 == 16 && (p2 as U.q_2).D()) { p2.T(); return; }
        // The arguments go in reverse of constructor order: the list comes first, then count.
        DistributionCard(distribution, count, p2, 0)
        y.c_2.d(p2, androidx.compose.foundation.layout.c_2.f(g0.o_2.a, 8))
    }
}
