package me.fenvatia.CatchCreative;

import java.util.logging.Level;
import java.util.logging.Logger;

import me.fenvatia.commands.CatchCommand;
import me.fenvatia.commands.CatchReload;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CatchCreative extends JavaPlugin implements Listener {
	static final Logger log = Logger.getLogger("Minecraft");

	@Override
	public void onDisable() {
		log.info("CatchCreative disabled ! v1.2");

	}

	@Override
	public void onEnable() {
		// getConfig loads config.yml into memory on first use, so the command executors built
		// below can read it.
		getConfig();
		log.info("CatchCreative Enabled ! v1.2");
		// Writes the bundled config.yml only when none exists, so an edited file is kept.
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
																
		loadcommands();

	}
	public void onReload() {        
		saveDefaultConfig();
		log.info("CatchCreative Reloaded!");
     }	
	public void loadcommands() {
		// Both commands must be declared in plugin.yml, or getCommand returns null here.
		// Each call builds new executors. After /creload disables and re-enables the plugin, their
		// fields read the config again.
		this.getCommand("cc").setExecutor(new CatchCommand(this));
		this.getCommand("creload").setExecutor(new CatchReload(this));

	}
	// Notifies listening players whenever someone's game mode changes
	@EventHandler
	public void OnChange(PlayerGameModeChangeEvent e) {	
		Player player = e.getPlayer();
		GameMode game = e.getNewGameMode();
		 Server server = getServer();
		 Player[] players = server.getOnlinePlayers();
		log.log(Level.INFO, "{0} gamemode was changed to {1}", new Object[]{player.getName(), game});
		for (Player p : players) {
			// Operators get the notice even without the listen permission.
			if (p.hasPermission("catchcreative.listen")||p.isOp()) {
				// This handler also runs when /cc switches players back, so listeners hear of
				// those changes too.
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + player.getName() + " gamemode was changed to " + game.toString());
			}
		}
	}
}
