package app.chat

/** Where the job-done handshake of a conversation stands for the current user. */
enum class HandshakeStatus { None, Done, BothRate, IConfirmedWaiting, OtherConfirmedPending }
