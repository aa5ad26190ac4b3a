/*
 * Immutable value holding a label, an icon and an enabled flag, with equals, hashCode and toString
 * built from all three fields.
 */
package app.job;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class CtaSpec {
    public final String label;
    public final ImageVector icon;
    public final boolean enabled;

    public CtaSpec(String label, ImageVector icon, boolean enabled) {
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CtaSpec)) {
            return false;
        }
        CtaSpec ctaSpec = (CtaSpec) obj;
        String otherLabel = ctaSpec.label;
        String label = this.label;
        // label and icon must be non-null, because equals and hashCode call methods on them
        // directly.
        if (!label.equals(otherLabel)) {
            return false;
        }
        return this.icon.equals(ctaSpec.icon) && this.enabled == ctaSpec.enabled;
    }

    @Override
    public final int hashCode() {
        // Computes (label.hashCode() * 31 + icon.hashCode()) * 31 plus enabled's hash, which is
        // 1231 for true and 1237 for false, so equal specs hash equally.
        return Boolean.hashCode(this.enabled) + (this.icon.hashCode() + (this.label.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "CtaSpec(label=" + this.label + ", icon=" + this.icon + ", enabled=" + this.enabled + ")";
    }
}
