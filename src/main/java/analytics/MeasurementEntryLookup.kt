/*
 * Resolves a string key to a cached v_2 entry through the owning ConfigStore. The store is
 * initialized first, and then the stored config for the key is applied or loaded. After that, the
 * store's cache is copied under its lock and the key is read from the copy. A blank key, a missing
 * config or a zero o() gives null.
 */
package analytics

import android.text.TextUtils
import cache.BoundedCache
import com.google.android.gms.internal.measurement.W0_2
import com.google.android.gms.internal.measurement.v_2
import validation.Guard

class MeasurementEntryLookup(private val owner: ConfigStore) : BoundedCache(20) {
    override fun lookup(key: Any?): v_2? {
        val name = key as String?
        Guard.checkKey(name)
        val h = owner
        h.ensureInitialized()
        Guard.checkKey(name)
        // The key is checked twice around ensureInitialized; an empty or null name skips all
        // config work and returns null.
        if (!TextUtils.isEmpty(name)) {
            val w0 = h.configs[name] as W0_2?
            if (w0 != null && w0.o() != 0) {
                // Re-reads the map: an entry that is present and non-null is applied, and
                // loadConfig runs otherwise.
                if (h.configs.containsKey(name) && h.configs[name] != null) {
                    h.applyConfig(name, h.configs[name] as W0_2)
                } else {
                    h.loadConfig(name)
                }
                val d = h.cache
                val map: LinkedHashMap<Any?, Any?>
                // Copy the cache's entries while holding its lock.
                synchronized(d.lock) {
                    val es = d.backing.contents.entries
                    map = LinkedHashMap(es.size)
                    for (entry in d.backing.contents.entries) {
                        map[entry.key] = entry.value
                    }
                }
                // Reading from the copy keeps this result apart from later cache writes; a key
                // absent from the cache also yields null.
                return map[name] as v_2?
            }
        }
        return null
    }
}
