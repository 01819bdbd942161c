/*
 * Handles /cc: a sender with catchcreative.catch or op gets a list of the online players in the
 * caught game mode (gamemode.gamemode, default CREATIVE), and those players are recorded in
 * creativePlayers. Colors, modes and the change switch are read from the inherited config once,
 * when the handler is built. Two tasks are then scheduled on the main thread: a CatchReset for
 * player senders, and a pass that moves non-exempt players still in the caught mode to
 * gamemode.set (default SURVIVAL) when gamemode.change is true.
 */
package me.fenvatia.commands;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.fenvatia.CatchCreative.CatchCreative;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CatchCommand extends CommandHandler {
	public CatchCommand(CatchCreative instance) {
		super(instance);
	}
	static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * These initializers run after super(instance) returns, which is what lets them read config.
	 */
	String color = config.getString("color.playername");
	String color2 = config.getString("color.desc");
	String color3 = config.getString("color.main");

	String color7 = config.getString("color.noplayers");
	String  color9 = config.getString("color.denied");
	public final String color4 = ChatColor.translateAlternateColorCodes('&',color);
	public final String color5 = ChatColor.translateAlternateColorCodes('&',color2);
	public String color6 = ChatColor.translateAlternateColorCodes('&',color3);
	public String color8 = ChatColor.translateAlternateColorCodes('&',color7);
	public String color10 = ChatColor.translateAlternateColorCodes('&',color9);
	public boolean changeGameMode = config.getBoolean("gamemode.change");
	public String mode2 = config.getString("gamemode.gamemode", "CREATIVE");
	public String mode = config.getString("gamemode.set", "SURVIVAL");
	/**
	 * GameMode.valueOf is case-sensitive and throws for any unknown name, so a value like
	 * "survival" in gamemode.set makes construction fail.
	 */
	int mode3 = GameMode.valueOf(mode).getValue();
	// The players /cc found in the caught mode.
	final Set<Player> creativePlayers = new HashSet<Player>();
	
	@Override
	public String command(CommandSender sender, Command command, String[] args) {
		if (!sender.hasPermission("catchcreative.catch") && !sender.isOp()) {
			log.log(Level.INFO, "{0} Was denied access to /cc", sender.getName());
			String  color12 = config.getString("color.denied");
			String  color11 = ChatColor.translateAlternateColorCodes('&',color12);
			sender.sendMessage(color11 + "No Access to \"catch.creative\". if this is a error contact a admin or permissions file or plugin ");
		} else {
			Server server = sender.getServer();
			Player[] players = server.getOnlinePlayers();
			if (players.length <= 0) {

				sender.sendMessage(color8 + "No Online players to check");
			}
			sender.sendMessage(color6 + "Players in " + GameMode.valueOf(mode2));
			for (Player p : players) {
				if (p.getGameMode().equals(GameMode.valueOf(mode2))) {
					log.log(Level.INFO, "{0} Has "+GameMode.valueOf(mode2)+".", p.getName());
					creativePlayers.add(p);
					sender.sendMessage(color4 + p.getName() + " " + color5 + "has " + GameMode.valueOf(mode2) + ".");
				}
			}
			if (sender instanceof Player) {
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new CatchReset(this, (Player) sender));
			}
			// Switch players in the caught game mode back, unless they are exempt
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					
					for (Player player : plugin.getServer().getOnlinePlayers()) {
						
						// The mode is checked again when the task runs on a later tick, so players
						// who left the caught mode since the listing are not switched.
						if (player.getGameMode() == GameMode.valueOf(mode2)) {
							
							
							if (!player.hasPermission("catchcreative.ignore")) {
								if(changeGameMode) {
									player.sendMessage(ChatColor.GREEN + "You're not aloud " + player.getGameMode() + "!");
									
									// This fires PlayerGameModeChangeEvent, so the plugin's
									// OnChange listener announces each switch to listening
									// players.
									player.setGameMode(GameMode.valueOf(mode));
								
								}
							}
						}
					}
				}
			});
		}
		return null;
	}


}
