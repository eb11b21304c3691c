// Stand-in for Minecraft 1.21.1's Items: the items traded.
package net.minecraft.world.item;

/**
 * Items here are records compared by name, so any new Item with the same name equals these, unlike
 * Minecraft, whose items compare by identity.
 */
public class Items {
    public static final Item BLAST_FURNACE = new Item("blast_furnace");
    public static final Item BLAZE_ROD = new Item("blaze_rod");
    public static final Item BLUE_ICE = new Item("blue_ice");
    public static final Item BOW = new Item("bow");
    public static final Item CHORUS_FRUIT = new Item("chorus_fruit");
    public static final Item COAL = new Item("coal");
    public static final Item COCOA_BEANS = new Item("cocoa_beans");
    public static final Item CROSSBOW = new Item("crossbow");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item EMERALD = new Item("emerald");
    public static final Item ENDER_PEARL = new Item("ender_pearl");
    public static final Item FISHING_ROD = new Item("fishing_rod");
    public static final Item GOLDEN_PICKAXE = new Item("golden_pickaxe");
    public static final Item GOLDEN_SHOVEL = new Item("golden_shovel");
    public static final Item GOLD_BLOCK = new Item("gold_block");
    public static final Item GOLD_INGOT = new Item("gold_ingot");
    public static final Item HEART_OF_THE_SEA = new Item("heart_of_the_sea");
    public static final Item IRON_AXE = new Item("iron_axe");
    public static final Item IRON_PICKAXE = new Item("iron_pickaxe");
    public static final Item IRON_SWORD = new Item("iron_sword");
    public static final Item NAUTILUS_SHELL = new Item("nautilus_shell");
    public static final Item NETHER_BRICK = new Item("nether_brick");
    public static final Item OBSERVER = new Item("observer");
    public static final Item PACKED_ICE = new Item("packed_ice");
    public static final Item POWDER_SNOW_BUCKET = new Item("powder_snow_bucket");
    public static final Item REDSTONE = new Item("redstone");
    public static final Item REDSTONE_TORCH = new Item("redstone_torch");
    public static final Item REPEATER = new Item("repeater");
    public static final Item SHULKER_SHELL = new Item("shulker_shell");
    public static final Item SNOWBALL = new Item("snowball");
    public static final Item VINE = new Item("vine");
}
