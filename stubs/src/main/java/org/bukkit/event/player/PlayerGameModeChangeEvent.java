// Stand-in of the server API's event of a player's game-mode change.
package org.bukkit.event.player;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PlayerGameModeChangeEvent {
	private final Player player;
	private final GameMode newGameMode;

	public PlayerGameModeChangeEvent(Player player, GameMode newGameMode) {
		this.player = player;
		this.newGameMode = newGameMode;
	}

	public Player getPlayer() {
		return player;
	}

	public GameMode getNewGameMode() {
		return newGameMode;
	}
}
