package com.ZalteZa.core;

/**
 * Event handed to the base screens' onDataEvent; type selects the handling.
 */
public class DataEvent {
	public int type;
}
