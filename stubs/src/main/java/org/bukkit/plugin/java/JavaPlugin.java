// Stand-in of the server API's plug-in base class: its commands, its config.yml and its logger.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private ClassLoader loader;
	private File dataFolder;
	private String name;
	private FileConfiguration config;

	/** Called by the server's loader with what the plug-in's plugin.yml declares. */
	public void init(Server server, ClassLoader loader, File dataFolder, String name, Iterable<String> commandNames) {
		this.server = server;
		this.loader = loader;
		this.dataFolder = dataFolder;
		this.name = name;
		for (String commandName : commandNames) {
			commands.put(commandName, new Command());
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	/** Null when plugin.yml does not declare the command. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	/** Loads config.yml on first use. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder, with the jar's config.yml for the values it lacks. */
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		try (InputStream in = file.exists() ? new FileInputStream(file) : null;
				InputStream defaults = loader.getResourceAsStream("config.yml")) {
			config = new FileConfiguration(in == null ? null : new Yaml().load(in), new Yaml().load(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes the jar's config.yml to the data folder when none is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = loader.getResourceAsStream("config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
