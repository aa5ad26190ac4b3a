package app.myratings

import app.screens.SummaryCard

class SummaryItem(
    val averageScore: Double,
    val count: Int
) : Function3<androidx.compose.foundation.lazy.a_2, U.m_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.lazy.a_2, p2: U.m_2, p3: Int): Unit {
        // Returning after T() skips both SummaryCard and the trailing y.c_2.d call.
        if (p3 and 0x11 == 16 && (p2 as U.q_2).D()) { p2.T(); return; }
        SummaryCard(averageScore, count, p2, 0)
        y.c_2.d(p2, androidx.compose.foundation.layout.c_2.f(g0.o_2.a, 8))
    }
}
