/*
 * Translates packets between the server's logical coordinates and the coordinates of the
 * particular copy of a tiled world that one player sees. toClient and toServer first ask the
 * player's world for its WorldFold; without one, every packet passes through as is. Otherwise the
 * packet's exact class selects a rewriter from TO_CLIENT or TO_SERVER, which gets a
 * TranslationContext that holds the fold, the player's ClientPosition and the registered payload,
 * particle and entity-data rewriters. Rewriters either build a fresh packet from folded fields,
 * set coordinates in place through accessors, or serialize the packet, splice a folded position
 * into its bytes and decode it again. Some rewriters also record what the client was told, such as
 * its position, spawn and border center, on the shared ClientPosition.
 */
package com.dalvero.engine.net;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.dalvero.accessors.ChunkPacketPosition;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.SeamDelta;
import com.dalvero.engine.fold.SeamHit;
import com.dalvero.engine.seam.ClientPosition;
import com.dalvero.engine.seam.MirrorWriter;
import com.dalvero.mixin.BlockEntityDataPacketAccessor;
import com.dalvero.mixin.BlockPositionSourceAccessor;
import com.dalvero.mixin.InitializeBorderPacketAccessor;
import com.dalvero.mixin.InteractPacketAccessor;
import com.dalvero.mixin.MoveVehiclePacketAccessor;
import com.dalvero.mixin.PlayerLookAtPacketAccessor;
import com.dalvero.mixin.SectionBlocksUpdatePacketAccessor;
import com.dalvero.mixin.SetBorderCenterPacketAccessor;
import com.dalvero.mixin.TeleportEntityPacketAccessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.class_1268;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2547;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2620;
import net.minecraft.class_2622;
import net.minecraft.class_2623;
import net.minecraft.class_2626;
import net.minecraft.class_2637;
import net.minecraft.class_2658;
import net.minecraft.class_2664;
import net.minecraft.class_2666;
import net.minecraft.class_2672;
import net.minecraft.class_2673;
import net.minecraft.class_2675;
import net.minecraft.class_2676;
import net.minecraft.class_2692;
import net.minecraft.class_2693;
import net.minecraft.class_2707;
import net.minecraft.class_2708;
import net.minecraft.class_2709;
import net.minecraft.class_2739;
import net.minecraft.class_2759;
import net.minecraft.class_2767;
import net.minecraft.class_2777;
import net.minecraft.class_2795;
import net.minecraft.class_2817;
import net.minecraft.class_2824;
import net.minecraft.class_2846;
import net.minecraft.class_2870;
import net.minecraft.class_2875;
import net.minecraft.class_2877;
import net.minecraft.class_2885;
import net.minecraft.class_2941;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3753;
import net.minecraft.class_3902;
import net.minecraft.class_3965;
import net.minecraft.class_4076;
import net.minecraft.class_4208;
import net.minecraft.class_4282;
import net.minecraft.class_5194;
import net.minecraft.class_5707;
import net.minecraft.class_5745;
import net.minecraft.class_5889;
import net.minecraft.class_5895;
import net.minecraft.class_8042;
import net.minecraft.class_8143;
import net.minecraft.class_8212;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jspecify.annotations.Nullable;

/**
 * Per-packet rewriting of a wrapped world's network traffic. Outbound packets are rewritten from the server's
 * logical space into the receiving player's copy of the tiling, and inbound interactions from the player's copy
 * back into the server's logical space.
 *
 * <p>Each packet is rewritten for the one player who sends or receives it; the folds go through
 * {@link WorldFold#nearestCopy}, so the same position folds differently for players standing in different copies.
 *
 * <p>There is no instance state. Packets are looked up by exact class in two dispatch tables; payloads, particles
 * and entity data gain rewriters through the registration methods, which fill the production tables. A bundle
 * builds its translation context once rather than once per sub-packet.
 */
public final class PacketTranslator {

	/**
	 * Only static members exist, so nothing should ever construct this class.
	 */
	private PacketTranslator() {
	}

	/** The shared production rewriter tables. */
	static PacketRewriters production() {
		// Package code gets the same instance the public register methods fill, so it sees every
		// registration made so far.
		return PRODUCTION;
	}

	/**
	 * Registers a clientbound payload rewriter on the production tables. Payloads without a rewriter fall back to
	 * {@link RecordPayloadFold}.
	 */
	public static <P extends class_8710> void registerClientboundPayloadRewriter(
			Class<P> payloadType,
			BiFunction<P, TranslationContext, class_8710> payloadRewriter) {
		// customPayload consults this rewriter for the clientbound custom payload packet before
		// the record fold. If the rewriter returns the identical payload instance, the original
		// packet is kept.
		PRODUCTION.registerClientboundPayload(payloadType, payloadRewriter);
	}

	/** The client-to-server twin of {@link #registerClientboundPayloadRewriter}. */
	public static <P extends class_8710> void registerServerboundPayloadRewriter(
			Class<P> payloadType,
			BiFunction<P, TranslationContext, class_8710> payloadRewriter) {
		// Used by the TO_SERVER entry for the serverbound custom payload packet, with
		// RecordPayloadFold::toServer as the fallback.
		PRODUCTION.registerServerboundPayload(payloadType, payloadRewriter);
	}

	/** Registers a fold for one particle type, used wherever a rewritten packet or datum carries that particle. */
	public static <P extends class_2394> void registerParticleRewriter(
			Class<P> particleType,
			PacketRewriters.ParticleRewriter<P> particleRewriter) {
		// toClientParticle reaches this table only after its two vibration cases. It therefore
		// covers particles in level-particle packets, explosions and synched entity data, each
		// folded at an origin that is already translated.
		PRODUCTION.registerParticle(particleType, particleRewriter);
	}

	/** Registers a fold for one synched-data serializer wherever an entity in the loop syncs it. */
	public static <T> void registerEntityDataRewriter(
			class_2941<T> serializer,
			PacketRewriters.EntityDataRewriter<T> dataRewriter) {
		// toClientData tries this table before the kind-shaped default. A rewriter that returns
		// the identical value leaves the datum, and possibly the whole packet, untouched.
		PRODUCTION.registerEntityData(serializer, dataRewriter);
	}

	/**
	 * Rewrites an outbound packet for the player who will read it, or returns it untouched: packets outside the
	 * dispatch tables, and worlds the transformer is not wrapping.
	 */
	public static <T extends class_2547> class_2596<T> toClient(class_2596<T> packet, class_3222 player) {
		// A null transformer means the player's world is not wrapped. The packet then leaves
		// unchanged and no context is built.
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(player.method_37908());
		if (transformer == null) {
			return packet;
		}
		// Bundles take their own path so that all their sub-packets share one context instead of
		// building one each.
		if (packet instanceof class_8042 bundle) {
			return castPacket(toClientBundle(bundle, player, transformer));
		}
		return dispatch(TO_CLIENT, packet, player, transformer);
	}

	/** Translates with an already built context, through the same rewriters and dispatch. */
	static <T extends class_2547> class_2596<T> toClient(class_2596<T> packet, TranslationContext context) {
		// The caller's context is reused as is. No transformer lookup happens here, because the
		// context already carries its fold.
		return castPacket(rewrite(TO_CLIENT, packet, context));
	}

	private static class_2596<?> toClientBundle(class_8042 bundle, class_3222 player, WorldFold transformer) {
		// The context is built lazily, the first time a sub-packet has a rewriter. A bundle
		// holding only unmapped packets never builds one.
		TranslationContext context = null;
		List<class_2596<? super class_2602>> translated = new ArrayList<>();
		boolean changed = false;
		for (class_2596<? super class_2602> sub : bundle.method_48324()) {
			// The lookup uses the exact runtime class, so a subclass of a mapped packet finds no
			// rewriter and passes through.
			BiFunction<class_2596<?>, TranslationContext, class_2596<?>> rewriter = TO_CLIENT.get(sub.getClass());
			if (rewriter == null) {
				translated.add(sub);
				continue;
			}
			if (context == null) {
				context = TranslationContext.of(player, transformer);
			}
			class_2596<? super class_2602> translatedSub =
					(class_2596<? super class_2602>) rewriter.apply(sub, context);
			// Change is tracked by identity. A rewriter that returns null, such as a teleport of
			// the player's own vehicle, counts as a change, and the sub-packet is left out of the
			// new list.
			changed |= translatedSub != sub;
			if (translatedSub != null) {
				translated.add(translatedSub);
			}
		}
		// If no sub-packet was replaced, the original bundle object comes back. For example, a
		// bundle of three whose teleport gets dropped becomes a new bundle of two.
		return changed ? new class_8042(translated) : bundle;
	}

	/**
	 * Rewrites an inbound interaction packet to the server's logical space, or returns it untouched.
	 */
	public static <T extends class_2547> class_2596<T> toServer(class_2596<T> packet, class_3222 player) {
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(player.method_37908());
		if (transformer == null) {
			return packet;
		}
		// Serverbound traffic has no bundle branch, so a serverbound packet is looked up directly
		// by its own class.
		return dispatch(TO_SERVER, packet, player, transformer);
	}

	/** The receive-shaped entry, symmetric with {@link #toClient(class_2596, TranslationContext)}. */
	static <T extends class_2547> class_2596<T> toServer(class_2596<T> packet, TranslationContext context) {
		return castPacket(rewrite(TO_SERVER, packet, context));
	}

	private static <T extends class_2547> class_2596<T> dispatch(
			Map<Class<?>, BiFunction<class_2596<?>, TranslationContext, class_2596<?>>> rewriters,
			class_2596<T> packet,
			class_3222 player,
			WorldFold transformer) {
		// A fresh context is built for each packet that has a rewriter. Unmapped packets cost only
		// the map lookup.
		BiFunction<class_2596<?>, TranslationContext, class_2596<?>> rewriter = rewriters.get(packet.getClass());
		return rewriter == null
				? packet
				: (class_2596<T>) rewriter.apply(packet, TranslationContext.of(player, transformer));
	}

	private static class_2596<?> rewrite(
			Map<Class<?>, BiFunction<class_2596<?>, TranslationContext, class_2596<?>>> rewriters,
			class_2596<?> packet,
			TranslationContext context) {
		BiFunction<class_2596<?>, TranslationContext, class_2596<?>> rewriter = rewriters.get(packet.getClass());
		// This does the same exact-class lookup as dispatch but uses the caller's context instead
		// of building one.
		return rewriter == null ? packet : rewriter.apply(packet, context);
	}

	@SuppressWarnings("unchecked")
	private static <T extends class_2547> class_2596<T> castPacket(class_2596<?> packet) {
		// The cast is unchecked and, under erasure, is never verified at runtime. A rewriter may
		// therefore return a different packet class (forgetChunk can return a bundle) or null.
		return (class_2596<T>) packet;
	}

	private static class_2596<?> chunkPosition(class_2596<?> packet, int x, int z, ChunkTraffic traffic,
			TranslationContext context) {
		// The traffic kind tells the context which fold to apply to this chunk coordinate.
		class_1923 clientPos = context.toClient(new class_1923(x, z), traffic);
		// The coordinates are set in place through the accessor, and the same instance is
		// returned.
		ChunkPacketPosition accessor = (ChunkPacketPosition) packet;
		accessor.toroidal$setX(clientPos.field_9181);
		accessor.toroidal$setZ(clientPos.field_9180);
		return packet;
	}

	/**
	 * One forget per candidate copy of the chunk; a single candidate stays one unwrapped packet.
	 */
	private static class_2596<?> forgetChunk(class_2666 packet, TranslationContext context) {
		// The context may give more than one client-side copy of the server chunk. The client must
		// forget each copy.
		List<class_1923> candidates = context.forgetCandidates(packet.comp_1726());
		if (candidates.size() == 1) {
			// A single candidate stays a plain packet instead of a one-element bundle.
			return new class_2666(candidates.getFirst());
		}
		// Two candidates give a bundle of two forget packets. An empty candidate list gives an
		// empty bundle.
		List<class_2596<? super class_2602>> forgets = new ArrayList<>(candidates.size());
		for (class_1923 candidate : candidates) {
			forgets.add(new class_2666(candidate));
		}
		return new class_8042(forgets);
	}

	/** Moves the client's chunk cache center into the client's copy. */
	private static class_4282 chunkCacheCenter(class_4282 packet, TranslationContext context) {
		// The cache center has its own fold, toClientCacheCenter, instead of the traffic-tagged
		// chunk fold.
		class_1923 clientPos = context.toClientCacheCenter(new class_1923(packet.method_20322(), packet.method_20323()));
		return new class_4282(clientPos.field_9181, clientPos.field_9180);
	}

	/** Folds one self-describing custom payload, keeping the packet whole when there is nothing to do. */
	private static <P extends class_2596<?>> class_2596<?> customPayload(
			P packet,
			class_8710 payload,
			@Nullable BiFunction<class_8710, TranslationContext, class_8710> payloadRewriter,
			BiFunction<class_8710, TranslationContext, class_8710> recordFold,
			Function<class_8710, P> wrap,
			TranslationContext context) {
		// A registered rewriter takes priority, and the record fold is used only when none is
		// registered for the payload.
		class_8710 rewritten = (payloadRewriter == null ? recordFold : payloadRewriter).apply(payload, context);
		// Only a different payload instance costs a new packet, built through the wrap constructor
		// reference.
		return rewritten == payload ? packet : wrap.apply(rewritten);
	}

	private static class_2708 playerPosition(class_2708 packet, TranslationContext context) {
		// This one ClientPosition is shared per player and is updated here, so later folds against
		// it see the new location.
		ClientPosition clientPosition = context.clientPosition();
		if (!clientPosition.describes(context.dimension())) {
			// The client position belongs to another dimension: rebase it and pass the packet through.
			context.rebase().run();
			return packet;
		}
		// Only the X and Z relative flags matter for the fold. Other relative flags stay in the
		// set and are sent unchanged.
		Set<class_2709> relatives = packet.method_11733();
		boolean relativeX = relatives.contains(class_2709.field_12400);
		boolean relativeZ = relatives.contains(class_2709.field_12403);
		// The destination is computed in the client's copy, taking the relative flags into
		// account, before anything is sent.
		class_243 clientDestination = clientPosition.destinationOf(
				context.transformer(),
				new class_243(packet.method_11734(), packet.method_11735(), packet.method_11738()),
				relatives);
		// The client destination is stored before the packet is built, tagged with the
		// position-packet writer, so it records where the client is being moved.
		clientPosition.set(clientDestination, MirrorWriter.POSITION_PACKET);
		/*
		 * A relative horizontal axis sends the folded delta, an absolute one the client destination. Y is
		 * outside the tiling and passes through.
		 */
		double sentX = relativeX ? SeamDelta.foldX(context.transformer(), packet.method_11734()) : clientDestination.field_1352;
		double sentZ = relativeZ ? SeamDelta.foldZ(context.transformer(), packet.method_11738()) : clientDestination.field_1350;
		// Rotation, the relative set and the teleport id are copied from the original packet.
		return new class_2708(
				sentX,
				packet.method_11735(),
				sentZ,
				packet.method_11736(),
				packet.method_11739(),
				relatives,
				packet.method_11737());
	}

	private static class_2604 addEntity(class_2604 packet, TranslationContext context) {
		// The reach is taken once, so X and Z fold against the same value. Y and velocity pass
		// through unchanged.
		PacketReach reach = context.trackedReach();
		double clientX = context.toClientX(packet.method_11175(), reach);
		double clientZ = context.toClientZ(packet.method_11176(), reach);
		return new class_2604(
				packet.method_11167(),
				packet.method_11164(),
				clientX,
				packet.method_11174(),
				clientZ,
				packet.method_11171(),
				packet.method_11168(),
				packet.method_11169(),
				packet.method_11166(),
				new class_243(packet.method_11170(), packet.method_11172(), packet.method_11173()),
				packet.method_43233());
	}

	private static class_2596<?> teleportEntity(class_2777 packet, TranslationContext context) {
		// A teleport of the player's own vehicle is dropped.
		if (context.ownVehicle().test(packet.method_11916())) {
			// Returning null drops the packet. Inside a bundle it is left out. Through dispatch,
			// the caller receives null.
			return null;
		}
		PacketReach reach = context.trackedReach();
		// A prefix codec reads the entity id ahead of the position. The lambda ignores the id and
		// folds only the position.
		return rewritePosition((teleportPacket, output) -> ((TeleportEntityPacketAccessor) teleportPacket).toroidal$write(output),
				TeleportEntityPacketAccessor::toroidal$create, class_9135.field_48550, POSITION_CODEC, packet, context,
				(entityId, position) -> context.toClient(position, reach));
	}

	private static class_2596<?> moveVehicle(class_2692 packet, TranslationContext context) {
		PacketReach reach = context.trackedReach();
		// The body starts with the position, so the no-prefix splice applies. Unlike
		// teleportEntity, there is no own-vehicle check here.
		return rewritePosition((vehiclePacket, output) -> ((MoveVehiclePacketAccessor) vehiclePacket).toroidal$write(output),
				MoveVehiclePacketAccessor::toroidal$create,
				POSITION_CODEC, packet, context, position -> context.toClient(position, reach));
	}

	private static class_2626 blockUpdate(class_2626 packet, TranslationContext context) {
		// Only the position changes, and the block state is copied.
		return new class_2626(toClientBlock(context, packet.method_11309(), ChunkTraffic.BLOCK_UPDATE), packet.method_11308());
	}

	private static class_2637 sectionBlocksUpdate(class_2637 packet, TranslationContext context) {
		// The packed section position is swapped, and every byte after it is copied unchanged.
		return rewritePosition((sectionPacket, output) -> ((SectionBlocksUpdatePacketAccessor) sectionPacket).toroidal$write(output),
				SectionBlocksUpdatePacketAccessor::toroidal$create,
				SECTION_POS_CODEC, packet, context, section -> class_4076.method_18681(
						context.toClient(section.method_18692(), ChunkTraffic.SECTION_BLOCKS), section.method_18683()));
	}

	private static class_2622 blockEntityData(class_2622 packet, TranslationContext context) {
		// The packet is rebuilt through the accessor factory with a folded position. The type and
		// tag stay the same.
		return BlockEntityDataPacketAccessor.toroidal$create(
				toClientBlock(context, packet.method_11293(), ChunkTraffic.BLOCK_ENTITY),
				packet.method_11291(),
				packet.method_11290());
	}

	private static class_2620 blockDestruction(class_2620 packet, TranslationContext context) {
		// The breaker id and the progress stay the same. Only the block position is folded.
		return new class_2620(
				packet.method_11280(),
				toClientBlock(context, packet.method_11277(), ChunkTraffic.BLOCK_DESTRUCTION),
				packet.method_11278());
	}

	private static class_2673 levelEvent(class_2673 packet, TranslationContext context) {
		// When the packet's boolean flag is set, the position goes to the context's nearest copy
		// instead of through the level-event chunk fold. The flag itself is kept as is.
		class_2338 clientPos = packet.method_11533()
				? nearestCopyBlock(context, packet.method_11531())
				: toClientBlock(context, packet.method_11531(), ChunkTraffic.LEVEL_EVENT);
		return new class_2673(packet.method_11532(), clientPos, packet.method_11534(), packet.method_11533());
	}

	private static class_2739 setEntityData(class_2739 packet, TranslationContext context) {
		List<class_2945.class_7834<?>> items = packet.comp_1128();
		// The entity's anchor resolves at most once per packet, and only when some datum needs it
		Supplier<class_243> anchor = Suppliers.memoize(() -> resolveEntityAnchor(packet.comp_1127(), context));
		List<class_2945.class_7834<?>> translated = new ArrayList<>(items.size());
		boolean changed = false;
		for (class_2945.class_7834<?> item : items) {
			class_2945.class_7834<?> clientItem = toClientData(item, anchor, context);
			// Identity tracking means that a packet whose data all stayed the same object is
			// returned as the original.
			changed |= clientItem != item;
			translated.add(clientItem);
		}
		return changed ? new class_2739(packet.comp_1127(), translated) : packet;
	}

	private static class_243 resolveEntityAnchor(int entityId, TranslationContext context) {
		// A null position means the context does not know the entity.
		class_243 serverPosition = context.entityPosition().apply(entityId);
		if (serverPosition == null) {
			ClientPosition mirror = context.clientPosition();
			// The fallback anchor is the player's client X and Z at height zero.
			return new class_243(mirror.x(), 0, mirror.z());
		}
		// A known entity is folded with the tracked reach, the same way addEntity folds positions.
		return context.toClient(serverPosition, context.trackedReach());
	}

	/**
	 * Folds one datum: the capability table by serializer identity first, the kind-shaped default
	 * ({@link FoldedValue}) otherwise. Values of unfamiliar shapes stay untouched.
	 */
	private static class_2945.class_7834<?> toClientData(
			class_2945.class_7834<?> item,
			java.util.function.Supplier<class_243> anchor,
			TranslationContext context) {
		// The table is keyed on the datum's serializer, so the registered rewriter wins over the
		// shape-based default.
		PacketRewriters.EntityDataRewriter<Object> dataRewriter = context.rewriters().entityDataFor(item);
		if (dataRewriter != null) {
			// Calling anchor.get() here always resolves the memoized anchor, even if the rewriter
			// never reads it.
			Object rewritten = dataRewriter.rewrite(item.comp_1117(), context, anchor.get());
			return rewritten == item.comp_1117() ? item : withValue(item, rewritten);
		}
		Object value = item.comp_1117();
		// Data of other shapes are returned untouched without resolving the anchor.
		if (!foldsAsEntityData(value)) {
			return item;
		}
		// The particle fold is passed in so that particles nested in an Optional or a List fold at
		// the same anchor.
		Object clientValue = FoldedValue.toward(context, anchor, value, particleFold(context, anchor));
		return clientValue == value ? item : withValue(item, clientValue);
	}

	/** The closed set the kind-shaped fold claims; the capability table is the open end beside it. */
	private static boolean foldsAsEntityData(Object value) {
		// The value must not be null, because a pattern switch with no null case throws
		// NullPointerException.
		return switch (value) {
			case class_2338 pos -> true;
			case class_4208 globalPos -> true;
			case class_2394 particle -> true;
			// An empty Optional is false, while an Optional holding a block position is true,
			// because the check recurses into the held value.
			case Optional<?> held -> held.isPresent() && foldsAsEntityData(held.get());
			// Lists count only when they are made entirely of particles.
			case List<?> values -> isParticleList(values);
			default -> false;
		};
	}

	private static boolean isParticleList(List<?> values) {
		if (values.isEmpty()) {
			// An empty list does not count, so it stays the original object.
			return false;
		}
		for (Object value : values) {
			// One value that is not a particle, for example [particle, string], makes the whole
			// list not count.
			if (!(value instanceof class_2394)) {
				return false;
			}
		}
		return true;
	}

	/** How the datum default folds particles: each one's own embedded positions, at the entity's anchor. */
	private static UnaryOperator<Object> particleFold(TranslationContext context,
			java.util.function.Supplier<class_243> anchor) {
		// The anchor is resolved only when a particle is actually met. Anything else comes back as
		// the same object.
		return value -> value instanceof class_2394 particle
				? toClientParticle(context, particle, anchor.get())
				: value;
	}

	private static class_2945.class_7834<?> withValue(class_2945.class_7834<?> item, Object value) {
		// The id and serializer are kept and only the value is replaced. The serializer is cast to
		// Object so that any value type fits.
		return new class_2945.class_7834<>(item.comp_1115(), (class_2941<Object>) item.comp_1116(), value);
	}

	private static class_2623 blockEvent(class_2623 packet, TranslationContext context) {
		// The event's two parameters and its block type are copied, and only the position is
		// folded.
		return new class_2623(
				toClientBlock(context, packet.method_11298(), ChunkTraffic.BLOCK_EVENT),
				packet.method_11295(),
				packet.method_11294(),
				packet.method_11296());
	}

	private static class_2693 openSignEditor(class_2693 packet, TranslationContext context) {
		// Only the sign position is folded, and the packet's second field is copied.
		return new class_2693(toClientBlock(context, packet.method_11677(), ChunkTraffic.SIGN_EDITOR), packet.method_49995());
	}

	private static class_2767 sound(class_2767 packet, TranslationContext context) {
		// The sound-kind label is passed to the measured fold. All three coordinates come from its
		// result.
		class_243 clientPos = context.toClientMeasured(
				new class_243(packet.method_11890(), packet.method_11889(), packet.method_11893()), SOUND_KIND);
		return new class_2767(
				packet.method_11894(),
				packet.method_11888(),
				clientPos.field_1352,
				clientPos.field_1351,
				clientPos.field_1350,
				packet.method_11891(),
				packet.method_11892(),
				packet.method_43236());
	}

	private static class_2675 levelParticles(class_2675 packet, TranslationContext context) {
		// The kind depends on the packet's flag: forced particles use their own kind label.
		class_243 clientOrigin = context.toClientMeasured(
				new class_243(packet.method_11544(), packet.method_11547(), packet.method_11546()),
				packet.method_11552() ? FORCED_PARTICLE_KIND : PARTICLE_KIND);
		return new class_2675(
				toClientParticle(context, packet.method_11551(), clientOrigin),
				packet.method_11552(),
				clientOrigin.field_1352,
				clientOrigin.field_1351,
				clientOrigin.field_1350,
				packet.method_11548(),
				packet.method_11549(),
				packet.method_11550(),
				packet.method_11543(),
				packet.method_11545());
	}

	private static class_2664 explode(class_2664 packet, TranslationContext context) {
		// The server center is kept because toClientBlown measures the shift against it.
		class_243 serverCenter = new class_243(packet.method_11475(), packet.method_11477(), packet.method_11478());
		class_243 clientCenter = context.toClientMeasured(serverCenter, EXPLOSION_KIND);
		// Both particles fold at the client center, and the knockback vector is copied unchanged.
		return new class_2664(
				clientCenter.field_1352,
				clientCenter.field_1351,
				clientCenter.field_1350,
				packet.method_11476(),
				toClientBlown(packet.method_11479(), serverCenter, clientCenter),
				new class_243(packet.method_11472(), packet.method_11473(), packet.method_11474()),
				packet.method_55328(),
				toClientParticle(context, packet.method_55329(), clientCenter),
				toClientParticle(context, packet.method_55330(), clientCenter),
				packet.method_55331());
	}

	/**
	 * The blast list shifted by the translated center's whole-block step against the server-space center. An empty
	 * list or a zero shift comes back untouched.
	 */
	private static List<class_2338> toClientBlown(List<class_2338> blown, class_243 serverCenter,
			class_243 clientCenter) {
		// The shift is the difference of the floored centers. For example, a server X of 10.7
		// floors to 10 and a client X of -53.3 floors to -54, giving a shift of -64.
		int shiftX = class_3532.method_15357(clientCenter.field_1352) - class_3532.method_15357(serverCenter.field_1352);
		int shiftZ = class_3532.method_15357(clientCenter.field_1350) - class_3532.method_15357(serverCenter.field_1350);
		// Because && binds tighter than ||, the original list is returned when it is empty or when
		// both shifts are zero.
		if (blown.isEmpty() || shiftX == 0 && shiftZ == 0) {
			return blown;
		}
		List<class_2338> translated = new ArrayList<>(blown.size());
		for (class_2338 pos : blown) {
			// Y is never shifted, and each position moves by the same whole-block step.
			translated.add(pos.method_10069(shiftX, 0, shiftZ));
		}
		return translated;
	}

	/**
	 * Vibrations and the registered per-type fields, at the already-translated origin. Unfamiliar types pass
	 * through untouched.
	 */
	private static class_2394 toClientParticle(TranslationContext context, class_2394 particle, class_243 clientOrigin) {
		switch (particle) {
			// This guarded case must come first. Otherwise the unguarded vibration case below
			// would catch every vibration.
			case class_5745 vibration when vibration.method_33125() instanceof class_5707 destination -> {
				class_2338 serverDestination = ((BlockPositionSourceAccessor) destination).toroidal$getPos();
				// The block destination goes to its copy nearest the translated origin.
				class_2338 clientDestination = FoldedValue.nearestCopy(context, clientOrigin, serverDestination);
				// The arrival time is copied, and only the block destination moves.
				return new class_5745(new class_5707(clientDestination), vibration.method_42624());
			}
			case class_5745 vibration -> {
				// Vibrations whose destination is not a block position source pass through.
				return particle;
			}
			default -> {
				// The registered rewriter receives the translated origin, not the server origin.
				PacketRewriters.ParticleRewriter<class_2394> particleRewriter = context.rewriters().particleFor(particle);
				return particleRewriter == null ? particle : particleRewriter.rewrite(particle, context, clientOrigin);
			}
		}
	}

	private static class_2596<?> setDefaultSpawnPosition(class_2759 packet, TranslationContext context) {
		// This rewrite happens only in the dimension compared here. In any other dimension the
		// packet is returned as is.
		if (!class_1937.field_25179.equals(context.dimension())) {
			return packet;
		}
		class_2338 clientPos = nearestCopyBlock(context, packet.method_11870());
		// The held spawn is whichever copy was told last.
		context.clientPosition().setHeldSpawn(clientPos);
		// The packet's angle is copied unchanged.
		return new class_2759(clientPos, packet.method_30732());
	}

	private static <T extends class_2596<?>> class_2596<?> borderCenter(T packet, TranslationContext context,
			BiConsumer<T, class_9129> writer, Function<class_2540, T> reader) {
		// Unlike playerPosition, there is no rebase here. The packet passes through when the
		// client position describes another dimension.
		if (!context.clientPosition().describes(context.dimension())) {
			return packet;
		}
		// The border center occupies the start of the body, so everything after it is copied byte
		// for byte.
		return rewritePosition(writer, reader, BORDER_CENTER_CODEC, packet, context,
				center -> toClientBorderCenter(context, center));
	}

	/**
	 * Folds the server's border center to the copy nearest the player and holds it on the client position.
	 */
	private static ClientPosition.BorderCenter toClientBorderCenter(TranslationContext context,
			ClientPosition.BorderCenter center) {
		// The fold reads the player's client X and Z from this ClientPosition and then stores the
		// result on it.
		ClientPosition clientPosition = context.clientPosition();
		ClientPosition.BorderCenter clientCenter =
				nearestCopyCenter(context.transformer(), clientPosition, center);
		// The held value is exactly the center that is sent.
		clientPosition.setHeldBorderCenter(clientCenter);
		return clientCenter;
	}

	/** The copy of the server's configured border center that lies nearest the player. */
	static ClientPosition.BorderCenter nearestCopyCenter(WorldFold transformer, ClientPosition clientPosition,
			ClientPosition.BorderCenter center) {
		// Both points use height zero, so only horizontal distance decides which copy is nearest.
		class_243 nearest = transformer.nearestCopy(
				new class_243(clientPosition.x(), 0, clientPosition.z()),
				new class_243(center.x(), 0, center.z()));
		return new ClientPosition.BorderCenter(nearest.field_1352, nearest.field_1350);
	}

	private static class_2707 playerLookAt(class_2707 packet, TranslationContext context) {
		// The target's X and Z are set in place through the accessor. Y is never read or written.
		PlayerLookAtPacketAccessor accessor = (PlayerLookAtPacketAccessor) packet;
		class_243 near = context.nearestCopy(new class_243(accessor.toroidal$getX(), 0, accessor.toroidal$getZ()));
		accessor.toroidal$setX(near.field_1352);
		accessor.toroidal$setZ(near.field_1350);
		return packet;
	}

	/**
	 * Folds the damage source position into the client's copy when one is present; without one the packet passes
	 * through untouched.
	 */
	private static class_2596<?> damageEvent(class_8143 packet, TranslationContext context) {
		// With no source position there is nothing to fold, so the original instance is kept.
		if (packet.comp_1271().isEmpty()) {
			return packet;
		}
		PacketReach reach = context.trackedReach();
		// The entity ids and the damage type fields are copied, and only the optional position is
		// folded with the tracked reach.
		return new class_8143(
				packet.comp_1267(),
				packet.comp_1268(),
				packet.comp_1269(),
				packet.comp_1270(),
				packet.comp_1271().map(position -> context.toClient(position, reach)));
	}

	private static class_8212 chunkBiomes(class_8212 packet, TranslationContext context) {
		// Every entry's chunk is folded with biome traffic, and its data is reused as is. toList
		// gives an unmodifiable list.
		return new class_8212(packet.comp_1313().stream()
				.map(data -> new class_8212.class_8213(
						context.toClient(data.comp_1314(), ChunkTraffic.CHUNK_BIOMES),
						data.comp_1315()))
				.toList());
	}

	private static class_2885 useItemOn(class_2885 packet, TranslationContext context) {
		class_3965 hit = packet.method_12543();
		// The fold returns both the server block and an orientation, and SeamHit.reseat rebuilds
		// the hit from them.
		class_3965 wrapped = SeamHit.reseat(hit, context.toServerOriented(hit.method_17777()));
		// If the hit comes back as the same object, the original packet is kept.
		return wrapped == hit ? packet : new class_2885(packet.method_12546(), wrapped, packet.method_42080());
	}

	private static class_2846 playerAction(class_2846 packet, TranslationContext context) {
		// The orientation from this fold is also applied to the face, so the block and face are
		// folded together.
		WorldFold.Folded<class_2338> folded = context.toServerOriented(packet.method_12362());
		return new class_2846(
				packet.method_12363(),
				folded.value(),
				folded.orientation().applyToFace(packet.method_12360()),
				packet.method_42079());
	}

	private static class_2877 signUpdate(class_2877 packet, TranslationContext context) {
		// Indices 0 to 3 are read, so the array must hold at least four lines.
		String[] lines = packet.method_12508();
		return new class_2877(
				context.toServer(packet.method_12510()),
				packet.method_49751(),
				lines[0],
				lines[1],
				lines[2],
				lines[3]);
	}

	private static class_2795 blockEntityTagQuery(class_2795 packet, TranslationContext context) {
		// The transaction id is copied and the position is folded to the server.
		return new class_2795(packet.method_12096(), context.toServer(packet.method_12094()));
	}

	private static class_2824 interact(class_2824 packet, TranslationContext context) {
		// Actions without a location have no location bytes to splice, so they return as the same
		// packet.
		if (!carriesLocation(packet)) {
			return packet;
		}
		// The splice reads the entity id and action type as the prefix, then the three-float hit
		// location.
		return rewritePosition((interactPacket, output) -> ((InteractPacketAccessor) interactPacket).toroidal$write(output),
				InteractPacketAccessor::toroidal$create,
				INTERACT_HEADER_CODEC, HIT_LOCATION_CODEC, packet, context,
				(header, location) -> toServerHitLocation(location));
	}

	/**
	 * The hit point as the server takes it: the client sends it relative to the targeted entity, and a copy moves the
	 * entity and the point together, so it goes on as it came.
	 */
	private static class_243 toServerHitLocation(class_243 location) {
		// Re-encoding is still exact. Each float was widened to a double on read and narrows back
		// to the same float, so the spliced bytes match the original.
		return location;
	}

	/** Only an interact-at action carries a hit location; the handler callback tells which action this is. */
	private static boolean carriesLocation(class_2824 packet) {
		// An anonymous class cannot assign a captured local, so a one-element array carries the
		// flag out.
		boolean[] atLocation = new boolean[1];
		// The packet calls back exactly the handler method for its action, and only the location
		// variant sets the flag.
		packet.method_34209(new class_2824.class_5908() {
			// Intentionally empty.
			public void method_34219(class_1268 hand) {
			}

			public void method_34220(class_1268 hand, class_243 location) {
				atLocation[0] = true;
			}

			// Intentionally empty.
			public void method_34218() {
			}
		});
		return atLocation[0];
	}

	private static class_5194 jigsawGenerate(class_5194 packet, TranslationContext context) {
		// Only the position is folded to the server. The other two fields are copied.
		return new class_5194(
				context.toServer(packet.method_27275()),
				packet.method_27276(),
				packet.method_29446());
	}

	private static class_2870 setCommandBlock(class_2870 packet, TranslationContext context) {
		// Only the position is folded to the server. The other fields are copied in constructor
		// order.
		return new class_2870(
				context.toServer(packet.method_12473()),
				packet.method_12470(),
				packet.method_12468(),
				packet.method_12472(),
				packet.method_12471(),
				packet.method_12474());
	}

	private static class_3753 setJigsawBlock(class_3753 packet, TranslationContext context) {
		// Only the position is folded to the server. Every other field is copied in constructor
		// order.
		return new class_3753(
				context.toServer(packet.method_16396()),
				packet.method_16395(),
				packet.method_16394(),
				packet.method_26435(),
				packet.method_16393(),
				packet.method_26436(),
				packet.method_54668(),
				packet.method_54669());
	}

	private static class_2875 setStructureBlock(class_2875 packet, TranslationContext context) {
		// Only the position is folded to the server. The remaining fields are copied in
		// constructor order.
		return new class_2875(
				context.toServer(packet.method_12499()),
				packet.method_12500(),
				packet.method_12504(),
				packet.method_12502(),
				packet.method_12496(),
				packet.method_12492(),
				packet.method_12493(),
				packet.method_12498(),
				packet.method_12501(),
				packet.method_12506(),
				packet.method_12503(),
				packet.method_12505(),
				packet.method_12494(),
				packet.method_12497());
	}

	static class_2338 toClientBlock(TranslationContext context, class_2338 pos, ChunkTraffic traffic) {
		// The block's chunk column is folded with the traffic kind, and the transformer reseats
		// the block into the chunk it returns.
		return context.transformer().reseat(pos, context.toClient(new class_1923(pos), traffic));
	}

	private static class_2338 nearestCopyBlock(TranslationContext context, class_2338 pos) {
		return context.nearestCopy(pos);
	}

	/**
	 * This variant needs no context: it places the block's column at the copy nearest the given
	 * anchor chunk.
	 */
	static class_2338 nearestCopyBlock(WorldFold transformer, class_1923 anchor, class_2338 pos) {
		return transformer.reseat(pos, transformer.nearestCopy(anchor, new class_1923(pos)));
	}

	/**
	 * Writes the packet to a buffer, decodes its (possibly prefixed) position, and rebuilds the packet with the
	 * position replaced and the rest of the body copied byte for byte.
	 */
	private static <T, P> T rewritePosition(BiConsumer<T, class_9129> writer, Function<class_2540, T> reader,
			class_9139<? super class_9129, P> positionCodec, T packet, TranslationContext context,
			UnaryOperator<P> toClient) {
		// The no-prefix codec reads nothing, so the splice starts at byte zero.
		return rewritePosition(writer, reader, NO_PREFIX_CODEC, positionCodec, packet, context,
				(noPrefix, serverPosition) -> toClient.apply(serverPosition));
	}

	private static <T, R, P> T rewritePosition(BiConsumer<T, class_9129> writer, Function<class_2540, T> reader,
			class_9139<? super class_9129, R> prefixCodec, class_9139<? super class_9129, P> positionCodec,
			T packet, TranslationContext context, BiFunction<R, P, P> toClient) {
		// The source buffer is new, so reading starts at index zero and the reader index after the
		// prefix equals the prefix length.
		class_9129 source = buffer(context);
		writer.accept(packet, source);
		R prefix = prefixCodec.decode(source);
		// For example, a teleport packet whose entity id 300 is written as a two-byte var-int has
		// a prefix length of 2, and the position takes the next 24 bytes.
		int prefixLength = source.readerIndex();
		P serverPosition = positionCodec.decode(source);
		// The bytes consumed so far plus those remaining give the whole written length as the
		// initial capacity.
		class_9129 target = buffer(context, source.readerIndex() + source.readableBytes());
		// The prefix bytes are copied unchanged, so the header is never re-encoded.
		target.method_52977(source, 0, prefixLength);
		positionCodec.encode(target, toClient.apply(prefix, serverPosition));
		// All bytes after the old position are appended unchanged.
		target.method_52975(source);
		return reader.apply(target);
	}

	/** Staging buffers come from the context's buffer factory. */
	private static class_9129 buffer(TranslationContext context) {
		// Each call takes a fresh buffer from the context's factory, with an initial capacity of
		// 256.
		return context.bufferFactory().apply(DEFAULT_BUFFER_CAPACITY);
	}

	private static class_9129 buffer(TranslationContext context, int capacity) {
		return context.bufferFactory().apply(capacity);
	}

	/**
	 * Only rewriters registered for a packet's exact class ever apply to it, so the erasure is sound; building
	 * entries through this helper keeps that cast in one place.
	 */
	@SuppressWarnings("unchecked")
	private static <P extends class_2596<?>> BiFunction<class_2596<?>, TranslationContext, class_2596<?>> rewriter(
			BiFunction<P, TranslationContext, class_2596<?>> typed) {
		// Every table entry is wrapped through this method. It casts the incoming packet back to
		// the rewriter's own type.
		return (packet, context) -> typed.apply((P) packet, context);
	}

	private static final class_9139<class_2540, ClientPosition.BorderCenter> BORDER_CENTER_CODEC =
			class_9139.method_56437(
					(buffer, center) -> {
						// X is written before Z. The reader below reads them in the same order,
						// because Java evaluates constructor arguments left to right.
						buffer.method_52940(center.x());
						buffer.method_52940(center.z());
					},
					buffer -> new ClientPosition.BorderCenter(buffer.readDouble(), buffer.readDouble()));

	private static final class_9139<class_2540, class_4076> SECTION_POS_CODEC = class_9139.method_56437(
			(buffer, section) -> buffer.method_52974(section.method_18694()),
			buffer -> class_4076.method_18677(buffer.readLong()));

	private static final class_9139<class_2540, class_243> POSITION_CODEC = class_9139.method_56437(
			(buffer, position) -> {
				// The order is X, Y, Z. The decoder's three readDouble calls run left to right to
				// match.
				buffer.method_52940(position.field_1352);
				buffer.method_52940(position.field_1351);
				buffer.method_52940(position.field_1350);
			},
			buffer -> new class_243(buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));

	/** The interact hit location, written as three floats. */
	private static final class_9139<class_2540, class_243> HIT_LOCATION_CODEC = class_9139.method_56437(
			(buffer, location) -> {
				// Each double is narrowed to a float, matching how the packet stores its hit
				// location.
				buffer.method_52941((float) location.field_1352);
				buffer.method_52941((float) location.field_1351);
				buffer.method_52941((float) location.field_1350);
			},
			buffer -> new class_243(buffer.readFloat(), buffer.readFloat(), buffer.readFloat()));

	/** The entity id and action type that prefix an interaction packet's hit location. */
	private record InteractHeader(int entityId, int actionType) {
	}

	private static final class_9139<class_2540, InteractHeader> INTERACT_HEADER_CODEC = class_9139.method_56437(
			(buffer, header) -> {
				// There are two var-ints, id first. The decoder's left-to-right evaluation reads
				// them back in that order.
				buffer.method_10804(header.entityId());
				buffer.method_10804(header.actionType());
			},
			buffer -> new InteractHeader(buffer.method_10816(), buffer.method_10816()));

	/** For packets whose whole body is a position. */
	private static final class_9139<class_2540, class_3902> NO_PREFIX_CODEC = class_9139.method_56431(class_3902.field_17274);

	/**
	 * This is only the starting size for staging buffers in the splice.
	 */
	private static final int DEFAULT_BUFFER_CAPACITY = 256;

	/**
	 * These labels tell toClientMeasured which kind of positioned event it is folding.
	 */
	private static final String SOUND_KIND = "sound";

	private static final String PARTICLE_KIND = "particle";

	/**
	 * Forced particles are measured under their own label.
	 */
	private static final String FORCED_PARTICLE_KIND = "forced_particle";

	private static final String EXPLOSION_KIND = "explosion";

	/**
	 * The map is immutable and keyed by exact class. A duplicate key would throw when the class
	 * initializes.
	 */
	private static final Map<Class<?>, BiFunction<class_2596<?>, TranslationContext, class_2596<?>>> TO_CLIENT =
			Map.ofEntries(
					Map.entry(class_2672.class, rewriter(
							(class_2672 packet, TranslationContext context) -> chunkPosition(packet, packet.method_11523(),
									packet.method_11524(), ChunkTraffic.CHUNK_DATA, context))),
					Map.entry(class_2676.class, rewriter(
							(class_2676 packet, TranslationContext context) -> chunkPosition(packet, packet.method_11558(),
									packet.method_11554(), ChunkTraffic.LIGHT_UPDATE, context))),
					Map.entry(class_2666.class, rewriter(PacketTranslator::forgetChunk)),
					Map.entry(class_4282.class, rewriter(PacketTranslator::chunkCacheCenter)),
					Map.entry(class_8212.class, rewriter(PacketTranslator::chunkBiomes)),
					Map.entry(class_2708.class, rewriter(PacketTranslator::playerPosition)),
					Map.entry(class_2626.class, rewriter(PacketTranslator::blockUpdate)),
					Map.entry(class_2637.class, rewriter(PacketTranslator::sectionBlocksUpdate)),
					Map.entry(class_2622.class, rewriter(PacketTranslator::blockEntityData)),
					Map.entry(class_2620.class, rewriter(PacketTranslator::blockDestruction)),
					Map.entry(class_2739.class, rewriter(PacketTranslator::setEntityData)),
					Map.entry(class_2604.class, rewriter(PacketTranslator::addEntity)),
					Map.entry(class_2777.class, rewriter(PacketTranslator::teleportEntity)),
					Map.entry(class_2692.class, rewriter(PacketTranslator::moveVehicle)),
					Map.entry(class_2623.class, rewriter(PacketTranslator::blockEvent)),
					Map.entry(class_2693.class, rewriter(PacketTranslator::openSignEditor)),
					Map.entry(class_2673.class, rewriter(PacketTranslator::levelEvent)),
					Map.entry(class_2767.class, rewriter(PacketTranslator::sound)),
					Map.entry(class_2675.class, rewriter(PacketTranslator::levelParticles)),
					Map.entry(class_2664.class, rewriter(PacketTranslator::explode)),
					Map.entry(class_2759.class, rewriter(PacketTranslator::setDefaultSpawnPosition)),
					Map.entry(class_5889.class, rewriter((class_5889 packet, TranslationContext context) -> borderCenter(packet, context,
							(borderPacket, output) -> ((InitializeBorderPacketAccessor) borderPacket).toroidal$write(output),
							InitializeBorderPacketAccessor::toroidal$create))),
					Map.entry(class_5895.class, rewriter((class_5895 packet, TranslationContext context) -> borderCenter(packet, context,
							(borderPacket, output) -> ((SetBorderCenterPacketAccessor) borderPacket).toroidal$write(output),
							SetBorderCenterPacketAccessor::toroidal$create))),
					Map.entry(class_2707.class, rewriter(PacketTranslator::playerLookAt)),
					Map.entry(class_8143.class, rewriter(PacketTranslator::damageEvent)),
					Map.entry(class_2658.class, rewriter((class_2658 packet, TranslationContext context) -> customPayload(
							packet,
							packet.comp_1646(),
							context.rewriters().clientboundPayloadFor(packet.comp_1646()),
							RecordPayloadFold::toClient,
							class_2658::new,
							context))));

	/** The rewriter tables filled by the registration methods. */
	private static final PacketRewriters PRODUCTION = new PacketRewriters();

	/**
	 * The serverbound table maps each inbound packet to a rewriter that folds its position into
	 * the server's logical space.
	 */
	private static final Map<Class<?>, BiFunction<class_2596<?>, TranslationContext, class_2596<?>>> TO_SERVER =
			Map.ofEntries(
					Map.entry(class_2885.class, rewriter(PacketTranslator::useItemOn)),
					Map.entry(class_2846.class, rewriter(PacketTranslator::playerAction)),
					Map.entry(class_2877.class, rewriter(PacketTranslator::signUpdate)),
					Map.entry(class_2795.class, rewriter(PacketTranslator::blockEntityTagQuery)),
					Map.entry(class_2824.class, rewriter(PacketTranslator::interact)),
					Map.entry(class_5194.class, rewriter(PacketTranslator::jigsawGenerate)),
					Map.entry(class_2870.class, rewriter(PacketTranslator::setCommandBlock)),
					Map.entry(class_3753.class, rewriter(PacketTranslator::setJigsawBlock)),
					Map.entry(class_2875.class, rewriter(PacketTranslator::setStructureBlock)),
					Map.entry(class_2817.class, rewriter((class_2817 packet, TranslationContext context) -> customPayload(
							packet,
							packet.comp_1647(),
							context.rewriters().serverboundPayloadFor(packet.comp_1647()),
							RecordPayloadFold::toServer,
							class_2817::new,
							context))));
}
