package fr.pcsoft.wdjava.ui.color;

/**
 * Helpful interface to obtain some information arround Custom color component
 */
public interface ColorValue { //

    public static final int        UNSET_VALUE     = -9999 ;

      public int getBrightness();

         public int getArgb() ;

            public boolean isSystemColor() ;

}
