/*
 * A ClickListener subtype that adds no methods of its own.
 */
package com.welnono.father.games.helper.ui;

public interface ClickHandler extends ClickListener {
}
