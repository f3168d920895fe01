/*
 * Resends the spawn or border packet to one player when the copy the client holds is no longer the
 * copy nearest where the client stands, so that outgoing translation carries the anchor to the
 * nearer copy. refresh does nothing on a dimension without a loop fold, or while the client mirror
 * describes some other dimension.
 */
package com.dalvero.engine.net;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.ClientPosition;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2759;
import net.minecraft.class_3222;
import net.minecraft.class_5895;

/**
 * Keeps the anchors told to a player's client, the world spawn and the border centre, at their copies nearest the
 * client: when the client has walked so far that another copy is nearer, the anchor is sent again, and the
 * translation carries it to that copy.
 */
public final class ClientAnchorSync {

	public static void refresh(class_3222 player) {
		class_1937 level = player.method_37908();
		WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(level);
		ClientPosition mirror = ClientPosition.of(player);
		// A null fold means the dimension does not loop, so there is no other copy to move to. The
		// mirror's position is only compared within the dimension it describes.
		if (fold == null || !mirror.describes(level.method_27983())) {
			return;
		}
		class_2338 spawn = mirror.heldSpawn();
		// Resends only when the copy nearest the client's block differs from the spawn the client
		// holds. Equal means the client already has the nearest copy.
		if (spawn != null && !fold.nearestCopy(class_2338.method_49638(mirror.position()), spawn).equals(spawn)) {
			player.field_13987.method_14364(new class_2759(level.method_43126(), level.method_43127()));
		}
		ClientPosition.BorderCenter center = mirror.heldBorderCenter();
		if (center != null && !PacketTranslator.nearestCopyCenter(fold, mirror, center).equals(center)) {
			player.field_13987.method_14364(new class_5895(level.method_8621()));
		}
	}

	private ClientAnchorSync() {}
}
