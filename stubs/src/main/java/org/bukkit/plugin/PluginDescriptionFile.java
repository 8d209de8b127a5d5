// Stand-in for the Bukkit API's PluginDescriptionFile: plugin.yml's top-level name, main and version.
package org.bukkit.plugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PluginDescriptionFile {
    private final Map<String, String> keys = new HashMap<>();

    /** Reads the top-level "key: value" lines of a plugin.yml. */
    public PluginDescriptionFile(InputStream in) throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                int c = line.indexOf(':');
                // Reads flat key lines only, not full YAML; a missing name, main or version gives
                // null here, where Bukkit throws InvalidDescriptionException.
                if (c > 0 && !Character.isWhitespace(line.charAt(0)) && !line.startsWith("#")) {
                    keys.put(line.substring(0, c).trim(), line.substring(c + 1).trim().replaceAll("^[\"']|[\"']$", ""));
                }
            }
        }
    }

    public String getName() { return keys.get("name"); }

    public String getMain() { return keys.get("main"); }

    public String getVersion() { return keys.get("version"); }

    public String getFullName() { return getName() + " v" + getVersion(); }
}
