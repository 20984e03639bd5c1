// Stand-in of the Bukkit API, not the real thing: who sends commands and reads messages.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
