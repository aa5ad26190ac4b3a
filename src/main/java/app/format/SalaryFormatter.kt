package app.format

object SalaryFormatter {
    /** Pay types a job can carry. */
    val payTypes = listOf("hourly", "daily", "fixed")
    /** Each pay type with the key of its label. */
    val payTypeOptions = listOf("hourly" to "post.payType.hour", "daily" to "post.payType.day", "fixed" to "post.payType.fixed")

    /** Text after a pay amount: per hour unless daily or fixed (as the share texts do). */
    fun suffix(payType: String?): String = when (payType) {
        "daily" -> "/day"
        "fixed" -> ""
        else -> "/hr"
    }
}
