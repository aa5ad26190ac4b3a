package app.seals

/** A helper's trait keys (normalised, as app.address.search.normalizeKey gives them) to the key of their tag label. */
val lazyNormalizer: Lazy<Map<String, String>> = lazy {
    mapOf(
        "hascar" to "userprof.tagCar",
        "hasowntools" to "userprof.tagTools",
        "hastools" to "userprof.tagTools",
        "speaksenglish" to "userprof.tagEnglish",
        "hasenglish" to "userprof.tagEnglish",
    )
}
