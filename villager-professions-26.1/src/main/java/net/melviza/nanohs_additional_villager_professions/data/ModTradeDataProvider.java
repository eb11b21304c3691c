/*
 * Generates data-pack JSON files for custom villager trades when the data generator runs. run
 * hands each profession's trade list to addTrades. addTrades writes one file per trade, plus one
 * tag and one trade set for each level that has trades; the set draws from its level's tag. The
 * trade JSON bodies are built beforehand by the static helpers trade and enchantedTrade, which sit
 * on top of baseTrade, cost and item, and each body is held in a Trade record until it is saved.
 * Every write goes through save into the data-pack folder under MODID, and run returns one future
 * that completes once all the writes have.
 */
package net.melviza.nanohs_additional_villager_professions.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

/**
 * Holds only the pack output. All trade data lives in the literal calls inside run, so adding,
 * removing or repricing a trade means editing one line there.
 */
public class ModTradeDataProvider implements DataProvider {
    /**
     * One constant feeds the output folder in save, the trade ids in addTrades and the tag
     * reference in the trade set. Because of that, the namespace of every written id always
     * matches the folder its file lands in.
     */
    private static final String MODID = "nanohs_additional_villager_professions";

    /**
     * Read only in save, to find the data-pack root folder.
     */
    private final PackOutput output;

    public ModTradeDataProvider(PackOutput output) {
        this.output = output;
    }

    /**
     * Each addTrades call only queues futures into the shared list, and nothing is awaited until
     * allOf at the end. The profession names here are all distinct and every path starts with the
     * profession, so the order of these blocks does not change which files are written.
     */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        List<CompletableFuture<?>> futures = new ArrayList<>();

        // Arguments are level, name, cost, given item, max uses and xp. Example: coal_gold_ingot
        // goes to villager_trade/prospector/level_1/coal_gold_ingot.json with id
        // "nanohs_additional_villager_professions:prospector/level_1/coal_gold_ingot". It wants 10
        // coal, gives a gold ingot with no count key, and has max_uses 6 and xp 3. In these lists,
        // levels 1 to 4 hold two trades each and level 5 holds one, with xp rising 3, 6, 10, 15,
        // 20.
        addTrades(futures, cache, "prospector",
                trade(1, "coal_gold_ingot", cost("minecraft:coal", 10), item("minecraft:gold_ingot"), 6, 3),
                trade(1, "raw_copper_emerald", cost("minecraft:raw_copper", 18), item("minecraft:emerald"), 8, 3),
                enchantedTrade(2, "coal_enchanted_golden_shovel", cost("minecraft:coal", 15), "minecraft:golden_shovel", 3, 8),
                trade(2, "emerald_lapis_lazuli", cost("minecraft:emerald", 2), item("minecraft:lapis_lazuli", 8), 8, 6),
                trade(3, "emerald_gold_block", cost("minecraft:emerald", 4), item("minecraft:gold_block"), 4, 10),
                trade(3, "raw_iron_emerald", cost("minecraft:raw_iron", 12), item("minecraft:emerald"), 8, 10),
                enchantedTrade(4, "emerald_enchanted_iron_pickaxe", cost("minecraft:emerald", 8), "minecraft:iron_pickaxe", 3, 15),
                trade(4, "emerald_diamond", cost("minecraft:emerald", 14), item("minecraft:diamond"), 3, 15),
                enchantedTrade(5, "emerald_enchanted_golden_pickaxe", cost("minecraft:emerald", 12), "minecraft:golden_pickaxe", 2, 20)
        );

        // The name emerald_enchanted_fishing_rod is used at both level 3 and level 5. The level is
        // part of both the file path and the id, so the two files and tag entries stay distinct.
        addTrades(futures, cache, "sea_explorer",
                trade(1, "emerald_fishing_rod", cost("minecraft:emerald", 3), item("minecraft:fishing_rod"), 6, 3),
                trade(1, "cod_emerald", cost("minecraft:cod", 16), item("minecraft:emerald"), 8, 3),
                trade(2, "emerald_nautilus_shell", cost("minecraft:emerald", 5), item("minecraft:nautilus_shell", 5), 6, 6),
                trade(2, "emerald_kelp", cost("minecraft:emerald", 2), item("minecraft:kelp", 16), 8, 6),
                enchantedTrade(3, "emerald_enchanted_fishing_rod", cost("minecraft:emerald", 6), "minecraft:fishing_rod", 3, 10),
                trade(3, "pufferfish_emerald", cost("minecraft:pufferfish", 8), item("minecraft:emerald"), 8, 10),
                trade(4, "emerald_heart_of_the_sea", cost("minecraft:emerald", 8), item("minecraft:heart_of_the_sea"), 2, 15),
                trade(4, "emerald_trident", cost("minecraft:emerald", 18), item("minecraft:trident"), 1, 15),
                enchantedTrade(5, "emerald_enchanted_fishing_rod", cost("minecraft:emerald", 10), "minecraft:fishing_rod", 2, 20)
        );

        addTrades(futures, cache, "end_explorer",
                trade(1, "emerald_ender_pearl", cost("minecraft:emerald", 4), item("minecraft:ender_pearl", 2), 6, 3),
                trade(1, "emerald_end_stone", cost("minecraft:emerald", 2), item("minecraft:end_stone", 16), 8, 3),
                trade(2, "emerald_chorus_fruit", cost("minecraft:emerald", 6), item("minecraft:chorus_fruit", 3), 6, 6),
                trade(2, "emerald_popped_chorus_fruit", cost("minecraft:emerald", 4), item("minecraft:popped_chorus_fruit", 4), 8, 6),
                enchantedTrade(3, "emerald_enchanted_crossbow", cost("minecraft:emerald", 8), "minecraft:crossbow", 3, 10),
                trade(3, "emerald_eye_of_ender", cost("minecraft:emerald", 10), item("minecraft:ender_eye"), 4, 10),
                trade(4, "emerald_shulker_shell", cost("minecraft:emerald", 10), item("minecraft:shulker_shell"), 3, 15),
                trade(4, "phantom_membrane_emerald", cost("minecraft:phantom_membrane", 8), item("minecraft:emerald"), 8, 15),
                enchantedTrade(5, "emerald_enchanted_diamond_sword", cost("minecraft:emerald", 12), "minecraft:diamond_sword", 2, 20)
        );

        addTrades(futures, cache, "jungle_tracker",
                trade(1, "emerald_cocoa_beans", cost("minecraft:emerald", 2), item("minecraft:cocoa_beans", 3), 6, 3),
                trade(1, "bamboo_emerald", cost("minecraft:bamboo", 24), item("minecraft:emerald"), 8, 3),
                trade(2, "emerald_vine", cost("minecraft:emerald", 4), item("minecraft:vine", 5), 6, 6),
                trade(2, "emerald_jungle_sapling", cost("minecraft:emerald", 3), item("minecraft:jungle_sapling", 4), 8, 6),
                enchantedTrade(3, "emerald_enchanted_iron_axe", cost("minecraft:emerald", 6), "minecraft:iron_axe", 3, 10),
                trade(3, "melon_slice_emerald", cost("minecraft:melon_slice", 18), item("minecraft:emerald"), 8, 10),
                enchantedTrade(4, "emerald_enchanted_crossbow", cost("minecraft:emerald", 8), "minecraft:crossbow", 3, 15),
                trade(4, "emerald_ochre_froglight", cost("minecraft:emerald", 9), item("minecraft:ochre_froglight"), 4, 15),
                enchantedTrade(5, "emerald_enchanted_iron_sword", cost("minecraft:emerald", 10), "minecraft:iron_sword", 2, 20)
        );

        // The only enchanted offer here is the level 5 pickaxe; every other trade is a plain item
        // swap built by trade.
        addTrades(futures, cache, "redstone_engineer",
                trade(1, "redstone_emerald", cost("minecraft:redstone", 24), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_lever", cost("minecraft:emerald", 1), item("minecraft:lever", 4), 8, 3),
                trade(2, "emerald_redstone_torch", cost("minecraft:emerald", 5), item("minecraft:redstone_torch", 3), 6, 6),
                trade(2, "emerald_comparator", cost("minecraft:emerald", 6), item("minecraft:comparator"), 6, 6),
                trade(3, "emerald_repeater", cost("minecraft:emerald", 6), item("minecraft:repeater"), 6, 10),
                trade(3, "emerald_piston", cost("minecraft:emerald", 8), item("minecraft:piston"), 4, 10),
                trade(4, "emerald_observer", cost("minecraft:emerald", 8), item("minecraft:observer"), 4, 15),
                trade(4, "emerald_dispenser", cost("minecraft:emerald", 7), item("minecraft:dispenser"), 4, 15),
                enchantedTrade(5, "emerald_enchanted_iron_pickaxe", cost("minecraft:emerald", 10), "minecraft:iron_pickaxe", 2, 20)
        );

        addTrades(futures, cache, "nether_explorer",
                trade(1, "emerald_blaze_rod", cost("minecraft:emerald", 3), item("minecraft:blaze_rod", 2), 6, 3),
                trade(1, "quartz_emerald", cost("minecraft:quartz", 20), item("minecraft:emerald"), 8, 3),
                trade(2, "emerald_nether_brick", cost("minecraft:emerald", 6), item("minecraft:nether_brick", 6), 6, 6),
                trade(2, "emerald_magma_cream", cost("minecraft:emerald", 5), item("minecraft:magma_cream", 2), 6, 6),
                enchantedTrade(3, "emerald_enchanted_iron_pickaxe", cost("minecraft:emerald", 8), "minecraft:iron_pickaxe", 3, 10),
                trade(3, "glowstone_dust_emerald", cost("minecraft:glowstone_dust", 16), item("minecraft:emerald"), 8, 10),
                trade(4, "emerald_blast_furnace", cost("minecraft:emerald", 10), item("minecraft:blast_furnace"), 4, 15),
                trade(4, "emerald_crying_obsidian", cost("minecraft:emerald", 9), item("minecraft:crying_obsidian", 2), 4, 15),
                enchantedTrade(5, "emerald_enchanted_diamond_pickaxe", cost("minecraft:emerald", 12), "minecraft:diamond_pickaxe", 2, 20)
        );

        // emerald_packed_ice appears at levels 1 and 4 with different prices and counts. As with
        // the fishing rod above, the level segment keeps the two apart. The level 5 offer here is
        // a plain trade with no enchantment step.
        addTrades(futures, cache, "frost_mage",
                trade(1, "emerald_packed_ice", cost("minecraft:emerald", 3), item("minecraft:packed_ice", 4), 6, 3),
                trade(1, "snow_block_emerald", cost("minecraft:snow_block", 16), item("minecraft:emerald"), 8, 3),
                trade(2, "emerald_blue_ice", cost("minecraft:emerald", 5), item("minecraft:blue_ice"), 6, 6),
                trade(2, "emerald_amethyst_shard", cost("minecraft:emerald", 3), item("minecraft:amethyst_shard", 4), 8, 6),
                enchantedTrade(3, "emerald_enchanted_bow", cost("minecraft:emerald", 7), "minecraft:bow", 3, 10),
                trade(3, "emerald_ice", cost("minecraft:emerald", 4), item("minecraft:ice", 8), 8, 10),
                trade(4, "emerald_snowball", cost("minecraft:emerald", 10), item("minecraft:snowball", 16), 6, 15),
                trade(4, "emerald_packed_ice", cost("minecraft:emerald", 7), item("minecraft:packed_ice", 8), 6, 15),
                trade(5, "emerald_powder_snow_bucket", cost("minecraft:emerald", 12), item("minecraft:powder_snow_bucket"), 2, 20)
        );

        // Every offer in this list is plain, so no file for this profession carries
        // given_item_modifiers.
        addTrades(futures, cache, "archivist",
                trade(1, "paper_emerald", cost("minecraft:paper", 24), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_book", cost("minecraft:emerald", 1), item("minecraft:book", 3), 8, 3),
                trade(2, "ink_sac_emerald", cost("minecraft:ink_sac", 12), item("minecraft:emerald"), 8, 6),
                trade(2, "emerald_bookshelf", cost("minecraft:emerald", 3), item("minecraft:bookshelf"), 6, 6),
                trade(3, "emerald_writable_book", cost("minecraft:emerald", 5), item("minecraft:writable_book"), 6, 10),
                trade(3, "emerald_name_tag", cost("minecraft:emerald", 10), item("minecraft:name_tag"), 4, 10),
                trade(4, "emerald_experience_bottle", cost("minecraft:emerald", 8), item("minecraft:experience_bottle", 3), 4, 15),
                trade(4, "emerald_clock", cost("minecraft:emerald", 5), item("minecraft:clock"), 4, 15),
                trade(5, "emerald_recovery_compass", cost("minecraft:emerald", 16), item("minecraft:recovery_compass"), 2, 20)
        );

        addTrades(futures, cache, "surveyor",
                trade(1, "glass_pane_emerald", cost("minecraft:glass_pane", 16), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_compass", cost("minecraft:emerald", 4), item("minecraft:compass"), 6, 3),
                trade(2, "emerald_spyglass", cost("minecraft:emerald", 6), item("minecraft:spyglass"), 4, 6),
                trade(2, "emerald_scaffolding", cost("minecraft:emerald", 3), item("minecraft:scaffolding", 12), 8, 6),
                trade(3, "emerald_map", cost("minecraft:emerald", 4), item("minecraft:map"), 6, 10),
                trade(3, "emerald_lodestone", cost("minecraft:emerald", 14), item("minecraft:lodestone"), 3, 10),
                trade(4, "copper_ingot_emerald", cost("minecraft:copper_ingot", 20), item("minecraft:emerald"), 8, 15),
                trade(4, "emerald_clock", cost("minecraft:emerald", 6), item("minecraft:clock"), 4, 15),
                trade(5, "emerald_recovery_compass", cost("minecraft:emerald", 18), item("minecraft:recovery_compass"), 2, 20)
        );

        // The trade name is only a label for the path and id and need not match the item id. Here
        // emerald_relic_music_disc gives minecraft:music_disc_relic.
        addTrades(futures, cache, "relic_broker",
                trade(1, "clay_ball_emerald", cost("minecraft:clay_ball", 20), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_brush", cost("minecraft:emerald", 3), item("minecraft:brush"), 6, 3),
                trade(2, "tuff_emerald", cost("minecraft:tuff", 24), item("minecraft:emerald"), 8, 6),
                trade(2, "emerald_decorated_pot", cost("minecraft:emerald", 5), item("minecraft:decorated_pot"), 6, 6),
                trade(3, "emerald_suspicious_sand", cost("minecraft:emerald", 6), item("minecraft:suspicious_sand"), 4, 10),
                trade(3, "emerald_suspicious_gravel", cost("minecraft:emerald", 6), item("minecraft:suspicious_gravel"), 4, 10),
                trade(4, "emerald_prize_pottery_sherd", cost("minecraft:emerald", 8), item("minecraft:prize_pottery_sherd"), 4, 15),
                trade(4, "emerald_relic_music_disc", cost("minecraft:emerald", 10), item("minecraft:music_disc_relic"), 2, 15),
                trade(5, "emerald_echo_shard", cost("minecraft:emerald", 12), item("minecraft:echo_shard"), 2, 20)
        );

        // The level 5 name carries a _bulk suffix while the item is still minecraft:tinted_glass,
        // now 16 instead of the 8 given at level 2.
        addTrades(futures, cache, "glassblower",
                trade(1, "sand_emerald", cost("minecraft:sand", 24), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_glass", cost("minecraft:emerald", 2), item("minecraft:glass", 16), 8, 3),
                trade(2, "emerald_glass_pane", cost("minecraft:emerald", 2), item("minecraft:glass_pane", 32), 8, 6),
                trade(2, "emerald_tinted_glass", cost("minecraft:emerald", 4), item("minecraft:tinted_glass", 8), 6, 6),
                trade(3, "emerald_lantern", cost("minecraft:emerald", 4), item("minecraft:lantern", 2), 6, 10),
                trade(3, "emerald_soul_lantern", cost("minecraft:emerald", 5), item("minecraft:soul_lantern"), 6, 10),
                trade(4, "emerald_sea_lantern", cost("minecraft:emerald", 6), item("minecraft:sea_lantern"), 4, 15),
                trade(4, "emerald_amethyst_block", cost("minecraft:emerald", 8), item("minecraft:amethyst_block"), 4, 15),
                trade(5, "emerald_tinted_glass_bulk", cost("minecraft:emerald", 10), item("minecraft:tinted_glass", 16), 2, 20)
        );

        addTrades(futures, cache, "quartermaster",
                trade(1, "string_emerald", cost("minecraft:string", 18), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_torch", cost("minecraft:emerald", 1), item("minecraft:torch", 16), 8, 3),
                trade(2, "emerald_campfire", cost("minecraft:emerald", 3), item("minecraft:campfire"), 6, 6),
                trade(2, "emerald_lead", cost("minecraft:emerald", 4), item("minecraft:lead", 2), 6, 6),
                trade(3, "emerald_saddle", cost("minecraft:emerald", 8), item("minecraft:saddle"), 4, 10),
                trade(3, "emerald_bundle", cost("minecraft:emerald", 6), item("minecraft:bundle"), 4, 10),
                trade(4, "emerald_name_tag", cost("minecraft:emerald", 10), item("minecraft:name_tag"), 4, 15),
                trade(4, "emerald_iron_horse_armor", cost("minecraft:emerald", 12), item("minecraft:iron_horse_armor"), 3, 15),
                trade(5, "emerald_diamond_horse_armor", cost("minecraft:emerald", 20), item("minecraft:diamond_horse_armor"), 2, 20)
        );

        addTrades(futures, cache, "tinker",
                trade(1, "iron_nugget_emerald", cost("minecraft:iron_nugget", 24), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_tripwire_hook", cost("minecraft:emerald", 2), item("minecraft:tripwire_hook", 4), 8, 3),
                trade(2, "emerald_iron_bars", cost("minecraft:emerald", 4), item("minecraft:iron_bars", 4), 6, 6),
                trade(2, "emerald_iron_trapdoor", cost("minecraft:emerald", 5), item("minecraft:iron_trapdoor"), 6, 6),
                trade(3, "emerald_shears", cost("minecraft:emerald", 4), item("minecraft:shears"), 6, 10),
                trade(3, "emerald_brush", cost("minecraft:emerald", 4), item("minecraft:brush"), 6, 10),
                trade(4, "emerald_flint_and_steel", cost("minecraft:emerald", 6), item("minecraft:flint_and_steel"), 4, 15),
                trade(4, "emerald_clock", cost("minecraft:emerald", 6), item("minecraft:clock"), 4, 15),
                enchantedTrade(5, "emerald_enchanted_iron_hoe", cost("minecraft:emerald", 10), "minecraft:iron_hoe", 2, 20)
        );

        addTrades(futures, cache, "wayfarer",
                trade(1, "leather_emerald", cost("minecraft:leather", 16), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_bread", cost("minecraft:emerald", 1), item("minecraft:bread", 6), 8, 3),
                trade(2, "emerald_white_bed", cost("minecraft:emerald", 4), item("minecraft:white_bed"), 6, 6),
                trade(2, "emerald_oak_boat", cost("minecraft:emerald", 3), item("minecraft:oak_boat"), 6, 6),
                trade(3, "emerald_campfire", cost("minecraft:emerald", 4), item("minecraft:campfire"), 6, 10),
                trade(3, "rabbit_hide_emerald", cost("minecraft:rabbit_hide", 12), item("minecraft:emerald"), 8, 10),
                trade(4, "emerald_firework_rocket", cost("minecraft:emerald", 5), item("minecraft:firework_rocket", 8), 4, 15),
                trade(4, "emerald_goat_horn", cost("minecraft:emerald", 10), item("minecraft:goat_horn"), 3, 15),
                enchantedTrade(5, "emerald_enchanted_leather_boots", cost("minecraft:emerald", 12), "minecraft:leather_boots", 2, 20)
        );

        addTrades(futures, cache, "signalman",
                trade(1, "white_wool_emerald", cost("minecraft:white_wool", 18), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_red_banner", cost("minecraft:emerald", 3), item("minecraft:red_banner"), 8, 3),
                trade(2, "emerald_note_block", cost("minecraft:emerald", 4), item("minecraft:note_block"), 6, 6),
                trade(2, "gunpowder_emerald", cost("minecraft:gunpowder", 12), item("minecraft:emerald"), 8, 6),
                trade(3, "emerald_firework_rocket", cost("minecraft:emerald", 5), item("minecraft:firework_rocket", 8), 6, 10),
                trade(3, "emerald_white_banner", cost("minecraft:emerald", 8), item("minecraft:white_banner"), 4, 10),
                trade(4, "emerald_goat_horn", cost("minecraft:emerald", 12), item("minecraft:goat_horn"), 3, 15),
                trade(4, "emerald_sculk_sensor", cost("minecraft:emerald", 10), item("minecraft:sculk_sensor"), 3, 15),
                trade(5, "emerald_echo_shard", cost("minecraft:emerald", 14), item("minecraft:echo_shard"), 2, 20)
        );

        addTrades(futures, cache, "beekeeper",
                trade(1, "poppy_emerald", cost("minecraft:poppy", 16), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_honey_bottle", cost("minecraft:emerald", 2), item("minecraft:honey_bottle", 3), 8, 3),
                trade(2, "honeycomb_emerald", cost("minecraft:honeycomb", 12), item("minecraft:emerald"), 8, 6),
                trade(2, "emerald_candle", cost("minecraft:emerald", 3), item("minecraft:candle", 8), 6, 6),
                trade(3, "emerald_honeycomb_block", cost("minecraft:emerald", 4), item("minecraft:honeycomb_block", 4), 6, 10),
                trade(3, "emerald_beehive", cost("minecraft:emerald", 6), item("minecraft:beehive"), 4, 10),
                trade(4, "emerald_azalea", cost("minecraft:emerald", 5), item("minecraft:azalea", 4), 6, 15),
                trade(4, "emerald_flowering_azalea", cost("minecraft:emerald", 7), item("minecraft:flowering_azalea", 2), 4, 15),
                trade(5, "emerald_honey_block", cost("minecraft:emerald", 10), item("minecraft:honey_block", 4), 2, 20)
        );

        // glass_pane_emerald and emerald_amethyst_shard reuse names from other professions. This
        // is fine because the profession segment starts both the path and the id.
        addTrades(futures, cache, "stargazer",
                trade(1, "glass_pane_emerald", cost("minecraft:glass_pane", 16), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_amethyst_shard", cost("minecraft:emerald", 3), item("minecraft:amethyst_shard", 4), 8, 3),
                trade(2, "emerald_tinted_glass", cost("minecraft:emerald", 4), item("minecraft:tinted_glass", 8), 6, 6),
                trade(2, "emerald_clock", cost("minecraft:emerald", 5), item("minecraft:clock"), 6, 6),
                trade(3, "emerald_spyglass", cost("minecraft:emerald", 7), item("minecraft:spyglass"), 4, 10),
                trade(3, "phantom_membrane_emerald", cost("minecraft:phantom_membrane", 8), item("minecraft:emerald"), 8, 10),
                trade(4, "emerald_echo_shard", cost("minecraft:emerald", 12), item("minecraft:echo_shard"), 3, 15),
                trade(4, "emerald_end_crystal", cost("minecraft:emerald", 14), item("minecraft:end_crystal"), 2, 15),
                trade(5, "emerald_recovery_compass", cost("minecraft:emerald", 20), item("minecraft:recovery_compass"), 2, 20)
        );

        addTrades(futures, cache, "rune_carver",
                trade(1, "stone_emerald", cost("minecraft:stone", 24), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_chiseled_stone_bricks", cost("minecraft:emerald", 2), item("minecraft:chiseled_stone_bricks", 8), 8, 3),
                trade(2, "deepslate_emerald", cost("minecraft:deepslate", 20), item("minecraft:emerald"), 8, 6),
                trade(2, "emerald_chiseled_deepslate", cost("minecraft:emerald", 3), item("minecraft:chiseled_deepslate", 8), 6, 6),
                trade(3, "emerald_chiseled_tuff", cost("minecraft:emerald", 4), item("minecraft:chiseled_tuff", 8), 6, 10),
                trade(3, "emerald_chiseled_tuff_bricks", cost("minecraft:emerald", 5), item("minecraft:chiseled_tuff_bricks", 8), 6, 10),
                trade(4, "emerald_experience_bottle", cost("minecraft:emerald", 8), item("minecraft:experience_bottle", 3), 4, 15),
                trade(4, "emerald_lapis_lazuli", cost("minecraft:emerald", 4), item("minecraft:lapis_lazuli", 12), 6, 15),
                enchantedTrade(5, "emerald_enchanted_stone_pickaxe", cost("minecraft:emerald", 10), "minecraft:stone_pickaxe", 2, 20)
        );

        addTrades(futures, cache, "bonewright",
                trade(1, "bone_emerald", cost("minecraft:bone", 24), item("minecraft:emerald"), 8, 3),
                trade(1, "emerald_bone_meal", cost("minecraft:emerald", 1), item("minecraft:bone_meal", 12), 8, 3),
                trade(2, "emerald_bone_block", cost("minecraft:emerald", 3), item("minecraft:bone_block", 4), 6, 6),
                trade(2, "white_dye_emerald", cost("minecraft:white_dye", 16), item("minecraft:emerald"), 8, 6),
                trade(3, "emerald_skeleton_skull", cost("minecraft:emerald", 12), item("minecraft:skeleton_skull"), 2, 10),
                trade(3, "emerald_soul_sand", cost("minecraft:emerald", 5), item("minecraft:soul_sand", 8), 6, 10),
                trade(4, "emerald_name_tag", cost("minecraft:emerald", 10), item("minecraft:name_tag"), 4, 15),
                trade(4, "emerald_soul_lantern", cost("minecraft:emerald", 6), item("minecraft:soul_lantern", 2), 4, 15),
                trade(5, "emerald_wither_skeleton_skull", cost("minecraft:emerald", 24), item("minecraft:wither_skeleton_skull"), 1, 20)
        );

        // allOf completes when every queued save has completed. If any single write fails, the
        // combined future completes exceptionally, which fails the whole provider run.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    /**
     * Writes three kinds of file for one profession: each trade's JSON, a tag per level listing
     * that level's trade ids, and a trade set per level that references the tag. If no trades are
     * passed, the map stays empty and nothing is written for the profession.
     */
    private void addTrades(List<CompletableFuture<?>> futures, CachedOutput cache, String profession, Trade... trades) {
        // LinkedHashMap keeps levels in the order they first appear, and each list keeps the order
        // of the arguments. So the entries in a tag follow the order in which trades are passed to
        // this method.
        Map<Integer, List<String>> tradesByLevel = new LinkedHashMap<>();

        for (Trade trade : trades) {
            // The id is the namespace plus the file path relative to the villager_trade folder,
            // minus ".json". The tag can only point at the written file because this id and the
            // path on the next line are built from the same pieces.
            String tradeId = MODID + ":" + profession + "/level_" + trade.level + "/" + trade.name;
            // Two trades with the same level and name would map to the same path, so both saves
            // would target one file and the id would be listed twice in the tag.
            futures.add(save(cache, trade.json, "villager_trade/" + profession + "/level_" + trade.level + "/" + trade.name + ".json"));
            // The list for a level is created on that level's first trade. Later trades of the
            // same level append to it.
            tradesByLevel.computeIfAbsent(trade.level, ignored -> new ArrayList<>()).add(tradeId);
        }

        // One tag and one trade set per level; each set offers up to two trades from its tag
        for (Map.Entry<Integer, List<String>> entry : tradesByLevel.entrySet()) {
            // Keys are the levels that actually occur in the argument list. A level with no trades
            // gets neither a tag nor a set.
            int level = entry.getKey();
            List<String> tradeIds = entry.getValue();

            // The tag file path tags/villager_trade/<profession>/level_<n> corresponds to the tag
            // id that the trade set below references.
            futures.add(save(cache, tradeTag(tradeIds), "tags/villager_trade/" + profession + "/level_" + level + ".json"));
            // The tag id is passed without '#' because tradeSet adds it. Math.min caps the amount
            // at two and never lets it exceed the tag's size: a level with two trades gets amount
            // 2, the level 5 entry with one trade gets 1, and a level with three trades would
            // still offer 2.
            futures.add(save(cache, tradeSet(MODID + ":" + profession + "/level_" + level, Math.min(2, tradeIds.size())), "trade_set/" + profession + "/level_" + level + ".json"));
        }
    }

    /**
     * Every file of this provider goes through here, so all paths given by addTrades are relative
     * to the mod's namespace folder.
     */
    private CompletableFuture<?> save(CachedOutput cache, JsonObject json, String path) {
        // For example, the path "trade_set/tinker/level_3.json" resolves to the pack's data
        // folder, then nanohs_additional_villager_professions, then that relative path.
        Path target = output.getOutputFolder(PackOutput.Target.DATA_PACK).resolve(MODID).resolve(path);
        // saveStable writes the JSON through the cached output, which records a hash for each
        // written file. The returned future is what run collects and waits on.
        return DataProvider.saveStable(cache, json, target);
    }

    /**
     * Builds a trade whose given item is used exactly as passed, with no modifiers applied.
     */
    private static Trade trade(int level, String name, JsonObject wants, JsonObject gives, int maxUses, int xp) {
        return new Trade(level, name, baseTrade(wants, gives, maxUses, xp));
    }

    /**
     * Gives a single itemId with no count key, then attaches two modifiers in order: first a
     * random enchantment, then a check that discards the offer if the item ends up unenchanted.
     */
    private static Trade enchantedTrade(int level, String name, JsonObject wants, String itemId, int maxUses, int xp) {
        JsonObject json = baseTrade(wants, item(itemId), maxUses, xp);

        // The order in this array matters. If the filter ran before the enchant step, it would
        // always see an unenchanted item and discard every offer.
        JsonArray modifiers = new JsonArray();
        JsonObject enchant = new JsonObject();
        enchant.addProperty("function", "minecraft:enchant_with_levels");
        enchant.addProperty("include_additional_cost_component", true);

        // The enchanting level is drawn uniformly between 5 and 30 each time the function runs.
        JsonObject levels = new JsonObject();
        levels.addProperty("type", "minecraft:uniform");
        levels.addProperty("min", 5);
        levels.addProperty("max", 30);
        enchant.add("levels", levels);
        // The candidate enchantments are limited to the entries of this tag. An item that no entry
        // applies to can come out unenchanted, and the filter below handles that case.
        enchant.addProperty("options", "#minecraft:on_traded_equipment");
        modifiers.add(enchant);

        // Discard the offer if the item did not end up enchanted
        JsonObject filtered = new JsonObject();
        filtered.addProperty("function", "minecraft:filtered");
        JsonObject filter = new JsonObject();
        // The filter matches on the same itemId that the trade gives, so only the enchantments
        // predicate can make it fail.
        filter.addProperty("items", itemId);
        JsonObject predicates = new JsonObject();
        JsonArray enchantments = new JsonArray();
        // The list holds one empty object, which names no particular enchantment or level; the
        // test is only whether any enchantment is present.
        enchantments.add(new JsonObject());
        predicates.add("minecraft:enchantments", enchantments);
        filter.add("predicates", predicates);
        filtered.add("item_filter", filter);

        // On failure the discard function runs instead of passing the item through, so a failed
        // roll removes the offer.
        JsonObject onFail = new JsonObject();
        onFail.addProperty("function", "minecraft:discard");
        filtered.add("on_fail", onFail);
        modifiers.add(filtered);

        // Added after baseTrade has filled in the other keys, so an enchanted trade's JSON is a
        // plain trade's JSON plus this one array.
        json.add("given_item_modifiers", modifiers);
        return new Trade(level, name, json);
    }

    /**
     * Creates a new object on every call, so no two trades share a JSON tree. The wants and gives
     * objects passed in are freshly built by cost and item at each call site.
     */
    private static JsonObject baseTrade(JsonObject wants, JsonObject gives, int maxUses, int xp) {
        JsonObject json = new JsonObject();
        json.add("wants", wants);
        json.add("gives", gives);
        json.addProperty("max_uses", maxUses);
        json.addProperty("xp", xp);
        // Every trade generated here gets the same discount of 0.05, written as a float.
        json.addProperty("reputation_discount", 0.05F);
        return json;
    }

    /**
     * Always writes a count, even when it is 1, as for the one-emerald lever, book, torch and
     * bread costs.
     */
    private static JsonObject cost(String itemId, int count) {
        return item(itemId, count);
    }

    /**
     * Writes only the id. Given items built this way carry no count key in the output.
     */
    private static JsonObject item(String itemId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", itemId);
        return json;
    }

    /**
     * Builds on the id-only form and then adds count, so the key order is id then count.
     */
    private static JsonObject item(String itemId, int count) {
        JsonObject json = item(itemId);
        json.addProperty("count", count);
        return json;
    }

    /**
     * Copies the ids in list order into "values", so the tag keeps the order the trades were
     * passed to addTrades. No other key is written.
     */
    private static JsonObject tradeTag(List<String> tradeIds) {
        JsonObject json = new JsonObject();
        JsonArray values = new JsonArray();
        for (String tradeId : tradeIds) {
            values.add(tradeId);
        }
        json.add("values", values);
        return json;
    }

    /**
     * The '#' prefix makes "trades" a tag reference rather than a single trade id. The amount
     * comes from addTrades and is never above the tag's size.
     */
    private static JsonObject tradeSet(String tagId, int amount) {
        JsonObject json = new JsonObject();
        // For example, tagId "nanohs_additional_villager_professions:beekeeper/level_2" becomes
        // "#nanohs_additional_villager_professions:beekeeper/level_2".
        json.addProperty("trades", "#" + tagId);
        json.addProperty("amount", amount);
        return json;
    }

    /**
     * The generator uses this returned name to label the provider in its cache and log output.
     */
    @Override
    public String getName() {
        return "Example Additional Villager Professions Trades";
    }

    /**
     * The level groups trades into tags and sets, the name becomes the last segment of both the
     * path and the id, and json is the complete file body written by save.
     */
    private record Trade(int level, String name, JsonObject json) {
    }
}
