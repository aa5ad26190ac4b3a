// Stand-in for a renamed library class: kotlin.time.DurationUnit in compiled form (z6.c_2, field
// `t` = its java.util.concurrent.TimeUnit), handing on to the real DurationUnit.
package z6

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

class c_2(val unit: DurationUnit) {
    val t: TimeUnit get() = unit.toTimeUnit()
}
