package me.fenvatia.commands;

import java.util.logging.Level;
import java.util.logging.Logger;

import me.fenvatia.CatchCreative.CatchCreative;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /cc by listing online players whose game mode matches gamemode.gamemode.
 */
public class CatchCommand extends CommandHandler {
   
    public CatchCommand(CatchCreative instance) {
        super(instance);}
    static final Logger log = Logger.getLogger("Minecraft");
	/**
	 * These initializers run after super(instance) returns, so config must be set by then. Values
	 * are read once for each executor instance.
	 */
	String color = config.getString("color.playername");
	String color2 = config.getString("color.desc");
	String color3 = config.getString("color.main");
	String color7 = config.getString("color.noplayers");
	String color9 = config.getString("color.denied");
	/**
	 * '&' codes become Minecraft color codes, so "&a" turns into the green color code.
	 */
	public final String color4 = ChatColor.translateAlternateColorCodes('&', color);
	public final String color5 = ChatColor.translateAlternateColorCodes('&', color2);
	public String color6 = ChatColor.translateAlternateColorCodes('&', color3);
	public String color8 = ChatColor.translateAlternateColorCodes('&', color7);
	public String color10 = ChatColor.translateAlternateColorCodes('&', color9);
	public boolean changeGameMode =  config.getBoolean("gamemode.change");
	/**
	 * Defaults to 1 when the key is absent, and GameMode.getByValue(1) is CREATIVE. An unmapped
	 * value gives null, so the header shows null and no player matches.
	 */
	public int mode2 =  config.getInt("gamemode.gamemode",1);
    @Override
    public String command(CommandSender sender, Command command, String[] args) {
    	// Either the permission or operator status grants access.
    	if (!sender.hasPermission("catch.creative") && !sender.isOp() ) {
        	  
              log.log(Level.INFO, "{0} Was denied access to /cc", sender.getName());
         
      	     String color12 = config.getString("color.denied");
      	     String color11 = ChatColor.translateAlternateColorCodes('&', color12);
      	     sender.sendMessage(color11 + "No Access to \"catch.create\". if this is a error contact a admin or permissions file or plugin " );
          }else {
        	  
              Server server = sender.getServer(); 
              Player[] players = server.getOnlinePlayers();
              // Only adds a notice. The header below is still sent.
              if(players.length <=0){
            	  
            	  sender.sendMessage(color8 + "No Online players to check");
            
              }
              
              sender.sendMessage(color6 + "Players in " + GameMode.getByValue(mode2));
              for(Player player : players){
            	  
            	  
           if(player.getGameMode().equals(GameMode.getByValue(mode2)))
           {log.log(Level.INFO, "{0} Has Creative.", player.getName());
        	      log.log(Level.INFO, "{0}",mode2);
           sender.sendMessage(color4 + player.getName() + " " + color5 + "has Creative.");
           }
       }
       
       
   }      
       return null;
}

}
