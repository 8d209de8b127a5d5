// Stand-in for the Bukkit API's Metadatable: only hasMetadata, which the plugin reads.
package org.bukkit.metadata;

public interface Metadatable {
    boolean hasMetadata(String key);
}
