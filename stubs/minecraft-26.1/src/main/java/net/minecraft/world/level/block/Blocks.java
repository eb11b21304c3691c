// Stand-in for Minecraft 26.1's Blocks: the job blocks used, with their number of states.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block RAW_GOLD_BLOCK = new Block(1);
    public static final Block SPONGE = new Block(1);
    public static final Block ENDER_CHEST = new Block(8);
    public static final Block BAMBOO_BLOCK = new Block(3);
    public static final Block CRAFTER = new Block(48);
    public static final Block RESPAWN_ANCHOR = new Block(5);
    public static final Block PACKED_ICE = new Block(1);
    public static final Block CHISELED_BOOKSHELF = new Block(256);
    public static final Block FLOWER_POT = new Block(1);
    public static final Block CHISELED_TUFF_BRICKS = new Block(1);
    public static final Block TINTED_GLASS = new Block(1);
    public static final Block TARGET = new Block(16);
    public static final Block TRIPWIRE_HOOK = new Block(16);
    public static final Block CAMPFIRE = new Block(32);
    public static final Block NOTE_BLOCK = new Block(1150);
    public static final Block HONEYCOMB_BLOCK = new Block(1);
    public static final Block AMETHYST_BLOCK = new Block(1);
    public static final Block CHISELED_DEEPSLATE = new Block(1);
    public static final Block BONE_BLOCK = new Block(3);
}
