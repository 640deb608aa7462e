/*
 * Declares one query, whether the implementing object is currently checked.
 */
package com.iu.compoment;

public abstract interface Checkable {

	public abstract boolean isChecked();
}
