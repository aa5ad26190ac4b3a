/*
 * Groups six optional job fields, and any of them, including pay, may be null.
 */
package app.applications

data class ParsedJob(
    val title: String?,
    val category: String?,
    val location: String?,
    val pay: Double?,
    val payType: String?,
    val description: String?,
)
