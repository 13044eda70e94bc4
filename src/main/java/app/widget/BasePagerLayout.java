/*
 * Abstract subclass of U_2 that adds no members of its own.
 */
package app.widget;

import androidx.recyclerview.widget.U_2;

public abstract class BasePagerLayout extends U_2 {

}
