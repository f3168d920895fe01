/*
 * Folds payloads that have no registered rewriter. Reflection reads every record component and
 * runs it through FoldedValue.map with the context's block and point mappers. The record is
 * rebuilt through its canonical constructor only when some component came back as a new instance.
 * toClient maps to the copies nearest the client and toServer to the canonical copy, while
 * particles pass through unchanged in both.
 */
package com.dalvero.engine.net;

import java.lang.reflect.Constructor;
import java.lang.reflect.RecordComponent;
import java.util.function.UnaryOperator;

import net.minecraft.class_8710;

/**
 * The fold of a payload that has no rewriter: a record payload's components are folded one by one with
 * {@link FoldedValue}, and the record is built again only when one changed. Other payloads pass untouched.
 */
public final class RecordPayloadFold {

	/** The payload with its positions in the client's copy, nearest the client. */
	public static class_8710 toClient(class_8710 payload, TranslationContext context) {
		return fold(payload, value -> FoldedValue.map(context, value, context::nearestCopy, context::nearestCopy,
				UnaryOperator.identity()));
	}

	/** The payload with its positions on the canonical copy. */
	public static class_8710 toServer(class_8710 payload, TranslationContext context) {
		return fold(payload, value -> FoldedValue.map(context, value, context::toServer, context::toServer,
				UnaryOperator.identity()));
	}

	private static class_8710 fold(class_8710 payload, UnaryOperator<Object> component) {
		Class<?> type = payload.getClass();
		if (!type.isRecord()) {
			return payload;
		}
		RecordComponent[] components = type.getRecordComponents();
		Object[] values = new Object[components.length];
		Class<?>[] types = new Class<?>[components.length];
		boolean changed = false;
		try {
			for (int i = 0; i < components.length; i++) {
				// Accessors of records that are not public need to be made accessible before
				// invoke can call them.
				components[i].getAccessor().setAccessible(true);
				Object value = components[i].getAccessor().invoke(payload);
				// A null component stays null and is never passed to the mapper.
				values[i] = value == null ? null : component.apply(value);
				changed |= values[i] != value;
				types[i] = components[i].getType();
			}
			if (!changed) {
				return payload;
			}
			Constructor<?> constructor = type.getDeclaredConstructor(types);
			constructor.setAccessible(true);
			return (class_8710) constructor.newInstance(values);
		} catch (ReflectiveOperationException e) {
			// Any reflective failure, such as a constructor that throws, is rethrown unchecked
			// with the payload class named.
			throw new IllegalStateException("cannot fold payload " + type.getName(), e);
		}
	}

	private RecordPayloadFold() {}
}
