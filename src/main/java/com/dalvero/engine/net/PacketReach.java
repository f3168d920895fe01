package com.dalvero.engine.net;

public record PacketReach(String kind, double blocks, double slackBlocks) {

    private static final double MIRROR_SLACK = 16.0;
    private static final double TRACKED_SLACK = 32.0;

    public static PacketReach measured(String kind, double blocks) {
        // Measured reaches get 16 blocks of slack, half the tracked slack.
        return new PacketReach(kind, blocks, MIRROR_SLACK);
    }

    /** Reach of a tracked entity: the view distance in chunks, converted to blocks. */
    public static PacketReach tracked(int viewDistance) {
        // For example, view distance 10 gives 160 blocks, plus 32 blocks slack.
        return new PacketReach("tracked_entity", viewDistance * 16.0, TRACKED_SLACK);
    }
}
