// Stand-in for a renamed library class: activity's PickVisualMediaRequest builder in compiled form
// (A3.b_2.b() = PickVisualMediaRequest() for images only), handing on to androidx.activity.result.
@file:JvmName("b_2")

package A3

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

fun b(): PickVisualMediaRequest = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
