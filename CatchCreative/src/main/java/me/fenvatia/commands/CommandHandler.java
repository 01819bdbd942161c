package me.fenvatia.commands;

import me.fenvatia.CatchCreative.CatchCreative;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Base of the plugin's command executors. plugin and config are set before the subclasses' field
 * initializers run, so those can read the config.
 */
public abstract class CommandHandler implements CommandExecutor {
	protected final CatchCreative plugin;
	protected final FileConfiguration config;

	public CommandHandler(CatchCreative instance) {
		this.plugin = instance;
		this.config = instance.getConfig();
	}

	/** Returns a message for the sender, or null when there is none. */
	public abstract String command(CommandSender sender, Command command, String[] args);

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		String message = command(sender, command, args);
		if (message != null) {
			sender.sendMessage(message);
		}
		return true;
	}
}
