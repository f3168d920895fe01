/*
 * Holds four lookup tables of rewriters, filled at registration and read for each packet. Payloads
 * in each direction and particles are keyed by runtime class, and entity data by serializer.
 * Lookups go by getClass(), so a rewriter applies only to the exact class it was registered under,
 * never to a subclass. The rewriters are stored with erased types, and the matching key keeps the
 * casts sound; concurrent maps allow registration and lookup on different threads.
 */
package com.dalvero.engine.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import net.minecraft.class_243;
import net.minecraft.class_2394;
import net.minecraft.class_2941;
import net.minecraft.class_2945;
import net.minecraft.class_8710;

import org.jspecify.annotations.Nullable;

/**
 * The rewriter tables that {@link PacketTranslator}'s registration methods fill: payloads in each direction and
 * particles by their exact class, entity data by its serializer. A value with no entry has no rewriter.
 */
public final class PacketRewriters {

	/** Folds the positions one particle carries, at the origin already carried into the client's copy. */
	@FunctionalInterface
	public interface ParticleRewriter<P extends class_2394> {
		P rewrite(P particle, TranslationContext context, class_243 clientOrigin);
	}

	/**
	 * Folds one synched datum of an entity, at the entity's anchor in the client's copy. Returning the same instance
	 * means no change.
	 */
	@FunctionalInterface
	public interface EntityDataRewriter<T> {
		T rewrite(T value, TranslationContext context, class_243 anchor);
	}

	/**
	 * Keys are payload classes. Each value accepts any payload and casts it back to the registered
	 * type inside erase.
	 */
	private final Map<Class<?>, BiFunction<class_8710, TranslationContext, class_8710>> clientboundPayloads =
			new ConcurrentHashMap<>();
	private final Map<Class<?>, BiFunction<class_8710, TranslationContext, class_8710>> serverboundPayloads =
			new ConcurrentHashMap<>();
	private final Map<Class<?>, ParticleRewriter<class_2394>> particles = new ConcurrentHashMap<>();
	/**
	 * Keyed by serializer instance, so every datum written through one serializer shares one
	 * rewriter, whatever entity or slot it belongs to.
	 */
	private final Map<class_2941<?>, EntityDataRewriter<Object>> entityData = new ConcurrentHashMap<>();

	public <P extends class_8710> void registerClientboundPayload(Class<P> payloadType,
			BiFunction<P, TranslationContext, class_8710> payloadRewriter) {
		// Registering a class again replaces its earlier rewriter; only the latest is kept.
		clientboundPayloads.put(payloadType, erase(payloadRewriter));
	}

	public <P extends class_8710> void registerServerboundPayload(Class<P> payloadType,
			BiFunction<P, TranslationContext, class_8710> payloadRewriter) {
		serverboundPayloads.put(payloadType, erase(payloadRewriter));
	}

	@SuppressWarnings("unchecked")
	public <P extends class_2394> void registerParticle(Class<P> particleType, ParticleRewriter<P> particleRewriter) {
		// The cast holds because particleFor looks up by the particle's exact class, which is P.
		particles.put(particleType, (ParticleRewriter<class_2394>) particleRewriter);
	}

	@SuppressWarnings("unchecked")
	public <T> void registerEntityData(class_2941<T> serializer, EntityDataRewriter<T> dataRewriter) {
		// The cast holds as long as a datum reaches this rewriter only through a lookup by the
		// serializer it was written with.
		entityData.put(serializer, (EntityDataRewriter<Object>) dataRewriter);
	}

	/** The rewriter registered for this outgoing payload's class, or null. */
	public @Nullable BiFunction<class_8710, TranslationContext, class_8710> clientboundPayloadFor(class_8710 payload) {
		return clientboundPayloads.get(payload.getClass());
	}

	/** The rewriter registered for this incoming payload's class, or null. */
	public @Nullable BiFunction<class_8710, TranslationContext, class_8710> serverboundPayloadFor(class_8710 payload) {
		return serverboundPayloads.get(payload.getClass());
	}

	/** The rewriter registered for this particle's class, or null. */
	public @Nullable ParticleRewriter<class_2394> particleFor(class_2394 particle) {
		return particles.get(particle.getClass());
	}

	/** The rewriter registered for this datum's serializer, or null. */
	public @Nullable EntityDataRewriter<Object> entityDataFor(class_2945.class_7834<?> item) {
		// The datum's serializer, read through comp_1116, is the key the registration used. A
		// serializer with no entry gives null.
		return entityData.get(item.comp_1116());
	}

	/** Sound because each rewriter is stored under the exact class it accepts and looked up by getClass(). */
	@SuppressWarnings("unchecked")
	private static <P extends class_8710> BiFunction<class_8710, TranslationContext, class_8710> erase(
			BiFunction<P, TranslationContext, class_8710> typed) {
		return (payload, context) -> typed.apply((P) payload, context);
	}
}
