// Stand-in for Minecraft 26.1's BlockState: one of a block's states, by index.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block, int index) {
}
