/*
 * A data-free DetailScreenState that ActionStore.emitRefresh publishes.
 */
package app.links

data object RefreshState : DetailScreenState
