/*
 * Drives the OtomatikMesaj plug-in end to end through org.bukkit.Server. start boots a server of
 * one version in a fresh temporary folder, with target/classes as the plug-in, and captures
 * everything it prints. lines feeds console lines such as join, tick or a chat command, and
 * returns only the text printed since the last call. A loopback HttpServer, started once for the
 * class, answers every update check with the static latest field and is reached through the
 * updatechecker.url system property. Tests that change either shared value restore both.
 */
package com.lornebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts a stand-in server that loads target/classes as the plug-in, and types lines into it. */
class OtomatikMesajTest {

	static HttpServer updates;
	/**
	 * Read on every request, so a change takes effect at the next update check.
	 */
	static String latest = "1.0";
	/**
	 * Kept so that a test which repoints the property can set it back.
	 */
	static String updateUrl;

	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	/** A plug-in named PlaceholderAPI. */
	public static class PlaceholderAPI extends JavaPlugin {
	}

	@BeforeAll
	static void updateServer() throws Exception {
		updates = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		updates.createContext("/", exchange -> {
			// The trailing newline does no harm, because UpdateChecker's Scanner takes only the
			// first token.
			byte[] body = (latest + "\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		updates.start();
		updateUrl = "http://127.0.0.1:" + updates.getAddress().getPort() + "/update.php?resource=";
		// Set before any test starts a server, so even the check made while enabling hits this
		// server.
		System.setProperty("updatechecker.url", updateUrl);
	}

	@AfterAll
	static void stopUpdateServer() {
		updates.stop(0);
	}

	String start(String version, File... plugins) throws Exception {
		// Server.start waits for asynchronous tasks, so the returned text already holds the
		// enable-time update result.
		server = Server.start(version, folder, new PrintStream(out, true, "UTF-8"), plugins);
		return lines();
	}

	/**
	 * Server.line waits for asynchronous work after each line, so the text is complete. Resetting
	 * the buffer keeps each call's result to its own lines.
	 */
	String lines(String... lines) throws Exception {
		for (String line : lines) {
			server.line(line);
		}
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	String start() throws Exception {
		return start("v1_11_R1", new File("target/classes"));
	}

	@Test
	void enableWritesConfigWarnsAndChecksUpdate() throws Exception {
		String text = start();
		assertTrue(text.contains("[WARNING] [OtomatikMesaj] §9OtomatikMesaj §f: PlaceholderAPI eklentisi bulunamadı!"), text);
		assertTrue(text.contains("[INFO] [OtomatikMesaj] §9OtomatikMesaj §f: Şuanda en guncel surumu kullaniyorsunuz."), text);
		assertTrue(new String(Files.readAllBytes(new File(folder, "plugins/OtomatikMesaj/config.yml").toPath()), StandardCharsets.UTF_8).contains("Süre: 60"));
		assertTrue(lines("join Ali otomatikmesaj.admin", "Ali /otomatikmesaj").contains("§c/otomatikmesaj durum"));

		File papi = new File(folder, "papi");
		papi.mkdirs();
		// A folder plug-in whose main is the nested class. It is loaded before target/classes and
		// names no soft dependencies, so it is enabled no later than the plug-in.
		Files.write(new File(papi, "plugin.yml").toPath(), ("name: PlaceholderAPI\nversion: 1\nmain: " + PlaceholderAPI.class.getName()).getBytes());
		assertFalse(start("v1_11_R1", papi, new File("target/classes")).contains("PlaceholderAPI eklentisi bulunamadı"));
	}

	@Test
	void timedMessagesSendEachListThenWrapToTheFirst() throws Exception {
		start();
		// The run at tick 1200 finds nobody online and does not move the list on.
		assertEquals("", lines("tick 1200"), "nobody online: nothing sent, the next run starts at 1");
		assertEquals("", lines("join Ali", "tick 1199"));
		// Tick 2400 brings the next run: list 1 as three lines, the second and third sent as chat
		// JSON with hover and click events.
		assertEquals("[Ali] §9§lOtomatikMesaj §f§l- §fSunucumuza hoş geldiniz!\n"
				+ "[Ali] {\"text\":\" §eKurallar için üzerine gelin.\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§fKüfür ve reklam yasaktır.\"}}\n"
				+ "[Ali] {\"text\":\" §bWebsitemiz için tıklayın.\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://example.com\"}}\n",
				lines("tick 1"));
		// The sound comes within three ticks after the text, not with it.
		assertEquals("[Ali] sound BLOCK_NOTE_PLING\n", lines("tick 3"));
		assertTrue(lines("tick 1197").contains("İyi oyunlar!"));
		// The sound of the 3600 run falls in this window, while the run at 4800 finds no
		// Mesajlar.3 and sends no text.
		assertEquals("[Ali] sound BLOCK_NOTE_PLING\n", lines("tick 1200"), "no Mesajlar.3: nothing sent");
		assertTrue(lines("tick 1200").contains("Sunucumuza hoş geldiniz!"));
	}

	@Test
	void tagsGiveHoverAndClickTextOnEveryVersion() throws Exception {
		for (String version : new String[] {"v1_8_R3", "v1_9_R1", "v1_10_R1", "v1_11_R1"}) {
			start(version, new File("target/classes"));
			// Runs at 1200 and 2400 both find Ali online, so lists 1 and 2 are sent. Each
			// version's packet JSON is parsed with Gson and printed again.
			String text = lines("join Ali", "tick 2400");
			assertTrue(text.contains("{\"text\":\" §eKurallar için üzerine gelin.\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":\"§fKüfür ve reklam yasaktır.\"}}"), version);
			assertTrue(text.contains("\"clickEvent\":{\"action\":\"open_url\",\"value\":\"https://example.com\"}"), version);
			assertTrue(text.contains("{\"text\":\" §aSpawna gitmek için tıklayın.\",\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/spawn\"}}"), version);
			assertTrue(text.contains("\"clickEvent\":{\"action\":\"suggest_command\",\"value\":\"/msg \"}"), version);
		}
	}

	@Test
	void helpShowsTheFourCommands() throws Exception {
		start();
		String[] help = lines("join Ali otomatikmesaj.admin", "Ali /otomatikmesaj").split("\n");
		// A border, a blank, four command lines, a blank and the border again.
		assertEquals(8, help.length);
		assertEquals("[Ali] §f§l§m----------------------------------", help[0]);
		assertEquals("[Ali]  ", help[1]);
		assertTrue(help[5].startsWith("[Ali] {\"text\":\" §c/otomatikmesaj durum §f§l- §fEklentiyi kapatır veya açar.\",\"hoverEvent\":{\"action\":\"show_text\""));
		assertEquals(help[1], help[6]);
		assertEquals(help[0], help[7]);
	}

	@Test
	void reloadReadsTheEditedFile() throws Exception {
		start();
		Files.write(new File(folder, "plugins/OtomatikMesaj/config.yml").toPath(),
				"Süre: 1\nMesajlar:\n  1:\n  - '&ayeni'\nSes:\n  durum: kapalı\n".getBytes(StandardCharsets.UTF_8));
		assertEquals("[Ali] §9§lOtomatikMesaj §f§l- §fEklenti dosyasın başarıyla yenilendi.\n",
				lines("join Ali otomatikmesaj.admin", "Ali /otomatikmesaj yenile"));
		// 1203 ticks cover the run at 1200 plus the three ticks a sound would take to follow.
		assertEquals("[Ali] §ayeni\n", lines("tick 1203"), "the new list, and no sound while Ses.durum is not aktif");
	}

	@Test
	void updateCheckComparesTheLatestVersion() throws Exception {
		start();
		lines("join Ali otomatikmesaj.admin");
		assertEquals("[Ali] §9OtomatikMesaj §f§l- §fŞuanda en güncel sürümü kullanıyorsunuz. §7(1.0§7)\n", lines("Ali /otomatikmesaj güncel"));
		latest = "1.1";
		try {
			assertEquals("[Ali] §9OtomatikMesaj §f§l- §fYeni sürüm yayımlanmış lütfen sürümünüzü güncelleyin!\n", lines("Ali /otomatikmesaj güncel"));
			// The test expects port 1 to refuse the connection, so the plug-in only logs the
			// IOException and the player gets no line.
			System.setProperty("updatechecker.url", "http://127.0.0.1:1/");
			String[] failed = lines("Ali /otomatikmesaj güncel").split("\n");
			assertEquals(1, failed.length);
			assertTrue(failed[0].startsWith("[INFO] [OtomatikMesaj] Güncelleme kontrol edilemedi: "), failed[0]);
		} finally {
			latest = "1.0";
			System.setProperty("updatechecker.url", updateUrl);
		}
	}

	@Test
	void durumStopsAndResumesWhereItStopped() throws Exception {
		start();
		lines("join Ali otomatikmesaj.admin", "tick 1203");
		// After list 1 at 1200, the run at 2400 falls while the plug-in is off and sends nothing.
		assertEquals("[Ali] §9OtomatikMesaj §f§l- §fOtomatik mesaj devre dışı bırakıldı.\n", lines("Ali /otomatikmesaj durum", "tick 1200"));
		String text = lines("Ali /otomatikmesaj durum", "tick 1200");
		// Back on, the run at 3600 sends list 2, not list 1: the position was kept.
		assertTrue(text.startsWith("[Ali] §9OtomatikMesaj §f§l- §fOtomatik mesaj aktifleştirildi.\n[Ali] §9§lOtomatikMesaj §f§l- §fİyi oyunlar!"), text);
	}

	@Test
	void commandIsSilentForConsoleStrangersAndTwoArguments() throws Exception {
		start();
		// The console, a player without otomatikmesaj.admin and a call with two arguments all get
		// no reply.
		assertEquals("", lines("join Ali otomatikmesaj.admin", "join Veli", "console /otomatikmesaj", "Veli /otomatikmesaj", "Ali /otomatikmesaj durum x"));
	}
}
