/*
 * Each test starts from an empty temporary folder and a freshly enabled plug-in, drives it with
 * host lines and compares the plain text that comes back. Every host line ends with one tick, so a
 * /cc and both tasks it schedules finish inside the same run call. The expected switches rely on
 * the bundled config.yml leaving gamemode.change true.
 */
package me.fenvatia.CatchCreative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in as the console host does and feeds it the host's lines; what players are told
 * is read from standard output, what is logged from a log handler.
 */
public class CatchCreativeTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final List<String> logged = new ArrayList<>();
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			logged.add(new SimpleFormatter().formatMessage(record));
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};
	private Server server;
	private JavaPlugin plugin;
	private File config;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		Logger.getLogger("").addHandler(handler);
		// The data folder is the plugins folder plus the name from plugin.yml, so this path holds
		// only while that name is CatchCreative.
		config = new File(folder.getRoot(), "CatchCreative/config.yml");
		load();
	}

	@After
	public void restore() {
		System.setOut(stdout);
		// JUnit builds a new instance, and so a new handler, for each test, so a handler left
		// attached would keep filling an older list.
		Logger.getLogger("").removeHandler(handler);
	}

	private void load() throws Exception {
		// A new Server drops all players, listeners and pending tasks, while the temporary folder,
		// and with it config.yml, stays.
		server = new Server();
		plugin = server.load(getClass().getClassLoader(), folder.getRoot());
	}

	private String run(String... lines) {
		// Clearing first means only these lines' messages come back, and line separators become \n
		// so the expectations hold on any platform.
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	private Player player(int index) {
		return server.getOnlinePlayers()[index];
	}

	@Test
	public void startWritesTheConfigOnceAndStopDisables() throws Exception {
		assertTrue(logged.contains("CatchCreative Enabled ! v1.2"));
		assertTrue(config.exists());
		// The file is written before the reload to show that enabling again leaves an existing
		// config.yml as it is.
		Files.write(config.toPath(), "gamemode:\n  change: false\n".getBytes(StandardCharsets.UTF_8));
		server.disablePlugin(plugin);
		assertTrue(logged.contains("CatchCreative disabled ! v1.2"));
		load();
		assertEquals("gamemode:\n  change: false\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void ccListsCreativePlayersAndSwitchesThemBack() {
		// The reset task, scheduled first, switches Bob, and Alice hears of it as a listener.
		// Carol's catch.allow spares her there and catchcreative.ignore in the second task, which
		// finds Bob already in SURVIVAL and tells him nothing.
		String said = run("join Alice catchcreative.catch catchcreative.listen", "join Bob",
				"join Carol catchcreative.ignore catch.allow", "gamemode CREATIVE Bob", "gamemode CREATIVE Carol", "Alice /cc");
		assertTrue(said.endsWith("[Alice] Players in CREATIVE\n[Alice] Bob has CREATIVE.\n[Alice] Carol has CREATIVE.\n"
				+ "[Bob] You are not allowed Creative, your gamemode is changed\n"
				+ "[Alice] Bob gamemode was changed to SURVIVAL\n[Alice] Bob's Gamemode was changed\n"));
		assertEquals(GameMode.SURVIVAL, player(1).getGameMode());
		assertEquals(GameMode.CREATIVE, player(2).getGameMode());
	}

	@Test
	public void catchAllowAndIgnoreEachSpareOnlyOneSwitch() {
		// Alice lacks catchcreative.listen, so no change notices appear. The reset task switches
		// only Erin, and the later task switches only Dave, since catch.allow does not exempt him
		// there.
		String said = run("join Alice catchcreative.catch", "join Dave catch.allow", "join Erin catchcreative.ignore",
				"gamemode CREATIVE Dave", "gamemode CREATIVE Erin", "Alice /cc");
		assertTrue(said.contains("[Erin] You are not allowed Creative, your gamemode is changed\n[Alice] Erin's Gamemode was changed\n"));
		assertTrue(said.endsWith("[Dave] You're not aloud CREATIVE!\n"));
		assertFalse(said.contains("Dave's"));
		assertEquals(GameMode.SURVIVAL, player(1).getGameMode());
		assertEquals(GameMode.SURVIVAL, player(2).getGameMode());
	}

	@Test
	public void consoleCcWithNobodyOnlineAndWithAPlayer() {
		// The console is an operator, so it passes the check. Not being a Player, it schedules
		// only the second task, which switches Bob without any reset messages.
		assertEquals("[CONSOLE] No Online players to check\n[CONSOLE] Players in CREATIVE\n", run("/cc"));
		assertEquals("[CONSOLE] Players in CREATIVE\n[CONSOLE] Bob has CREATIVE.\n[Bob] You're not aloud CREATIVE!\n",
				run("join Bob", "gamemode CREATIVE Bob", "/cc"));
		assertEquals(GameMode.SURVIVAL, player(0).getGameMode());
	}

	@Test
	public void ccIsRefusedWithoutPermissionOrOp() {
		final List<String> told = new ArrayList<>();
		// Dispatching directly skips the tick and the online list, and this sendMessage keeps the
		// colored text that console output would strip.
		server.dispatch(new Player("Bob", server) {
			@Override
			public void sendMessage(String message) {
				told.add(message);
			}
		}, "cc", new String[0]);
		assertEquals(1, told.size());
		assertTrue(told.get(0).startsWith(ChatColor.RED + "No Access"));
		assertTrue(logged.contains("Bob Was denied access to /cc"));
		assertTrue(run("join Bob", "op Bob", "Bob /cc").startsWith("[Bob] Players in CREATIVE\n"));
	}

	@Test
	public void gameModeChangesAreToldToListenersAndOps() {
		assertEquals("[Alice] Bob gamemode was changed to CREATIVE\n[Dave] Bob gamemode was changed to CREATIVE\n",
				run("join Alice catchcreative.listen", "join Dave", "op Dave", "join Bob", "gamemode CREATIVE Bob"));
		assertTrue(logged.contains("Bob gamemode was changed to CREATIVE"));
	}

	@Test
	public void creloadRestoresAndRereadsTheConfig() throws Exception {
		assertEquals("[Bob] Access denied, you need permission \"catchcreative.reload\".\n",
				run("join Alice catchcreative.catch catchcreative.listen catchcreative.reload", "join Bob", "Bob /creload"));
		assertFalse(logged.contains("Reloaded."));
		config.delete();
		run("Alice /creload");
		assertTrue(config.exists());
		assertTrue(logged.containsAll(Arrays.asList("CatchCreative Reloaded!", "Reloaded.")));
		Files.write(config.toPath(), "gamemode:\n  change: false\n".getBytes(StandardCharsets.UTF_8));
		// The written file holds only gamemode.change, and other keys come from the bundled
		// defaults. After this /creload, /cc reads false, so Bob is listed but not switched.
		assertEquals("[Alice] Bob gamemode was changed to CREATIVE\n[Alice] Players in CREATIVE\n[Alice] Bob has CREATIVE.\n",
				run("Alice /creload", "gamemode CREATIVE Bob", "Alice /cc"));
	}
}
