/*
 * Devices singled out by the runtime, one constant per device model.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Appareils qui demandent un traitement particulier (SystemInfo.matchesDeviceType).
 */
public enum DeviceType
{
	ARCHOS_101_IT,
	KINDLE_FIRE,
	GALAXY_SII,
	COOLPIX_S800C,
	GALAXY_S4,
	NEXUS_5
}
