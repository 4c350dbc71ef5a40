package fr.pcsoft.wdjava.core.application;

/**
 * Where WDSystemProperties reads a property: BUILD, the properties of the running program;
 * SYSTEM, the properties of the device.
 */
public enum WDPropertyScope
{
	BUILD,
	SYSTEM
}
