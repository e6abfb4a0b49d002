// Stand-in for Minecraft's ActionResult (net.minecraft.util.ActionResult), not the real game.
package net.minecraft;

/** SUCCESS, CONSUME and PASS. */
public enum class_1269 {
    field_5812,
    field_21466,
    field_5811;

    /** Whether the action happened (SUCCESS or CONSUME). */
    public boolean isAccepted() { return this == field_5812 || this == field_21466; }
}
