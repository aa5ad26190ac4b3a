/*
 * The common type of the values that ActionStore's actions flow holds.
 */
package app.links

sealed interface DetailScreenState
