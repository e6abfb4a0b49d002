/*
 * Keeps each owner's warband in memory and on disk, and drives it from the server tick. state()
 * loads an owner's WarbandState into STATES the first time it is asked for. Hiring, orders,
 * stowing and deaths change that state and set dirty on it. save() writes it back on leave, on
 * stop, when an ally falls, and in the five-minute autosave. Loaded allies register through
 * track/untrack into LIVE, which tick() reads to rebuild formation SLOTS, push the HUD and run
 * maintain(). An ally moves between being loaded (with a seen entry), stowed in the ledger and
 * recorded as fallen. Until start() sets server, state() builds fresh states and save() writes
 * nothing.
 */
package tn.nightbeam.better_with_gold.ally;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import tn.nightbeam.better_with_gold.Constants;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.AllyClass;
import tn.nightbeam.better_with_gold.core.AllyRecord;
import tn.nightbeam.better_with_gold.core.Chronicle;
import tn.nightbeam.better_with_gold.core.ClassCatalog;
import tn.nightbeam.better_with_gold.core.FellowshipConfig;
import tn.nightbeam.better_with_gold.core.Formation;
import tn.nightbeam.better_with_gold.core.Order;
import tn.nightbeam.better_with_gold.core.Progression;
import tn.nightbeam.better_with_gold.core.Recruits;
import tn.nightbeam.better_with_gold.core.Role;
import tn.nightbeam.better_with_gold.core.Trait;
import tn.nightbeam.better_with_gold.net.Net;
import tn.nightbeam.better_with_gold.platform.Services;
import tn.nightbeam.better_with_gold.registry.ModEntities;
import tn.nightbeam.better_with_gold.registry.ModItems;

/**
 * Server-side command of every player's fellowship, and the custodian of the
 * persistent state.
 *
 * <p>Every ally a player has sworn is kept in a {@link WarbandState} file:
 * either loaded in the world, last seen somewhere, stowed at camp, or
 * remembered among the fallen.
 */
public final class Warbands {
    /** Per-owner state, loaded from disk on first use. */
    private static final Map<UUID, WarbandState> STATES = new HashMap<>();
    /** The allies currently loaded in the world, by owner. */
    private static final Map<UUID, Map<UUID, AllyEntity>> LIVE = new HashMap<>();
    /** Formation slots per owner, recomputed on the tick sweep. */
    private static final Map<UUID, Map<UUID, class_243>> SLOTS = new HashMap<>();
    /** Wander anchors for FOLLOW (position, yaw), so formation can face the way the player walks. */
    private static final Map<UUID, double[]> ANCHORS = new HashMap<>();
    /** Last chronicle-record tick per ally, for the drip-feed throttle. */
    private static final Map<UUID, Long> SAVE_THROTTLE = new HashMap<>();
    /** Owners whose roster screen is open, and when we last heard from them. */
    private static final Map<UUID, Long> ROSTER_WATCH = new HashMap<>();
    /** Recall jobs: chunks force-loaded so a distant ally can be brought back to its owner. */
    private static final List<RecallJob> RECALLS = new ArrayList<>();
    /**
     * Players who have just joined, each with the game time after which tick() calls
     * restoreTravellers for them; join() adds entries and tick() removes them.
     */
    private static final List<Pending> PENDING = new ArrayList<>();

    /**
     * Shared source for spawn facing, class and level rolls, name shuffles and spot picks; spawn
     * and fillBlank seed a separate Random from it for each rolled record.
     */
    private static final Random RANDOM = new Random();
    /** Null between worlds. */
    private static MinecraftServer server;

    private Warbands() {
    }

    /**
     * One force-loaded chunk waiting for a specific ally to appear in level; until is a game time
     * in that level, set 100 ticks ahead by startRecall, after which tickRecalls gives up.
     */
    private record RecallJob(UUID owner, UUID ally, class_3218 level, int chunkX, int chunkZ, long until) {
    }

    /**
     * A queued restore: the joining owner and the game time at which their travelling allies are
     * brought back.
     */
    private record Pending(UUID owner, long at) {
    }

    // ---- persistence -------------------------------------------------------

    public static void start(MinecraftServer s) {
        // Only STATES, LIVE and SLOTS are reset here. Setting server is what lets state() read
        // files and save() write them.
        server = s;
        STATES.clear();
        LIVE.clear();
        SLOTS.clear();
    }

    public static void stop() {
        // Every cached state is written, dirty or not, before server is cleared at the end,
        // because save() returns early once server is null.
        for (UUID owner : new ArrayList<>(STATES.keySet())) {
            save(owner);
        }
        // Every recall job's chunk is un-forced so that no chunk stays force-loaded after the
        // world closes.
        for (RecallJob job : RECALLS) {
            Compat.forceChunk(job.level(), job.chunkX(), job.chunkZ(), false);
        }
        RECALLS.clear();
        PENDING.clear();
        STATES.clear();
        LIVE.clear();
        SLOTS.clear();
        server = null;
    }

    /**
     * One file per owner, at <world>/better_with_gold/fellowship/<owner uuid>.json.
     */
    private static java.nio.file.Path file(UUID owner) {
        return Compat.worldDirectory(server).resolve("better_with_gold").resolve("fellowship").resolve(owner + ".json");
    }

    /** The state for a player, loading it from disk on first use. */
    public static WarbandState state(UUID owner) {
        // computeIfAbsent means the disk is read at most once per owner while the state stays
        // cached. leave() removes the entry, so the next call after a rejoin reads the file again.
        return STATES.computeIfAbsent(owner, id -> {
            WarbandState s = null;
            // With no server there is no world directory, so a fresh state is built without
            // touching disk.
            if (server != null) {
                java.nio.file.Path f = file(id);
                if (Files.isRegularFile(f)) {
                    try (var reader = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                        // Gson returns null for an empty file, which falls through to the
                        // fresh-state branch below, just as a parse failure does.
                        s = Net.GSON.fromJson(reader, WarbandState.class);
                    } catch (IOException | RuntimeException ex) {
                        Constants.LOG.warn("Could not read warband file {}", f, ex);
                        // Set aside as .bad, so the fresh state's first save doesn't wipe it.
                        try {
                            // REPLACE_EXISTING lets a newer unreadable file overwrite a .bad left
                            // by an earlier failure.
                            Files.move(f, f.resolveSibling(f.getFileName() + ".bad"),
                                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                        } catch (IOException moveEx) {
                            Constants.LOG.warn("Could not set aside warband file {}", f, moveEx);
                        }
                    }
                }
            }
            if (s == null) {
                s = new WarbandState();
                // The owner is stored as the UUID's string form, the same form used for seen keys
                // and record owners.
                s.owner = id.toString();
            }
            // repair() runs on both the loaded state and a fresh one. If reading fails, the fresh
            // state is cached in place of the file, which was set aside above.
            return s.repair();
        });
    }

    /**
     * Writes to a .tmp sibling and then moves it over the real file, so a failure while writing
     * leaves the previous file untouched. dirty is cleared only after the move succeeds, so a
     * failed save is tried again by the next autosave.
     */
    public static void save(UUID owner) {
        WarbandState s = STATES.get(owner);
        // Nothing cached means nothing to write. No server means there is no world directory to
        // write into.
        if (s == null || server == null) {
            return;
        }
        java.nio.file.Path f = file(owner);
        try {
            // Creates the fellowship folder the first time any owner is saved.
            Files.createDirectories(f.getParent());
            java.nio.file.Path tmp = f.resolveSibling(f.getFileName() + ".tmp");
            try (var writer = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                Net.GSON.toJson(s, writer);
            }
            Files.move(tmp, f, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            s.dirty = false;
        } catch (IOException ex) {
            Constants.LOG.warn("Could not save warband file {}", f, ex);
        }
    }

    // ---- tracking (called by AllyEntity) -----------------------------------

    /** Record a freshly spawned ally as part of its owner's world. */
    public static void track(AllyEntity ally) {
        // Unowned allies (sellswords) are kept out of LIVE and out of every state.
        UUID owner = ally.ownerId();
        if (owner == null) {
            return;
        }
        // LinkedHashMap keeps insertion order, so liveAllies and firstAlly see a band in the order
        // its members were tracked.
        LIVE.computeIfAbsent(owner, id -> new LinkedHashMap<>()).put(ally.method_5667(), ally);
        WarbandState s = state(owner);
        // The seen entry is created on first track and refreshed on each later one. It keeps the
        // position, dimension, name, class and level for recall and the roster after the entity
        // unloads.
        WarbandState.Seen seen = s.seen.computeIfAbsent(ally.method_5667().toString(), id -> new WarbandState.Seen());
        seen.dimension = Compat.dimensionId(ally.method_37908());
        seen.x = ally.method_23317();
        seen.y = ally.method_23318();
        seen.z = ally.method_23321();
        seen.name = ally.record().name;
        seen.classId = ally.record().classId;
        seen.level = ally.record().level;
        String dim = Compat.dimensionName(ally.method_37908());
        // A chronicle entry is written only when a dimension is added beyond the first. For
        // example, swear() adds the overworld (size 1, no entry), and a later track in the nether
        // makes size 2 and records DIMENSION.
        if (!ally.record().visited.contains(seen.dimension)) {
            ally.record().visited.add(seen.dimension);
            if (ally.record().visited.size() > 1) {
                ally.chronicle(Chronicle.Type.DIMENSION, dim, "", 0);
            }
        }
        s.dirty = true;
    }

    /**
     * Remove a now-unloaded ally from the live set. Its position and name
     * stay in {@link WarbandState#seen}.
     */
    public static void untrack(AllyEntity ally, boolean destroyed) {
        // Removes the entry only when the mapped entity is this exact instance, so unloading an
        // old copy never evicts a newer entity with the same UUID. The seen entry is left alone so
        // recall can still find the ally.
        UUID owner = ally.ownerId();
        if (owner == null) {
            return;
        }
        Map<UUID, AllyEntity> live = LIVE.get(owner);
        if (live != null && live.get(ally.method_5667()) == ally) {
            live.remove(ally.method_5667());
        }
    }

    /** Drop any memory of where an ally was last seen. */
    private static void forgetSeen(AllyEntity ally) {
        // Used when an ally leaves the world for good or goes to the ledger, so that recall and
        // the roster stop pointing at a stale position. state() may load the owner's file as a
        // side effect.
        UUID owner = ally.ownerId();
        if (owner != null) {
            state(owner).seen.remove(ally.method_5667().toString());
            state(owner).dirty = true;
        }
    }

    // ---- queries -----------------------------------------------------------

    public static List<AllyEntity> liveAllies(UUID owner) {
        // Builds a new list of only the members that pass both entity checks. Because it is a
        // copy, callers can stow or discard members while looping without touching LIVE.
        Map<UUID, AllyEntity> live = LIVE.get(owner);
        if (live == null) {
            return List.of();
        }
        List<AllyEntity> list = new ArrayList<>();
        for (AllyEntity a : live.values()) {
            if (a.method_5805() && !a.method_31481()) {
                list.add(a);
            }
        }
        return list;
    }

    public static List<AllyEntity> liveAllies(AllyEntity ally) {
        UUID owner = ally.ownerId();
        return owner == null ? List.of() : liveAllies(owner);
    }

    /**
     * Counts raw LIVE entries across all owners, including any that liveAllies would filter out.
     * hire() compares this against the world-wide cap.
     */
    public static int liveCount() {
        int n = 0;
        for (Map<UUID, AllyEntity> band : LIVE.values()) {
            n += band.size();
        }
        return n;
    }

    public static boolean leadsLiveBand(UUID player) {
        return !liveAllies(player).isEmpty();
    }

    /**
     * Only members that pass liveAllies' filter are counted, the given ally included.
     */
    public static int downedCount(AllyEntity ally) {
        int n = 0;
        for (AllyEntity a : liveAllies(ally)) {
            if (a.isDowned()) {
                n++;
            }
        }
        return n;
    }

    // ---- recruitment -------------------------------------------------------

    public static int price(AllyEntity ally) {
        // All pricing lives in Progression. This applies the configured multiplier to the ally's
        // class, level and traits.
        return Progression.price(ally.allyClass(), ally.record().level, ally.record().traitList(),
                FellowshipConfig.INSTANCE.priceMultiplier);
    }

    /** The level cap that applies right now: the config cap, tightened by the player's RPG level. */
    public static int levelCap(AllyEntity ally) {
        // Example: config cap 30, floor 5, owner RPG level 12 gives min(30, max(5, 12)) = 12. If
        // the ally is already level 15, the method returns 15. The RPG limit applies only when the
        // option is on, the bridge is loaded and the owner is reachable.
        int cap = FellowshipConfig.INSTANCE.levelCap;
        if (FellowshipConfig.INSTANCE.rpgLevelCap && RasBridge.isLoaded()) {
            class_3222 owner = ally.owner();
            if (owner != null) {
                cap = Math.min(cap, Math.max(FellowshipConfig.INSTANCE.rpgLevelCapFloor, RasBridge.level(owner)));
            }
        }
        // Never retroactively shrink an ally: a cap cannot take XP back.
        return Math.max(ally.record().level, cap);
    }

    /** How many reinforced golden armour pieces the nearby owner wears, head to boots. */
    public static int regaliaPieces(AllyEntity ally) {
        // On the client side this always gives 0.
        if (ally.method_37908().method_8608()) {
            return 0;
        }
        class_3222 owner = ally.owner();
        // The owner must be in the same level and within 24 blocks; the squared distance is
        // compared against 576.
        if (owner == null || owner.method_37908() != ally.method_37908() || owner.method_5858(ally) > 24.0 * 24.0) {
            return 0;
        }
        return regaliaPieces(owner);
    }

    /**
     * Checks the four armour slots from head to boots, and each slot holding any reinforced golden
     * piece adds one, so the result runs from 0 to 4.
     */
    public static int regaliaPieces(class_1657 player) {
        int n = 0;
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174,
                class_1304.field_6172, class_1304.field_6166}) {
            class_1792 item = player.method_6118(slot).method_7909();
            if (item == ModItems.REINFORCED_GOLDEN_ARMOR_HELMET || item == ModItems.REINFORCED_GOLDEN_ARMOR_CHESTPLATE
                    || item == ModItems.REINFORCED_GOLDEN_ARMOR_LEGGINGS
                    || item == ModItems.REINFORCED_GOLDEN_ARMOR_BOOTS) {
                n++;
            }
        }
        return n;
    }

    /** Each regalia piece the owner wears raises the morale floor. */
    public static int moraleFloor(AllyEntity ally) {
        // Example: three pieces with regaliaMoraleFloorPerPiece at 10 gives a floor of 30; no
        // owner nearby gives 0.
        return regaliaPieces(ally) * FellowshipConfig.INSTANCE.regaliaMoraleFloorPerPiece;
    }

    /** Drip-feed the chronicle: at most one record per ally every two minutes. */
    public static boolean mayRecordSave(AllyEntity ally) {
        // 2400 ticks is two minutes at 20 ticks a second. A true answer stamps the current time,
        // so asking uses up the slot. Example: stamped at 1000, asked at 3000 gives false (2000 <
        // 2400), and asked at 3400 gives true and stamps 3400.
        long now = Compat.gameTime(ally.method_37908());
        Long last = SAVE_THROTTLE.get(ally.method_5667());
        if (last != null && now - last < 2400L) {
            return false;
        }
        SAVE_THROTTLE.put(ally.method_5667(), now);
        return true;
    }

    /**
     * Spawn an ally. Pass {@code null} as the owner for a sellsword: one who
     * will stay for a while, and then leave if nobody hires them.
     */
    public static AllyEntity spawn(class_3218 level, AllyClass allyClass, int levelValue, class_243 at,
            class_3222 owner) {
        // Returns null if the entity cannot be created. The record, kit, stats and oath are all
        // applied before the entity is added to the level, so an owned ally is already sworn and
        // tracked when it appears.
        AllyEntity ally = Compat.create(ModEntities.ALLY.get(), level);
        if (ally == null) {
            return null;
        }
        // Each ally gets its own Random seeded from the shared one, so a roll does not depend on
        // how many draws other code has taken.
        AllyRecord record = Recruits.roll(new Random(RANDOM.nextLong()), allyClass, levelValue);
        if (owner == null) {
            // A stay in minutes becomes ticks at 1200 per minute. For example, 10 minutes sets
            // leaveAt to now + 12000.
            record.leaveAt = Compat.gameTime(level)
                    + FellowshipConfig.INSTANCE.sellswordStayMinutes * 1200L;
        }
        // The facing is random, from 0 to 360 degrees.
        Compat.moveTo(ally, at.field_1352, at.field_1351, at.field_1350, RANDOM.nextFloat() * 360f);
        ally.setRecord(record);
        ally.equipKit();
        ally.applyStats(true);
        if (owner != null) {
            swear(ally, owner);
        }
        level.method_8649(ally);
        ally.refreshNameplate();
        return ally;
    }

    /** Roll a random class, level and record for a blank world-spawned ally, as a sellsword. */
    public static void fillBlank(AllyEntity ally) {
        // The class list must not be empty, since nextInt(0) throws. Level is 1 to 3, plus one per
        // eight in-game days up to +8, then clamped to the config cap. Example: day 20 gives 20/8,
        // truncated to 2, so level 3 to 5.
        List<AllyClass> classes = ClassCatalog.enabled();
        AllyClass c = classes.get(RANDOM.nextInt(classes.size()));
        int level = 1 + RANDOM.nextInt(3) + (int) Math.min(8, Compat.day(ally.method_37908()) / 8);
        AllyRecord record = Recruits.roll(new Random(RANDOM.nextLong()), c,
                Math.min(FellowshipConfig.INSTANCE.levelCap, level));
        // A blank spawn always becomes a sellsword with the same stay deadline spawn() gives
        // unowned allies; swear() later clears it.
        record.leaveAt = Compat.gameTime(ally.method_37908())
                + FellowshipConfig.INSTANCE.sellswordStayMinutes * 1200L;
        ally.setRecord(record);
        ally.equipKit();
        ally.applyStats(true);
        ally.refreshNameplate();
    }

    /**
     * Binds the record to the owner and clears leaveAt, so a hired sellsword no longer departs,
     * then writes the oath to the chronicle, reapplies stats and tracks the ally.
     */
    private static void swear(AllyEntity ally, class_3222 owner) {
        AllyRecord r = ally.record();
        WarbandState s = state(owner.method_5667());
        s.ownerName = Compat.playerName(owner);
        r.owner = owner.method_5667().toString();
        r.ownerName = Compat.playerName(owner);
        r.swornDay = Compat.day(owner.method_37908());
        r.leaveAt = 0;
        if (s.orderValue() != Order.FOCUS) {
            r.order = s.order;  // a fresh hire follows the band unless everyone is on one target
        } else {
            r.order = Order.FOLLOW.id();
        }
        // The name is checked against this owner's whole roster, excluding the ally itself, before
        // the record is stored back on the entity.
        r.name = uniqueName(s, owner.method_5667(), r.name, ally.method_5667());
        // The swearing dimension goes into visited here, before track(), so track never writes a
        // DIMENSION chronicle entry for it.
        if (!r.visited.contains(Compat.dimensionId(ally.method_37908()))) {
            r.visited.add(Compat.dimensionId(ally.method_37908()));
        }
        ally.setRecord(r);
        ally.chronicle(Chronicle.Type.SWORN, r.ownerName,
                Compat.biomeName(ally.method_37908(), ally.method_24515()), 0);
        ally.applyStats(true);
        // track() registers the ally in LIVE, refreshes its seen entry and marks the state dirty.
        track(ally);
    }

    /** No two companions share a name: if the wanted one is taken, draw a free one from the pool. */
    private static String uniqueName(WarbandState s, UUID owner, String wanted, UUID self) {
        // Every name is lowercased, so the check ignores case: "Bran" collides with "bran". The
        // ally's own seen entry and live entity are skipped, so re-checking an existing member
        // keeps its name.
        Set<String> taken = new HashSet<>();
        s.seen.forEach((id, seen) -> {
            if (!id.equals(self.toString())) {
                taken.add(seen.name.toLowerCase(Locale.ROOT));
            }
        });
        // Each stowed ally's name is read by parsing its stored record JSON.
        s.stowed.forEach(st -> taken.add(AllyRecord.fromJson(st.record).name.toLowerCase(Locale.ROOT)));
        for (AllyEntity a : liveAllies(owner)) {
            if (!a.method_5667().equals(self)) {
                taken.add(a.record().name.toLowerCase(Locale.ROOT));
            }
        }
        if (!taken.contains(wanted.toLowerCase(Locale.ROOT))) {
            return wanted;
        }
        List<String> names = new ArrayList<>(Recruits.names());
        // Shuffling picks a random free name rather than always the first free one in the pool.
        java.util.Collections.shuffle(names, RANDOM);
        for (String name : names) {
            if (!taken.contains(name.toLowerCase(Locale.ROOT))) {
                return name;
            }
        }
        // If every pool name is taken, the wanted name is kept even though it collides.
        return wanted;
    }

    // ---- interaction: hiring and barter ------------------------------------

    public static boolean hire(AllyEntity ally, class_3222 player) {
        // The checks run in order: roster size, then the world-wide live cap, then currency. Any
        // refusal messages the player and returns false before anything is taken or changed.
        FellowshipConfig cfg = FellowshipConfig.INSTANCE;
        WarbandState s = state(player.method_5667());
        if (s.rosterSize() >= cfg.partySize) {
            Compat.message(player, class_2561.method_43470("Your warband is full (" + s.rosterSize()
                            + "/" + cfg.partySize + "). Dismiss someone first.")
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        // liveCount covers every owner's loaded allies, so one player's band can fill the world
        // cap for all.
        if (liveCount() >= cfg.worldAllyCap) {
            Compat.message(player, class_2561.method_43470("This world already has " + cfg.worldAllyCap
                            + " allies in service.").method_27692(class_124.field_1061), true);
            return false;
        }
        int price = price(ally);
        // The currency is a configured item id resolved through Compat.item, and the same item is
        // used for counting and taking.
        class_1792 currency = Compat.item(cfg.currency);
        // In creative mode the player is neither checked for currency nor charged.
        if (!player.method_31549().field_7477) {
            int have = count(player, currency);
            if (have < price) {
                Compat.message(player, class_2561.method_43470(ally.record().name + " wants " + price
                                + " " + currencyName(currency, price) + ". You have " + have + ".")
                        .method_27692(class_124.field_1065), true);
                return false;
            }
            // Payment is taken only after the full amount has been counted, so a short purse never
            // loses part of a payment.
            take(player, currency, price);
        }
        swear(ally, player);
        ally.refreshNameplate();
        // The cast relies on hiring running server-side.
        class_3218 level = (class_3218) ally.method_37908();
        Fx.oath(level, ally);
        Compat.message(player, class_2561.method_43470(ally.record().fullName() + " swore the oath ("
                        + ally.allyClass().name + ", level " + ally.record().level + ").")
                .method_27692(class_124.field_1065), false);
        // pushRoster refreshes a watched roster screen and forces a HUD update, so the new member
        // shows at once.
        pushRoster(player);
        return true;
    }

    /**
     * Only gold ingots get a singular and plural form. Any other currency uses its display name
     * unchanged, whatever the count.
     */
    private static String currencyName(class_1792 currency, int n) {
        if (currency == class_1802.field_8695) {
            return n == 1 ? "gold ingot" : "gold ingots";
        }
        return new class_1799(currency).method_7964().getString();
    }

    /**
     * Sums stack sizes of the item across every inventory slot.
     */
    private static int count(class_1657 player, class_1792 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(item)) {
                n += stack.method_7947();
            }
        }
        return n;
    }

    /**
     * Takes from the earliest slots first and stops as soon as the amount is met. Example: price
     * 10 with stacks of 4 and 64 takes 4 from the first stack and 6 from the second.
     */
    private static void take(class_1657 player, class_1792 item, int amount) {
        for (int i = 0; i < player.method_31548().method_5439() && amount > 0; i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(item)) {
                int n = Math.min(amount, stack.method_7947());
                stack.method_7934(n);
                amount -= n;
            }
        }
    }

    /** Right-click with a fellowship-relevant item, or empty-handed for the roster. */
    public static class_1269 interact(AllyEntity ally, class_3222 player, class_1799 stack) {
        // The first matching branch wins, in this order: unhired, not the owner, downed, golden
        // fish, gold nugget, renaming item, sneak-give, and finally the roster.
        AllyRecord r = ally.record();
        // Unhired allies are handled before ownership, so anyone may hire or inspect a sellsword.
        // Every branch below returns the same result, refusals included.
        if (!ally.isHired()) {
            // Holding the currency tries to hire. hire() sends its own refusal or success message,
            // so its result is ignored.
            if (stack.method_31574(Compat.item(FellowshipConfig.INSTANCE.currency))) {
                hire(ally, player);
            } else {
                StringBuilder traits = new StringBuilder();
                for (Trait t : r.traitList()) {
                    // Only the first trait is added without a comma in front, giving "A, B, C".
                    traits.append(traits.length() == 0 ? "" : ", ").append(t.label());
                }
                Compat.message(player, class_2561.method_43470(r.fullName() + ", " + ally.allyClass().name
                                + " (level " + r.level + ", " + traits + "). Hire for " + price(ally) + " "
                                + currencyName(Compat.item(FellowshipConfig.INSTANCE.currency), price(ally))
                                + ": use them while holding the gold.")
                        .method_27692(class_124.field_1065), false);
            }
            return class_1269.field_21466;
        }
        // Other players' allies only say whom they are sworn to; none of the branches below apply
        // to them.
        if (!ally.isOwnedBy(player)) {
            Compat.message(player, class_2561.method_43470(r.name + " is sworn to " + r.ownerName + ".")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_21466;
        }
        if (ally.isDowned()) {
            Compat.message(player, class_2561.method_43470("Crouch beside " + r.name + " to revive them.")
                    .method_27692(class_124.field_1054), true);
            return class_1269.field_21466;
        }
        class_3218 level = (class_3218) ally.method_37908();

        if (stack.method_31574(ModItems.GOLDEN_FISH)) {
            // Golden fish: heals to full and adds 30 morale, capped at 100. For example, 85
            // becomes 100.
            ally.method_6033(ally.method_6063());
            r.morale = Math.min(100, r.morale + 30);
            consume(player, stack);
            level.method_14199(class_2398.field_11201, ally.method_23317(), ally.method_23318() + 2.0,
                    ally.method_23321(), 6, 0.4, 0.3, 0.4, 0);
            Compat.playSound(level, ally.method_23317(), ally.method_23318(), ally.method_23321(),
                    "minecraft:entity.generic.eat", 1.0f, 1.0f);
            Compat.message(player, class_2561.method_43470(r.name
                            + " feasts on the Golden Fish. Fully healed, morale "
                            + r.morale + ".").method_27692(class_124.field_1065), true);
            // Stats are reapplied after the morale change, without the flag spawn and swear pass.
            ally.applyStats(false);
            return class_1269.field_21466;
        }
        if (stack.method_31574(class_1802.field_8397)) {
            // Gold nugget: adds 5 morale, capped at 100, and reports the resulting morale state.
            r.morale = Math.min(100, r.morale + 5);
            ally.method_6025(2.0f);
            consume(player, stack);
            Compat.playSound(level, ally.method_23317(), ally.method_23318(), ally.method_23321(),
                    "minecraft:entity.experience_orb.pickup", 0.6f, 1.4f);
            Compat.message(player, class_2561.method_43470(r.name + " pockets the nugget. Morale " + r.morale
                            + " (" + Progression.moraleState(r.morale) + ").")
                    .method_27692(class_124.field_1065), true);
            return class_1269.field_21466;
        }
        // Applies only to a custom-named stack of that item. The name is trimmed and must be 1 to
        // 24 characters. Renaming clears the epithet and adds a RENAMED chronicle entry.
        if (stack.method_31574(class_1802.field_8448) && Compat.customName(stack) != null) {
            String name = Compat.customName(stack).trim();
            // A blank or over-long name does not refuse. It falls through, so the sneak-give or
            // roster branch handles the click instead.
            if (!name.isEmpty() && name.length() <= 24) {
                r.name = name;
                r.epithet = "";
                ally.chronicle(Chronicle.Type.RENAMED, name, "", 0);
                consume(player, stack);
                ally.refreshNameplate();
                return class_1269.field_21466;
            }
        }
        // Sneak-use with a weapon, armour piece or shield hands it over; whatever it replaces comes back.
        if (player.method_5715() && !stack.method_7960()
                && (Compat.isWeapon(stack) || Compat.isArmor(stack) || stack.method_31574(class_1802.field_8255))) {
            String given = stack.method_7964().getString();
            // equip() hands back whatever the new item displaced. An empty result means nothing is
            // returned to the player.
            class_1799 old = ally.equip(stack);
            consume(player, stack);
            if (!old.method_7960()) {
                Compat.giveBack(player, old);
            }
            Compat.playSound(level, ally.method_23317(), ally.method_23318(), ally.method_23321(),
                    "minecraft:item.armor.equip_generic", 1.0f, 1.0f);
            Compat.message(player, class_2561.method_43470(r.name + " takes " + given + ".")
                    .method_27692(class_124.field_1080), true);
            return class_1269.field_21466;
        }
        // Any other click opens the roster focused on this ally.
        openRoster(player, ally);
        return class_1269.field_21466;
    }

    /**
     * Removes a single item from the held stack.
     */
    private static void consume(class_1657 player, class_1799 stack) {
        // In creative mode nothing is used up.
        if (!player.method_31549().field_7477) {
            stack.method_7934(1);
        }
    }

    // ---- death, levels, recovery -------------------------------------------

    /** A companion just hit the floor: the band's morale drops and the owner is told. */
    public static void allyDowned(AllyEntity ally) {
        // Every other live member without FEARLESS loses 3 morale, floored at 0. The owner's
        // message shows the remaining downed ticks as whole seconds, truncated.
        class_3222 owner = ally.owner();
        for (AllyEntity other : liveAllies(ally)) {
            if (other != ally && !other.record().has(Trait.FEARLESS)) {
                other.record().morale = Math.max(0, other.record().morale - 3);
            }
        }
        if (owner != null) {
            Compat.message(owner, class_2561.method_43470(ally.record().name
                            + " is down! Crouch beside them to revive ("
                            + ally.downedTicks() / 20 + "s).")
                    .method_27692(class_124.field_1061), true);
        }
    }

    /**
     * The owner is told only if reachable through ally.owner(); by is the name shown as the
     * reviver.
     */
    public static void allyRevived(AllyEntity ally, String by) {
        class_3222 owner = ally.owner();
        if (owner != null) {
            Compat.message(owner, class_2561.method_43470(by + " pulled " + ally.record().name + " back up.")
                    .method_27692(class_124.field_1060), true);
        }
    }

    /** Tell the owner about a level-up, and any title that came with it. */
    public static void allyLevelled(AllyEntity ally, int before) {
        // A title is mentioned only when Progression marks the new level as a title level.
        class_3222 owner = ally.owner();
        if (owner != null) {
            int l = ally.record().level;
            String title = Progression.titleLevel(l) ? " and earned the title " + Progression.title(l) : "";
            Compat.message(owner, class_2561.method_43470(ally.record().name + " reached level " + l + title + ".")
                    .method_27692(class_124.field_1075), false);
        }
    }

    /** A companion has fallen. Their name moves from the roll to the Remembrance. */
    public static void allyFell(AllyEntity ally, String cause) {
        // Ignores unowned allies. Otherwise it writes a Fallen entry with the full chronicle,
        // clears the seen entry and threat memory, takes 20 morale from each non-FEARLESS member,
        // and saves at once rather than waiting for the autosave.
        UUID ownerId = ally.ownerId();
        if (ownerId == null) {
            return;
        }
        AllyRecord r = ally.record();
        // The FELL entry is added before the chronicle is copied, so the Remembrance includes it.
        ally.chronicle(Chronicle.Type.FELL, cause,
                "in " + Compat.dimensionName(ally.method_37908()), 0);
        WarbandState s = state(ownerId);
        WarbandState.Fallen f = new WarbandState.Fallen();
        f.name = r.fullName();
        f.classId = r.classId;
        f.level = r.level;
        f.day = Compat.day(ally.method_37908());
        f.cause = cause;
        f.headline = Chronicle.headline(r);
        f.chronicle = Chronicle.lines(r.chronicle);
        // Newest first. The trim loop drops the oldest entries from the end, keeping at most 64.
        s.fallen.add(0, f);
        while (s.fallen.size() > 64) {
            s.fallen.remove(s.fallen.size() - 1);
        }
        // Without this, recall would keep trying to fetch a dead ally from its last position.
        forgetSeen(ally);
        Threat.forget(ally);
        for (AllyEntity other : liveAllies(ally)) {
            if (other != ally && !other.record().has(Trait.FEARLESS)) {
                other.record().morale = Math.max(0, other.record().morale - 20);
            }
        }
        class_3222 owner = ally.owner();
        if (owner != null) {
            Compat.message(owner, class_2561.method_43470(r.fullName()
                            + " has fallen. Their name joins the Remembrance.")
                    .method_27692(class_124.field_1079), false);
        }
        s.dirty = true;
        save(ownerId);
    }

    // ---- retreat and the roll ----------------------------------------------

    /** An ally bled out: healed and carried back to camp, where they recover for a while. */
    public static void retreat(AllyEntity ally) {
        // Unowned allies are simply discarded. An owned ally is healed to full before stowing, so
        // the saved entity comes back at full health. Example: recoverySeconds 300 sets recoverAt
        // to now + 6000 ticks, and the message says "5 min"; 90 seconds would say "1 min" because
        // of integer division.
        UUID ownerId = ally.ownerId();
        if (ownerId == null) {
            ally.method_31472();
            return;
        }
        ally.method_6033(ally.method_6063());
        long recoverAt = Compat.gameTime(ally.method_37908())
                + FellowshipConfig.INSTANCE.recoverySeconds * 20L;
        if (ally.method_37908() instanceof class_3218 level) {
            level.method_14199(class_2398.field_11203, ally.method_23317(), ally.method_23318() + 0.5,
                    ally.method_23321(), 16, 0.4, 0.3, 0.4, 0.02);
        }
        stow(ally, false, recoverAt);
        class_3222 owner = ally.owner();
        if (owner == null) {
            // If ally.owner() gives nothing, the owner is looked up among online players by UUID;
            // an offline owner gets no message.
            owner = server == null ? null : server.method_3760().method_14602(ownerId);
        }
        if (owner != null) {
            Compat.message(owner, class_2561.method_43470(ally.record().name
                            + " bled out and was carried back to camp. Ready again in "
                            + FellowshipConfig.INSTANCE.recoverySeconds / 60 + " min.")
                    .method_27692(class_124.field_1065), false);
        }
    }

    /**
     * Put an ally in the camp ledger. Their whole state goes in, and the
     * working entity is discarded - an ally exists in exactly one place at a time.
     */
    public static boolean stow(AllyEntity ally, boolean travelling, long recoverAt) {
        // Returns false, leaving the ally in the world, when it has no owner or when its saved
        // form comes back empty. The record is stored separately as JSON, so the roster and summon
        // can read names and recovery without loading the entity. The entity is discarded last.
        UUID ownerId = ally.ownerId();
        if (ownerId == null) {
            return false;
        }
        ally.method_5772();
        ally.method_5848();
        String saved = Compat.saveEntity(ally);
        if (saved.isEmpty()) {
            return false;
        }
        WarbandState s = state(ownerId);
        WarbandState.Stowed stowed = new WarbandState.Stowed();
        stowed.id = ally.method_5667().toString();
        stowed.entity = saved;
        stowed.record = ally.record().toJson();
        stowed.recoverAt = recoverAt;
        stowed.travelling = travelling;
        // Removing by id before adding keeps at most one ledger entry per ally, and puts the new
        // entry at the end of the list.
        s.stowed.removeIf(x -> x.id.equals(stowed.id));
        s.stowed.add(stowed);
        forgetSeen(ally);
        Threat.forget(ally);
        ally.method_31472();
        s.dirty = true;
        return true;
    }

    /** Pull a stowed ally back into the world and attach them to the player. */
    private static AllyEntity unstow(WarbandState.Stowed stowed, class_3222 owner) {
        // Returns null if the stored entity cannot be rebuilt or one with the same UUID is already
        // in the owner's level; the caller then puts the ledger entry back. The ally is placed
        // within 3 blocks of the owner, faces the owner's yaw, and takes the band's current order.
        class_3218 level = Compat.level(owner);
        class_1297 e = Compat.loadEntity(stowed.entity, level);
        if (!(e instanceof AllyEntity ally)) {
            Constants.LOG.warn("Could not restore an ally from camp for {}", Compat.playerName(owner));
            return null;
        }
        if (level.method_14190(ally.method_5667()) != null) {
            // Already in the world: never create a second copy.
            return null;
        }
        class_243 spot = safeSpotNear(level, owner.method_19538(), 3);
        Compat.moveTo(ally, spot.field_1352, spot.field_1351, spot.field_1350, owner.method_36454());
        // The separately stored record replaces whatever the loaded entity carried, so the
        // ledger's record JSON is the one that counts.
        ally.setRecord(AllyRecord.fromJson(stowed.record));
        ally.record().order = state(owner.method_5667()).order;
        level.method_8649(ally);
        level.method_14199(class_2398.field_11203, spot.field_1352, spot.field_1351 + 0.5, spot.field_1350,
                10, 0.3, 0.4, 0.3, 0.02);
        track(ally);
        return ally;
    }

    /** Summon matching stowed allies whose recovery has finished. */
    public static int summon(class_3222 owner, String which) {
        // which may be null or "all" to match everyone; otherwise it matches a name, ignoring
        // case, or an exact id. The first loop removes matches only through the iterator. Failed
        // restores are added back afterwards, at the end of the ledger.
        WarbandState s = state(owner.method_5667());
        long now = Compat.gameTime(owner.method_37908());
        int count = 0;
        Iterator<WarbandState.Stowed> it = s.stowed.iterator();
        List<WarbandState.Stowed> toSummon = new ArrayList<>();
        while (it.hasNext()) {
            WarbandState.Stowed st = it.next();
            AllyRecord r = AllyRecord.fromJson(st.record);
            boolean match = which == null || which.equalsIgnoreCase("all")
                    || r.name.equalsIgnoreCase(which) || st.id.equals(which);
            if (!match) {
                continue;
            }
            if (st.recoverAt > now) {
                // Minutes are rounded up: ticks/20, plus 59, divided by 60. For example, 1300
                // ticks left is 65 s, and (65 + 59) / 60 = 2 min.
                Compat.message(owner, class_2561.method_43470(r.name + " is still recovering ("
                                + (((st.recoverAt - now) / 20L) + 59) / 60 + " min).")
                        .method_27692(class_124.field_1065), true);
                continue;
            }
            toSummon.add(st);
            it.remove();
        }
        for (WarbandState.Stowed st : toSummon) {
            if (unstow(st, owner) != null) {
                count++;
            } else {
                s.stowed.add(st);
            }
        }
        // Marked dirty even when nothing was summoned.
        s.dirty = true;
        if (count > 0) {
            Compat.playSound(owner.method_37908(), owner.method_23317(), owner.method_23318(), owner.method_23321(),
                    "minecraft:item.goat_horn.sound.5", 0.6f, 1.2f);
            pushRoster(owner);
        }
        return count;
    }

    /** Send matching allies that are not downed to camp, ready to summon again at once. */
    public static int stowByName(class_3222 owner, String which) {
        // which must not be null. Downed allies are skipped. recoverAt 0 makes them summonable at
        // once, and travelling false keeps join() from bringing them back on its own.
        int n = 0;
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            if (which.equalsIgnoreCase("all") || a.record().name.equalsIgnoreCase(which)
                    || a.method_5667().toString().equals(which)) {
                if (!a.isDowned() && stow(a, false, 0)) {
                    n++;
                }
            }
        }
        pushRoster(owner);
        return n;
    }

    /** Dismiss outright, by name or ID: the explicit opt-out from the ledger. */
    public static boolean dismiss(class_3222 owner, String which) {
        // Searches loaded allies first and dismisses only the first match, then the ledger, then
        // seen entries. A loaded ally is discarded outright, not stowed, so it leaves the roster
        // for good.
        WarbandState s = state(owner.method_5667());
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            if (a.record().name.equalsIgnoreCase(which) || a.method_5667().toString().equals(which)) {
                forgetSeen(a);
                Threat.forget(a);
                if (a.method_37908() instanceof class_3218 level) {
                    level.method_14199(class_2398.field_11203, a.method_23317(), a.method_23318() + 0.5,
                            a.method_23321(), 12, 0.3, 0.4, 0.3, 0.02);
                }
                Compat.message(owner, class_2561.method_43470(a.record().fullName()
                                + " leaves your service.").method_27692(class_124.field_1080), false);
                a.method_31472();
                pushRoster(owner);
                return true;
            }
        }
        // removeIf drops every ledger entry whose id or name matches, so two stowed allies with
        // the same name would both go.
        boolean removed = s.stowed.removeIf(st -> st.id.equals(which)
                || AllyRecord.fromJson(st.record).name.equalsIgnoreCase(which));
        if (!removed) {
            // Seen entries are searched only when no ledger entry matched.
            removed = s.seen.entrySet().removeIf(e -> e.getKey().equals(which)
                    || e.getValue().name.equalsIgnoreCase(which));
        }
        if (removed) {
            s.dirty = true;
            pushRoster(owner);
        }
        return removed;
    }

    // ---- orders, formation, banner -----------------------------------------

    /** What the AI goals should obey. */
    public static Order orderFor(AllyEntity ally) {
        // Unowned allies hold. A cached band state gives the band order. Otherwise the ally's own
        // stored order is used, as when leave() has removed the owner's state.
        UUID owner = ally.ownerId();
        if (owner == null) {
            return Order.HOLD;
        }
        WarbandState s = STATES.get(owner);
        return s != null ? s.orderValue() : ally.record().orderValue();
    }

    /** True while {@link Order#FALL_BACK} is in force for this band. */
    public static boolean fallingBack(AllyEntity ally) {
        UUID owner = ally.ownerId();
        WarbandState s = owner == null ? null : STATES.get(owner);
        // FALL_BACK counts only until fallBackUntil. After that this returns false, even though
        // the stored order still reads FALL_BACK.
        return s != null && s.orderValue() == Order.FALL_BACK
                && Compat.gameTime(ally.method_37908()) < s.fallBackUntil;
    }

    /**
     * Returns a target only under FOCUS. The stored UUID is looked up in the ally's own level, so
     * a target in another level, gone, or failing the living check gives null.
     */
    public static class_1309 focusFor(AllyEntity ally) {
        if (ally == null) {
            return null;
        }
        UUID owner = ally.ownerId();
        WarbandState s = owner == null ? null : STATES.get(owner);
        if (s == null || s.orderValue() != Order.FOCUS || s.focus == null
                || !(ally.method_37908() instanceof class_3218 level)) {
            return null;
        }
        class_1297 e = level.method_14190(s.focus);
        return e instanceof class_1309 living && living.method_5805() ? living : null;
    }

    /** The slot an ally should hold this tick, or null before formation has been computed. */
    public static class_243 slot(AllyEntity ally) {
        // SLOTS is filled by computeSlots. Downed members, and those not in the anchor's
        // dimension, get no slot.
        UUID owner = ally.ownerId();
        Map<UUID, class_243> slots = owner == null ? null : SLOTS.get(owner);
        return slots == null ? null : slots.get(ally.method_5667());
    }

    /**
     * A FOCUS target must be a living entity that passes the aliveness check and is neither the
     * owner nor one of the owner's allies. GUARD_BANNER needs a planted banner. Once accepted, the
     * order is written to the state and to every live member's record.
     */
    public static void order(class_3222 owner, Order order, class_1297 focus) {
        WarbandState s = state(owner.method_5667());
        List<AllyEntity> band = liveAllies(owner.method_5667());
        if (order == Order.FOCUS) {
            if (!(focus instanceof class_1309 living) || !living.method_5805()
                    || (focus instanceof AllyEntity a && a.isOwnedBy(owner)) || focus == owner) {
                Compat.message(owner, class_2561.method_43470("Look at an enemy to focus it.")
                        .method_27692(class_124.field_1054), true);
                return;
            }
            s.focus = focus.method_5667();
        }
        if (order == Order.GUARD_BANNER && s.banner == null) {
            Compat.message(owner, class_2561.method_43470("Plant a Warbanner first.")
                    .method_27692(class_124.field_1054), true);
            return;
        }
        if (order == Order.FALL_BACK) {
            // Hold the order for long enough to matter, then let them do as told again.
            s.fallBackUntil = Compat.gameTime(owner.method_37908()) + 160L;
        }
        s.order = order.id();
        s.dirty = true;
        for (AllyEntity a : band) {
            a.record().order = order.id();
            if (order == Order.HOLD) {
                // HOLD pins each member to the block it stands on when the order is given.
                a.setHoldPos(a.method_24515());
            }
            if (order == Order.FALL_BACK) {
                a.method_5980(null);
            }
            // Each member is handed the focus entity straight away, instead of waiting for its
            // goals to read focusFor.
            if (order == Order.FOCUS && focus instanceof class_1309 focusLiving) {
                a.method_5980(focusLiving);
            }
        }
        // Under FOCUS the target's name is appended to the confirmation.
        Compat.message(owner, class_2561.method_43470("Warband: " + order.label()
                        + (order == Order.FOCUS ? " " + focus.method_5477().getString() : ""))
                .method_27692(class_124.field_1065), true);
        Compat.playSound(owner.method_37908(), owner.method_23317(), owner.method_23318(), owner.method_23321(),
                "minecraft:item.goat_horn.sound.0", 0.35f, 1.4f);
        pushParty(owner, true);
    }

    /**
     * A null formation cycles to the one after the current formation.
     */
    public static void formation(class_3222 owner, Formation formation) {
        WarbandState s = state(owner.method_5667());
        Formation f = formation == null ? s.formationValue().next() : formation;
        s.formation = f.id();
        s.dirty = true;
        Compat.message(owner, class_2561.method_43470("Formation: " + f.label())
                .method_27692(class_124.field_1065), true);
        pushParty(owner, true);
    }

    /**
     * The old banner is removed first, so an owner has at most one. If placement fails, the stored
     * banner is cleared and GUARD_BANNER falls back to FOLLOW. On success the banner is stored,
     * GUARD_BANNER is forced, and members far from their new slots are teleported.
     */
    public static void plantBanner(class_3222 owner, class_2338 pos, float yaw) {
        class_3218 level = Compat.level(owner);
        WarbandState s = state(owner.method_5667());
        removeBanner(s);
        if (!Compat.placeWarbanner(level, pos, yaw)) {
            // The old banner is gone already, so the band no longer guards it.
            if (s.banner != null) {
                s.banner = null;
                if (s.orderValue() == Order.GUARD_BANNER) {
                    s.order = Order.FOLLOW.id();
                }
                s.dirty = true;
                pushParty(owner, true);
            }
            Compat.message(owner, class_2561.method_43470("The Warbanner needs open ground.")
                    .method_27692(class_124.field_1054), true);
            return;
        }
        WarbandState.Banner b = new WarbandState.Banner();
        b.dimension = Compat.dimensionId(level);
        b.x = pos.method_10263();
        b.y = pos.method_10264();
        b.z = pos.method_10260();
        b.yaw = yaw;
        s.banner = b;
        s.order = Order.GUARD_BANNER.id();  // planting it means you mean it: the band comes here
        s.dirty = true;
        Fx.bannerPlanted(level, class_243.method_24955(pos));
        // Slots must be rebuilt around the banner before the loop, or slot() would return the old
        // slots around the player, or null.
        computeSlots(owner);
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            a.record().order = Order.GUARD_BANNER.id();
            a.method_5980(null);
            // A member more than 24 blocks from her slot is teleported there rather than walked.
            class_243 slot = slot(a);
            // Only members in the banner's level are checked, comparing squared distance against
            // 576, which is 24 squared.
            if (slot != null && a.method_37908() == level && a.method_19538().method_1025(slot) > 24.0 * 24.0) {
                class_243 spot = safeSpotNear(level, slot, 1);
                Compat.teleport(a, spot.field_1352, spot.field_1351, spot.field_1350);
            }
        }
        Compat.message(owner, class_2561.method_43470("Warbanner planted. The band holds this ground.")
                .method_27692(class_124.field_1065), true);
        pushParty(owner, true);
    }

    /**
     * Returns false when no banner is planted. Otherwise the block is removed, the banner
     * forgotten, and GUARD_BANNER reverts to FOLLOW.
     */
    public static boolean liftBanner(class_3222 owner) {
        WarbandState s = state(owner.method_5667());
        if (s.banner == null) {
            return false;
        }
        removeBanner(s);
        s.banner = null;
        if (s.orderValue() == Order.GUARD_BANNER) {
            s.order = Order.FOLLOW.id();
        }
        s.dirty = true;
        Compat.message(owner, class_2561.method_43470("Warbanner lifted. The band follows you.")
                .method_27692(class_124.field_1065), true);
        pushParty(owner, true);
        return true;
    }

    /**
     * The block is removed only when the position passes the level's check and Compat still sees a
     * warbanner there, so a block that has since been replaced is left standing.
     */
    private static void removeBanner(WarbandState s) {
        if (s.banner == null || server == null) {
            return;
        }
        class_3218 level = Compat.levelById(server, s.banner.dimension);
        class_2338 pos = new class_2338(s.banner.x, s.banner.y, s.banner.z);
        if (level != null && level.method_8477(pos) && Compat.isWarbanner(level, pos)) {
            Compat.removeBlock(level, pos);
        }
    }

    /** Recompute every member's slot, anchored on the banner or on the player. */
    private static void computeSlots(class_3222 owner) {
        // The anchor is the banner's block centre (x and z plus 0.5) under GUARD_BANNER with a
        // banner, and otherwise the owner's position with the wander-anchor yaw. Members are
        // ordered by Formation.order, given offsets for their roles, rotated by yaw, and all
        // placed at the anchor's y. The result replaces the owner's entry in SLOTS.
        WarbandState s = state(owner.method_5667());
        Order order = s.orderValue();
        double ax;
        double ay;
        double az;
        float yaw;
        String dim;
        if (order == Order.GUARD_BANNER && s.banner != null) {
            ax = s.banner.x + 0.5;
            ay = s.banner.y;
            az = s.banner.z + 0.5;
            yaw = s.banner.yaw;
            dim = s.banner.dimension;
        } else {
            // The wander anchor: once the player has moved more than two blocks from it,
            // re-anchor and face the formation along that movement, so a straight run
            // lines the band up down the path instead of off the player's look direction.
            double[] last = ANCHORS.get(owner.method_5667());
            // The anchor array holds x, y, z and yaw, with yaw stored as a double.
            yaw = last == null ? owner.method_36454() : (float) last[3];
            // Example: anchor at x 0, z 0 and the player at 1.5, 1.5 gives a hypot of 2.12, over
            // 2, so the anchor moves.
            if (last == null || Math.hypot(owner.method_23317() - last[0], owner.method_23321() - last[2]) > 2.0) {
                if (last != null) {
                    // The yaw is atan2(-dx, dz) in degrees. A 3-block move along +z gives atan2(0,
                    // 3) = 0. A move along +x gives atan2(-3, 0) = -90.
                    yaw = (float) Math.toDegrees(Math.atan2(-(owner.method_23317() - last[0]),
                            owner.method_23321() - last[2]));
                }
                ANCHORS.put(owner.method_5667(),
                        new double[]{owner.method_23317(), owner.method_23318(), owner.method_23321(), yaw});
            }
            ax = owner.method_23317();
            ay = owner.method_23318();
            az = owner.method_23321();
            dim = Compat.dimensionId(owner.method_37908());
        }
        List<Formation.Member<UUID>> members = new ArrayList<>();
        Map<UUID, AllyEntity> byId = new HashMap<>();
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            if (!a.isDowned() && Compat.dimensionId(a.method_37908()).equals(dim)) {
                members.add(new Formation.Member<>(a.method_5667(), a.role()));
                byId.put(a.method_5667(), a);
            }
        }
        // offsets is read by index alongside ordered, so the formation must return at least one
        // offset per member.
        List<UUID> ordered = Formation.order(members);
        List<Role> roles = new ArrayList<>();
        for (UUID id : ordered) {
            roles.add(byId.get(id).role());
        }
        List<Formation.Offset> offsets = s.formationValue().offsets(roles);
        Map<UUID, class_243> slots = new HashMap<>();
        for (int i = 0; i < ordered.size(); i++) {
            double[] w = offsets.get(i).toWorld(yaw);
            slots.put(ordered.get(i), new class_243(ax + w[0], ay, az + w[1]));
        }
        SLOTS.put(owner.method_5667(), slots);
    }

    // ---- join, leave, recall -----------------------------------------------

    public static void join(class_3222 player) {
        // Loads the owner's state and records the current player name. Travelling allies are
        // restored 30 ticks (1.5 s) later, through PENDING and tick().
        WarbandState s = state(player.method_5667());
        s.ownerName = Compat.playerName(player);
        PENDING.add(new Pending(player.method_5667(), Compat.gameTime(player.method_37908()) + 30L));
    }

    /**
     * Stows allies in the same level within 64 blocks, not downed, and under an order that
     * travels, with travelling set so restoreTravellers brings them back. It then saves and drops
     * the cached state, slots and anchor. Allies left out stay in the world with their seen
     * entries.
     */
    public static void leave(class_3222 player) {
        // Loaded first, so the save below writes it.
        state(player.method_5667());
        // Nearby travelling allies are stowed to come back with their player.
        for (AllyEntity a : liveAllies(player.method_5667())) {
            if (a.method_37908() == player.method_37908() && a.method_5858(player) < 64.0 * 64.0
                    && a.record().orderValue().travels() && !a.isDowned()) {
                stow(a, true, 0);
            }
        }
        save(player.method_5667());
        STATES.remove(player.method_5667());
        SLOTS.remove(player.method_5667());
        ANCHORS.remove(player.method_5667());
        // The banner is part of the world, not of the player. It stays put.
    }

    /** Bring the travellers home soon after their player arrives. A beat, not an instant. */
    private static void restoreTravellers(class_3222 player) {
        // Travelling entries are collected first and then taken out one by one, so the ledger is
        // not changed while it is being iterated. An entry that fails to restore goes back at the
        // end with its travelling flag still set.
        WarbandState s = state(player.method_5667());
        List<WarbandState.Stowed> back = new ArrayList<>();
        for (WarbandState.Stowed st : s.stowed) {
            if (st.travelling) {
                back.add(st);
            }
        }
        for (WarbandState.Stowed st : back) {
            s.stowed.remove(st);
            if (unstow(st, player) == null) {
                s.stowed.add(st);
            }
        }
        s.dirty = true;
        pushRoster(player);
    }

    /** Bring a band member back to her player, wherever she has got to. */
    private static void regroup(AllyEntity ally, class_3222 owner) {
        // In the same level, the ally is teleported within 3 blocks of the owner. In another level
        // it goes through the ledger: stow, then unstow right away beside the owner.
        if (ally.method_37908() == owner.method_37908()) {
            class_243 spot = safeSpotNear(Compat.level(owner), owner.method_19538(), 3);
            Compat.teleport(ally, spot.field_1352, spot.field_1351, spot.field_1350);
            ally.method_5942().method_6340();
        } else {
            // Different dimension: step into the ledger and come back through it.
            if (stow(ally, true, 0)) {
                WarbandState s = state(owner.method_5667());
                // stow() appends after removing any older entry with the same id, so the last
                // element is the entry just written.
                WarbandState.Stowed st = s.stowed.get(s.stowed.size() - 1);
                s.stowed.remove(st);
                if (unstow(st, owner) == null) {
                    s.stowed.add(st);
                }
            }
        }
    }

    /** Bring the whole band: who is here, and who is off in the wilds. */
    public static int recall(class_3222 owner) {
        // Covers three groups: loaded members, not downed, in another level or beyond 16 blocks;
        // unloaded allies with seen entries, which get recall jobs; and rested allies at camp,
        // through summon("all"). Each unloaded entry adds one to n before its job has found
        // anyone.
        WarbandState s = state(owner.method_5667());
        int n = 0;
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            if (!a.isDowned() && (a.method_37908() != owner.method_37908() || a.method_5858(owner) > 16.0 * 16.0)) {
                regroup(a, owner);
                n++;
            }
        }
        // The ones not loaded: force-load the chunk they were last seen in, then
        // collect them once they appear.
        for (Map.Entry<String, WarbandState.Seen> e : new ArrayList<>(s.seen.entrySet())) {
            UUID id;
            try {
                id = UUID.fromString(e.getKey());
            } catch (IllegalArgumentException ex) {
                continue;
            }
            Map<UUID, AllyEntity> live = LIVE.get(owner.method_5667());
            if (live != null && live.containsKey(id)) {
                continue;
            }
            startRecall(owner, id, e.getValue());
            n++;
        }
        // And the ones at camp whose recovery is done come out of the ledger.
        n += summon(owner, "all");
        return n;
    }

    /**
     * Nothing happens without a server, when the dimension is unknown, or when a job for this ally
     * already exists. Chunk coordinates are floor(coordinate) >> 4: x = -17.3 floors to -18, which
     * gives chunk -2. A job waits 100 ticks (5 s).
     */
    private static void startRecall(class_3222 owner, UUID ally, WarbandState.Seen seen) {
        if (server == null) {
            return;
        }
        class_3218 level = Compat.levelById(server, seen.dimension);
        if (level == null) {
            return;
        }
        for (RecallJob job : RECALLS) {
            if (job.ally().equals(ally)) {
                return;
            }
        }
        int cx = (int) Math.floor(seen.x) >> 4;
        int cz = (int) Math.floor(seen.z) >> 4;
        Compat.forceChunk(level, cx, cz, true);
        RECALLS.add(new RecallJob(owner.method_5667(), ally, level, cx, cz, Compat.gameTime(level) + 100L));
    }

    /**
     * Each job has three outcomes. If the ally is loaded in the job's level and the owner is
     * online, it is regrouped. If the job has expired or the owner is offline, the job is dropped,
     * and an online owner's seen entry is struck with a message. Otherwise the job keeps waiting.
     * Both finishing outcomes un-force the chunk and remove the job.
     */
    private static void tickRecalls() {
        Iterator<RecallJob> it = RECALLS.iterator();
        while (it.hasNext()) {
            RecallJob job = it.next();
            class_1297 e = job.level().method_14190(job.ally());
            class_3222 owner = server.method_3760().method_14602(job.owner());
            boolean expired = Compat.gameTime(job.level()) > job.until();
            if (e instanceof AllyEntity ally && owner != null) {
                regroup(ally, owner);
            } else if (expired || owner == null) {
                if (owner != null) {
                    WarbandState s = state(job.owner());
                    WarbandState.Seen seen = s.seen.remove(job.ally().toString());
                    s.dirty = true;
                    if (seen != null) {
                        Compat.message(owner, class_2561.method_43470(seen.name
                                        + " could not be found where they were last seen "
                                        + "and was struck from the roll.")
                                .method_27692(class_124.field_1080), false);
                    }
                }
            } else {
                continue;
            }
            Compat.forceChunk(job.level(), job.chunkX(), job.chunkZ(), false);
            it.remove();
        }
    }

    /** A walkable, breathable spot near a centre: never inside a wall, never in mid-air. */
    private static class_243 safeSpotNear(class_3218 level, class_243 centre, int spread) {
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = (int) Math.floor(centre.field_1352) + RANDOM.nextInt(spread * 2 + 1) - spread;
            int z = (int) Math.floor(centre.field_1350) + RANDOM.nextInt(spread * 2 + 1) - spread;
            for (int dy = 2; dy >= -3; dy--) {
                class_2338 pos = new class_2338(x, (int) Math.floor(centre.field_1351) + dy, z);
                // The feet block and the one above must both be air, and the block below must
                // have a solid top face.
                if (level.method_8320(pos).method_26215() && level.method_8320(pos.method_10084()).method_26215()
                        && level.method_8320(pos.method_10074())
                        .method_26206(level, pos.method_10074(), class_2350.field_11036)) {
                    return new class_243(x + 0.5, pos.method_10264(), z + 0.5);
                }
            }
        }
        return centre;
    }

    // ---- the sweep: tick, maintenance, broadcast ---------------------------

    public static void tick(MinecraftServer s) {
        // Does nothing until start() has set server. t drives the schedules below.
        if (server == null) {
            return;
        }
        int t = s.method_3780();

        // Travellers come home a short while after their player does.
        if (!PENDING.isEmpty()) {
            Iterator<Pending> it = PENDING.iterator();
            while (it.hasNext()) {
                Pending p = it.next();
                class_3222 player = s.method_3760().method_14602(p.owner());
                if (player == null) {
                    it.remove();
                } else if (Compat.gameTime(player.method_37908()) >= p.at()) {
                    restoreTravellers(player);
                    it.remove();
                }
            }
        }
        if (!RECALLS.isEmpty()) {
            tickRecalls();
        }

        // Formation and HUD: twice a second.
        if (t % 10 == 0) {
            for (class_3222 player : s.method_3760().method_14571()) {
                if (LIVE.containsKey(player.method_5667()) || STATES.containsKey(player.method_5667())) {
                    computeSlots(player);
                    pushParty(player, false);
                }
            }
        }

        // Focus, banner, stragglers and recall: once a second.
        if (t % 20 == 5) {
            for (class_3222 player : s.method_3760().method_14571()) {
                maintain(player);
            }
        }

        // Autosave: five minutes.
        if (t % 6000 == 0) {
            for (Map.Entry<UUID, WarbandState> e : new ArrayList<>(STATES.entrySet())) {
                if (e.getValue().dirty) {
                    save(e.getKey());
                }
            }
        }
    }

    /**
     * Runs only for owners with a cached state. Checks, in order: a dead focus reverts to FOLLOW,
     * a missing banner is forgotten, stragglers are regrouped, and unloaded allies get recall
     * jobs.
     */
    private static void maintain(class_3222 owner) {
        WarbandState s = STATES.get(owner.method_5667());
        if (s == null) {
            return;
        }
        // Focus whose target is gone reverts to follow.
        if (s.orderValue() == Order.FOCUS && !focusStillValid(owner, s)) {
            // The band order and every live member's record are reset together, so orderFor and
            // the records agree.
            s.order = Order.FOLLOW.id();
            s.focus = null;
            for (AllyEntity a : liveAllies(owner.method_5667())) {
                a.record().order = s.order;
            }
        }
        // The banner is a block. Check it still is one, and keep it glowing for the player.
        if (s.banner != null && server != null) {
            class_3218 level = Compat.levelById(server, s.banner.dimension);
            class_2338 pos = new class_2338(s.banner.x, s.banner.y, s.banner.z);
            // The check runs only when the position passes the level's check, so a banner in an
            // unloaded area is not dropped.
            if (level != null && level.method_8477(pos) && !Compat.isWarbanner(level, pos)) {
                s.banner = null;  // someone took it down: forget it rather than keep guarding air
                if (s.orderValue() == Order.GUARD_BANNER) {
                    s.order = Order.FOLLOW.id();
                }
                Compat.message(owner, class_2561.method_43470("Your Warbanner was taken down. The band follows you.")
                        .method_27692(class_124.field_1054), true);
            } else if (level != null && level.method_8477(pos) && owner.field_6012 % 40 < 20) {
                level.method_14199(Compat.dust(Fx.GOLD, 1.0f), pos.method_10263() + 0.5, pos.method_10264() + 2.2,
                        pos.method_10260() + 0.5, 3, 0.15, 0.4, 0.15, 0);
            }
        }
        // Pull back stragglers that are too far away or in another dimension, once the
        // owner stands on the ground or rides something.
        int teleport = FellowshipConfig.INSTANCE.teleportDistance;
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            if (!a.isDowned() && s.orderValue().travels()
                    && (a.method_37908() != owner.method_37908()
                    || a.method_5858(owner) > (double) teleport * teleport)) {
                if (owner.method_24828() || owner.method_5765()) {
                    regroup(a, owner);
                }
            }
        }
        // Every so often, start recalling allies that are not loaded.
        if (s.orderValue().travels() && owner.field_6012 % 200 < 20) {
            Map<UUID, AllyEntity> live = LIVE.getOrDefault(owner.method_5667(), Map.of());
            for (Map.Entry<String, WarbandState.Seen> e : new ArrayList<>(s.seen.entrySet())) {
                try {
                    UUID id = UUID.fromString(e.getKey());
                    if (!live.containsKey(id)) {
                        startRecall(owner, id, e.getValue());
                    }
                } catch (IllegalArgumentException ignored) {
                    s.seen.remove(e.getKey());
                }
            }
        }
    }

    /** The first live ally of the band, or null. */
    private static AllyEntity firstAlly(class_3222 owner) {
        // LIVE's insertion order makes this the earliest-tracked member that passes liveAllies'
        // filter.
        List<AllyEntity> band = liveAllies(owner.method_5667());
        return band.isEmpty() ? null : band.get(0);
    }

    /**
     * With a live member, validity follows focusFor in that member's level. With none, the target
     * is looked up in the owner's level. With neither, the focus counts as gone.
     */
    private static boolean focusStillValid(class_3222 owner, WarbandState s) {
        AllyEntity first = firstAlly(owner);
        if (first != null) {
            return focusFor(first) != null;
        }
        if (s.focus != null && owner.method_37908() instanceof class_3218 level) {
            class_1297 e = level.method_14190(s.focus);
            return e instanceof class_1309 living && living.method_5805();
        }
        return false;
    }

    // ---- push updates: HUD and roster --------------------------------------

    /** Low frequency and deduplicated: the HUD does not need 20 Hz, and the wire does not need the spam. */
    public static void pushParty(class_3222 owner, boolean force) {
        // Builds the HUD message, with members sorted by role rank and then UUID so the order is
        // stable between pushes. It is sent only when forced or when the text differs from
        // lastParty. It may also refresh a recently watched roster.
        WarbandState s = state(owner.method_5667());
        JsonObject msg = Net.message("party");
        msg.addProperty("order", s.orderValue().label());
        msg.addProperty("oid", s.orderValue().id());
        msg.addProperty("formation", s.formationValue().label());
        msg.addProperty("banner", s.banner != null);
        msg.addProperty("cap", FellowshipConfig.INSTANCE.partySize);
        msg.addProperty("roster", s.rosterSize());
        msg.addProperty("camp", s.stowed.size());
        JsonArray allies = new JsonArray();
        List<AllyEntity> band = new ArrayList<>(liveAllies(owner.method_5667()));
        band.sort((a, b) -> a.role().rank() != b.role().rank() ? Integer.compare(a.role().rank(), b.role().rank())
                : a.method_5667().compareTo(b.method_5667()));
        for (AllyEntity a : band) {
            JsonObject o = new JsonObject();
            o.addProperty("id", a.method_5628());
            o.addProperty("n", a.record().name);
            o.addProperty("c", a.record().classId);
            o.addProperty("cn", a.allyClass().name);
            o.addProperty("ro", a.role().name());
            o.addProperty("col", a.allyClass().colorRgb());
            o.addProperty("lv", a.record().level);
            // HP is rounded to one decimal: 13.46 becomes 134.6, rounds to 135, and is sent as
            // 13.5.
            o.addProperty("hp", Math.round(a.method_6032() * 10f) / 10.0);
            o.addProperty("mhp", Math.round(a.method_6063() * 10f) / 10.0);
            // Downed seconds are rounded up: 21 ticks gives (21 + 19) / 20 = 2.
            o.addProperty("d", a.isDowned() ? (a.downedTicks() + 19) / 20 : 0);
            o.addProperty("r", a.isDowned() ? Math.round(a.reviveFraction() * 100f) : 0);
            // far is true when the member is in another level or beyond 48 blocks (2304 squared).
            o.addProperty("far", a.method_37908() != owner.method_37908() || a.method_5858(owner) > 48.0 * 48.0);
            allies.add(o);
        }
        msg.add("a", allies);
        String text = Net.write(msg);
        // Deduplication compares the whole serialised text, so any changed field, such as one HP
        // tenth, triggers a send.
        if (force || !text.equals(s.lastParty)) {
            s.lastParty = text;
            Services.PLATFORM.sendToPlayer(owner, text);
        }
        Long watch = ROSTER_WATCH.get(owner.method_5667());
        // The roster rides on the HUD push only within 40 ticks of the last watch, and only in
        // part of the owner's 40-count cycle.
        if (watch != null && Compat.gameTime(owner.method_37908()) - watch < 40L && owner.field_6012 % 40 < 10) {
            sendRoster(owner);
        }
    }

    /** The client is watching the roster screen: keep it fresh for a while, then stop. */
    public static void watchRoster(class_3222 owner) {
        // The timestamp is the owner level's game time, which is the clock pushParty and
        // pushRoster compare against.
        ROSTER_WATCH.put(owner.method_5667(), Compat.gameTime(owner.method_37908()));
    }

    private static void pushRoster(class_3222 owner) {
        Long watch = ROSTER_WATCH.get(owner.method_5667());
        // This 200-tick (10 s) window is wider than pushParty's 40 ticks, so a change shortly
        // after the screen was open still refreshes it.
        if (watch != null && Compat.gameTime(owner.method_37908()) - watch < 200L) {
            sendRoster(owner);
        }
        pushParty(owner, true);
    }

    /** Open the roster on the client. */
    public static void openRoster(class_3222 owner, AllyEntity focus) {
        // The roster data goes out before the open message. The id is empty when no ally is in
        // focus.
        watchRoster(owner);
        sendRoster(owner);
        JsonObject msg = Net.message("open");
        msg.addProperty("id", focus == null ? "" : focus.method_5667().toString());
        Services.PLATFORM.sendToPlayer(owner, Net.write(msg));
    }

    /** The full roster: the loaded, the stowed, the unfound, and the fallen. */
    public static void sendRoster(class_3222 owner) {
        // Lists loaded allies, then seen allies that are not loaded ("away"), then stowed ones
        // ("recovering" or "camp"), then the fallen. A loaded ally in the same level shows a
        // whole-block distance, from the square root of the squared distance, truncated.
        WarbandState s = state(owner.method_5667());
        long now = Compat.gameTime(owner.method_37908());
        JsonObject msg = Net.message("roster");
        msg.addProperty("cap", FellowshipConfig.INSTANCE.partySize);
        msg.addProperty("order", s.orderValue().label());
        msg.addProperty("oid", s.orderValue().id());
        msg.addProperty("formation", s.formationValue().label());
        msg.addProperty("permadeath", FellowshipConfig.INSTANCE.permadeath);
        msg.addProperty("regalia", regaliaPieces(owner));
        JsonArray allies = new JsonArray();
        Map<UUID, AllyEntity> live = LIVE.getOrDefault(owner.method_5667(), Map.of());
        for (AllyEntity a : liveAllies(owner.method_5667())) {
            String where = a.method_37908() != owner.method_37908()
                    ? Compat.dimensionName(a.method_37908())
                    : (int) Math.sqrt(a.method_5858(owner)) + " blocks away";
            JsonObject entry = rosterEntry(a.method_5667().toString(), a.record(),
                    a.isDowned() ? "downed" : "active", where, a.method_6032(), a.method_6063());
            // The entity id of the loaded ally, for the client.
            entry.addProperty("eid", a.method_5628());
            allies.add(entry);
        }
        for (Map.Entry<String, WarbandState.Seen> e : s.seen.entrySet()) {
            try {
                // Malformed seen keys are skipped here; maintain() is where they get removed.
                if (live.containsKey(UUID.fromString(e.getKey()))) {
                    continue;
                }
            } catch (IllegalArgumentException ex) {
                continue;
            }
            // Away allies have only their seen data, so a minimal record is built from it and sent
            // with 0 HP.
            WarbandState.Seen seen = e.getValue();
            AllyRecord r = new AllyRecord();
            r.name = seen.name;
            r.classId = seen.classId;
            r.level = seen.level;
            allies.add(rosterEntry(e.getKey(), r, "away",
                    "last seen at " + (int) seen.x + " " + (int) seen.y + " " + (int) seen.z, 0, 0));
        }
        for (WarbandState.Stowed st : s.stowed) {
            AllyRecord r = AllyRecord.fromJson(st.record);
            String state = st.recoverAt > now ? "recovering" : "camp";
            // Minutes are rounded up as in summon().
            String where = st.recoverAt > now
                    ? "recovering, " + (((st.recoverAt - now) / 20L) + 59) / 60 + " min"
                    : "at camp";
            // Stowed allies show the class health at their level times the trait multiplier, as
            // both HP and maximum.
            double max = r.allyClass().health(r.level) * Progression.healthMultiplier(r.traitList());
            allies.add(rosterEntry(st.id, r, state, where, max, max));
        }
        msg.add("allies", allies);
        JsonArray fallen = new JsonArray();
        for (WarbandState.Fallen f : s.fallen) {
            JsonObject o = new JsonObject();
            o.addProperty("name", f.name);
            o.addProperty("cls", ClassCatalog.get(f.classId).name);
            o.addProperty("rid", ClassCatalog.get(f.classId).role().name());
            o.addProperty("col", ClassCatalog.get(f.classId).colorRgb());
            o.addProperty("lv", f.level);
            o.addProperty("day", f.day);
            o.addProperty("cause", f.cause);
            o.addProperty("headline", f.headline);
            JsonArray lines = new JsonArray();
            f.chronicle.forEach(lines::add);
            o.add("lines", lines);
            fallen.add(o);
        }
        msg.add("fallen", fallen);
        Services.PLATFORM.sendToPlayer(owner, Net.write(msg));
    }

    /**
     * The entry shape shared by loaded, away and stowed allies. hp and maxHp are rounded to one
     * decimal with Math.round(x * 10) / 10.0.
     */
    private static JsonObject rosterEntry(String id, AllyRecord r, String state, String where,
                                          double hp, double maxHp) {
        AllyClass c = r.allyClass();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", r.name);
        o.addProperty("epithet", r.epithet);
        o.addProperty("cls", c.name);
        o.addProperty("role", c.role().label());
        o.addProperty("rid", c.role().name());
        o.addProperty("col", c.colorRgb());
        o.addProperty("ability", c.abilityName);
        o.addProperty("abilityText", c.abilityDescription);
        o.addProperty("lv", r.level);
        o.addProperty("xp", r.xp);
        o.addProperty("xpNext", Progression.xpToNext(r.level));
        o.addProperty("title", Progression.title(r.level));
        o.addProperty("morale", r.morale);
        o.addProperty("moraleState", Progression.moraleState(r.morale));
        o.addProperty("hp", Math.round(hp * 10) / 10.0);
        o.addProperty("mhp", Math.round(maxHp * 10) / 10.0);
        o.addProperty("state", state);
        o.addProperty("where", where);
        o.addProperty("headline", Chronicle.headline(r));
        o.addProperty("sworn", r.swornDay);
        JsonArray traits = new JsonArray();
        for (Trait t : r.traitList()) {
            JsonObject to = new JsonObject();
            to.addProperty("n", t.label());
            to.addProperty("d", t.description());
            traits.add(to);
        }
        o.add("traits", traits);
        JsonObject stats = new JsonObject();
        stats.addProperty("kills", r.stats.kills);
        stats.addProperty("bosses", r.stats.bossKills);
        stats.addProperty("bossFights", r.stats.bossFights);
        stats.addProperty("downs", r.stats.downs);
        stats.addProperty("revives", r.stats.revivesGiven);
        stats.addProperty("healing", Math.round(r.stats.healing));
        o.add("stats", stats);
        JsonArray lines = new JsonArray();
        for (String line : Chronicle.lines(r.chronicle)) {
            lines.add(line);
        }
        o.add("lines", lines);
        return o;
    }

    // ---- diagnostics -------------------------------------------------------

    public static String describe(UUID owner) {
        // "In the world" counts seen entries. track() keeps one for each loaded ally too, so the
        // figure includes loaded and unloaded members alike.
        WarbandState s = state(owner);
        return String.format(Locale.ROOT, "%d in the world, %d at camp, %d fallen; order %s, formation %s%s",
                s.seen.size(), s.stowed.size(), s.fallen.size(), s.orderValue().label(),
                s.formationValue().label(), s.banner == null ? "" : ", banner planted");
    }
}
