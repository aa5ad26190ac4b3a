package app.address.search

val lazyNormalizer by lazy { Regex("[\\s_-]+") }

// Trims, lowercases and strips whitespace, underscores and dashes
fun normalizeKey(s: String): String {
    // For example, " Deep-Clean_Home " becomes "deepcleanhome".
    val lowered = s.trim().lowercase()
    val separators = Regex("[\\s_-]+")
    return lowered.replace(separators, "")
}
