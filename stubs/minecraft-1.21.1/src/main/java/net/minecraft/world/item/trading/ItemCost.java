// Stand-in for Minecraft 1.21.1's ItemCost: what an offer asks for.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.Item;

public record ItemCost(Item item, int count) {
}
