package zenmebex;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * A crate whose reward menu pays out on a click or on close.
 */
public interface MenuCrateBase {
    /**
     * Active and pending players are tracked apart, each with its own remove.
     */
    Player findActivePlayer(Player player);

    Player findPendingPlayer(Player player);

    void finish(Player player, Location location);

    void removeActivePlayer(Player player);

    void removePendingPlayer(Player player);

    void clearReward(Player player);
}
