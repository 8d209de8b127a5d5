// Stand-in for the server's launcher: the example host. Loads a plugin jar and plays a session file (stubs/SESSION.md).
package org.bukkit.craftbukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java -jar stubs.jar <plugin.jar> <session.txt>");
            System.exit(2);
        }
        URL jar = new File(args[0]).toURI().toURL();
        StandInServer server = new StandInServer(new URLClassLoader(new URL[]{jar}, Main.class.getClassLoader()), System.out);
        server.loadPlugin();
        server.play(Files.readAllLines(Paths.get(args[1])));
        server.stop();
        System.exit(server.getErrors().isEmpty() ? 0 : 1);
    }
}
