/*
 * Bundles what one packet's translation needs for one player: the fold, the player's
 * client-position mirror and the rewriter tables, plus the coordinate conversions for both
 * directions. Outgoing positions are placed relative to clientAnchor, which is the mirror's
 * position while the mirror describes the player's dimension. Chunks can be seated, so that later
 * traffic for a chunk follows the copy its data went to. Incoming positions are folded back to the
 * canonical copy.
 */
package com.dalvero.engine.net;

import com.dalvero.core.FoldOrientation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;
import com.dalvero.engine.seam.ClientPosition;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.function.IntFunction;
import java.util.function.IntPredicate;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_9129;

import org.jspecify.annotations.Nullable;

/**
 * What one packet's translation knows of the player who sends or receives it: the fold of the player's dimension,
 * where the player's client stands (its {@link ClientPosition} mirror) and the rewriter tables. Server positions go
 * to the copy the client sees; client positions come back to the canonical copy.
 */
public final class TranslationContext {

	private final class_3222 player;
	private final WorldFold transformer;
	private final ClientPosition clientPosition;
	private final PacketRewriters rewriters;

	private TranslationContext(class_3222 player, WorldFold transformer, PacketRewriters rewriters) {
		this.player = player;
		this.transformer = transformer;
		// The mirror is fetched once and kept, so every read and seat in this translation goes
		// through the same reference.
		this.clientPosition = ClientPosition.of(player);
		this.rewriters = rewriters;
	}

	/** The context of {@code player} on a dimension folded by {@code transformer}. */
	public static TranslationContext of(class_3222 player, WorldFold transformer) {
		// Always uses the production rewriter tables from PacketTranslator.
		return new TranslationContext(player, transformer, PacketTranslator.production());
	}

	public WorldFold transformer() {
		return transformer;
	}

	public ClientPosition clientPosition() {
		return clientPosition;
	}

	/** The player's dimension. */
	public class_5321<class_1937> dimension() {
		return player.method_37908().method_27983();
	}

	/** Starts the player's mirror over at its server position. */
	public Runnable rebase() {
		return () -> ClientPosition.rebase(player);
	}

	public PacketRewriters rewriters() {
		return rewriters;
	}

	/** The reach of an entity the player tracks. */
	public PacketReach trackedReach() {
		return PacketReach.tracked(player.method_52371());
	}

	// ---- server to client ----

	/**
	 * The copy the client holds chunk {@code chunk} at. Chunk data seats the chunk at the copy nearest the client;
	 * the rest of its traffic follows it there, or goes to the nearest copy when the chunk was not sent.
	 */
	public class_1923 toClient(class_1923 chunk, ChunkTraffic traffic) {
		class_1923 canonical = transformer.fold(chunk);
		// Seats are keyed by the canonical chunk. Seating traffic ignores any old seat and records
		// a fresh nearest copy. Other traffic uses an existing seat when there is one; without one
		// it uses the nearest copy and records nothing.
		class_1923 seat = traffic.seats() ? null : clientPosition.seatOf(canonical);
		if (seat != null) return seat;
		class_1923 copy = transformer.nearestCopy(clientChunk(), chunk);
		if (traffic.seats()) clientPosition.seat(canonical, copy);
		return copy;
	}

	/** The copies the client may hold {@code chunk} at, for forgetting it: where it was sent, else the nearest. */
	public List<class_1923> forgetCandidates(class_1923 chunk) {
		// The nearest copy is computed eagerly and passed as the fallback, whether or not a seat
		// exists.
		return clientPosition.unseat(transformer.fold(chunk), List.of(transformer.nearestCopy(clientChunk(), chunk)));
	}

	/** The client's chunk cache centre: the copy of {@code chunk} nearest the client. */
	public class_1923 toClientCacheCenter(class_1923 chunk) {
		return transformer.nearestCopy(clientChunk(), chunk);
	}

	/** {@link #toClient(class_243, PacketReach)} at the reach the game measured this send by. */
	public class_243 toClientMeasured(class_243 position, String kind) {
		// Outside any MeasuredReach scope, this player's tracking reach is used as the reach.
		return toClient(position, MeasuredReach.current(kind, trackedReach().blocks()));
	}

	/** A server position in the client's copy. */
	public class_243 toClient(class_243 position, PacketReach reach) {
		double x = toClientX(position.field_1352, reach);
		double z = toClientZ(position.field_1350, reach);
		// Y is never changed; only x and z fold. The original instance comes back when neither
		// axis moves.
		return x == position.field_1352 && z == position.field_1350 ? position : new class_243(x, position.field_1351, z);
	}

	public double toClientX(double x, PacketReach reach) {
		return toClient(transformer.blockDomain(class_2350.class_2351.field_11048), player.method_23317(), clientAnchor().field_1352, x, reach);
	}

	public double toClientZ(double z, PacketReach reach) {
		return toClient(transformer.blockDomain(class_2350.class_2351.field_11051), player.method_23321(), clientAnchor().field_1350, z, reach);
	}

	/**
	 * Within the reach the send was measured by, a coordinate keeps its offset from the player and moves with the
	 * player onto the client's copy; beyond it, it goes to the copy nearest the client.
	 */
	private static double toClient(WrapDomain domain, double server, double client, double coord, PacketReach reach) {
		// Compares the distance on this one axis against reach plus slack. Inside it, the result
		// is unwrapAround(client, server) plus (coord - server). For example, if unwrapAround
		// gives server + 1000, a coordinate 5 blocks past the player becomes coord + 1000 and
		// keeps its 5-block offset.
		if (Math.abs(coord - server) <= reach.blocks() + reach.slackBlocks()) {
			return coord + domain.unwrapAround(client, server) - server;
		}
		// Beyond the reach, the coordinate is unwrapped around the client's coordinate directly,
		// without reference to where the player stands on the server.
		return domain.unwrapAround(client, coord);
	}

	/** The copy of {@code pos} nearest the client. */
	public class_2338 nearestCopy(class_2338 pos) {
		return transformer.nearestCopy(class_2338.method_49638(clientAnchor()), pos);
	}

	/** The copy of {@code position} nearest the client. */
	public class_243 nearestCopy(class_243 position) {
		return transformer.nearestCopy(clientAnchor(), position);
	}

	/** True for the id of the vehicle the player rides, whose position the client itself drives. */
	public IntPredicate ownVehicle() {
		// The vehicle is read each time the predicate runs, not when it is made, so a predicate
		// kept across a dismount answers false.
		return id -> {
			class_1297 vehicle = player.method_5854();
			return vehicle != null && vehicle.method_5628() == id;
		};
	}

	/** The server position of the entity with an id in the player's level, or null when there is none. */
	public IntFunction<@Nullable class_243> entityPosition() {
		// Looks up the entity at call time, in whichever level the player is in then.
		return id -> {
			class_1297 entity = player.method_37908().method_8469(id);
			return entity == null ? null : entity.method_19538();
		};
	}

	/** Staging buffers for rewriting a packet's wire form, of a starting capacity. */
	public IntFunction<class_9129> bufferFactory() {
		// Each call makes a new unpooled heap buffer of the requested capacity; nothing here
		// reuses or releases it.
		return capacity -> new class_9129(Unpooled.buffer(capacity), player.method_37908().method_30349());
	}

	// ---- client to server ----

	/** A client position on the canonical copy. */
	public class_2338 toServer(class_2338 pos) {
		// Folding needs no client anchor; every client copy comes back to the canonical position.
		return transformer.fold(pos);
	}

	/** A client position on the canonical copy. */
	public class_243 toServer(class_243 position) {
		return transformer.fold(position);
	}

	/** A client block on the canonical copy, with the orientation of the copy it was taken from. */
	public WorldFold.Folded<class_2338> toServerOriented(class_2338 pos) {
		return new WorldFold.Folded<>(transformer.fold(pos), FoldOrientation.IDENTITY);
	}

	/** Where the client stands: its mirror while that describes this dimension, else the player's server position. */
	private class_243 clientAnchor() {
		return clientPosition.describes(dimension()) ? clientPosition.position() : player.method_19538();
	}

	private class_1923 clientChunk() {
		// Chunk-level nearest-copy choices are made from the chunk of the anchor's block.
		return new class_1923(class_2338.method_49638(clientAnchor()));
	}
}
