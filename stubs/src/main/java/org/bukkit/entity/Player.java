// Stand-in of the server API's player: a command sender with a game mode.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerGameModeChangeEvent;

public class Player extends CommandSender {
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, Server server, String... permissions) {
		super(name, server, false, permissions);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	/** Tells the listeners of a change before it is made, as the game does. */
	public void setGameMode(GameMode mode) {
		if (mode != gameMode) {
			getServer().callEvent(new PlayerGameModeChangeEvent(this, mode));
			gameMode = mode;
		}
	}
}
