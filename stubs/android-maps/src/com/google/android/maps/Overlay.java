package com.google.android.maps;

/**
 * STAND-IN for Google Maps API v1 (com.google.android.maps), a renderer that no registry serves.
 * A layer put on a map (markers, routes); the stand-in map draws none.
 */
public abstract class Overlay
{
}
