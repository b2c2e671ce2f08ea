/*
 * Drives the SohbetKontrol plug-in end to end. Each test boots a v1_11_R1 server with
 * target/classes in a fresh temporary folder. start and lines feed it console lines and return
 * only what was printed since the previous call. writeConfig seeds
 * plugins/SohbetKontrol/config.yml before a start, so that a prepared file can be tested.
 */
package com.lornebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts a stand-in server that loads target/classes as the plug-in, and types lines into it. */
class SohbetKontrolTest {

	/**
	 * Ali gets the five command permissions but no bypass permission, so Ali's own chat is still
	 * held by a freeze.
	 */
	static final String ADMIN = "join Ali sohbetkontrol.freeze sohbetkontrol.reload sohbetkontrol.broadcast sohbetkontrol.swear sohbetkontrol.automessage";

	@TempDir
	File folder;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	/**
	 * The startup output and the output of the given lines come back as one string.
	 */
	String start(String... lines) throws Exception {
		server = Server.start("v1_11_R1", folder, new PrintStream(out, true, "UTF-8"), new File("target/classes"));
		return lines(lines);
	}

	String lines(String... lines) throws Exception {
		for (String line : lines) {
			server.line(line);
		}
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	File config() {
		return new File(folder, "plugins/SohbetKontrol/config.yml");
	}

	void writeConfig(String yaml) throws Exception {
		// Before the first start, the plug-in folder does not exist yet.
		config().getParentFile().mkdirs();
		Files.write(config().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableKeepsAnEditedConfigAndStartsTheBroadcast() throws Exception {
		writeConfig("AutoMessage:\n  timer: 1\n  messages:\n  - '&akendi'\n");
		// Strips any [SEVERE] lines so that only the two console notices are compared.
		assertEquals("[Console] §3[SohbetKontrol] §aEklenti Aktif\n[Console] §3[SohbetKontrol] §aDestek : https://support.example\n",
				start().replaceAll("\\[SEVERE\\].*\n", ""));
		// With timer 1, the first broadcast comes on the very first tick.
		assertEquals("[Console] §akendi\n", lines("tick 1"));
		// Enabling leaves an existing file byte for byte as written, adding no defaults.
		assertEquals("AutoMessage:\n  timer: 1\n  messages:\n  - '&akendi'\n", new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void helpLinesAreColoured() throws Exception {
		start("join Ali");
		// Help needs no permission, since Ali joined without any.
		assertEquals("[Ali] §3§lSohbetKontrol §f§l» §7/sohbetkontrol freeze (on/off) §f- §7Sohbeti dondurur veya açar.\n"
				+ "[Ali] §3§lSohbetKontrol §f§l» §7/sohbetkontrol broadcast (yazı) §f- §7Duyuru yapar.\n"
				+ "[Ali] §3§lSohbetKontrol §f§l» §7/sohbetkontrol swear|automessage (on/off), /sohbetkontrol reload\n",
				lines("Ali /sohbetkontrol"));
	}

	/** Another plug-in's mute. */
	public static class Mute implements Listener {
		@EventHandler
		public void chat(AsyncPlayerChatEvent e) {
			e.setCancelled(true);
		}
	}

	@Test
	void freezeHoldsChatBackButForBypassHolders() throws Exception {
		// Veli has no permission, Can has the freeze bypass, and Dua has only the swear bypass.
		start(ADMIN, "join Veli", "join Can sohbetkontrol.freeze.bypass", "join Dua sohbetkontrol.swear.bypass");
		String[] on = lines("Ali /sohbetkontrol freeze on").split("\n");
		assertEquals(505, on.length);
		// The last of the 505 lines is the freeze notice printed to the console.
		assertEquals("[Console] §3§lSohbetKontrol §f§l» §7Sohbet §cdonduruldu§7.", on[504]);
		// Only Can's line is passed on, to all four players. The others' lines vanish without a
		// reply, since Dua's swear bypass does not count here.
		assertEquals("[Ali] <Can> selam\n[Veli] <Can> selam\n[Can] <Can> selam\n[Dua] <Can> selam\n",
				lines("Veli selam", "Ali selam", "Can selam", "Dua selam"));
		lines("Ali /sohbetkontrol freeze off");
		assertTrue(lines("Veli selam").contains("[Ali] <Veli> selam"));
		// Mute cancels every chat event and is registered without a plug-in.
		Bukkit.getPluginManager().registerEvents(new Mute(), null);
		lines("Ali /sohbetkontrol reload");
		assertEquals("", lines("Veli selam"), "a message another plug-in cancelled stays cancelled");
	}

	@Test
	void wrongUsageUnknownWordAndNoPermissionAnswers() throws Exception {
		start(ADMIN, "join Veli");
		// Five wrong calls give five replies. A bad word after freeze gets the unknown-command
		// line, while a bad word after automessage gets its usage line.
		assertEquals("[Ali] §c§lHata §f§l» §7Kullanım: §c/sohbetkontrol freeze (on/off)\n"
				+ "[Ali] §c§lHata §f§l» §7Bilinmeyen komut, lütfen §c/sohbetkontrol help §7yazın.\n"
				+ "[Ali] §c§lHata §f§l» §7Kullanım: §c/sohbetkontrol broadcast (yazı)\n"
				+ "[Ali] §c§lHata §f§l» §7Kullanım: §c/sohbetkontrol swear (on/off)\n"
				+ "[Ali] §c§lHata §f§l» §7Kullanım: §c/sohbetkontrol automessage (on/off)\n",
				lines("Ali /sohbetkontrol freeze", "Ali /sohbetkontrol freeze dur", "Ali /sohbetkontrol broadcast",
						"Ali /sohbetkontrol swear", "Ali /sohbetkontrol automessage kapat"));
		String denied = "[Veli] §c§lHata §f§l» §7Bunu yapmak için yetkiniz yok.\n";
		// Without permission, each subcommand is refused the same way, even when its arguments are
		// valid.
		assertEquals(denied + denied + denied + denied + denied, lines("Veli /sohbetkontrol freeze on", "Veli /sohbetkontrol reload",
				"Veli /sohbetkontrol broadcast selam", "Veli /sohbetkontrol swear off", "Veli /sohbetkontrol automessage off"));
	}

	@Test
	void reloadReadsTheEditedFileAndRegistersOnce() throws Exception {
		start(ADMIN, "join Veli");
		String yaml = new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
		// Edits the reload reply in the file to check that reload rereads it.
		Files.write(config().toPath(), yaml.replace("başarıyla yenilendi", "yeniden yüklendi").getBytes(StandardCharsets.UTF_8));
		assertTrue(lines("Ali /sohbetkontrol reload").endsWith("[Ali] §3§lSohbetKontrol §f§l» §7Eklenti yeniden yüklendi.\n"));
		assertEquals("[Veli] §c§lHata §f§l» §7Küfür etmek yasaktır!\n", lines("Veli salak"));
		// The three lines are one broadcast to Ali, Veli and the console; a second broadcast task
		// after reload would double them to six.
		assertEquals(3, lines("tick 1").split("\n").length);
	}

	@Test
	void broadcastReachesPlayersAndConsole() throws Exception {
		start(ADMIN, "join Veli");
		// Server.broadcastMessage reaches players in join order and then the console; &a becomes
		// §a.
		assertEquals("[Ali]   §aherkese selam\n[Veli]   §aherkese selam\n[Console]   §aherkese selam\n",
				lines("Ali /sohbetkontrol broadcast &aherkese selam"));
	}

	@Test
	void swearFilterFollowsTheSwearCommand() throws Exception {
		start(ADMIN, "join Veli", "join Can sohbetkontrol.swear.bypass");
		// The word is caught in upper case and inside a longer word.
		assertEquals("[Veli] §c§lHata §f§l» §7Küfür etmek yasaktır!\n", lines("Veli sen SALAKsın"));
		assertEquals("[Ali] <Can> salak\n[Veli] <Can> salak\n[Can] <Can> salak\n", lines("Can salak"));
		assertEquals("[Ali] §3§lSohbetKontrol §f§l» §7Küfür engeli §cdevre dışı §7bırakıldı.\n", lines("Ali /sohbetkontrol swear off"));
		// The switch is written to the config file, not kept only in memory.
		assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).contains("  enabled: false\n  word:"));
		assertTrue(lines("Veli salak").contains("[Ali] <Veli> salak"));
		assertEquals("[Ali] §3§lSohbetKontrol §f§l» §7Küfür engeli §aaktifleştirildi§7.\n", lines("Ali /sohbetkontrol swear on"));
		assertEquals("[Veli] §c§lHata §f§l» §7Küfür etmek yasaktır!\n", lines("Veli aptal"));
	}

	@Test
	void automessageOffStopsTheBroadcastFromTheNextEnable() throws Exception {
		start(ADMIN);
		assertEquals("[Ali] §3§lSohbetKontrol §f§l» §7Otomatik mesaj başarıyla §cdevre dışı §7bırakıldı!\n", lines("Ali /sohbetkontrol automessage off"));
		// Off takes effect only from the next enable, so the running broadcast still sends on tick
		// 1.
		assertTrue(lines("tick 1").contains("Kurallara uymayı unutmayın!"));
		lines("Ali /sohbetkontrol reload");
		assertEquals("", lines("tick 2400"));
		// On also needs a reload before the broadcast comes back.
		assertTrue(lines("Ali /sohbetkontrol automessage on", "Ali /sohbetkontrol reload", "tick 1").contains("Kurallara uymayı unutmayın!"));
	}

	@Test
	void timedBroadcastStartsAtOnceAndWraps() throws Exception {
		start();
		// The first message goes out on tick 1, not after a full period.
		assertEquals("[Console] §3§lSohbetKontrol §f§l» §7Kurallara uymayı unutmayın!\n", lines("tick 1"));
		assertEquals("", lines("tick 1199"));
		// Tick 1201 brings the second message, so the period is 1200 ticks.
		assertEquals("[Console] §3§lSohbetKontrol §f§l» §7İyi eğlenceler!\n", lines("tick 1"));
		// Tick 2401 wraps back to the first message.
		assertEquals("[Console] §3§lSohbetKontrol §f§l» §7Kurallara uymayı unutmayın!\n", lines("tick 1200"));

		writeConfig("AutoMessage:\n  messages: []\n");
		// A second server in the same folder reads the file just written.
		start();
		assertEquals("", lines("tick 2400"), "an empty list sends nothing");
	}

	@Test
	void consoleGetsThePlayersOnlyNotice() throws Exception {
		start();
		// The bare command from the console gets only the players-only notice.
		assertEquals("[Console] §c§lHata §f§l : §7Bu komutu sadece oyuncular kullanabilir.\n", lines("console /sohbetkontrol"));
	}
}
