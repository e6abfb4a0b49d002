/*
 * Wraps a JSON string in one payload record per direction, each with its own channel id under the
 * mod's namespace. Each codec writes and reads the string with the same limit of 1,000,000.
 * Senders build a record from a JSON string, and receivers read it back with json().
 */
package tn.nightbeam.better_with_gold.net;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

import tn.nightbeam.better_with_gold.compat.Compat;

public final class FabricPayloads {
	private FabricPayloads() {}

	public record ToServer(String json) implements class_8710 {
		/**
		 * The ids c2s and s2c differ, which keeps the two directions on separate channels.
		 */
		public static final class_8710.class_9154<ToServer> TYPE =
				new class_8710.class_9154<>(Compat.id("better_with_gold", "c2s"));
		/**
		 * Encode and decode share the limit, so any string that can be written can also be read.
		 */
		public static final class_9139<class_2540, ToServer> CODEC =
				class_9139.<class_2540, ToServer>method_56437(
						(buf, p) -> buf.method_10788(p.json(), 1_000_000),
						buf -> new ToServer(buf.method_10800(1_000_000)));
		@Override public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}
	}

	public record ToClient(String json) implements class_8710 {
		public static final class_8710.class_9154<ToClient> TYPE =
				new class_8710.class_9154<>(Compat.id("better_with_gold", "s2c"));
		public static final class_9139<class_2540, ToClient> CODEC =
				class_9139.<class_2540, ToClient>method_56437(
						(buf, p) -> buf.method_10788(p.json(), 1_000_000),
						buf -> new ToClient(buf.method_10800(1_000_000)));
		@Override public class_8710.class_9154<? extends class_8710> method_56479() {
			return TYPE;
		}
	}
}
