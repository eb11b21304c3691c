/*
 * Checks the mod's VillagerTradesEvent listener end to end. After Start.load, each test posts the
 * event on Start.GAME_BUS, directly or through Start.trades, and compares the filled table as text
 * built by offers(). The tests cover the full five-level table of seven professions, a config that
 * turns one profession off, a vanilla profession, and a table that lacks one level. The config
 * test changes state shared by the whole JVM and restores it in a finally block.
 */
package net.melviza.nanohs_additional_villager_professions.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.melviza.nanohs_additional_villager_professions.Start;
import net.melviza.nanohs_additional_villager_professions.init.ModVillagers;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModEventsTest {
    /**
     * Built during class initialisation, before load runs: villager() needs no loaded mod, only
     * its own enchantment registry. The one villager is reused for every offer.
     */
    private static final Entity VILLAGER = Start.villager();

    /**
     * Kept so the config test can reload config on the shared container.
     */
    private static ModContainer container;

    @BeforeAll
    static void load(@TempDir Path configDir) throws ReflectiveOperationException {
        // The temporary folder holds no config file, but it is read only if this is the JVM's
        // first load; otherwise the folder of that first load stays in effect.
        container = Start.load(configDir);
    }

    /**
     * Each level's offers as "price item -> count item uses/xp", with "*" after an enchanted result.
     */
    private static String offers(Int2ObjectMap<List<VillagerTrades.ItemListing>> trades) {
        // Sorts the levels by key, since the hash map has no order, and joins them with "; ".
        // Example: a level 1 list with one listing costing 10 coal for 1 gold_ingot with 6 uses
        // and 3 xp gives "1: 10 coal -> 1 gold_ingot 6/3", while an empty list gives "1: " because
        // joining nothing yields an empty string.
        return trades.int2ObjectEntrySet().stream().sorted(Map.Entry.comparingByKey()).map(level -> level.getIntKey() + ": "
                + level.getValue().stream().map(listing -> {
                    // A fresh unseeded random for each listing; the expected strings fix every
                    // printed field, so they hold only while those fields do not depend on the
                    // random.
                    MerchantOffer offer = listing.getOffer(VILLAGER, RandomSource.create());
                    ItemStack result = offer.result();
                    // The result gets one "*" per enchantment rather than per enchanted item, so
                    // an expected "golden_shovel*" means exactly one enchantment, and a result
                    // with two would show "**" and fail.
                    return offer.costA().count() + " " + offer.costA().item().name() + " -> " + result.getCount() + " "
                            + result.getItem().name() + "*".repeat(result.getEnchantments().size()) + " " + offer.maxUses() + "/" + offer.xp();
                }).collect(Collectors.joining(", "))).collect(Collectors.joining("; "));
    }

    @Test
    void eachProfessionGetsOneOfferAtEachLevelWithEnchantedTools() {
        // Map.of iterates in no fixed order, so each assertion names its profession through the
        // message argument; every expected table has exactly one offer at each of the five levels.
        Map<VillagerProfession, String> expected = Map.of(
                ModVillagers.PROSPECTOR.get(), "1: 10 coal -> 1 gold_ingot 6/3; 2: 15 coal -> 1 golden_shovel* 3/8; 3: 4 emerald -> 1 gold_block 4/10; 4: 8 emerald -> 1 iron_pickaxe* 3/15; 5: 12 emerald -> 1 golden_pickaxe* 2/20",
                ModVillagers.SEA_EXPLORER.get(), "1: 3 emerald -> 1 fishing_rod 6/3; 2: 5 emerald -> 5 nautilus_shell 6/6; 3: 6 emerald -> 1 fishing_rod* 3/10; 4: 8 emerald -> 1 heart_of_the_sea 2/15; 5: 10 emerald -> 1 fishing_rod* 2/20",
                ModVillagers.END_EXPLORER.get(), "1: 4 emerald -> 2 ender_pearl 6/3; 2: 6 emerald -> 3 chorus_fruit 6/6; 3: 8 emerald -> 1 crossbow* 3/10; 4: 10 emerald -> 1 shulker_shell 3/15; 5: 12 emerald -> 1 diamond_sword* 2/20",
                ModVillagers.JUNGLE_TRACKER.get(), "1: 2 emerald -> 3 cocoa_beans 6/3; 2: 4 emerald -> 5 vine 6/6; 3: 6 emerald -> 1 iron_axe* 3/10; 4: 8 emerald -> 1 crossbow* 3/15; 5: 10 emerald -> 1 iron_sword* 2/20",
                ModVillagers.REDSTONE_ENGINEER.get(), "1: 3 emerald -> 10 redstone 6/3; 2: 5 emerald -> 3 redstone_torch 6/6; 3: 6 emerald -> 1 repeater 6/10; 4: 8 emerald -> 1 observer 4/15; 5: 10 emerald -> 1 iron_pickaxe* 2/20",
                ModVillagers.NETHER_EXPLORER.get(), "1: 3 emerald -> 2 blaze_rod 6/3; 2: 6 emerald -> 6 nether_brick 6/6; 3: 8 emerald -> 1 iron_pickaxe* 3/10; 4: 10 emerald -> 1 blast_furnace 4/15; 5: 12 emerald -> 1 diamond_pickaxe* 2/20",
                ModVillagers.FROST_MAGE.get(), "1: 3 emerald -> 4 packed_ice 6/3; 2: 5 emerald -> 1 blue_ice 6/6; 3: 7 emerald -> 1 bow* 3/10; 4: 10 emerald -> 16 snowball 6/15; 5: 12 emerald -> 1 powder_snow_bucket 2/20"
        );
        // Start.trades gives each profession a fresh table, so one profession's offers cannot leak
        // into another's.
        expected.forEach((profession, offers) -> assertEquals(offers, offers(Start.trades(profession)), profession.name()));
    }

    @Test
    void onlyEnabledProfessionsOfTheModGetTrades(@TempDir Path configDir) throws IOException {
        // Writes a common config into a new temporary folder that turns off only the frost mage.
        Files.writeString(configDir.resolve("nanohs_additional_villager_professions-common.toml"),
                "[villager_professions]\nenableFrostMage = false\n");
        // Reloads config on the container that all test classes share, so the change reaches every
        // later test until the finally block undoes it.
        container.loadConfigs(configDir);
        try {
            // A disabled profession keeps all five lists empty, while an enabled one still gets
            // its trades.
            assertEquals("1: ; 2: ; 3: ; 4: ; 5: ", offers(Start.trades(ModVillagers.FROST_MAGE.get())));
            assertTrue(offers(Start.trades(ModVillagers.SEA_EXPLORER.get())).startsWith("1: 3 emerald -> 1 fishing_rod"));
        } finally {
            // Points the reload at a folder that does not exist, so no config file is read,
            // matching the empty folder that load was given.
            container.loadConfigs(configDir.resolve("none"));
        }
        // A profession outside the mod's namespace, with predicates that reject every POI and no
        // work sound; it gets no trades from the listener, so all five lists stay empty.
        VillagerProfession farmer = new VillagerProfession("minecraft:farmer", poi -> false, poi -> false, ImmutableSet.of(), ImmutableSet.of(), null);
        assertEquals("1: ; 2: ; 3: ; 4: ; 5: ", offers(Start.trades(farmer)));
    }

    @Test
    void aTradesMapWithoutALevelDropsThatLevelsTrade() {
        // A table with levels 1, 2, 4 and 5 only, posted directly rather than through
        // Start.trades, which would add level 3.
        Int2ObjectMap<List<VillagerTrades.ItemListing>> trades = new Int2ObjectOpenHashMap<>();
        for (int level : new int[] {1, 2, 4, 5}) {
            trades.put(level, new ArrayList<>());
        }
        Start.GAME_BUS.post(new VillagerTradesEvent(trades, ModVillagers.PROSPECTOR.get()));
        // Level 3 stays absent without an error, and the other levels get the same offers as in
        // the full table.
        assertEquals("1: 10 coal -> 1 gold_ingot 6/3; 2: 15 coal -> 1 golden_shovel* 3/8; 4: 8 emerald -> 1 iron_pickaxe* 3/15; 5: 12 emerald -> 1 golden_pickaxe* 2/20",
                offers(trades));
    }
}
