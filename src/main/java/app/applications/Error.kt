/*
 * Defines a JobResult subtype that carries only a reason string.
 */
package app.applications

/**
 * Being a data class, instances with equal reasons compare equal.
 */
data class Error(val reason: String) : JobResult()
