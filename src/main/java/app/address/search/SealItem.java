/*
 * Immutable value holding an int and two string keys, whose equality, hash and text form are all
 * derived from all three fields.
 */
package app.address.search;

public final class SealItem {
    public final int medalRes;
    public final String nameKey;
    public final String descKey;

    public SealItem(int medalRes, String nameKey, String descKey) {
        this.medalRes = medalRes;
        this.nameKey = nameKey;
        this.descKey = descKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fields are compared in the order medalRes, nameKey, descKey. A null nameKey or descKey
        // on this object throws NullPointerException, while nulls on the other object only make
        // the result false.
        if (!(obj instanceof SealItem)) {
            return false;
        }
        SealItem other = (SealItem) obj;
        int ownMedal = this.medalRes;
        int otherMedal = other.medalRes;
        if (ownMedal != otherMedal) {
            return false;
        }
        if (!this.nameKey.equals(other.nameKey)) {
            return false;
        }
        if (!this.descKey.equals(other.descKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (hash(medalRes) * 31 + nameKey hash) * 31 + descKey hash over the same fields
        // that equals uses. For 1, "a" (97) and "b" (98) this gives (31 + 97) * 31 + 98 = 4066.
        return this.descKey.hashCode() + (Integer.hashCode(this.medalRes) * 31 + this.nameKey.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        // For those values the output is SealItem(medalRes=1, nameKey=a, descKey=b).
        StringBuilder sb = new StringBuilder("SealItem(medalRes=");
        sb.append(this.medalRes);
        sb.append(", nameKey=");
        sb.append(this.nameKey);
        sb.append(", descKey=");
        sb.append(this.descKey);
        sb.append(")");
        return sb.toString();
    }
}
