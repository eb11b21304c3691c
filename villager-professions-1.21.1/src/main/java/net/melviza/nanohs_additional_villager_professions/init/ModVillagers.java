/*
 * Registers seven villager job-site point-of-interest types and seven professions through two
 * NeoForge deferred registers, with each profession bound to one of those types. Each job site is
 * built from every block state of one vanilla block. Each profession recognises its job site by
 * comparing a holder's value with its own point-of-interest holder. The point-of-interest fields
 * are declared before the profession fields because static fields initialize in textual order, and
 * each profession captures its point-of-interest holder when its field is set. Nothing reaches the
 * game until register is called with the mod event bus.
 */
package net.melviza.nanohs_additional_villager_professions.init;

import com.google.common.collect.ImmutableSet;

import net.melviza.nanohs_additional_villager_professions.NanohsAdditionalVillagerProfessions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModVillagers {
    public static final DeferredRegister<PoiType> POIS = DeferredRegister.create(
            Registries.POINT_OF_INTEREST_TYPE,
            NanohsAdditionalVillagerProfessions.MODID
    );

    public static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(
            Registries.VILLAGER_PROFESSION,
            NanohsAdditionalVillagerProfessions.MODID
    );

    /**
     * Every possible state of the block goes into the set, so any orientation or variant of that
     * block counts as the job site. The two 1 arguments are the ticket count and the valid range
     * given to PoiType, so each block can be claimed by one villager.
     */
    private static DeferredHolder<PoiType, PoiType> registerPOI(String id, Block block) {
        return POIS.register(id, () ->
                new PoiType(
                        ImmutableSet.copyOf(block.getStateDefinition().getPossibleStates()),
                        1,
                        1
                )
        );
    }

    public static final DeferredHolder<PoiType, PoiType> PROSPECTOR_POI = registerPOI(
            "prospector_poi",
            Blocks.ANVIL
    );

    public static final DeferredHolder<PoiType, PoiType> SEA_EXPLORER_POI = registerPOI(
            "sea_explorer_poi",
            Blocks.DRIED_KELP_BLOCK
    );

    public static final DeferredHolder<PoiType, PoiType> END_EXPLORER_POI = registerPOI(
            "end_explorer_poi",
            Blocks.END_ROD
    );

    public static final DeferredHolder<PoiType, PoiType> JUNGLE_TRACKER_POI = registerPOI(
            "jungle_tracker_poi",
            Blocks.JUNGLE_HANGING_SIGN
    );
    public static final DeferredHolder<PoiType, PoiType> REDSTONE_ENGINEER_POI = registerPOI(
            "redstone_engineer_poi",
            Blocks.REDSTONE_LAMP
    );
    public static final DeferredHolder<PoiType, PoiType> NETHER_EXPLORER_POI = registerPOI(
            "nether_explorer_poi",
            Blocks.QUARTZ_BLOCK
    );
    public static final DeferredHolder<PoiType, PoiType> FROST_MAGE_POI = registerPOI(
            "frost_mage_poi",
            Blocks.SNOW_BLOCK
    );

    /**
     * Both the held and the acquirable job-site predicates match only this profession's own point
     * of interest. The profession requests no items and has no secondary job-site blocks. Its name
     * is the mod id and the given name joined by a colon, so "prospector" becomes
     * MODID:prospector.
     */
    private static DeferredHolder<VillagerProfession, VillagerProfession> registerProfession(
            String name,
            DeferredHolder<PoiType, PoiType> poi,
            String soundEventId
    ) {
        // The supplier runs when the register fires, and poi.value() is evaluated only when a
        // predicate is tested. The sound is looked up by parsing soundEventId as a resource
        // location, for example entity.villager.work_cleric.
        return PROFESSIONS.register(name, () -> new VillagerProfession(
                NanohsAdditionalVillagerProfessions.MODID + ":" + name,
                h -> h.value() == poi.value(),
                h -> h.value() == poi.value(),
                ImmutableSet.of(),
                ImmutableSet.of(),
                BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(soundEventId))
        ));
    }

    // Now use the registered POIs when registering professions
    public static final DeferredHolder<VillagerProfession, VillagerProfession> PROSPECTOR = registerProfession(
            "prospector",
            PROSPECTOR_POI,
            "entity.villager.work_weaponsmith"
    );

    public static final DeferredHolder<VillagerProfession, VillagerProfession> SEA_EXPLORER = registerProfession(
            "sea_explorer",
            SEA_EXPLORER_POI,
            "entity.villager.work_cartographer"
    );

    public static final DeferredHolder<VillagerProfession, VillagerProfession> END_EXPLORER = registerProfession(
            "end_explorer",
            END_EXPLORER_POI,
            "entity.villager.work_cleric"
    );

    public static final DeferredHolder<VillagerProfession, VillagerProfession> JUNGLE_TRACKER = registerProfession(
            "jungle_tracker",
            JUNGLE_TRACKER_POI,
            "entity.villager.work_leatherworker"
    );

    public static final DeferredHolder<VillagerProfession, VillagerProfession> REDSTONE_ENGINEER = registerProfession(
            "redstone_engineer",
            REDSTONE_ENGINEER_POI,
            "entity.villager.trade"
    );

    public static final DeferredHolder<VillagerProfession, VillagerProfession> NETHER_EXPLORER = registerProfession(
            "nether_explorer",
            NETHER_EXPLORER_POI,
            "entity.villager.work_cartographer"
    );

    public static final DeferredHolder<VillagerProfession, VillagerProfession> FROST_MAGE = registerProfession(
            "frost_mage",
            FROST_MAGE_POI,
            "entity.villager.work_cleric"
    );

    /**
     * Both registers must be attached to the bus, or every holder declared above stays unbound.
     */
    public static void register(IEventBus bus) {
        POIS.register(bus);
        PROFESSIONS.register(bus);
    }
}
