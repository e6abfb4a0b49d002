package tn.nightbeam.better_with_gold.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The server's fellowship settings, from {@code <config>/better_with_gold/fellowship.json}. */
public final class FellowshipConfig {
    private static final Logger LOG = LoggerFactory.getLogger("better_with_gold");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The settings in force; replaced whole by {@link #load}. */
    public static volatile FellowshipConfig INSTANCE = new FellowshipConfig();

    // Loyalty
    public boolean allowPvp = false;
    public boolean friendlyFire = false;
    public boolean permadeath = false;

    // The band
    public int partySize = 6;
    public int worldAllyCap = 48;
    public int levelCap = 20;
    public String currency = "minecraft:gold_ingot";
    public double priceMultiplier = 1.0;

    // Downed, revived, recovering (seconds)
    public int bleedOutSeconds = 30;
    public int reviveSeconds = 5;
    public int menderReviveSeconds = 5;
    public int recoverySeconds = 300;
    /** Blocks beyond which a travelling ally is brought back to its leader. */
    public int teleportDistance = 40;

    // Sellswords near villages
    public boolean sellswordsSpawn = true;
    public int sellswordIntervalSeconds = 600;
    public double sellswordChance = 0.35;
    public int maxSellswordsNearVillage = 2;
    public int sellswordStayMinutes = 10;

    // Reinforced golden armour worn by the leader, per piece
    public double regaliaDamagePerPiece = 0.05;
    public int regaliaMoraleFloorPerPiece = 5;

    // The optional RPG Attribute System caps levels at the leader's RPG level, never below the floor
    public boolean rpgLevelCap = true;
    public int rpgLevelCapFloor = 5;

    // Threat: a mob switches only when the top threat beats its target's by this ratio
    public double aggroSwitchRatio = 1.25;
    public boolean aggroLabels = true;

    /** Reads {@code file}, writing the defaults when it is missing; unreadable text keeps the defaults. */
    public static FellowshipConfig load(Path file) {
        FellowshipConfig cfg = new FellowshipConfig();
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                FellowshipConfig read = GSON.fromJson(in, FellowshipConfig.class);
                if (read != null) cfg = read.repair();
            } catch (IOException | RuntimeException e) {
                LOG.warn("Could not read {}, using the default fellowship settings: {}", file, e.toString());
            }
        } else {
            try {
                Files.createDirectories(file.toAbsolutePath().getParent());
                try (Writer out = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    GSON.toJson(cfg, out);
                }
            } catch (IOException e) {
                LOG.warn("Could not write the default fellowship settings to {}", file, e);
            }
        }
        INSTANCE = cfg;
        return cfg;
    }

    /** Pulls values that would break the rules back into range. */
    private FellowshipConfig repair() {
        partySize = Math.max(1, partySize);
        worldAllyCap = Math.max(0, worldAllyCap);
        levelCap = Math.max(1, levelCap);
        if (currency == null || currency.isBlank()) currency = "minecraft:gold_ingot";
        priceMultiplier = Math.max(0, priceMultiplier);
        bleedOutSeconds = Math.max(0, bleedOutSeconds);
        // Revives divide by these.
        reviveSeconds = Math.max(1, reviveSeconds);
        menderReviveSeconds = Math.max(1, menderReviveSeconds);
        recoverySeconds = Math.max(0, recoverySeconds);
        teleportDistance = Math.max(8, teleportDistance);
        sellswordIntervalSeconds = Math.max(1, sellswordIntervalSeconds);
        sellswordChance = Math.min(1, Math.max(0, sellswordChance));
        maxSellswordsNearVillage = Math.max(0, maxSellswordsNearVillage);
        sellswordStayMinutes = Math.max(1, sellswordStayMinutes);
        regaliaDamagePerPiece = Math.max(0, regaliaDamagePerPiece);
        regaliaMoraleFloorPerPiece = Math.max(0, regaliaMoraleFloorPerPiece);
        rpgLevelCapFloor = Math.max(1, rpgLevelCapFloor);
        aggroSwitchRatio = Math.max(1, aggroSwitchRatio);
        return this;
    }
}
