// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.entity;

public class Entity {
}
