// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity), not the real game.
package net.minecraft;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_5568, class_1275 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final class_8109 DAMAGE = new class_8109();
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    public boolean field_5960;
    protected final class_5819 field_5974 = class_5819.create();
    public int field_6008, field_6012;
    protected final class_2945 field_6011;
    public float field_6017;
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private float yaw, pitch;
    private boolean onGround, noGravity, silent, sneaking, nameVisible;
    private class_2561 customName;
    private class_4050 pose = class_4050.field_18076;
    private class_5529 removal;
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        method_5693(builder);
        field_6011 = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_2487 nbt);

    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> method_5864() { return type; }

    public class_1937 method_37908() { return world; }

    @Override public int method_5628() { return id; }

    @Override public UUID method_5667() { return uuid; }

    public void setUuid(UUID uuid) { this.uuid = uuid; }

    public class_5819 method_59922() { return field_5974; }

    public class_8109 method_48923() { return DAMAGE; }

    public float getWidth() { return type.getWidth(); }

    public float method_17682() { return type.getHeight(); }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public double method_23323(double scale) { return y + method_17682() * scale; }

    /**
     * Eye height here is a fixed 0.85 of the height, which gives players 1.53; the game sets eye
     * height per type and gives players 1.62.
     */
    public double getEyeY() { return y + method_17682() * 0.85f; }

    public class_243 method_19538() { return new class_243(x, y, z); }

    public class_243 method_33571() { return new class_243(x, getEyeY(), z); }

    @Override public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }

    @Override public class_238 method_5829() {
        double w = getWidth() / 2.0;
        return new class_238(x - w, y, z - w, x + w, y + method_17682(), z + w);
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 getVelocity() { return velocity; }

    public void setVelocity(class_243 velocity) { this.velocity = velocity; }

    public float method_36454() { return yaw; }

    public void setYaw(float yaw) { this.yaw = yaw; }

    public float getPitch() { return pitch; }

    public void setPitch(float pitch) { this.pitch = Math.max(-90f, Math.min(90f, pitch)); }

    public void face(double dx, double dy, double dz) {
        setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
        setPitch((float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
    }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        setYaw(yaw);
        setPitch(pitch);
    }

    public void method_24203(double x, double y, double z) { setPosition(x, y, z); }

    public void method_5859(double x, double y, double z) {
        setPosition(x, y, z);
        field_6017 = 0;
    }

    public void teleportTo(class_3218 target, double x, double y, double z) {
        method_5848();
        method_5772();
        world.removeEntity(this);
        world = target;
        method_5859(x, y, z);
        target.method_8649(this);
    }

    public double method_5707(class_243 pos) { return method_19538().method_1025(pos); }

    public double method_5858(class_1297 other) { return method_5707(other.method_19538()); }

    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    public boolean method_24828() { return onGround; }

    public class_4050 method_18376() { return pose; }

    public void method_18380(class_4050 pose) { this.pose = pose; }

    /**
     * Ignored here; the game sets the invisible flag.
     */
    public void method_5648(boolean invisible) {} // nothing is drawn here

    public void method_5803(boolean silent) { this.silent = silent; }

    public boolean isSilent() { return silent; }

    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }

    public boolean method_5715() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public boolean method_7325() { return false; }

    public void method_5646() {} // nothing burns here

    public boolean method_5722(class_1297 other) { return false; }

    public boolean method_5732() { return true; }

    public boolean method_5863() { return false; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public boolean method_5640(double distanceSq) { return distanceSq < 128 * 128; }

    public class_1269 interact(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override public class_2561 method_5477() { return customName != null ? customName : type.method_5897(); }

    @Override public class_2561 method_5797() { return customName; }

    public void method_5665(class_2561 name) { customName = name; }

    public void method_5880(boolean visible) { nameVisible = visible; }

    public boolean method_5807() { return nameVisible; }

    /**
     * Only riding loops are refused here, and force is ignored; the game also checks that this
     * entity may ride and that the vehicle has room.
     */
    public boolean method_5873(class_1297 target, boolean force) {
        for (class_1297 v = target; v != null; v = v.vehicle) if (v == this) return false;
        method_5848();
        vehicle = target;
        target.passengers.add(this);
        setPosition(target.x, target.y + target.method_17682(), target.z);
        return true;
    }

    public void method_5848() {
        if (vehicle != null) vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void method_5772() { List.copyOf(passengers).forEach(class_1297::method_5848); }

    public boolean method_5765() { return vehicle != null; }

    public class_1297 method_5854() { return vehicle; }

    public List<class_1297> getPassengerList() { return List.copyOf(passengers); }

    public void method_5650(class_5529 reason) {
        if (removal != null) return;
        removal = reason;
        method_5772();
        method_5848();
        world.removeEntity(this);
    }

    public void method_31472() { method_5650(class_5529.DISCARDED); }

    public boolean method_31481() { return removal != null; }

    public boolean method_5805() { return removal == null; }

    /**
     * Every entity moves by the physics below here, whereas the game's base entity tick moves
     * nothing and each kind moves itself.
     */
    public void method_5773() {
        field_6012++;
        if (vehicle != null && vehicle.method_31481()) method_5848();
        if (vehicle != null) setPosition(vehicle.x, vehicle.y + vehicle.method_17682(), vehicle.z);
        else tickPhysics();
    }

    /** Falls, moves by the velocity, then slows down (more on the ground). */
    protected void tickPhysics() {
        onGround = !field_5960 && Math.abs(y - Math.rint(y)) < 1.0E-6 && isSolid(x, Math.rint(y) - 1, z);
        if (!noGravity && !onGround) velocity = velocity.method_1031(0, -0.08, 0);
        move(velocity.field_1352, velocity.field_1351, velocity.field_1350);
        // Ground drag is a flat 0.6 here, while the game uses the block's slipperiness times 0.91,
        // which is 0.546 on most blocks.
        double drag = onGround ? 0.6 : 0.91;
        velocity = scale(velocity, drag, 0.98, drag);
        // Velocity is zeroed by its whole length here, while the game zeroes each axis under 0.003
        // on its own: (0.002, 0, 0.004) keeps its x here but loses it in the game.
        if (velocity.method_1033() < 0.003) velocity = new class_243(0, 0, 0);
    }

    protected boolean isSolid(double x, double y, double z) {
        class_2338 pos = class_2338.ofFloored(x, y, z);
        return world.method_8320(pos).method_26206(world, pos, class_2350.field_11036);
    }

    private boolean fits(double x, double y, double z) {
        for (int k = (int) Math.floor(y + 1.0E-7); k < y + Math.max(method_17682(), 0.1); k++) if (isSolid(x, k, z)) return false;
        return true;
    }

    /** Moves with block collision: steps up one block when on the ground; lands on solid tops. */
    public void move(double dx, double dy, double dz) {
        if (field_5960) {
            setPosition(x + dx, y + dy, z + dz);
            return;
        }
        // Collision checks only the column at the entity's centre, not its full box, and a
        // grounded entity steps up a whole block; the game uses the box and a step height of 0.6
        // for most mobs.
        double nx = x + dx, nz = z + dz, up = Math.floor(y) + 1;
        if (fits(nx, y, nz)) { x = nx; z = nz; }
        else if (onGround && fits(x, up, z) && fits(nx, up, nz)) { x = nx; z = nz; y = up; }
        else if (fits(nx, y, z)) { x = nx; velocity = scale(velocity, 1, 1, 0); }
        else if (fits(x, y, nz)) { z = nz; velocity = scale(velocity, 0, 1, 1); }
        else velocity = scale(velocity, 0, 1, 0);
        double ny = y + dy;
        boolean landed = false;
        for (int k = (int) Math.floor(y + 1.0E-7) - 1; dy < 0 && k >= Math.floor(ny); k--) {
            if (isSolid(x, k, z)) { ny = k + 1; landed = true; break; }
        }
        if (dy < 0 && !landed) field_6017 -= (float) dy;
        if (dy > 0 && !fits(x, ny, z)) { ny = y; velocity = scale(velocity, 1, 0, 1); }
        y = ny;
        if (dy != 0) onGround = landed;
        if (landed) {
            velocity = scale(velocity, 1, 0, 1);
            float fell = field_6017;
            field_6017 = 0;
            onLanding(fell);
        }
    }

    protected void onLanding(float fallDistance) {}

    protected static class_243 scale(class_243 v, double x, double y, double z) {
        return new class_243(v.field_1352 * x, v.field_1351 * y, v.field_1350 * z);
    }

    /**
     * Any removal stops saving here, UNLOADED_TO_CHUNK included, which the game still saves.
     */
    public boolean method_31746() { return removal == null && vehicle == null && type.isSaveable(); }

    public boolean method_5662(class_2487 nbt) {
        if (!method_31746()) return false;
        // Position and rotation go in flat X, Y, Z, Yaw and Pitch keys here, and the name as a
        // plain string, not as the game's Pos and Rotation lists and JSON name.
        nbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
        nbt.putDouble("X", x);
        nbt.putDouble("Y", y);
        nbt.putDouble("Z", z);
        nbt.putFloat("Yaw", yaw);
        nbt.putFloat("Pitch", pitch);
        nbt.putUuid("UUID", uuid);
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        nbt.putBoolean("CustomNameVisible", nameVisible);
        method_5652(nbt);
        return true;
    }

    public void readNbt(class_2487 nbt) {
        method_5808(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"), nbt.getFloat("Yaw"), nbt.getFloat("Pitch"));
        uuid = nbt.getUuid("UUID");
        customName = nbt.method_10545("CustomName") ? class_2561.method_43470(nbt.method_10558("CustomName")) : null;
        nameVisible = nbt.getBoolean("CustomNameVisible");
        method_5749(nbt);
    }

    @Override public String toString() { return getClass().getSimpleName() + "#" + id + "[" + x + ", " + y + ", " + z + "]"; }

    public enum class_5529 {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK;

        public boolean method_31486() { return this == KILLED || this == DISCARDED; }
    }
}
