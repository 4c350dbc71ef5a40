package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;

/**
 * @Description : Description ColorStates extends ColorStateList
 * Objet servant à définir un ensemble de couleurs correspondant chacune à un état possible
 * d'un composant (état désactivé, état appuyé,...).
 */
public final class ColorStates extends  ColorStateList {

    public ColorStates(int color  )
     {
         super(
              new int[][]{
                       {  -android.R.attr.state_enabled },
                       new int [0]
                         } ,
                new int[]{
                        0xff888888,
                        color

                         }

         );
     }

     public ColorStates(int defaultColor, int pressedColor)
        {
            super(
                    new int[][]{
                            { - android.R.attr.state_enabled } ,
                            { android.R.attr.state_pressed }   ,
                            new int [0]
                               } ,
                    new int[]{
                            0xff888888,
                            pressedColor ,
                            defaultColor
                             }

            );
        }


  }
