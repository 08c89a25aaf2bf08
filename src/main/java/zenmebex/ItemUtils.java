/*
 * Holds static helpers that create, compare and rename items. isSameItem is the identity test for
 * crate and key items: two stacks match when their display names, lore lines and materials are
 * equal. Amount, data and enchantments do not count in that test. The set methods colorize their
 * text and rebuild the stack through ItemBuilder. They return the input unchanged when ItemUtil
 * rejects any argument.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtils {
    private ItemUtils() {
    }

    public static ItemStack createInvalidItem() {
        // A random number in the name keeps separate invalid items from comparing equal, unless
        // two draws happen to collide.
        return new ItemBuilder(Material.CHEST).withDisplayName("INVALID #" + RandomUtils.nextInt(10000)).withLore("%white%").toItemStack();
    }

    public static ItemStack cloneItem(ItemStack i) {
        return i.clone();
    }

    public static ItemStack createItem(String itemName, int amount, short data) {
        // The name is trimmed and uppercased first. When it contains a digit the whole string is
        // parsed as a numeric material ID, so " 54 " becomes 54, while "chest" is looked up as
        // CHEST.
        itemName = itemName.toUpperCase().trim();
        return PlaceholderUtils.containsDigit(itemName) ? new ItemStack(Material.getMaterial(Integer.parseInt(itemName)), amount, data) : new ItemStack(Material.getMaterial(itemName), amount, data);
    }

    public static boolean isSameItem(ItemStack itemStack, ItemStack other) {
        // Both stacks and their types must pass ItemUtil's validity check, and air never matches
        // anything.
        if (ItemUtil.isInvalid(itemStack, other, itemStack.getType(), other.getType()) || itemStack.getType() == Material.AIR || other.getType() == Material.AIR) {
            return false;
        }
        try {
            Material type = null;
            Material otherType = null;
            String name = ItemUtils.getDisplayName(itemStack);
            String otherName = ItemUtils.getDisplayName(other);
            List<String> lore = ItemUtils.getLore(itemStack);
            List<String> otherLore = ItemUtils.getLore(other);
            type = ItemUtils.getMaterial(itemStack);
            otherType = ItemUtils.getMaterial(other);
            // Objects.equals lets two stacks with null names match. Lore is compared after
            // splitLineList, so lines are matched as split.
            if (Objects.equals(name, otherName) && lore.equals(otherLore) && type == otherType) {
                return true;
            }
        }
        catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    public static ItemMeta getItemMeta(ItemStack i) {
        return i.getItemMeta();
    }

    public static String getDisplayName(ItemStack i) {
        ItemMeta meta = i.getItemMeta();
        return meta.getDisplayName();
    }

    public static List<String> getLore(ItemStack i) {
        // An empty list stands in for missing meta or lore, so two stacks with no lore compare
        // equal on lore.
        if (ItemUtil.isInvalid(i, i.getItemMeta(), i.getItemMeta().getLore())) {
            return new ArrayList<String>();
        }
        return PlaceholderUtils.splitLineList(i.getItemMeta().getLore());
    }

    public static Map<Enchantment, Integer> getEnchants(ItemStack i) {
        return i.getItemMeta().getEnchants();
    }

    public static Material getMaterial(ItemStack i) {
        return i.getType();
    }

    public static ItemStack setName(ItemStack stack, String name) {
        if (ItemUtil.isInvalid(stack, name)) {
            return stack;
        }
        // Only the name is colorized here; the rest of the stack is copied by ItemBuilder.
        name = PlaceholderUtils.colorize(name);
        ItemBuilder item = new ItemBuilder(stack).withDisplayName(name);
        return item.toItemStack();
    }

    public static ItemStack setLore(ItemStack stack, List<String> lore) {
        if (ItemUtil.isInvalid(stack, lore)) {
            return stack;
        }
        lore = PlaceholderUtils.colorizeList(lore);
        ItemBuilder item = new ItemBuilder(stack).withLoreList(lore);
        return item.toItemStack();
    }

    public static ItemStack setNameAndLore(ItemStack stack, String name, List<String> lore) {
        if (ItemUtil.isInvalid(stack, name, lore)) {
            return stack;
        }
        name = PlaceholderUtils.colorize(name);
        lore = PlaceholderUtils.colorizeList(lore);
        ItemBuilder item = new ItemBuilder(stack).withDisplayName(name).withLoreList(lore);
        return item.toItemStack();
    }

    public static ItemStack setNameAndLoreArray(ItemStack stack, String name, String[] lore) {
        if (ItemUtil.isInvalid(stack, name, lore)) {
            return stack;
        }
        name = PlaceholderUtils.colorize(name);
        lore = PlaceholderUtils.colorizeAll(lore);
        ItemBuilder item = new ItemBuilder(stack).withDisplayName(name).withLore(lore);
        return item.toItemStack();
    }
}
