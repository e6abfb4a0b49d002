/*
 * Collects static helpers that wrap single game calls behind readable names, so other code can
 * work with ids, items, sounds, levels, combat, attributes, mob targets, entities, banners and
 * chunks through one class. Most methods forward straight to one call. The rest add fallbacks so
 * callers get a default value instead of an error: ids that fail to parse become an "air" id,
 * unknown items become field_8162 or the empty stack, unknown attribute names become 0.0, and
 * entity loads that throw become null. The class keeps no changing state; its only field is a tag
 * key built once when the class loads. placeWarbanner sets the block first and then calls
 * decorateWarbanner on it.
 */
package tn.nightbeam.better_with_gold.compat;

import java.nio.file.Path;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1427;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1538;
import net.minecraft.class_1550;
import net.minecraft.class_1655;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1811;
import net.minecraft.class_1831;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2215;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2522;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4153;
import net.minecraft.class_5134;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_6025;
import net.minecraft.class_6862;
import net.minecraft.class_7260;
import net.minecraft.class_7477;
import net.minecraft.class_7718;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_9334;
import net.minecraft.class_9362;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;

public final class Compat {
    /**
     * The private constructor leaves the class with static members only, so it is never
     * instantiated.
     */
    private Compat() {}

    // --- Identifiers ---------------------------------------------------------

    public static class_2960 id(String namespace, String path) {
        return class_2960.method_60655(namespace, path);
    }

    public static class_2960 parse(String id) {
        // method_12829 returns null for a string it cannot parse, so this line replaces null with
        // the "air" id and parse itself never returns null.
        class_2960 parsed = class_2960.method_12829(id);
        return parsed == null ? class_2960.method_60656("air") : parsed;
    }

    public static class_1792 item(String id) {
        // A name that is missing from the registry resolves to field_8162 through orElse. The
        // result is never null, and stack compares against that same constant.
        return class_7923.field_41178.method_17966(parse(id)).orElse(class_1802.field_8162);
    }

    public static class_1799 stack(String id) {
        if (id == null || id.isBlank()) {
            return class_1799.field_8037;
        }
        class_1792 item = item(id);
        return item == class_1802.field_8162 ? class_1799.field_8037 : new class_1799(item);
    }

    public static String itemId(class_1792 item) {
        return class_7923.field_41178.method_10221(item).toString();
    }

    public static class_3414 sound(String id) {
        return class_7923.field_41172.method_10223(parse(id));
    }

    public static void playSound(class_1937 level, double x, double y, double z, String id,
                                 float volume, float pitch) {
        class_3414 sound = sound(id);
        // method_10223 can give null for an id not in the registry, so an unknown sound plays
        // nothing instead of failing.
        if (sound != null) {
            level.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
        }
    }

    /** A coloured dust particle for a 0xRRGGBB colour. */
    public static class_2394 dust(int rgb, float size) {
        // Each channel is shifted out of the packed int and scaled to the range 0 to 1. For
        // example, 0x336699 gives 0x33 = 51, so 51/255 = 0.2, then 0x66 = 102 giving 0.4, and 0x99
        // = 153 giving 0.6.
        return new class_2390(new Vector3f(
                ((rgb >> 16) & 0xFF) / 255.0F,
                ((rgb >> 8) & 0xFF) / 255.0F,
                (rgb & 0xFF) / 255.0F), size);
    }

    // --- World and server ----------------------------------------------------

    public static class_3218 serverLevel(class_1297 entity) {
        // Returns null whenever the entity's level is not a class_3218, so callers must check the
        // result for null before using it.
        return entity.method_37908() instanceof class_3218 server ? server : null;
    }

    public static MinecraftServer server(class_3222 player) {
        return player.field_13995;
    }

    public static class_3218 level(class_3222 player) {
        return player.method_51469();
    }

    /** A directory of the world save. */
    public static Path worldDirectory(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188);
    }

    // --- Commands -------------------------------------------------------------

    public static boolean hasPermission(class_2168 source, int level) {
        return source.method_9259(level);
    }

    // --- Combat ----------------------------------------------------------------

    public static boolean bypassesInvulnerability(class_1282 source) {
        return source.method_48789(class_8103.field_42242);
    }

    public static class_1282 magic(class_1309 attacker) {
        return attacker.method_48923().method_48815(attacker, attacker);
    }

    public static class_1282 melee(class_1309 attacker) {
        return attacker.method_48923().method_48812(attacker);
    }

    public static boolean hurt(class_1309 target, class_1282 source, float amount) {
        return target.method_5643(source, amount);
    }

    /** Credits a kill to a player. */
    public static void credit(class_1309 victim, class_1657 leader) {
        victim.method_29505(leader);
    }

    public static void swing(class_1308 mob, class_1268 hand) {
        mob.method_6104(hand);
    }

    // --- Attributes ---------------------------------------------------------------

    /** Sets an attribute's base value, rewriting it only when it actually changes. */
    public static void setBase(class_1309 entity, String which, double value) {
        class_1324 instance = attribute(entity, which);
        // Writes only when the value differs from the current base value by more than 1.0E-6. For
        // example, with a base of 20.0, a new value of 20.0000001 differs by 1e-7 and is skipped.
        // Unknown names or missing instances change nothing.
        if (instance != null && Math.abs(instance.method_6201() - value) > 1.0E-6) {
            instance.method_6192(value);
        }
    }

    public static double get(class_1309 entity, String which) {
        class_1324 instance = attribute(entity, which);
        // Returns 0.0 both for an unknown name and for an entity that lacks the attribute, so a
        // 0.0 result does not show which of the two happened.
        return instance == null ? 0.0 : instance.method_6194();
    }

    private static class_1324 attribute(class_1309 entity, String which) {
        // The which argument must not be null, because a switch on a null String throws
        // NullPointerException. Any name not listed here maps to null.
        var holder = switch (which) {
            case "max_health" -> class_5134.field_23716;
            case "speed" -> class_5134.field_23719;
            case "damage" -> class_5134.field_23721;
            case "armor" -> class_5134.field_23724;
            case "knockback" -> class_5134.field_23718;
            case "follow" -> class_5134.field_23717;
            default -> null;
        };
        return holder == null ? null : entity.method_5996(holder);
    }

    // --- Mob AI ------------------------------------------------------------------------

    /**
     * Sets the mob's target and, when its brain tracks one, the attack-target memory too.
     */
    public static void forceTarget(class_1308 mob, class_1309 target) {
        mob.method_5980(target);
        // The direct target is always set first. The memory is written only when method_18876
        // reports the field_18458 condition for field_22355.
        if (mob.method_18868().method_18876(class_4140.field_22355,
                class_4141.field_18458)) {
            mob.method_18868().method_18878(class_4140.field_22355, target);
        }
    }

    public static class_1309 currentTarget(class_1308 mob) {
        class_1309 target = mob.method_5968();
        // The memory is consulted only when the direct target is null and method_18876 reports
        // field_18456. An empty memory still gives null through orElse.
        if (target == null && mob.method_18868()
                .method_18876(class_4140.field_22355, class_4141.field_18456)) {
            target = mob.method_18868().method_18904(class_4140.field_22355).orElse(null);
        }
        return target;
    }

    // --- Entities -----------------------------------------------------------------------

    private static final class_6862<class_1299<?>> BOSSES =
            class_6862.method_40092(class_7924.field_41266, id("c", "bosses"));

    /** Whether an entity counts as a boss: tagged, one of the vanilla bosses, or very tough. */
    public static boolean isBoss(class_1309 entity) {
        // Any one test is enough: the tag, one of four classes, or a method_6063 value of at least
        // 150. For example, 150.0 counts as a boss and 149.9 does not.
        return entity.method_5864().method_20210(BOSSES)
                || entity instanceof class_1510 || entity instanceof class_1528
                || entity instanceof class_7260 || entity instanceof class_1550
                || entity.method_6063() >= 150.0F;
    }

    public static String typeName(class_1297 entity) {
        return entity.method_5864().method_5897().getString();
    }

    public static String biomeName(class_1937 level, class_2338 pos) {
        // When method_40230 yields an empty Optional, the result is "wilds". Otherwise the id path
        // is humanized, so "dark_forest" becomes "Dark Forest".
        return level.method_23753(pos).method_40230()
                .map(biome -> humanize(biome.method_29177().method_12832()))
                .orElse("wilds");
    }

    /** The world id of a level, e.g. {@code minecraft:the_nether}. */
    public static String dimensionId(class_1937 level) {
        return level.method_27983().method_29177().toString();
    }

    /** A capitalised name for a level. */
    public static String dimensionName(class_1937 level) {
        class_2960 id = level.method_27983().method_29177();
        // Three ids get fixed names. Any other id uses "the " plus its humanized path, so
        // "example:deep_caves" becomes "the Deep Caves".
        return switch (id.toString()) {
            case "minecraft:overworld" -> "the Overworld";
            case "minecraft:the_nether" -> "the Nether";
            case "minecraft:the_end" -> "the End";
            default -> "the " + humanize(id.method_12832());
        };
    }

    /** Finds a level by id, or null when the id is invalid. */
    public static class_3218 levelById(MinecraftServer server, String id) {
        // A null id is replaced before parsing so method_12829 never receives null. An unparsable
        // id returns null without asking the server.
        class_2960 loc = class_2960.method_12829(id == null ? "" : id);
        if (loc == null) {
            return null;
        }
        return server.method_3847(class_5321.method_29179(class_7924.field_41223, loc));
    }

    public static String humanize(String path) {
        StringBuilder sb = new StringBuilder();
        // Splits on underscores and slashes, skips empty pieces, and capitalises only the first
        // letter of each word, leaving the rest unchanged. For example, "a//b_cD" becomes "A B
        // CD".
        for (String word : path.split("[_/]")) {
            if (word.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    /** A serialised copy of an entity, or an empty string when it cannot be saved. */
    public static String saveEntity(class_1297 entity) {
        class_2487 tag = new class_2487();
        // The tag is rendered to text only when method_5662 returns true. Otherwise an empty
        // string is returned.
        return entity.method_5662(tag) ? tag.toString() : "";
    }

    public static class_1297 loadEntity(String text, class_3218 level) {
        // Any exception from parsing or creating the entity yields null. The identity lambda hands
        // back the created entity unchanged.
        try {
            class_2487 tag = class_2522.method_10718(text);
            return class_1299.method_17842(tag, level, spawned -> spawned);
        } catch (Exception ex) {
            return null;
        }
    }

    public static Optional<class_2338> villageCentre(class_3218 level, class_2338 near, int radius) {
        return level.method_19494()
                .method_20006(holder -> holder.method_40225(class_7477.field_39292),
                        near, radius, class_4153.class_4155.field_18489);
    }

    public static class_2338 surface(class_3218 level, int x, int z) {
        // The query position uses the given column with y set to 0.
        return level.method_8598(class_2902.class_2903.field_13203, new class_2338(x, 0, z));
    }

    public static void visualLightning(class_3218 level, double x, double y, double z) {
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        // method_5883 can give null here, so nothing is spawned in that case. The position and the
        // true flag are set before method_8649 adds the entity to the level.
        if (bolt != null) {
            bolt.method_24203(x, y, z);
            bolt.method_29498(true);
            level.method_8649(bolt);
        }
    }

    /** Builds an arrow fired with a bow from a shooter. */
    public static class_1665 arrow(class_1309 shooter, class_1799 bow, float damage) {
        class_1799 ammo = new class_1799(class_1802.field_8107);
        class_1665 arrow = class_1675.method_18813(shooter, ammo, 1.0F,
                bow.method_7960() ? new class_1799(class_1802.field_8102) : bow);
        // The stored value is the requested damage divided by 1.6. For example, a damage of 8
        // stores 5.0.
        arrow.method_7438(damage / 1.6);
        arrow.field_7572 = class_1665.class_1666.field_7594;
        return arrow;
    }

    public static <T extends class_1297> T create(class_1299<T> type, class_3218 level) {
        // The result is returned without a null check. visualLightning checks the same call, so
        // callers should do the same.
        return type.method_5883(level);
    }

    public static void giveBack(class_1657 player, class_1799 stack) {
        player.method_31548().method_7398(stack);
    }

    public static void moveTo(class_1297 entity, double x, double y, double z, float yaw) {
        entity.method_5808(x, y, z, yaw, 0.0F);
    }

    public static void message(class_3222 player, class_2561 text, boolean actionBar) {
        player.method_7353(text, actionBar);
    }

    public static void ride(class_1297 passenger, class_1297 vehicle) {
        passenger.method_5873(vehicle, true);
    }

    public static boolean recentlyHurtBy(class_1309 entity) {
        // The test is true while the gap between field_6012 and method_6117 is under 100. For
        // example, 500 - 420 = 80 gives true, and 500 - 400 = 100 gives false. recentlyHurt below
        // applies the same rule to method_6083.
        return entity.field_6012 - entity.method_6117() < 100;
    }

    public static boolean recentlyHurt(class_1309 entity) {
        return entity.field_6012 - entity.method_6083() < 100;
    }

    public static long gameTime(class_1937 level) {
        return level.method_8510();
    }

    public static long day(class_1937 level) {
        // Whole multiples of 24000 are counted from 1. For example, 50000 / 24000 = 2, plus 1
        // gives 3, and any value below 24000 gives 1.
        return level.method_8532() / 24000L + 1L;
    }

    // --- Items ---------------------------------------------------------------------------

    /**
     * Writes a fixed set of yellow and black patterns onto the banner at a position.
     */
    public static void decorateWarbanner(class_3218 level, class_2338 pos) {
        var entity = level.method_8321(pos);
        // Without a block entity at the position there is no tag to edit, so the method returns
        // without changes.
        if (entity == null) {
            return;
        }
        try {
            var tag = entity.method_38242(level.method_30349());
            // The four pattern tags are appended in this order and stored under the "patterns"
            // key. The tag is then loaded back with method_58690, and method_8413 is called with
            // the same state twice and flag 3.
            var patterns = new class_2499();
            patterns.add(pattern("minecraft:rhombus", "yellow"));
            patterns.add(pattern("minecraft:circle", "black"));
            patterns.add(pattern("minecraft:border", "yellow"));
            patterns.add(pattern("minecraft:stripe_bottom", "yellow"));
            tag.method_10566("patterns", patterns);
            entity.method_58690(tag, level.method_30349());
            entity.method_5431();
            var state = entity.method_11010();
            level.method_8413(pos, state, state, 3);
        } catch (RuntimeException ignored) {
            // The banner stays plain when the patterns cannot be applied.
        }
    }

    private static class_2487 pattern(String id, String colour) {
        // Each entry is a compound holding a "pattern" id and a "color" name. These exact key
        // strings are what decorateWarbanner writes.
        class_2487 tag = new class_2487();
        tag.method_10582("pattern", id);
        tag.method_10582("color", colour);
        return tag;
    }

    /** An item's custom name, or null when it has none. */
    public static String customName(class_1799 stack) {
        class_2561 name = stack.method_57824(class_9334.field_49631);
        // Returns null when the stack has no field_49631 component. Otherwise it returns the plain
        // string of that name.
        return name == null ? null : name.getString();
    }

    /** Whether a stack counts as a weapon. */
    public static boolean isWeapon(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // A stack matches if its item belongs to any of four classes, or if it is one of three
        // specific items.
        return item instanceof class_1831
                || item instanceof class_1811
                || item instanceof class_1835
                || item instanceof class_9362
                || stack.method_31574(class_1802.field_8894)
                || stack.method_31574(class_1802.field_8529)
                || stack.method_31574(class_1802.field_8600);
    }

    public static boolean isArmor(class_1799 stack) {
        return stack.method_7909() instanceof class_1738;
    }

    /** Places a decorated standing banner when there is room and solid ground below. */
    public static boolean placeWarbanner(class_3218 level, class_2338 pos, float yaw) {
        class_2680 at = level.method_8320(pos);
        // Both placement checks return false before anything is changed: the current state must
        // pass method_45474, and the block below must pass method_26206 on its field_11036 face.
        if (!at.method_45474()) {
            return false;
        }
        class_2680 below =
                level.method_8320(pos.method_10074());
        if (!below.method_26206(level, pos.method_10074(), class_2350.field_11036)) {
            return false;
        }
        // The rotation is derived from yaw + 180, so a yaw of 90 passes 270 to method_45479.
        level.method_8652(pos, class_2246.field_10062.method_9564()
                .method_11657(class_2215.field_9924,
                        class_7718.method_45479(yaw + 180.0F)), 3);
        // The method returns true even when decoration fails, because decorateWarbanner swallows
        // RuntimeException and the block stays in place.
        decorateWarbanner(level, pos);
        return true;
    }

    public static boolean isWarbanner(class_3218 level, class_2338 pos) {
        return level.method_8320(pos).method_27852(class_2246.field_10062);
    }

    public static void removeBlock(class_3218 level, class_2338 pos) {
        // Replaces the block with field_10124's default state, using the same flag 3 as
        // placeWarbanner.
        level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** Keeps a chunk loaded, or releases it. */
    public static void forceChunk(class_3218 level, int chunkX, int chunkZ, boolean on) {
        level.method_17988(chunkX, chunkZ, on);
    }

    public static void teleport(class_1297 entity, double x, double y, double z) {
        entity.method_5859(x, y, z);
    }

    public static String playerName(class_1657 player) {
        return player.method_7334().getName();
    }

    /** Who owns a mob, when it can be owned. */
    public static UUID ownerOf(class_1297 entity) {
        // Anything that does not implement class_6025 gives null.
        return entity instanceof class_6025 ownable
                ? ownable.method_6139() : null;
    }

    /** A villager or a golem. */
    public static boolean isVillagerOrGolem(class_1297 entity) {
        // True for any entity that is an instance of either class_1655 or class_1427.
        return entity instanceof class_1655
                || entity instanceof class_1427;
    }

    public static boolean isCrouching(class_1657 player) {
        return player.method_5715();
    }
}
