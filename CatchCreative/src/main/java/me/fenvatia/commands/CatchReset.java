/*
 * Task built from a CatchCommand whose flags, colours, target mode and shared creativePlayers
 * collection it reads and shrinks.
 */
package me.fenvatia.commands;

import java.util.ArrayList;
import java.util.logging.Level;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

// Resets the game mode of tracked players without "catch.allow" and reports each change to the requester.
class CatchReset implements Runnable {
    final Player requester;
    final CatchCommand catchCommand;
    
    CatchReset(CatchCommand catchCommand, Player requester) {
        this.catchCommand = catchCommand;this.requester = requester;
    }
    
    public void run() {
      // Looping over a copy lets entries be removed from creativePlayers mid-loop without a
      // concurrent modification error.
      for (Player player : new ArrayList<>(this.catchCommand.creativePlayers))
      {
        // With changeGameMode false nothing happens; players holding catch.allow stay tracked.
        if (this.catchCommand.changeGameMode && !player.hasPermission("catch.allow")) {
          player.sendMessage(this.catchCommand.color5 + "You are not allowed Creative, your gamemode is changed");
          player.setGameMode(GameMode.getByValue(this.catchCommand.mode3));
          this.catchCommand.creativePlayers.remove(player);
          // The player's name fills {0}, while the requester's name is concatenated directly.
          CatchCommand.log.log(Level.INFO, "{0} Was Changed Gamemode, since /cc was run  by" + this.requester.getName(), player.getName());
          
          this.requester.sendMessage(this.catchCommand.color4 + player.getName() + this.catchCommand.color4 + "'s Gamemode was changed");
        }
      }
    }
  }
