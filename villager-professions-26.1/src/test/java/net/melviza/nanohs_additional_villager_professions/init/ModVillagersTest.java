/*
 * Checks after Start.load that the mod registers 19 POIs and 19 professions in the order of NAMES.
 * It also checks that each profession's trade-set keys for levels 1 to 5 are named
 * <name>/level_<n> in the mod's namespace, and that each profession's name key has an entry in the
 * en_us language file on the classpath.
 */
package net.melviza.nanohs_additional_villager_professions.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.melviza.nanohs_additional_villager_professions.NanohsAdditionalVillagerProfessions;
import net.melviza.nanohs_additional_villager_professions.Start;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModVillagersTest {
    /**
     * Order matters, since modPaths keeps registry order and the lists are compared whole; POIs
     * and professions are both expected in this order.
     */
    private static final List<String> NAMES = List.of("prospector", "sea_explorer", "end_explorer", "jungle_tracker", "redstone_engineer",
            "nether_explorer", "frost_mage", "archivist", "surveyor", "relic_broker", "glassblower", "quartermaster", "tinker",
            "wayfarer", "signalman", "beekeeper", "stargazer", "rune_carver", "bonewright");

    private static List<String> modPaths(Registry<?> registry) {
        return registry.holders()
                .map(holder -> holder.key().identifier())
                .filter(id -> id.namespace().equals(NanohsAdditionalVillagerProfessions.MODID))
                .map(Identifier::path)
                .toList();
    }

    @Test
    void loadingRegistersEachProfessionWithItsTradeSetsAndANamedTranslationKey(@TempDir Path configDir) throws Exception {
        // Start.load loads the mod only on the JVM's first call; a later call ignores this folder.
        Start.load(configDir);
        assertEquals(NAMES.stream().map(name -> name + "_poi").toList(), modPaths(BuiltInRegistries.POINT_OF_INTEREST_TYPE));
        assertEquals(NAMES, modPaths(BuiltInRegistries.VILLAGER_PROFESSION));
        JsonObject lang;
        // Loads the language file from the test classpath; if it is absent, getResourceAsStream
        // gives null and the reader constructor throws, so the test fails with an error rather
        // than an assertion.
        try (InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream(
                "/assets/nanohs_additional_villager_professions/lang/en_us.json"), StandardCharsets.UTF_8)) {
            lang = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (String name : NAMES) {
            // Looks each profession up by its namespaced id.
            VillagerProfession profession = BuiltInRegistries.VILLAGER_PROFESSION.getValue(
                    Identifier.fromNamespaceAndPath(NanohsAdditionalVillagerProfessions.MODID, name));
            // For prospector the expected keys run from
            // "nanohs_additional_villager_professions:prospector/level_1" to ".../level_5"; a
            // level missing from tradeSetsByLevel gives null and fails with an exception.
            assertEquals(IntStream.rangeClosed(1, 5).mapToObj(level -> "nanohs_additional_villager_professions:" + name + "/level_" + level).toList(),
                    IntStream.rangeClosed(1, 5).mapToObj(level -> profession.tradeSetsByLevel().get(level).identifier().toString()).toList());
            // The name's translation key must be defined in the language file; the key itself
            // serves as the failure message.
            assertTrue(lang.has(profession.name().key()), profession.name().key());
        }
    }
}
