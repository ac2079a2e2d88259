// Stand-in for the base of Bukkit's events.
package org.bukkit.event;

public abstract class Event {
}
