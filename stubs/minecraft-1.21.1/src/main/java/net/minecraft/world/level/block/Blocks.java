// Stand-in for Minecraft 1.21.1's Blocks: the job blocks used, with their number of states.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block ANVIL = new Block(4);
    public static final Block DRIED_KELP_BLOCK = new Block(1);
    public static final Block END_ROD = new Block(6);
    public static final Block JUNGLE_HANGING_SIGN = new Block(64);
    public static final Block REDSTONE_LAMP = new Block(2);
    public static final Block QUARTZ_BLOCK = new Block(1);
    public static final Block SNOW_BLOCK = new Block(1);
}
