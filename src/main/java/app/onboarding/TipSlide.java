/*
 * Immutable value holding an icon resource id and two string keys for a tip slide. Equality,
 * hashing and the text form are all derived from these three fields.
 */
package app.onboarding;


public final class TipSlide {
    public final int iconRes;
    public final String titleKey;
    public final String bodyKey;

    public TipSlide(int iconRes, String titleKey, String bodyKey) {
        this.iconRes = iconRes;
        this.titleKey = titleKey;
        this.bodyKey = bodyKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipSlide)) {
            return false;
        }
        TipSlide that = (TipSlide) obj;
        if (this.iconRes != that.iconRes) {
            return false;
        }
        // Both keys are dereferenced directly, so titleKey and bodyKey must be non-null for equals
        // and hashCode to work.
        if (!this.titleKey.equals(that.titleKey)) {
            return false;
        }
        if (!this.bodyKey.equals(that.bodyKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: iconRes 1 gives 31, then (h1 + 31) * 31, and adding h2 yields h2 + 31*h1 + 961,
        // where h1 and h2 are the key hashes. Overflow wraps silently.
        int result = Integer.hashCode(this.iconRes) * 31;
        int combined = (this.titleKey.hashCode() + result) * 31;
        return this.bodyKey.hashCode() + combined;
    }

    @Override
    public final String toString() {
        // Produces text such as TipSlide(iconRes=1, titleKey=a, bodyKey=b).
        StringBuilder sb = new StringBuilder("TipSlide(iconRes=").append(this.iconRes).append(", titleKey=").append(this.titleKey).append(", bodyKey=");
        String str = this.bodyKey;
        return sb.append(str).append(")").toString();
    }
}
