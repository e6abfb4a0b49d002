package tn.nightbeam.better_with_gold.client;

import com.google.gson.JsonObject;

import tn.nightbeam.better_with_gold.core.Order;
import tn.nightbeam.better_with_gold.net.Net;
import tn.nightbeam.better_with_gold.platform.Services;

/** The command wheel: every order, the next formation and a recall, clockwise from the top. */
public final class WheelView {
    static final int RADIUS = 70;
    static final int DEAD_ZONE = 18;
    private static final Order[] ORDERS = Order.values();
    static final int CHOICES = ORDERS.length + 2;

    private final int focusId;
    private final String focusName;
    // The centre and cursor of the last frame; commit() reads them, so nothing is chosen before one.
    private float cx;
    private float cy;
    private float mouseX;
    private float mouseY;

    public WheelView(int focusId, String focusName) {
        this.focusId = focusId;
        this.focusName = focusName == null ? "" : focusName;
    }

    /** The choice in the direction (dx, dy) from the centre, screen y down; -1 within the dead zone. */
    static int choiceAt(double dx, double dy) {
        if (dx * dx + dy * dy < DEAD_ZONE * DEAD_ZONE) {
            return -1;
        }
        // 0 degrees points up and the angle grows clockwise.
        double degrees = Math.toDegrees(Math.atan2(dx, -dy));
        return Math.floorMod((int) Math.round(degrees * CHOICES / 360.0), CHOICES);
    }

    static String label(int choice) {
        return choice < ORDERS.length ? ORDERS[choice].label() : choice == ORDERS.length ? "Next formation" : "Recall";
    }

    public void render(Canvas c, int mouseX, int mouseY) {
        cx = c.width() / 2f;
        cy = c.height() / 2f;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        int chosen = choiceAt(mouseX - cx, mouseY - cy);
        c.texture("logo", cx - 16, cy - 16, 32, 32, 0xFFFFFFFF);
        for (int i = 0; i < CHOICES; i++) {
            double angle = 2 * Math.PI * i / CHOICES;
            float x = cx + (float) (RADIUS * Math.sin(angle));
            float y = cy - (float) (RADIUS * Math.cos(angle));
            String text = label(i);
            float half = c.textWidth(text) / 2f;
            c.fill(x - half - 4, y - 7, x + half + 4, y + 7, i == chosen ? 0xE0D4A017 : 0xA0000000);
            c.text(text, x - half, y - 4, 1f, i == chosen ? 0xFF000000 : 0xFFFFFFFF, false);
        }
        if (!focusName.isEmpty()) {
            String text = "Focus: " + focusName;
            c.text(text, cx - c.textWidth(text) / 2f, cy + 20, 1f, 0xFFFFD24A, true);
        }
    }

    /** Sends the choice under the cursor of the last frame; nothing from the centre. */
    public void commit() {
        JsonObject msg = message(choiceAt(mouseX - cx, mouseY - cy));
        if (msg != null) {
            Services.PLATFORM.sendToServer(Net.write(msg));
        }
    }

    JsonObject message(int choice) {
        if (choice < 0) {
            return null;
        }
        if (choice == ORDERS.length) {
            JsonObject msg = Net.message("formation");
            msg.addProperty("f", "next");
            return msg;
        }
        if (choice > ORDERS.length) {
            return Net.message("recall");
        }
        JsonObject msg = Net.message("order");
        msg.addProperty("o", ORDERS[choice].id());
        if (ORDERS[choice] == Order.FOCUS) {
            // -1 when nothing was under the crosshair: the server then takes the player's line of sight.
            msg.addProperty("id", focusId);
        }
        return msg;
    }
}
