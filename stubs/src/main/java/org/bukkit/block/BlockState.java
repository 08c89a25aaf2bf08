// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.block;

public class BlockState {
}
