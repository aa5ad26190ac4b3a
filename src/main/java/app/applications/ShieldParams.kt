package app.applications

/** Why a chat message was held back; [kind] is the reason stored in chat_violations. */
enum class ShieldParams(val kind: String) {
    PhoneNumber("phone_number"),
    ContactKeyword("contact_keyword"),
    Both("phone_number_and_keyword"),
}
