package app.profile;

import app.application.ui.ApplicationCard;
import app.content.ContentRow;

/**
 * Passes config to PunctualityContainer for mode 0, to ApplicationSection for mode 1, and to
 * ContentRow for any other mode.
 */
public final class ConfigComposable implements h5.n_2 {

    public final int mode;
    public final c0.c_2 config;
    public final int flags;

    public ConfigComposable(final c0.c_2 config, final int flags, final int mode) {
        this.mode = mode;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object row, final Object flags) {
        U.m_2 composer = (U.m_2) row;
        ((Integer) flags).getClass();

        // The Integer argument is checked but never read. The constructor's flags with bit 0 set
        // (2 becomes 3) go to every target.
        switch (mode) {
            case 0: {
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                PunctualityUi.PunctualityContainer(config, composer, i);
                break;
            }

            case 1: {
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                ApplicationCard.ApplicationSection(config, composer, i);
                break;
            }

            default: {
                int i = U.c_2.C(this.flags | 1);
                // Leaf pass-through call.
                ContentRow.ContentRow(config, composer, i);
            } break;
        }

        return S4.B_2.a;
    }
}
