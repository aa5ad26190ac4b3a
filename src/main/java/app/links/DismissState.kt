/*
 * Carries no data; publishing it twice in a row reaches collectors only once.
 */
package app.links

data object DismissState : DetailScreenState
