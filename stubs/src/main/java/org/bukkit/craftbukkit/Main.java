// Stand-in of the Minecraft server, not the real one: java -jar on the stubs jar [VERSION] starts a server of
// that version (v1_11_R1 when none is given) with every plugins/*.jar, then takes the console's lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Server;

public class Main {

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		jars = jars == null ? new File[0] : jars;
		Arrays.sort(jars);
		Server server = Server.start(args.length > 0 ? args[0] : "v1_11_R1", new File("."), out, jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.line(line);
			} catch (Exception e) {
				out.println("[Console] " + e);
			}
		}
		server.stop();
	}
}
