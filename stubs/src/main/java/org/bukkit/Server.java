// Stand-in for the Bukkit API's Server: a small in-memory server (one world, players, scheduler, plugins, output).
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PrintStream out;
    private final List<String> output = new ArrayList<>();
    private final List<Throwable> errors = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final World world = new World(this, "world");
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final Logger logger = newLogger("", this);
    private String mcVersion = "1.16.5";

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public Collection<? extends Player> getOnlinePlayers() { return Collections.unmodifiableCollection(new ArrayList<>(players.values())); }

    public Player getPlayer(String name) {
        for (Player p : players.values()) {
            if (p.getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    public Player getPlayerExact(String name) { return players.get(name); }

    public Player getPlayer(UUID id) {
        for (Player p : players.values()) {
            if (p.getUniqueId().equals(id)) return p;
        }
        return null;
    }

    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginManager getPluginManager() { return pluginManager; }

    public ConsoleCommandSender getConsoleSender() { return console; }

    public String getName() { return "StandIn"; }

    public String getVersion() { return "git-StandIn-1 (MC: " + mcVersion + ")"; }

    public String getBukkitVersion() { return mcVersion + "-R0.1-SNAPSHOT"; }

    /** Host: sets the Minecraft version the server reports (default 1.16.5). */
    public void setVersion(String mc) { mcVersion = mc; }

    public Logger getLogger() { return logger; }

    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    public List<World> getWorlds() { return Collections.singletonList(world); }

    // ---- host side ----

    public World getWorld() { return world; }

    /** Host: the players online, by name. */
    public Map<String, Player> players() { return players; }

    /** Host: prints a line of output (colour codes stripped) and keeps it. */
    public void print(String line) {
        String plain = line == null ? "null" : line.replaceAll("\u00a7.", "");
        output.add(plain);
        if (out != null) out.println(plain);
    }

    /** Host: reports an error (the plugin threw); kept for tests, printed with its stack trace. */
    public void error(String what, Throwable t) {
        errors.add(t);
        print("[error] " + what + ": " + t);
        if (out != null) t.printStackTrace(out);
    }

    public List<String> getOutput() { return output; }

    public List<Throwable> getErrors() { return errors; }

    /** Host: a logger that prints through this server as "[name] message" (not registered globally). */
    public static Logger newLogger(String name, Server server) {
        Logger log = new Logger(name, null) { };
        log.setUseParentHandlers(false);
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                String prefix = (r.getLevel() == Level.INFO ? "" : "[" + r.getLevel() + "] ") + (name.isEmpty() ? "" : "[" + name + "] ");
                server.print(prefix + new SimpleFormatter().formatMessage(r) + (r.getThrown() == null ? "" : " " + r.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return log;
    }
}
