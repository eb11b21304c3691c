// Stand-in for Minecraft 1.21.1's MerchantOffer.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemCost costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
}
