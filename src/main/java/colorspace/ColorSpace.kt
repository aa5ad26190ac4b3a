/*
 * Abstract base for colour spaces, identified by name, model and id. The constructor rejects an
 * empty name or an id outside -1 to 63. Subclasses supply component ranges, packing and
 * conversion, while equality, hashing and the text form are fixed here.
 */
package colorspace

import app.compose.ComposeHelpers

abstract class ColorSpace(val name: String, val model: Long, val id: Int) {
    init {
        if (name.length == 0) {
            throw IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    abstract fun getMinComponent(component: Int): Float

    abstract fun getMaxComponent(component: Int): Float

    open val isWideGamut: Boolean
        get() = false

    abstract fun toPacked(v0: Float, v1: Float, v2: Float): Long

    abstract fun toComponents(v: Float, v0: Float, v1: Float): Float

    override fun equals(other: Any?): Boolean {
        val v = true
        if (this === other) {
            return v
        }
        if (other == null || this::class != other::class) {
            return false
        }
        val v0 = other as ColorSpace
        if (id != v0.id) {
            return false
        }
        if (name != v0.name) {
            return false
        }
        // Equality needs the same class, id and name, and then the model comparison through the
        // helper decides the result.
        if (AppHelpers.modelsEqual(model, v0.model)) {
            return v
        }
        return false
    }

    abstract fun transform(r: Float, g: Float, b: Float, a: Float, colorSpaceOutput: ColorSpace): Long

    override fun hashCode(): Int {
        var i = name.hashCode() * 31
        val j = AppHelpers.hashSeed
        // The hash combines the name hash times 31 with the model and then adds the id, so spaces
        // that are equal hash equally.
        return ComposeHelpers.hashCombineLong(i, 31, model) + id
    }

    final override fun toString(): String {
        // For example, name Linear with id 3 gives "Linear (id=3, model=…)", with the model text
        // taken from the helper.
        return "$name (id=$id, model=${AppHelpers.modelToString(model)})"
    }
}
