package app.onboarding

// Passes the new text on only while it stays within maxLength characters.
class MaxLengthFilter(
    private val maxLength: Int,
    private val onValueChange: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Over-long input is dropped whole, not cut, so the field keeps its old text.
        if (value.length <= maxLength) {
            onValueChange(value)
        }
    }
}
