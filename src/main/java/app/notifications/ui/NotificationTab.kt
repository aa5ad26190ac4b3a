package app.notifications.ui

/** The inbox's filter tabs. */
enum class NotificationTab { ALL, UNREAD, MESSAGES }
