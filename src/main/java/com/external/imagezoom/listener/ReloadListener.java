/*
 * Callback contract with one no-argument method, reload().
 */
package com.external.imagezoom.listener;

public interface ReloadListener {
	public void reload();
}
