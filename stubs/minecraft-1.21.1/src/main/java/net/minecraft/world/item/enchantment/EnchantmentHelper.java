// Stand-in for Minecraft 1.21.1's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /**
     * Adds one enchantment drawn at random from the given ones to the stack, and returns the stack.
     */
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int level, Stream<Holder<Enchantment>> possible) {
        // Ignores level; Minecraft may add several, chosen by level.
        List<Holder<Enchantment>> enchantments = possible.toList();
        if (!enchantments.isEmpty()) {
            stack.getEnchantments().add(enchantments.get(random.nextInt(enchantments.size())));
        }
        return stack;
    }
}
