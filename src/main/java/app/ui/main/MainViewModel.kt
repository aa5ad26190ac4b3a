package app.ui.main

import kotlinx.coroutines.flow.MutableStateFlow

/** The home's reload: [refresh] makes the home screens load their data again. */
class MainViewModel {
    fun refresh() { reloads.value += 1 }

    companion object {
        val reloads = MutableStateFlow(0)
    }
}
