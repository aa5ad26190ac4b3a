/*
 * Declares a visitor with two callbacks, one taking a config descriptor and one binding an item
 * descriptor to a raw ArrayList, plus a shared Kind constant.
 */
package app.shared;

import descriptors.ConfigDescriptor;
import descriptors.ItemDescriptor;

import java.util.ArrayList;

public interface ConfigVisitor {
    /**
     * Interface fields are implicitly public static final, so every implementer shares this single
     * Kind(7) instance.
     */
    Kind kindSeven = new Kind(7);

    void applyConfig(ConfigDescriptor descriptor);

    void bindItems(ItemDescriptor descriptor, ArrayList items);
}
