package app.address.search

/** The advice state of a posted job: Waiting, EmptyWaiting, NoPay or LowPay. */
abstract class JobStatus

/** The pay-related advice states (NoPay, LowPay). */
abstract class PayStatus : JobStatus()
