/*
 * Function2 that, given a Composer, calls CategoryResolverKt.drawCategoryIcon with the three
 * captured strings and two floats, then returns S4.B_2.a.
 */
package app.address.search;

public final class RenderHeaderLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String caption;
    public final float startWeight;
    public final float endWeight;
    public final int flags;
    public final int extraFlags;

    public RenderHeaderLambda(String title, String subtitle, String caption, float startWeight, float endWeight, int flags, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
        this.startWeight = startWeight;
        this.endWeight = endWeight;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer)p2).intValue();
        // flags is ORed with 1 before U.c_2.C, so 12 becomes 13, and the result is the changed
        // argument.
        int changed =  U.c_2.C(flags | 1);
        // startWeight goes before endWeight, matching the constructor, and extraFlags follows the
        // changed value.
        CategoryResolverKt.drawCategoryIcon(title, subtitle, caption, startWeight, endWeight, composer, changed, extraFlags);
        return S4.B_2.a;
    }
}
