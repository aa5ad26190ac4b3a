package app.links

import androidx.compose.runtime.mutableStateOf
import app.address.search.FilterSelection
import com.google.maps.android.compose.CameraPositionState
import io.miletec.app.data.dto.JobDto

/** What the "jobs" tab keeps while the user moves between tabs: query, filters, results, map. */
class SearchState {
    val query = mutableStateOf("")
    val filters = mutableStateOf(FilterSelection.DEFAULT)
    val jobs = mutableStateOf<List<JobDto>>(emptyList())
    val userLat = mutableStateOf<Double?>(null)
    val userLng = mutableStateOf<Double?>(null)
    val loading = mutableStateOf(false)
    val error = mutableStateOf<String?>(null)
    val showFilters = mutableStateOf(false)
    val showMap = mutableStateOf(false)
    val selectedJob = mutableStateOf<JobDto?>(null)
    val camera = CameraPositionState()
}
