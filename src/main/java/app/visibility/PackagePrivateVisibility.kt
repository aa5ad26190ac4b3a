/*
 * Defines a package-private visibility singleton that is not marked public API and maps to
 * x5.d0_2.c through c. Its comparison a returns 0 for itself, 1 for x5.b0_2.c or x5.c0_2.c, and -1
 * otherwise.
 */
package app.visibility

class PackagePrivateVisibility : x5.h0_2 {

  constructor(name: kotlin.String, isPublicApi: kotlin.Boolean) : super(name, isPublicApi) {
  }

  override fun c(): x5.h0_2 {
    return x5.d0_2.c
  }

  override fun a(visibility: x5.h0_2): kotlin.Int? {
    if (this === visibility) {
      return 0
    }
    return if (visibility === x5.b0_2.c || visibility === x5.c0_2.c) 1 else -1
  }

  override fun b(): kotlin.String {
    return "public/*package*/"
  }

  companion object {

    @JvmField
    val PACKAGE_PRIVATE: PackagePrivateVisibility = PackagePrivateVisibility("package", false)
  }
}
