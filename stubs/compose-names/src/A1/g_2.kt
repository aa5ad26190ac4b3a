// Stand-in for a renamed library class: a mutable holder in compiled form whose field v holds the
// current action (InvokeDelegateAction reads it on every call).
package A1

class g_2 {
    @JvmField
    var v: Any? = null
}
