package app.seldazo

/** An employer's hiring figures that pick the employer tip: jobs posted, and those that got as far as a conversation. */
data class HiringStats(val total: Int, val completed: Int)
