/*
 * Keeps, per connection, where the client believes it stands, together with the anchors and chunk
 * copies it has been told. The `rebase` method sets the dimension and position from the server
 * player and drops the writer, the anchors and the seats, which refer to the old copies. The `set`
 * method records each later position with the MirrorWriter that caused it, and `destinationOf`
 * places server teleports relative to the mirror. The seats map canonical chunks to the copy each
 * was sent at, until `unseat` removes them.
 */
package com.dalvero.engine.seam;

import com.dalvero.accessors.ClientPositionHolder;
import com.dalvero.core.WorldFold;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.jspecify.annotations.Nullable;

/**
 * Where a player's client believes it stands: the server's canonical position carried to the copy of the tiling the
 * client is in. The client's coordinates are continuous across the seam, so the mirror is what outgoing packets are
 * placed around. It also holds the anchors told to the client (world spawn, border centre) and the copy each chunk
 * was sent at.
 */
public final class ClientPosition {

	/** A world border centre. */
	public record BorderCenter(double x, double z) {
	}

	/**
	 * Null until the first rebase, so `describes` is false for every dimension until then.
	 */
	private @Nullable class_5321<class_1937> dimension;
	/**
	 * Stays at the origin until a rebase or a set.
	 */
	private class_243 position = new class_243(0, 0, 0);
	private @Nullable MirrorWriter writer;
	private @Nullable class_2338 heldSpawn;
	private @Nullable BorderCenter heldBorderCenter;
	/**
	 * Keyed by the canonical chunk's packed long. The value is the copy the chunk was sent at, and
	 * each chunk holds only one.
	 */
	private final Map<Long, class_1923> seats = new HashMap<>();

	/** {@code player}'s mirror, held by its connection. */
	public static ClientPosition of(class_3222 player) {
		// The mirror lives on the player's field_13987, reached through the ClientPositionHolder
		// cast.
		return ((ClientPositionHolder) player.field_13987).toroidal$clientPosition();
	}

	/** Starts {@code player}'s mirror over at its server position, as when the client enters a dimension. */
	public static void rebase(class_3222 player) {
		ClientPosition mirror = of(player);
		mirror.dimension = player.method_37908().method_27983();
		mirror.position = player.method_19538();
		mirror.writer = null;
		mirror.heldSpawn = null;
		mirror.heldBorderCenter = null;
		// Seats from the old dimension or copy would place chunks wrongly, so they are cleared
		// along with the anchors.
		mirror.seats.clear();
	}

	/** True when the mirror belongs to {@code dimension}. */
	public boolean describes(class_5321<class_1937> dimension) {
		// Calls equals on the argument, so a mirror with a null dimension answers false rather
		// than throwing.
		return dimension.equals(this.dimension);
	}

	/**
	 * Where the client lands for a server {@code destination}: each relative axis moves the mirror by its delta,
	 * each absolute one goes to the destination's copy nearest the mirror.
	 */
	public class_243 destinationOf(WorldFold fold, class_243 destination, Set<class_2709> relatives) {
		// The nearest copy is worked out once, even if both horizontal axes are relative. The
		// vertical coordinate always comes from it.
		class_243 nearest = fold.nearestCopy(position, destination);
		// With width 4096 and the mirror at x 4100, an absolute x of 10 lands on its copy near
		// 4106, while a relative x of 3 lands at 4103.
		double x = relatives.contains(class_2709.field_12400) ? position.field_1352 + destination.field_1352 : nearest.field_1352;
		double z = relatives.contains(class_2709.field_12403) ? position.field_1350 + destination.field_1350 : nearest.field_1350;
		return new class_243(x, nearest.field_1351, z);
	}

	/** Records the client's position, and what told it. */
	public void set(class_243 position, MirrorWriter writer) {
		this.position = position;
		this.writer = writer;
	}

	public double x() {
		return position.field_1352;
	}

	public double z() {
		return position.field_1350;
	}

	/** The client's position. */
	public class_243 position() {
		return position;
	}

	/** The chunk the client stands in. */
	public class_1923 chunk() {
		// Floors the position to a block, then takes that block's chunk, which may be outside the
		// canonical range.
		return new class_1923(class_2338.method_49638(position));
	}

	/** What last wrote the mirror, or null since it was started over. */
	public @Nullable MirrorWriter writer() {
		return writer;
	}

	/** The spawn copy last told to the client, or null. */
	public @Nullable class_2338 heldSpawn() {
		return heldSpawn;
	}

	public void setHeldSpawn(class_2338 spawn) {
		heldSpawn = spawn;
	}

	/** The border centre copy last told to the client, or null. */
	public @Nullable BorderCenter heldBorderCenter() {
		return heldBorderCenter;
	}

	public void setHeldBorderCenter(BorderCenter center) {
		heldBorderCenter = center;
	}

	/** The copy canonical chunk {@code chunk} was sent at, or null when it was not. */
	public @Nullable class_1923 seatOf(class_1923 chunk) {
		return seats.get(chunk.method_8324());
	}

	/** Records that canonical chunk {@code chunk} was sent at {@code copy}. */
	public void seat(class_1923 chunk, class_1923 copy) {
		seats.put(chunk.method_8324(), copy);
	}

	/** Forgets where {@code chunk} was sent, giving the copy it was at, or the given copies when it was not sent. */
	public List<class_1923> unseat(class_1923 chunk, List<class_1923> otherwise) {
		class_1923 seat = seats.remove(chunk.method_8324());
		// When the chunk was never seated, the caller's fallback list is returned as is.
		return seat == null ? otherwise : List.of(seat);
	}
}
