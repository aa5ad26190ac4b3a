package app.job

/** Carrega o conjunto de IDs para a chave dada e guarda-o no estado (efeito). */
internal suspend fun loadStoredIdsTask(listKey: String, stored: androidx.compose.runtime.MutableState<Set<String>>) {
    // The assignment runs only after the fetch returns, so a failing fetch keeps the previous set.
    stored.value = app.applications.ReviewRepository.fetchRatedRevieweeIds(listKey)
}
