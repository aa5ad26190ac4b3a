package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ui.main.MainViewModel

/** A screen's view model whose [refresh] is the home reload. */
class ScreenViewModel : ViewModel() {
    @Suppress("UNUSED_PARAMETER")
    suspend fun refresh(context: Context) {
        MainViewModel().refresh()
    }
}
