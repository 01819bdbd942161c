// Stand-in of the server API's command sender: the console or a player, who is told messages on standard output.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Server;

public class CommandSender {
	private final String name;
	private final Server server;
	private final Set<String> permissions;
	private boolean op;

	public CommandSender(String name, Server server, boolean op, String... permissions) {
		this.name = name;
		this.server = server;
		this.op = op;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Operators hold every permission. */
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	/** Prints "[NAME] text", without the color codes a console cannot show. */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}
}
