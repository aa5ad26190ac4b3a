/*
 * Both Lazy and logger behaviour use the same two fields, initializer and cachedValue; only
 * toString reads kind. Reading value runs the stored function once. Each d, e or f call appends a
 * LogEvent to the queue held in cachedValue.
 */
package app.dravetor

import java.io.Serializable
import java.util.concurrent.LinkedBlockingQueue

// Kind 1 acts as a lazy value; otherwise the same two fields hold the logger and the event queue.
class LazyLogger : A7.b_2, Serializable, kotlin.Lazy<kotlin.Any?> {

  constructor(kind: kotlin.Int) {
    this.kind = kind
  }

  @JvmField
  var initializer: kotlin.Any? = null

  @JvmField
  var cachedValue: kotlin.Any? = null

  @JvmField
  val kind: kotlin.Int

  /**
   * While cachedValue is still the S4.y_2.a object, the first read calls initializer, caches the
   * result and clears initializer, so later reads only return the cache. If initializer is null at
   * that point, the !! throws.
   */
  override val value: kotlin.Any?
    get() {
      if (cachedValue === S4.y_2.a) {
        val factory = initializer as (() -> kotlin.Any?)?
        cachedValue = factory!!()
        initializer = null
      }
      return cachedValue
    }

  override fun toString(): kotlin.String {
    if (kind == 1) {
      return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }
    return super.toString()
  }

  override fun isInitialized(): kotlin.Boolean {
    return cachedValue !== S4.y_2.a
  }

  override fun b(): kotlin.Boolean {
    return true
  }

  override fun c(): kotlin.Boolean {
    return true
  }

  override fun g(): kotlin.Boolean {
    return true
  }

  override fun i(): kotlin.Boolean {
    return true
  }

  override fun j(): kotlin.Boolean {
    return true
  }

  override fun d(msg: kotlin.String?, throwable: kotlin.Throwable?) {
    logEvent(1)
  }

  override fun e(msg: kotlin.String?) {
    logEvent(2)
  }

  override fun f(msg: kotlin.String?) {
    logEvent(5)
  }

  /**
   * d records level 1, e level 2 and f level 5. initializer must be a C7.e_2 and cachedValue a
   * LinkedBlockingQueue, or the casts throw.
   */
  fun logEvent(level: kotlin.Int) {
    val event = LogEvent()
    java.lang.System.currentTimeMillis()
    event.level = level
    event.logger = initializer as C7.e_2?
    java.lang.Thread.currentThread().name
    (cachedValue as LinkedBlockingQueue<LogEvent>).add(event)
  }
}
