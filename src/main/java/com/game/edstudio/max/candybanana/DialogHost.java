/*
 * An empty class; DialogHostListener keeps a reference to one.
 */
package com.game.edstudio.max.candybanana;

public final  class DialogHost {
}
