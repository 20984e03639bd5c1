// Stand-in of the Bukkit API, not the real thing: an event. Every event here keeps a cancelled flag,
// which only the cancellable ones of a server have.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
