/*
 * An immutable value grouping four non-null strings: phone, email, msg and subject.
 */
package app.job

data class RevealedContact(val phone: String, val email: String, val msg: String, val subject: String)
