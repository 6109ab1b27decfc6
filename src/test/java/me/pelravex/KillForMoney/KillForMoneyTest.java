/*
 * Drives the plugin end to end through the stub server: tests feed join, kill and cmd lines to
 * ExampleServer.run, then check players' messages, the Vault stub's balances and the saved config.
 * Each test starts with no saved config or downloaded jar and a fresh server with Vault. Every
 * https request is answered from the file under target named by the URL's query, which paste
 * writes.
 */
package me.pelravex.KillForMoney;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;

import net.milkbowl.vault.Vault;

import org.bukkit.ExampleServer;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;

class KillForMoneyTest {

	static {
		// Set in the class initialiser because the JVM allows this factory only once; returning
		// null for other protocols keeps the default handlers, so file: URLs still open.
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			protected URLConnection openConnection(URL url) throws IOException {
				return new URL("file:target/" + url.getQuery()).openConnection();
			}
		});
	}

	static void paste(String query, String text) throws IOException {
		Files.write(Paths.get("target", query), text.getBytes());
	}

	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		new File("plugins/KillForMoney/config.yml").delete();
		new File("plugins/KillForMoney.jar").delete();
		paste("i=FF49Vywf", "1.0");
		plugin = ExampleServer.start(true);
	}

	String run(String name, String... lines) {
		for (String line : lines)
			ExampleServer.run(plugin, line);
		// Returns every message the player got since joining, not only those from these lines, so
		// tests use endsWith or pass no lines to read a whole history.
		return String.join("\n", plugin.getServer().getOnlinePlayers().get(name).messages);
	}

	double balance(String name) {
		return ((Vault) Main.economy).balances.getOrDefault(name, 0.0);
	}

	void assertInRange(double reward, String path) {
		// Bounds go through getInt, so a missing path makes both 0.
		assertTrue(reward >= plugin.getConfig().getInt(path + ".MinReward") && reward <= plugin.getConfig().getInt(path + ".MaxReward"));
	}

	String saved() throws IOException {
		return new String(Files.readAllBytes(Paths.get("plugins/KillForMoney/config.yml")));
	}

	@Test
	void startsWithVaultOnlyAndClearsOnDisable() throws Exception {
		assertTrue(plugin.isEnabled() && Main.economy instanceof Vault);
		plugin.getServer().getPluginManager().disablePlugin(plugin);
		assertTrue(Main.getInst() == null && Main.economy == null);
		// A null provider makes getRegistration return null, so re-enabling finds no economy and
		// the plugin must stay disabled.
		plugin.getServer().getServicesManager().register(net.milkbowl.vault.economy.Economy.class, null);
		plugin.setEnabled(true);
		assertFalse(plugin.isEnabled());
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		plugin = ExampleServer.start(false);
		run("Steve", "join Steve killformoney.kill.entity", "kill Steve ZOMBIE");
		System.setOut(console);
		assertFalse(plugin.isEnabled());
		// ExampleServer.run prints "Error:" for any exception, so this also proves the kill on the
		// disabled plugin threw nothing.
		assertTrue(out.toString().contains("nie ma pluginu Vault") && !out.toString().contains("Error"));
	}

	@Test
	void paysForMobKills() {
		// Only Steve may be paid for mobs; a single message for Steve shows the COW kill sent
		// nothing.
		String said = run("Steve", "join Steve killformoney.kill.entity", "join Alex", "kill Steve PIG_ZOMBIE", "kill Alex ZOMBIE", "kill Steve COW");
		assertInRange(balance("Steve"), "Config.Reward.Mob.PIG_ZOMBIE");
		assertEquals("§6Otrzymales §c" + (int) balance("Steve") + "$ §6za zabicie §cZombie Pigman", said);
		assertEquals(0, balance("Alex"));
	}

	@Test
	void paysForPlayerKillsAndBroadcasts() {
		// Alex lacks the player-kill permission, so killing Steve must neither pay nor broadcast.
		String said = run("Steve", "join Steve killformoney.kill.player", "join Alex", "kill Steve Alex", "kill Alex Steve");
		int reward = (int) balance("Steve");
		assertInRange(reward, "Config.Reward.Player");
		String broadcast = "§cSteve §6zabil §cAlex §6i otrzymal §c" + reward + "$";
		assertEquals("§6Otrzymales §c" + reward + "$ §6za zabicie gracza §cAlex\n" + broadcast, said);
		assertEquals(broadcast, run("Alex"));
		assertEquals(0, balance("Alex"));
	}

	@Test
	void answersAuthorCommands() {
		assertTrue(run("Steve", "join Steve", "cmd Steve killformoney").matches("(?s).*Author.*YouTube.*FanPage.*"));
		assertTrue(run("Steve", "cmd Steve pluginauthor").endsWith("\nKillForMoney Zostal stworzony przez PluginAuthor"));
	}

	@Test
	void runsMoneyEvent() throws Exception {
		run("Steve", "join Steve", "join Admin killformoney.admin killformoney.kill.entity", "cmd Steve killformoney event start 3");
		assertFalse(plugin.getConfig().getBoolean("Config.Event.Enable"));
		assertTrue(run("Admin", "cmd Admin killformoney event").endsWith("event start/stop <start=number>"));
		assertTrue(run("Admin", "cmd Admin killformoney event start").endsWith("event start <number>"));
		assertTrue(run("Steve", "cmd Admin killformoney event start 3").endsWith("Zwiekszono drop pieniedzy!"));
		assertTrue(saved().contains("Event: {Enable: true, dropEvent: 3}"));
		assertTrue(run("Admin", "cmd Admin killformoney event start 3").endsWith("Event juz trwa"));
		run("Admin", "kill Admin ZOMBIE");
		// The test expects the reward tripled by dropEvent 3: a roll of 7 pays 21, which divides
		// by 3 and gives 7, inside the ZOMBIE range.
		assertEquals(0, balance("Admin") % 3);
		assertInRange(balance("Admin") / 3, "Config.Reward.Mob.ZOMBIE");
		assertTrue(run("Steve", "cmd Admin killformoney event stop").endsWith("Event zostal zakonczony!"));
		assertTrue(saved().contains("Event: {Enable: false, dropEvent: 0}"));
		assertTrue(run("Admin", "cmd Admin killformoney event stop").endsWith("Nie trwa rzaden event"));
	}

	@Test
	void downloadsNewerVersion() throws Exception {
		plugin.getConfig().set("Config.Auto-Update.Enable", true);
		plugin.saveConfig();
		// The 7UgqFWjG reply is this jar's file: URI on one line and a number below it.
		String jar = Files.write(Paths.get("target/update.jar"), "new".getBytes()).toUri() + "\n";
		paste("i=7UgqFWjG", jar + "1.0");
		ExampleServer.start(true);
		File update = new File("plugins/KillForMoney.jar");
		assertFalse(update.exists());
		paste("i=FF49Vywf", "2.0");
		ExampleServer.start(true);
		assertFalse(update.exists());
		paste("i=7UgqFWjG", jar + "2.0");
		// Only this start, the first where the 7UgqFWjG reply's second line also reads 2.0, writes
		// the jar's content to plugins/KillForMoney.jar.
		ExampleServer.start(true);
		assertEquals("new", new String(Files.readAllBytes(update.toPath())));
	}
}
