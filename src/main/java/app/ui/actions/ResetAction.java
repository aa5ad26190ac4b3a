/*
 * A parameterless action whose n picks one update of shared static state: writing
 * SettingsCache.store, clearing the analytics value, ProfileCache or PreferencesHolder, closing or
 * incrementing in ActionStore, or pointing ProfileCache at no conversation. The object holds only
 * n, so two instances with the same n have the same effect.
 */
package app.ui.actions;

import app.links.ActionStore;

import app.links.AnalyticsTracker;

import app.links.NoConversation;

import app.links.PreferencesHolder;

import app.links.ProfileCache;

import app.links.SettingsCache;

public final class ResetAction implements kotlin.jvm.functions.Function0 {
    public ResetAction(int n) {
        this.n = n;
    }

    @Override
    public Object invoke() {
        // Cases group by effect. 0 and 4 write false to SettingsCache.store and 28 writes true; 1
        // and 7 clear the analytics value; 2 and 8 to 19 clear ProfileCache. 3, 20, 21, 23 and 25
        // close the detail; 22, 24 and 26 increment ActionStore; 5 and 6 clear PreferencesHolder.
        switch (n) {
            case 0:
                SettingsCache.store.setValue(Boolean.FALSE);
                break;
            case 1:
                AnalyticsTracker.instance.setValue(null);
                break;
            case 2:
                ProfileCache.clear();
                break;
            case 3:
                ActionStore.INSTANCE.closeDetail();
                break;
            case 4:
                SettingsCache.store.setValue(Boolean.FALSE);
                break;
            case 5:
                PreferencesHolder.clear();
                break;
            case 6:
                PreferencesHolder.clear();
                break;
            case 7:
                AnalyticsTracker.instance.setValue(null);
                break;
            case 8:
                ProfileCache.clear();
                break;
            case 9:
                ProfileCache.clear();
                break;
            case 10:
                ProfileCache.clear();
                break;
            case 11:
                ProfileCache.clear();
                break;
            case 12:
                ProfileCache.clear();
                break;
            case 13:
                ProfileCache.clear();
                break;
            case 14:
                ProfileCache.clear();
                break;
            case 15:
                ProfileCache.clear();
                break;
            case 16:
                ProfileCache.clear();
                break;
            case 17:
                ProfileCache.clear();
                break;
            case 18:
                ProfileCache.clear();
                break;
            case 19:
                ProfileCache.clear();
                break;
            case 20:
                ActionStore.INSTANCE.closeDetail();
                break;
            case 21:
                ActionStore.INSTANCE.closeDetail();
                break;
            case 22:
                ActionStore.increment();
                break;
            case 23:
                ActionStore.INSTANCE.closeDetail();
                break;
            case 24:
                ActionStore.increment();
                break;
            case 25:
                ActionStore.INSTANCE.closeDetail();
                break;
            case 26:
                ActionStore.increment();
                break;
            case 27:
                // n = 27 changes nothing and just returns.
                break;
            case 28:
                SettingsCache.store.setValue(Boolean.TRUE);
                break;
            default:
                // Reached for n below 0 or above 28; it sets ProfileCache to
                // NoConversation.INSTANCE.
                ProfileCache.update(NoConversation.INSTANCE);
        }
        // Every branch, 27 included, returns S4.B_2.a.
        return S4.B_2.a;
    }

    public final int n;
}
