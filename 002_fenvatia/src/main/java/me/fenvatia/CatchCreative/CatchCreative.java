package me.fenvatia.CatchCreative;

import java.util.logging.Logger;

import me.fenvatia.commands.CatchCommand;
import me.fenvatia.commands.CatchReload;

import org.bukkit.plugin.java.JavaPlugin;

public class CatchCreative extends JavaPlugin {
    static final Logger log = Logger.getLogger("Minecraft");

	@Override
    public void onDisable() {
		
        log.info("CatchCreative disabled ! v1");
    }

    @Override
    public void onEnable() {
    	// getConfig loads config.yml into memory on first use, so the command executors built
    	// below can read it.
    	getConfig();
        log.info("CatchCreative Enabled ! v1");
              
        loadcommands();
        
    }
    
    public void onReload(){
    saveDefaultConfig();
    log.info("CatchCreative Reloaded!");
    }
    
    public void loadcommands() {
 	   // Each call builds new executors. After /creload disables and re-enables the plugin, their
 	   // fields read the config again.
 	   getCommand("cc").setExecutor(new CatchCommand(this));
 	   getCommand("creload").setExecutor(new CatchReload(this));
    }    
}
