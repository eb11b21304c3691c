// Stand-in for Minecraft 26.1's TradeSet: the type of the trade-set registry, whose entries data packs give.
package net.minecraft.world.item.trading;

public class TradeSet {
}
