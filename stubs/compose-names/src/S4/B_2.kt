// Stand-in for a renamed library class: kotlin.Unit in compiled form (S4.B_2.a = Unit.INSTANCE).
package S4

object B_2 {
    @JvmField
    val a: Unit = Unit
}
