// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents), not the real game.
package net.minecraft;

/** The vanilla sounds the mod uses, registered under their vanilla ids. */
public final class class_3417 {
    public static final class_6880.class_6883<class_3414> field_15015 = register("ui.button.click");
    public static final class_3414 field_15115 = register("entity.player.hurt").value();

    static {
        // Sounds the mod names only by id string.
        for (String id : new String[] {"block.amethyst_block.chime", "block.amethyst_block.hit", "block.beacon.activate",
                "block.bell.resonate", "block.bell.use", "entity.allay.item_given", "entity.arrow.shoot",
                "entity.evoker.cast_spell", "entity.experience_orb.pickup", "entity.firework_rocket.twinkle",
                "entity.generic.eat", "entity.illusioner.cast_spell", "entity.player.attack.sweep",
                "entity.player.big_fall", "entity.player.levelup", "entity.ravager.roar", "item.armor.equip_generic",
                "item.armor.equip_gold", "item.crossbow.shoot", "item.goat_horn.sound.0", "item.goat_horn.sound.5",
                "item.shield.block", "item.totem.use", "item.trident.riptide_1", "item.trident.thunder"}) {
            register(id);
        }
    }

    private static class_6880.class_6883<class_3414> register(String path) {
        class_2960 id = class_2960.method_60656(path);
        return class_7923.field_41172.add(id, new class_3414(id));
    }
}
