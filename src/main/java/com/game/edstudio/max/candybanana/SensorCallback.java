/*
 * Empty marker interface; SensorHelper.register stores the instance it is given in callback.
 */
package com.game.edstudio.max.candybanana;

public interface SensorCallback
{
}
