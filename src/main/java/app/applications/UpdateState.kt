package app.applications

/**
 * State of the update prompt: [Idle], a forced update ([HardVersion]) or an optional one
 * ([SoftUpdate]).
 */
sealed class UpdateState {
    object Idle : UpdateState()
}
