/*
 * Checks what Start.load leaves in the built-in registries for the mod: seven POIs and seven
 * professions under its namespace in the order of NAMES, the prospector's name and work sound,
 * job-site predicates that accept the profession's own POI and reject another, and a POI that
 * holds all states of its block. The registries are static, so these tests read state loaded once
 * per JVM.
 */
package net.melviza.nanohs_additional_villager_professions.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.melviza.nanohs_additional_villager_professions.NanohsAdditionalVillagerProfessions;
import net.melviza.nanohs_additional_villager_professions.Start;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModVillagersTest {
    /**
     * Order matters: modPaths keeps registry order and assertEquals compares whole lists, so
     * registering the professions in another order fails the test.
     */
    private static final List<String> NAMES = List.of("prospector", "sea_explorer", "end_explorer", "jungle_tracker",
            "redstone_engineer", "nether_explorer", "frost_mage");

    @BeforeAll
    static void load(@TempDir Path configDir) throws ReflectiveOperationException {
        Start.load(configDir);
    }

    /**
     * Ids of the registry's holders in registry order, filtered to the mod's namespace and reduced
     * to paths such as "prospector_poi".
     */
    private static List<String> modPaths(Registry<?> registry) {
        return registry.holders()
                .map(holder -> holder.key().location())
                .filter(id -> id.namespace().equals(NanohsAdditionalVillagerProfessions.MODID))
                .map(ResourceLocation::path)
                .toList();
    }

    /**
     * Matches on path alone, whatever the namespace, and takes the first match; a missing path
     * makes orElseThrow throw NoSuchElementException.
     */
    private static Holder<PoiType> poi(String path) {
        return BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders()
                .filter(holder -> holder.key().location().path().equals(path))
                .findFirst().orElseThrow();
    }

    @Test
    void loadingRegistersThePoisAndProfessionsUnderTheModId() {
        // Each POI path is the profession name plus "_poi", for example "frost_mage_poi".
        assertEquals(NAMES.stream().map(name -> name + "_poi").toList(), modPaths(BuiltInRegistries.POINT_OF_INTEREST_TYPE));
        assertEquals(NAMES, modPaths(BuiltInRegistries.VILLAGER_PROFESSION));
        VillagerProfession prospector = BuiltInRegistries.VILLAGER_PROFESSION.get(
                ResourceLocation.parse("nanohs_additional_villager_professions:prospector"));
        // The profession's name here is its full namespaced id as a string.
        assertEquals("nanohs_additional_villager_professions:prospector", prospector.name());
        // The prospector reuses the vanilla weaponsmith work sound.
        assertEquals(ResourceLocation.parse("entity.villager.work_weaponsmith"), prospector.workSound().location());
    }

    @Test
    void jobSitePredicatesTakeTheProfessionsOwnPoiOnly() {
        VillagerProfession prospector = ModVillagers.PROSPECTOR.get();
        // Both predicates accept the prospector's own POI holder and reject the frost mage's; only
        // these two POIs are tried.
        assertTrue(prospector.heldJobSite().test(poi("prospector_poi")));
        assertTrue(prospector.acquirableJobSite().test(poi("prospector_poi")));
        assertFalse(prospector.heldJobSite().test(poi("frost_mage_poi")));
        assertFalse(prospector.acquirableJobSite().test(poi("frost_mage_poi")));
    }

    @Test
    void aPoiHoldsEveryStateOfItsBlock() {
        PoiType poi = ModVillagers.JUNGLE_TRACKER_POI.get();
        // Set equality needs every state of the block and nothing else; the size check then fixes
        // the count at 64.
        assertEquals(Set.copyOf(Blocks.JUNGLE_HANGING_SIGN.getStateDefinition().getPossibleStates()), poi.matchingStates());
        assertEquals(64, poi.matchingStates().size());
    }
}
