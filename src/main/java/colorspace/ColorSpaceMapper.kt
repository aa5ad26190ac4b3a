package colorspace

import app.defaults.ImageIntentFactory

/**
 * Runs a value through the owner's transfer functions. The input must be a Number, or the cast
 * throws.
 */
class ColorSpaceMapper(val owner: ApplyResult, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val n = (p1 as Number).toDouble()

        // Kind 0 clamps the input before the transfer, any other kind clamps the transfer's result
        return when (kind) {
            0 -> owner.inverseTransfer.evaluate(ImageIntentFactory.scaleValue(n, owner.min, owner.max))
            else -> ImageIntentFactory.scaleValue(owner.transfer.evaluate(n), owner.min, owner.max)
        }
    }
}
