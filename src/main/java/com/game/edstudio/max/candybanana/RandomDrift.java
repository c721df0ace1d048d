package com.game.edstudio.max.candybanana;

/**
 * A snowflake slot; the renderer only creates them.
 */
final class RandomDrift {
}
