/*
 * Handles the reload command: a sender with catchcreative.reload runs the plugin's own reload
 * hook, rereads its config, then restarts the plugin by disabling and enabling it through the
 * plugin manager.
 */
package me.fenvatia.commands;

import me.fenvatia.CatchCreative.CatchCreative;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CatchReload implements CommandExecutor {
  CatchCreative plugin;
  
  public CatchReload(CatchCreative plugin) {
    this.plugin = plugin;
  }
  
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (!sender.hasPermission("catchcreative.reload")) {
      sender.sendMessage(ChatColor.RED + 
        "Access denied, you need permission \"catchcreative.reload\".");
      // Returning true even on denial stops Bukkit from echoing the command's usage text.
      return true;
    }
    // The hook runs before the config reread and the disable, so it still sees the old state.
    this.plugin.onReload();
    this.plugin.reloadConfig();
    this.plugin.getServer().getPluginManager().disablePlugin(this.plugin);
    this.plugin.getServer().getPluginManager().enablePlugin(this.plugin);
    this.plugin.getLogger().info("Reloaded.");
    return true;
  }
}
