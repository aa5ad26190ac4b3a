package app.viewmodel

import androidx.lifecycle.ViewModel

/** The home screen's view model. */
class HomeViewModel : ViewModel()
