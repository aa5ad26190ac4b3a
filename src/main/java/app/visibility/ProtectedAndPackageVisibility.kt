/*
 * Defines a protected-and-package visibility singleton, marked public API, that maps to x5.d0_2.c.
 * Its comparison a follows the package-private rules but tests itself with == instead of identity.
 */
package app.visibility

class ProtectedAndPackageVisibility : x5.h0_2 {

  constructor(name: kotlin.String, isPublicApi: kotlin.Boolean) : super(name, isPublicApi) {
  }

  override fun c(): x5.h0_2 {
    return x5.d0_2.c
  }

  override fun a(visibility: x5.h0_2): kotlin.Int? {
    if (this == visibility) {
      return 0
    }
    // This is checked before the 1/-1 rule, so x5.Y_2.c gets null instead of -1.
    if (visibility === x5.Y_2.c) {
      return null
    }
    return if (visibility === x5.b0_2.c || visibility === x5.c0_2.c) 1 else -1
  }

  override fun b(): kotlin.String {
    return "protected/*protected and package*/"
  }

  companion object {

    @JvmField
    val PROTECTED_AND_PACKAGE: ProtectedAndPackageVisibility = ProtectedAndPackageVisibility("protected_and_package", true)
  }
}
