/*
 * Runs data generation through Start.generateData and checks the JSON written under the mod's data
 * folder. For each of the five trade-set ids of the 19 professions, it reads the trade_set file
 * and the villager_trade tag with the same path. It checks that the set points at that tag, that
 * its amount lies between 1 and the smaller of 2 and the tag's size, and that each tagged trade
 * has its own file. It also checks the order of item modifiers in one enchanted trade.
 */
package net.melviza.nanohs_additional_villager_professions.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.melviza.nanohs_additional_villager_professions.NanohsAdditionalVillagerProfessions;
import net.melviza.nanohs_additional_villager_professions.Start;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModTradeDataProviderTest {
    /**
     * Reads <folder>/<path>.json under the given mod data folder as a JSON object; for example,
     * folder "trade_set" with path "prospector/level_1" reads trade_set/prospector/level_1.json.
     */
    private static JsonObject read(Path data, String folder, String path) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(folder).resolve(path + ".json"))).getAsJsonObject();
    }

    @Test
    void dataGenerationWritesTheTradeSetOfEveryProfessionsLevel(@TempDir Path configDir, @TempDir Path output) throws Exception {
        // Must come first, since generateData posts on the container that load sets; load does
        // nothing more if another test already loaded.
        Start.load(configDir);
        // The expected total is 361 regular files; two of its terms are 95, the number of trade
        // sets checked below, each of which has a trade_set file and a tag file.
        assertEquals(171 + 95 + 95, Start.generateData(output));
        Path data = output.resolve("data").resolve(NanohsAdditionalVillagerProfessions.MODID);
        // Collects every trade-set key of the mod's professions, five per profession.
        List<Identifier> tradeSets = BuiltInRegistries.VILLAGER_PROFESSION.holders()
                .filter(holder -> holder.key().identifier().namespace().equals(NanohsAdditionalVillagerProfessions.MODID))
                .flatMap(holder -> holder.value().tradeSetsByLevel().values().stream())
                .map(ResourceKey::identifier)
                .toList();
        assertEquals(19 * 5, tradeSets.size());
        for (Identifier id : tradeSets) {
            JsonObject set = read(data, "trade_set", id.path());
            // A set's trades field names the tag with the same id behind a leading "#", e.g.
            // "#nanohs_additional_villager_professions:prospector/level_1".
            assertEquals("#" + id, set.get("trades").getAsString());
            JsonArray trades = read(data, "tags/villager_trade", id.path()).getAsJsonArray("values");
            int amount = set.get("amount").getAsInt();
            // Example: a tag with one trade allows only amount 1, and a tag with five allows 1 or
            // 2.
            assertTrue(amount >= 1 && amount <= Math.min(2, trades.size()), id + " amount " + amount);
            for (JsonElement trade : trades) {
                // Only the entry's path is used, so the file is looked up in this mod's
                // villager_trade folder whatever namespace the entry names.
                assertTrue(Files.exists(data.resolve("villager_trade").resolve(Identifier.parse(trade.getAsString()).path() + ".json")), trade.getAsString());
            }
        }
        // In the enchanted golden shovel trade, enchant_with_levels must come before filtered: the
        // test checks positions 0 and 1, not just that both are present.
        JsonArray modifiers = read(data, "villager_trade", "prospector/level_2/coal_enchanted_golden_shovel").getAsJsonArray("given_item_modifiers");
        assertEquals("minecraft:enchant_with_levels", modifiers.get(0).getAsJsonObject().get("function").getAsString());
        assertEquals("minecraft:filtered", modifiers.get(1).getAsJsonObject().get("function").getAsString());
    }
}
