/*
 * Builds a table, once, in the static initializer, that maps DeviceType constants by ordinal to
 * small fixed numbers, so each constant gets a number that does not depend on its declaration
 * order.
 */
package fr.pcsoft.wdjava.core.util;

/**
 * Classe java utilisée pour la gestion correcte des enums
 */
class DeviceTypeMap
{
   /**
    * Indexed by ordinal; listed constants get 1 to 6, and any other constant keeps 0.
    */
   static final int[] ordinals = new int[DeviceType.values().length];

   static
   {
      // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
      // skips only that entry.
      try
      {
         ordinals[DeviceType.ARCHOS_101_IT.ordinal()] = 1;
      }
      catch( NoSuchFieldError ex )
      {
      }
      try
      {
         ordinals[DeviceType.KINDLE_FIRE.ordinal()] = 2;
      }
      catch( NoSuchFieldError ex )
      {
      }
      try
      {
         ordinals[DeviceType.GALAXY_SII.ordinal()] = 3;
      }
      catch( NoSuchFieldError ex )
      {
      }
      try
      {
         ordinals[DeviceType.COOLPIX_S800C.ordinal()] = 4;
      }
      catch( NoSuchFieldError ex )
      {
      }
      try
      {
         ordinals[DeviceType.GALAXY_S4.ordinal()] = 5;
      }
      catch( NoSuchFieldError ex )
      {
      }
      try
      {
         ordinals[DeviceType.NEXUS_5.ordinal()] = 6;
      }
      catch( NoSuchFieldError ex )
      {
      }
   }
}
