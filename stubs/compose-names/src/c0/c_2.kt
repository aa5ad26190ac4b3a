// Stand-in for a renamed library class: the Compose runtime's composable lambda holder in compiled
// form (c0.c_2(tracked, key, block)), handing on to androidx.compose.runtime.internal.ComposableLambda.
package c0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class c_2(tracked: Boolean, key: Int, block: Any) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)
