// Stand-in of the game server: online players, the plug-in manager and scheduler, and a console host
// that loads one plug-in jar and reads its lines from standard input (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", this, true);
	private List<Runnable> tasks = new ArrayList<>();
	private JavaPlugin plugin;

	/** java -jar bukkit-stand-in.jar PLUGIN.jar; the plug-in's data goes to ./plugins/NAME/. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Server server = new Server();
		JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.line(line);
		}
		server.disablePlugin(plugin);
	}

	/** Loads the plug-in that plugin.yml names from the class loader and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.init(this, loader, new File(pluginsFolder, name), name, ((Map<String, Object>) description.get("commands")).keySet());
		enablePlugin(plugin);
		return plugin;
	}

	/** Runs one console line, then one tick. */
	public void line(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], this, Arrays.copyOfRange(words, 2, words.length)));
		} else if (words[0].equals("op")) {
			players.get(words[1]).setOp(true);
		} else if (words[0].equals("gamemode")) {
			players.get(words[2]).setGameMode(GameMode.valueOf(words[1]));
		} else if (!words[0].isEmpty()) {
			int at = words[0].startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? console : players.get(words[0]);
			dispatch(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
		}
		List<Runnable> due = tasks;
		tasks = new ArrayList<>();
		for (Runnable task : due) {
			task.run();
		}
	}

	public void dispatch(CommandSender sender, String label, String[] args) {
		Command command = plugin.getCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, label, args);
		}
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	/** Hands the event to each @EventHandler method of the registered listeners that takes it. */
	public void callEvent(Object event) {
		// Listeners run in registration order, without the event priorities of the server API.
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		// Only listeners are dropped here. The server API also cancels the plug-in's tasks, while
		// these stay queued.
		listeners.values().removeIf(plugin::equals);
	}

	/** Runs the task on the next tick. */
	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
		// This returns the queue length, not a task id as the server API does.
		return tasks.size();
	}
}
