/*
 * Declares point-of-interest types and villager professions through two deferred registers that
 * the entry point attaches to the mod bus. Each profession is tied to one POI holder: both of its
 * job-site predicates accept only that POI's instance. Its trades point at five trade-set keys
 * named after the profession, one per villager level. Static fields initialize in declaration
 * order, so the POI fields above are already set when the profession fields pass them in. No entry
 * exists until register has attached both registers and the registry event runs the suppliers.
 */
package net.melviza.nanohs_additional_villager_professions.init;

import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.melviza.nanohs_additional_villager_professions.NanohsAdditionalVillagerProfessions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.item.trading.TradeSet;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModVillagers {
    /**
     * Entries take the mod id as namespace, so a name like prospector_poi becomes
     * nanohs_additional_villager_professions:prospector_poi.
     */
    public static final DeferredRegister<PoiType> POIS = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, NanohsAdditionalVillagerProfessions.MODID);
    public static final DeferredRegister<VillagerProfession> PROFESSIONS = DeferredRegister.create(Registries.VILLAGER_PROFESSION, NanohsAdditionalVillagerProfessions.MODID);

    /**
     * Every block state of the job block counts as the POI. For a campfire, lit or unlit in any
     * facing, each state is a job site. The ticket count of 1 lets one villager claim each block,
     * and 1 is the valid search range. The block's states are read when the supplier runs at
     * registration, not when this field is created.
     */
    private static DeferredHolder<PoiType, PoiType> registerPOI(String name, Block job) {
        return POIS.register(name, () -> new PoiType(ImmutableSet.copyOf(job.getStateDefinition().getPossibleStates()), 1, 1));
    }

    //Points of Interest:
    public static final DeferredHolder<PoiType, PoiType> PROSPECTOR_POI = registerPOI("prospector_poi", Blocks.RAW_GOLD_BLOCK);
    public static final DeferredHolder<PoiType, PoiType> SEA_EXPLORER_POI = registerPOI("sea_explorer_poi", Blocks.SPONGE);
    public static final DeferredHolder<PoiType, PoiType> END_EXPLORER_POI = registerPOI("end_explorer_poi", Blocks.ENDER_CHEST);
    public static final DeferredHolder<PoiType, PoiType> JUNGLE_TRACKER_POI = registerPOI("jungle_tracker_poi", Blocks.BAMBOO_BLOCK);
    public static final DeferredHolder<PoiType, PoiType> REDSTONE_ENGINEER_POI = registerPOI("redstone_engineer_poi", Blocks.CRAFTER);
    public static final DeferredHolder<PoiType, PoiType> NETHER_EXPLORER_POI = registerPOI("nether_explorer_poi", Blocks.RESPAWN_ANCHOR);
    public static final DeferredHolder<PoiType, PoiType> FROST_MAGE_POI = registerPOI("frost_mage_poi", Blocks.PACKED_ICE);

    /**
     * These entries follow the same pattern as the group above; each block's full state set
     * becomes a separate POI type.
     */
    public static final DeferredHolder<PoiType, PoiType> ARCHIVIST_POI = registerPOI("archivist_poi", Blocks.CHISELED_BOOKSHELF);
    public static final DeferredHolder<PoiType, PoiType> SURVEYOR_POI = registerPOI("surveyor_poi", Blocks.FLOWER_POT);
    public static final DeferredHolder<PoiType, PoiType> RELIC_BROKER_POI = registerPOI("relic_broker_poi", Blocks.CHISELED_TUFF_BRICKS);
    public static final DeferredHolder<PoiType, PoiType> GLASSBLOWER_POI = registerPOI("glassblower_poi", Blocks.TINTED_GLASS);
    public static final DeferredHolder<PoiType, PoiType> QUARTERMASTER_POI = registerPOI("quartermaster_poi", Blocks.TARGET);
    public static final DeferredHolder<PoiType, PoiType> TINKER_POI = registerPOI("tinker_poi", Blocks.TRIPWIRE_HOOK);
    public static final DeferredHolder<PoiType, PoiType> WAYFARER_POI = registerPOI("wayfarer_poi", Blocks.CAMPFIRE);
    public static final DeferredHolder<PoiType, PoiType> SIGNALMAN_POI = registerPOI("signalman_poi", Blocks.NOTE_BLOCK);
    public static final DeferredHolder<PoiType, PoiType> BEEKEEPER_POI = registerPOI("beekeeper_poi", Blocks.HONEYCOMB_BLOCK);
    public static final DeferredHolder<PoiType, PoiType> STARGAZER_POI = registerPOI("stargazer_poi", Blocks.AMETHYST_BLOCK);
    public static final DeferredHolder<PoiType, PoiType> RUNE_CARVER_POI = registerPOI("rune_carver_poi", Blocks.CHISELED_DEEPSLATE);
    public static final DeferredHolder<PoiType, PoiType> BONEWRIGHT_POI = registerPOI("bonewright_poi", Blocks.BONE_BLOCK);

    //Helpers for profession and trade set registration
    private static DeferredHolder<VillagerProfession, VillagerProfession> registerProfession(
            String name,
            DeferredHolder<PoiType, PoiType> poiHolder,
            String soundEventId
    ) {
        // The supplier is deferred, and the predicates call poiHolder.value() only when tested, by
        // which time the POI is registered. Both compare by identity, so only the exact POI
        // instance from that holder is accepted. The translation key for prospector is
        // entity.minecraft.villager.nanohs_additional_villager_professions.prospector. The two
        // empty sets give no requested items and no secondary job-site blocks.
        return PROFESSIONS.register(name, () -> new VillagerProfession(
                Component.translatable("entity.minecraft.villager." + NanohsAdditionalVillagerProfessions.MODID + "." + name),
                heldJobSite -> heldJobSite.value() == poiHolder.value(),
                poi -> poi.value() == poiHolder.value(),
                ImmutableSet.of(),
                ImmutableSet.of(),
                sound(soundEventId),
                tradeSets(name)
        ));
    }

    /**
     * Identifier.parse gives an id without a namespace the minecraft namespace, so
     * entity.villager.work_cleric resolves to minecraft:entity.villager.work_cleric. It runs
     * inside the profession supplier, so vanilla sounds are already registered when it is looked
     * up.
     */
    private static SoundEvent sound(String soundEventId) {
        return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse(soundEventId));
    }

    /**
     * Map keys are villager levels 1 to 5, from novice to master. A profession gets no trades at a
     * level unless the matching trade set exists in the data, for example one written by the trade
     * data provider.
     */
    private static Int2ObjectMap<ResourceKey<TradeSet>> tradeSets(String professionName) {
        return Int2ObjectMap.ofEntries(
                Int2ObjectMap.entry(1, tradeSet(professionName, 1)),
                Int2ObjectMap.entry(2, tradeSet(professionName, 2)),
                Int2ObjectMap.entry(3, tradeSet(professionName, 3)),
                Int2ObjectMap.entry(4, tradeSet(professionName, 4)),
                Int2ObjectMap.entry(5, tradeSet(professionName, 5))
        );
    }

    /**
     * For prospector at level 3 this gives the key
     * nanohs_additional_villager_professions:prospector/level_3 in the trade-set registry.
     */
    private static ResourceKey<TradeSet> tradeSet(String professionName, int level) {
        return ResourceKey.create(
                Registries.TRADE_SET,
                Identifier.fromNamespaceAndPath(NanohsAdditionalVillagerProfessions.MODID, professionName + "/level_" + level)
        );
    }

    //Villager Professions:
    public static final DeferredHolder<VillagerProfession, VillagerProfession> PROSPECTOR = registerProfession("prospector", PROSPECTOR_POI, "entity.villager.work_weaponsmith");
    /**
     * The POI holder passed in must already be assigned. Moving a profession field above its POI
     * field would hand registerProfession null, and the predicates would then fail when tested.
     */
    public static final DeferredHolder<VillagerProfession, VillagerProfession> SEA_EXPLORER = registerProfession("sea_explorer", SEA_EXPLORER_POI, "entity.villager.work_cartographer");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> END_EXPLORER = registerProfession("end_explorer", END_EXPLORER_POI, "entity.villager.work_cleric");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> JUNGLE_TRACKER = registerProfession("jungle_tracker", JUNGLE_TRACKER_POI, "entity.villager.work_leatherworker");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> REDSTONE_ENGINEER = registerProfession("redstone_engineer", REDSTONE_ENGINEER_POI, "entity.villager.trade");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> NETHER_EXPLORER = registerProfession("nether_explorer", NETHER_EXPLORER_POI, "entity.villager.work_cartographer");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> FROST_MAGE = registerProfession("frost_mage", FROST_MAGE_POI, "entity.villager.work_cleric");

    /**
     * Several professions reuse the same vanilla work sound. The sound only plays at the job site
     * and has no link to the POI block.
     */
    public static final DeferredHolder<VillagerProfession, VillagerProfession> ARCHIVIST = registerProfession("archivist", ARCHIVIST_POI, "entity.villager.work_librarian");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> SURVEYOR = registerProfession("surveyor", SURVEYOR_POI, "entity.villager.work_cartographer");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> RELIC_BROKER = registerProfession("relic_broker", RELIC_BROKER_POI, "entity.villager.work_mason");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> GLASSBLOWER = registerProfession("glassblower", GLASSBLOWER_POI, "entity.villager.work_mason");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> QUARTERMASTER = registerProfession("quartermaster", QUARTERMASTER_POI, "entity.villager.work_armorer");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> TINKER = registerProfession("tinker", TINKER_POI, "entity.villager.work_toolsmith");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> WAYFARER = registerProfession("wayfarer", WAYFARER_POI, "entity.villager.work_leatherworker");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> SIGNALMAN = registerProfession("signalman", SIGNALMAN_POI, "entity.villager.work_shepherd");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> BEEKEEPER = registerProfession("beekeeper", BEEKEEPER_POI, "entity.villager.work_farmer");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> STARGAZER = registerProfession("stargazer", STARGAZER_POI, "entity.villager.work_cartographer");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> RUNE_CARVER = registerProfession("rune_carver", RUNE_CARVER_POI, "entity.villager.work_mason");
    public static final DeferredHolder<VillagerProfession, VillagerProfession> BONEWRIGHT = registerProfession("bonewright", BONEWRIGHT_POI, "entity.villager.work_cleric");

    /**
     * Attaches both deferred registers to the mod bus so their entries are created during registry
     * events. The entry point calls this once from the mod constructor, before any registry event,
     * which is when it has to happen.
     */
    public static void register(IEventBus bus) {
        POIS.register(bus);
        PROFESSIONS.register(bus);
    }
}
