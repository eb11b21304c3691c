/*
 * Enchants an item stack with a random power level, choosing from every enchantment in the
 * registry of the given entity's level, and uses one random source shared by all calls.
 */
package net.melviza.nanohs_additional_villager_professions.util;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class EnchantmentUtils {
    private static final RandomSource RANDOM = RandomSource.create();

    public static void enchantRandomly(ItemStack stack, Entity contextEntity) {
        // nextInt(26) yields 0 to 25, so a draw of 0 gives power 5 and a draw of 25 gives power
        // 30.
        int power = 5 + RANDOM.nextInt(26); // Power range 5-30

        // Enchantments come from the level's registry access, not from a built-in registry, and
        // registryOrThrow throws if that registry is absent.
        Registry<Enchantment> enchRegistry = contextEntity.level()
                .registryAccess()
                .registryOrThrow(Registries.ENCHANTMENT);

        // Transform to Stream<Holder<Enchantment>>
        Stream<Holder<Enchantment>> enchStream = enchRegistry.holders()
                .map(holder -> holder);

        // Apply enchantment
        EnchantmentHelper.enchantItem(
                RANDOM,
                stack,
                power,
                enchStream
        );
    }
}
