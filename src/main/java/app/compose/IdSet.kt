package app.compose

import androidx.compose.runtime.snapshots.SnapshotStateList

/** A set of selected ids (help topics, traits) kept as a snapshot list, so changes recompose. */
typealias IdSet = SnapshotStateList<String>
