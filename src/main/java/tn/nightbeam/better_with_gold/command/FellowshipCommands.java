/*
 * Builds the /fellowship command tree with Brigadier and registers it with the given dispatcher.
 * Each branch takes its input from the command source and parsed arguments, hands the work to
 * Warbands, Sellswords, Fellowship or ClassCatalog, and turns the outcome into chat feedback plus
 * an integer result. The order and formation branches are generated by looping over enum
 * constants, so adding a constant adds a subcommand with no edit here. Branches that take an ally
 * name share one suggestion provider that reads the calling player's warband state, and branches
 * that take a class share one that lists catalog ids.
 */
package tn.nightbeam.better_with_gold.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import tn.nightbeam.better_with_gold.ally.AllyEntity;
import tn.nightbeam.better_with_gold.ally.Fellowship;
import tn.nightbeam.better_with_gold.ally.Sellswords;
import tn.nightbeam.better_with_gold.ally.WarbandState;
import tn.nightbeam.better_with_gold.ally.Warbands;
import tn.nightbeam.better_with_gold.compat.Compat;
import tn.nightbeam.better_with_gold.core.AllyClass;
import tn.nightbeam.better_with_gold.core.Chronicle;
import tn.nightbeam.better_with_gold.core.ClassCatalog;
import tn.nightbeam.better_with_gold.core.Formation;
import tn.nightbeam.better_with_gold.core.Order;
import tn.nightbeam.better_with_gold.core.Progression;

/** The /fellowship command tree. Order and formation need no permission; recruit, sellsword,
    setlevel and reload need permission level 2. */
public final class FellowshipCommands {
    /**
     * The class holds only static members, so it is never instantiated.
     */
    private FellowshipCommands() {}

    /**
     * Suggestions list only ids from ClassCatalog.enabled(), while recruit and sellsword validate
     * with ClassCatalog.has(). These are separate checks, so what is suggested and what is
     * accepted are decided in two places.
     */
    private static final SuggestionProvider<class_2168> CLASSES = (ctx, builder) -> {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (AllyClass c : ClassCatalog.enabled()) ids.add(c.id);
        return class_2172.method_9265(ids, builder);
    };

    /**
     * "all" is always offered first. Allied names are added only when the source is a player, so a
     * console source gets just "all". Names are not deduplicated, so an ally that appears in both
     * seen and stowed can be listed twice.
     */
    private static final SuggestionProvider<class_2168> NAMES = (ctx, builder) -> {
        java.util.List<String> names = new java.util.ArrayList<>();
        names.add("all");
        class_3222 player = ctx.getSource().method_44023();
        if (player != null) {
            WarbandState s = Warbands.state(player.method_5667());
            s.seen.values().forEach(v -> names.add(v.name));
            // Stowed entries keep their record as JSON, so every suggestion request parses each
            // stowed record just to read its name.
            s.stowed.forEach(st -> names.add(tn.nightbeam.better_with_gold.core.AllyRecord.fromJson(st.record).name));
        }
        return class_2172.method_9265(names, builder);
    };

    /**
     * Every branch is attached to root before the single dispatcher.register call at the end, so a
     * new subcommand must be added above that call.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // A bare /fellowship, with no subcommand, runs summary.
        var root = class_2170.method_9247("fellowship").executes(ctx -> summary(ctx.getSource()));

        var order = class_2170.method_9247("order");
        // One literal per Order constant, keyed by its id(). Only FOCUS passes a target, the
        // entity the player looks at within 48 blocks; every other order passes null.
        for (Order o : Order.values()) {
            order.then(class_2170.method_9247(o.id()).executes(ctx -> {
                class_3222 p = ctx.getSource().method_9207();
                Warbands.order(p, o, o == Order.FOCUS ? Fellowship.lookedAt(p, 48.0) : null);
                return 1;
            }));
        }
        root.then(order);

        var formation = class_2170.method_9247("formation");
        // One literal per Formation constant, keyed by its id(). Each lambda captures its own f
        // from the loop.
        for (Formation f : Formation.values()) {
            formation.then(class_2170.method_9247(f.id()).executes(ctx -> {
                Warbands.formation(ctx.getSource().method_9207(), f);
                return 1;
            }));
        }
        root.then(formation);

        root.then(class_2170.method_9247("roster").executes(ctx -> {
            Warbands.openRoster(ctx.getSource().method_9207(), null);
            return 1;
        }));

        root.then(class_2170.method_9247("recall").executes(ctx -> {
            // The count drives both the wording and the result. For example, n=1 prints "Recalling
            // 1 ally.", and n=3 prints "Recalling 3 allies." with a result of 3.
            int n = Warbands.recall(ctx.getSource().method_9207());
            ctx.getSource().method_9226(() -> class_2561.method_43470("Recalling " + n + " " + (n == 1 ? "ally" : "allies") + "."), false);
            return n;
        }));

        // With no argument the call is the same as typing "all". The name is a greedy string, so
        // it takes the rest of the input, spaces included, and has to be the last argument.
        root.then(class_2170.method_9247("summon").executes(ctx -> summon(ctx, "all"))
            .then(class_2170.method_9244("name", StringArgumentType.greedyString()).suggests(NAMES)
                .executes(ctx -> summon(ctx, StringArgumentType.getString(ctx, "name")))));

        root.then(class_2170.method_9247("stow")
            .then(class_2170.method_9244("name", StringArgumentType.greedyString()).suggests(NAMES)
                .executes(ctx -> {
                    // The number stowed is both reported and returned, so 0 still produces the
                    // message "0 sent to camp."
                    int n = Warbands.stowByName(ctx.getSource().method_9207(), StringArgumentType.getString(ctx, "name"));
                    ctx.getSource().method_9226(() -> class_2561.method_43470(n + " sent to camp."), false);
                    return n;
                })));

        root.then(class_2170.method_9247("dismiss")
            .then(class_2170.method_9244("name", StringArgumentType.greedyString()).suggests(NAMES)
                .executes(ctx -> {
                    boolean ok = Warbands.dismiss(ctx.getSource().method_9207(),
                        StringArgumentType.getString(ctx, "name"));
                    // A false result from dismiss sends an error and makes the command result 0. A
                    // successful dismiss sends no message from here.
                    if (!ok) ctx.getSource().method_9213(class_2561.method_43470("No ally by that name."));
                    return ok ? 1 : 0;
                })));

        root.then(class_2170.method_9247("chronicle")
            .then(class_2170.method_9244("name", StringArgumentType.greedyString()).suggests(NAMES)
                .executes(ctx -> chronicle(ctx, StringArgumentType.getString(ctx, "name")))));

        root.then(class_2170.method_9247("remembrance").executes(FellowshipCommands::remembrance));

        // The boolean from liftBanner becomes a result of 1 or 0. No message is sent at this
        // level.
        root.then(class_2170.method_9247("banner").then(class_2170.method_9247("lift")
            .executes(ctx -> Warbands.liftBanner(ctx.getSource().method_9207()) ? 1 : 0)));

        // Without a level argument, recruit uses level 1. The parser already rejects levels
        // outside 1 to 100.
        root.then(class_2170.method_9247("recruit").requires(s -> Compat.hasPermission(s, 2))
            .then(class_2170.method_9244("class", StringArgumentType.word()).suggests(CLASSES)
                .executes(ctx -> recruit(ctx, 1))
                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 100))
                    .executes(ctx -> recruit(ctx, IntegerArgumentType.getInteger(ctx, "level"))))));

        // With no class, a sellsword is placed near a village. With a class but no level, 0 is
        // passed, which sellsword treats as "roll a level".
        root.then(class_2170.method_9247("sellsword").requires(s -> Compat.hasPermission(s, 2))
            .executes(ctx -> sellsword(ctx, null, 0))
            .then(class_2170.method_9244("class", StringArgumentType.word()).suggests(CLASSES)
                .executes(ctx -> sellsword(ctx, StringArgumentType.getString(ctx, "class"), 0))
                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 100))
                    .executes(ctx -> sellsword(ctx, StringArgumentType.getString(ctx, "class"),
                        IntegerArgumentType.getInteger(ctx, "level"))))));

        root.then(class_2170.method_9247("setlevel").requires(s -> Compat.hasPermission(s, 2))
            .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, 100))
                .executes(ctx -> setLevel(ctx, IntegerArgumentType.getInteger(ctx, "level")))));

        // Feedback is broadcast (true), and the class count and problem count are read after the
        // reload. For example, 12 classes with 2 problems prints "...12 classes reloaded; 2 class
        // file problem(s), see the log."
        root.then(class_2170.method_9247("reload").requires(s -> Compat.hasPermission(s, 2)).executes(ctx -> {
            Fellowship.reload();
            int problems = ClassCatalog.problems().size();
            ctx.getSource().method_9226(() -> class_2561.method_43470("Fellowship config and "
                + ClassCatalog.all().size() + " classes reloaded"
                + (problems == 0 ? "." : "; " + problems + " class file problem(s), see the log.")), true);
            return 1;
        }));

        dispatcher.register(root);
    }

    /**
     * The CommandSyntaxException in the throws clause comes from getting the player from the
     * source. Brigadier reports that failure to the sender.
     */
    private static int summary(class_2168 source) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_3222 p = source.method_9207();
        source.method_9226(() -> class_2561.method_43470("Your warband: "
            + Warbands.describe(p.method_5667()) + ". Open the roster with /fellowship roster.")
            .method_27692(class_124.field_1065), false);
        return 1;
    }

    /**
     * The result equals the number summoned, so summoning nobody reports "0 summoned from camp."
     * and returns 0.
     */
    private static int summon(CommandContext<class_2168> ctx, String which) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        int n = Warbands.summon(ctx.getSource().method_9207(), which);
        ctx.getSource().method_9226(() -> class_2561.method_43470(n + " summoned from camp."), false);
        return n;
    }

    /**
     * Only live allies are searched, using a case-insensitive name match, and the first match
     * wins. A stowed ally offered by NAMES is not found here, which is why the error message
     * points to the roster. Each chronicle entry is sent as its own message, indented by one
     * space.
     */
    private static int chronicle(CommandContext<class_2168> ctx, String name) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_3222 p = ctx.getSource().method_9207();
        for (AllyEntity a : Warbands.liveAllies(p.method_5667())) {
            if (a.record().name.equalsIgnoreCase(name)) {
                ctx.getSource().method_9226(() -> class_2561.method_43470(a.record().fullName() + ", "
                    + a.allyClass().name + " " + a.record().level + " ("
                    + Progression.title(a.record().level) + "): "
                    + Chronicle.headline(a.record())).method_27692(class_124.field_1065), false);
                for (String line : Chronicle.lines(a.record().chronicle)) {
                    ctx.getSource().method_9226(() -> class_2561.method_43470(" " + line)
                        .method_27692(class_124.field_1080), false);
                }
                return 1;
            }
        }
        ctx.getSource().method_9213(class_2561.method_43470("No ally by that name nearby. "
            + "The roster (/fellowship roster) shows everyone."));
        return 0;
    }

    /**
     * The result is the number of fallen allies listed, or 0 when the list is empty. In that case
     * only the "No one has fallen" line is sent.
     */
    private static int remembrance(CommandContext<class_2168> ctx) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_3222 p = ctx.getSource().method_9207();
        java.util.List<WarbandState.Fallen> fallen = Warbands.state(p.method_5667()).fallen;
        if (fallen.isEmpty()) {
            ctx.getSource().method_9226(() -> class_2561.method_43470("No one has fallen under your banner.")
                .method_27692(class_124.field_1080), false);
            return 0;
        }
        ctx.getSource().method_9226(() -> class_2561.method_43470("Remembrance")
            .method_27692(class_124.field_1065), false);
        for (WarbandState.Fallen f : fallen) {
            ctx.getSource().method_9226(() -> class_2561.method_43470(" " + f.name + ", "
                + ClassCatalog.get(f.classId).name + " " + f.level
                + ". Fell on day " + f.day + " to " + f.cause + ". " + f.headline + ".")
                .method_27692(class_124.field_1080), false);
        }
        return fallen.size();
    }

    /**
     * The class id is lowercased with the ROOT locale before validation, so "Archer" is looked up
     * as "archer". The ally spawns at spot(p) with the player as the last argument. A null spawn
     * returns 0 without sending a message.
     */
    private static int recruit(CommandContext<class_2168> ctx, int level) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_3222 p = ctx.getSource().method_9207();
        String id = StringArgumentType.getString(ctx, "class").toLowerCase(java.util.Locale.ROOT);
        if (!ClassCatalog.has(id)) {
            ctx.getSource().method_9213(class_2561.method_43470("Unknown class " + id + "."));
            return 0;
        }
        AllyEntity a = Warbands.spawn(Compat.level(p), ClassCatalog.get(id), level, spot(p), p);
        if (a == null) return 0;
        ctx.getSource().method_9226(() -> class_2561.method_43470(a.record().fullName()
            + " joins your warband."), true);
        return 1;
    }

    /**
     * A null id takes the village-bell path through Sellswords.trySpawn. Otherwise the given class
     * is spawned at spot(p) with null as the last argument, where recruit passes the player.
     */
    private static int sellsword(CommandContext<class_2168> ctx, String id, int level) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_3222 p = ctx.getSource().method_9207();
        if (id == null) {
            AllyEntity a = Sellswords.trySpawn(Compat.level(p), p);
            if (a == null) {
                ctx.getSource().method_9213(class_2561.method_43470(
                    "No village bell within 96 blocks, or enough sellswords already wait there."));
                return 0;
            }
            ctx.getSource().method_9226(() -> class_2561.method_43470(a.record().fullName()
                + " is waiting near the village bell."), true);
            return 1;
        }
        if (!ClassCatalog.has(id)) {
            ctx.getSource().method_9213(class_2561.method_43470("Unknown class " + id + "."));
            return 0;
        }
        // level is 0 only from the branch without a level argument, because the parser's minimum
        // is 1. That case falls back to Sellswords.rollLevel.
        int lvl = level > 0 ? level : Sellswords.rollLevel(Compat.level(p), p);
        AllyEntity a = Warbands.spawn(Compat.level(p), ClassCatalog.get(id), lvl, spot(p), null);
        return a == null ? 0 : 1;
    }

    private static int setLevel(CommandContext<class_2168> ctx, int level) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        class_3222 p = ctx.getSource().method_9207();
        class_1309 looked = Fellowship.lookedAt(p, 16.0, true);
        // Not looking at an ally: fall back to the first own ally within 16 blocks in this world.
        if (!(looked instanceof AllyEntity)) {
            for (AllyEntity mine : Warbands.liveAllies(p.method_5667())) {
                // The same 16-block reach as the look check above. This takes the first ally in
                // list order, not the nearest one.
                if (mine.method_37908() == p.method_37908() && p.method_5858(mine) < 16.0 * 16.0) { looked = mine; break; }
            }
        }
        if (looked instanceof AllyEntity ally) {
            // The level is written and xp reset to 0 before applyStats and refreshNameplate run,
            // so the stats and the nameplate are computed from the new level.
            ally.record().level = level;
            ally.record().xp = 0;
            ally.applyStats(true);
            ally.refreshNameplate();
            ctx.getSource().method_9226(() -> class_2561.method_43470(ally.record().name
                + " is now level " + level + "."), true);
            return 1;
        }
        ctx.getSource().method_9213(class_2561.method_43470("Look at an ally."));
        return 0;
    }

    /** A point two blocks ahead of the player on the horizontal plane. */
    private static class_243 spot(class_3222 p) {
        // The raw look vector's x and z are scaled by 2, and y is dropped without renormalizing.
        // Facing level along +x gives pos+(2,0,0). Pitched 60° down, the horizontal part is 0.5,
        // so the point lands only 1 block ahead. Looking straight down places it at the player's
        // feet.
        class_243 look = p.method_5720();
        return p.method_19538().method_1031(look.field_1352 * 2.0, 0.0, look.field_1350 * 2.0);
    }
}
