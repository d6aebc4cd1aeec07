// Stand-in for Paper's Player: opening an inventory prints its title and each named slot.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements HumanEntity {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final List<PotionEffect> effects = new ArrayList<>();
    private InventoryView open;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    public UUID getUniqueId() { return uuid; }
    /**
     * This returns null until openInventory is called; on a server a player always has a view,
     * their own inventory when nothing else is open.
     */
    public InventoryView getOpenInventory() { return open; }
    public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }
    public boolean hasPotionEffect(PotionEffectType type) { return effects.stream().anyMatch(e -> e.getType() == type); }

    public InventoryView openInventory(Inventory inventory) {
        open = new InventoryView(inventory);
        System.out.println("[" + name + " opens] " + plain(open.title()));
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            String label = item == null ? "" : plain(item.getItemMeta().displayName());
            if (!label.isBlank()) System.out.println("  " + i + ": " + label);
        }
        return open;
    }

    private static String plain(Component c) { return c == null ? "" : PlainTextComponentSerializer.plainText().serialize(c); }
}
