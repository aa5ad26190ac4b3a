/*
 * Declares a Route implementation whose only data is a user id.
 */
package app.links

/**
 * As a data class, two instances are equal exactly when their userId strings match.
 */
data class PublicProfile(val userId: String) : Route
