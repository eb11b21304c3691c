// Stand-in for Minecraft 1.21.1's ItemStack: an item, a count and the enchantments it carries.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    private final Item item;
    private final int count;
    private final List<Holder<Enchantment>> enchantments = new ArrayList<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    /**
     * Unlike Minecraft's ItemEnchantments, this is the stack's own mutable list, and it holds no
     * levels.
     */
    public List<Holder<Enchantment>> getEnchantments() {
        return enchantments;
    }
}
