/*
 * Keeps PlayerData by player UUID in a concurrent map and builds each new PlayerData's checks by
 * reflection. The list of check classes is found once, by listing the entries of the plugin's own
 * code source (a directory or a jar), and is then cached in a static field. Every later PlayerData
 * reuses that list. Each check class needs a public constructor that takes PlayerData.
 */
package me.frep.vulcan.spigot;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import me.frep.vulcan.spigot.check.AbstractCheck;
import me.frep.vulcan.spigot.check.api.CheckInfo;

import org.bukkit.entity.Player;

public class PlayerDataManager {
    /**
     * Slash-separated so that it matches jar entry names and the relativized directory paths built
     * below.
     */
    private static final String CHECKS = "me/frep/vulcan/spigot/check/impl/";
    private static List<Class<?>> checkClasses;
    private final Map<UUID, PlayerData> players = new ConcurrentHashMap<>();

    public PlayerData getPlayerData(Object[] args) {
        // A null player gives null instead of a NullPointerException from getUniqueId.
        return args[0] == null ? null : players.get(((Player) args[0]).getUniqueId());
    }

    public PlayerData add(Player player) {
        PlayerData data = new PlayerData(player);
        // A second add for the same UUID replaces the earlier data.
        players.put(player.getUniqueId(), data);
        return data;
    }

    public void remove(Player player) {
        players.remove(player.getUniqueId());
    }

    /** One instance of every check class that the plugin holds. */
    static List<AbstractCheck> createChecks(PlayerData data) {
        List<AbstractCheck> checks = new ArrayList<>();
        try {
            for (Class<?> type : getCheckClasses()) {
                // getConstructor finds public constructors only. A missing or failing constructor
                // ends up as an IllegalStateException, so building the PlayerData fails.
                checks.add((AbstractCheck) type.getConstructor(PlayerData.class).newInstance(data));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return checks;
    }

    /**
     * Synchronized so that only one thread fills the static cache; later calls return the same
     * list.
     */
    private static synchronized List<Class<?>> getCheckClasses() throws ClassNotFoundException {
        if (checkClasses == null) {
            List<String> names = new ArrayList<>();
            try {
                File source = new File(PlayerDataManager.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                if (source.isDirectory()) {
                    try (Stream<Path> files = Files.walk(source.toPath())) {
                        // Relativizing against the root and using '/' makes directory paths look
                        // like jar entry names.
                        files.forEach(file -> names.add(source.toPath().relativize(file).toString().replace(File.separatorChar, '/')));
                    }
                } else {
                    try (JarFile jar = new JarFile(source)) {
                        jar.stream().forEach(entry -> names.add(entry.getName()));
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            // Sorting fixes the order of the checks in every PlayerData, whatever order the
            // directory walk or the jar gives.
            Collections.sort(names);
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                // Names containing "$" are nested or anonymous classes and are skipped. Stripping
                // 6 characters removes ".class".
                if (name.startsWith(CHECKS) && name.endsWith(".class") && !name.contains("$")) {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'));
                    // Only concrete classes annotated with CheckInfo become checks; others in the
                    // package are skipped.
                    if (type.isAnnotationPresent(CheckInfo.class) && !Modifier.isAbstract(type.getModifiers())) {
                        classes.add(type);
                    }
                }
            }
            checkClasses = classes;
        }
        return checkClasses;
    }
}
