/*
 * Holds a single compile-time build switch, set here to false.
 */
package fr.pcsoft.wdjava.core.build;

public interface BuildFlags
{
  public static final boolean enabled = false;
}
