package net.minecraft;

/** Stand-in for the game's {@code GameEvent}: something that happened that listeners such as sculk can hear. */
public class class_5712 {

	/** Stand-in for {@code GameEvent.Emitter}: who or what caused the event. */
	public static class class_7397 {
	}

	/** Stand-in for {@code GameEvent.Message}: an event on its way to one listener, ordered by distance. */
	public static class class_7447 implements Comparable<class_7447> {
		private final class_6880<class_5712> event;
		private final class_243 emitterPos;
		private final class_7397 emitter;
		private final class_5714 listener;
		private final class_243 listenerPos;

		public class_7447(class_6880<class_5712> event, class_243 emitterPos, class_7397 emitter, class_5714 listener,
				class_243 listenerPos) {
			this.event = event;
			this.emitterPos = emitterPos;
			this.emitter = emitter;
			this.listener = listener;
			this.listenerPos = listenerPos;
		}

		public class_6880<class_5712> method_43724() {
			return event;
		}

		public class_243 method_43726() {
			return emitterPos;
		}

		public class_7397 method_43727() {
			return emitter;
		}

		public class_5714 method_43728() {
			return listener;
		}

		/** Nearer listeners first. */
		@Override
		public int compareTo(class_7447 other) {
			return Double.compare(emitterPos.method_1025(listenerPos), other.emitterPos.method_1025(other.listenerPos));
		}
	}
}
