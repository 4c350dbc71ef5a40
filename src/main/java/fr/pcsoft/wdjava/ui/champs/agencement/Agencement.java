/*
 * Describes one candidate layout, with its size, optional preferred size and orientation mode, and
 * ranks two candidates for a given screen size. pickBetter applies a fixed cascade. A layout with
 * the default flag beats one without it. Then, unless AXIS_X is set, the one whose orientation
 * matches the screen wins. Then a layout that fits the screen beats one that does not, then the
 * larger area wins, then the shape that matches the screen orientation.
 */
package fr.pcsoft.wdjava.ui.champs.agencement;

public class Agencement
{
  public static final int ALIGN_NONE = 0;
  public static final int ALIGN_START = 1;
  public static final int ALIGN_END = 2;
  
  /**
   * Bits of the comparison flags given to pickBetter: with AXIS_X absent the orientation test
   * runs, and with AXIS_Y present positive preferred sizes replace the plain sizes.
   */
  public static final int AXIS_X = 1;
  public static final int AXIS_Y = 2;
  
  
  private static final int FLAG_NONE = 0;
  private static final int FLAG_DEFAULT = 64;
  private static final int FLAG_FIT_WIDTH = 16;
  private static final int FLAG_FIT_HEIGHT = 256;
  private static final int FLAG_WRAP = 128;
  private static final int FLAG_STRETCH = 32;
  private static final int FLAG_KEEP_RATIO = 512;

  /**
   * Bit mask set by the constructor; pickBetter reads only whether it is zero and whether the
   * FLAG_DEFAULT bit is set.
   */
  private int flags = FLAG_DEFAULT;
  private int width = 0;
  private int height = 0;
  
  private int preferredWidth = 0;
  private int preferredHeight = 0;
  /**
   * pickBetter counts mode 2 as following the screen, 0 as portrait and any other value as
   * landscape; mode 1 also swaps the preferred size at construction.
   */
  private int mode = 0;
  
  public Agencement(int flag, int width, int height, int prefWidth, int prefHeight, int modeRotation)
  {
    flags = flag;
    this.width = width;
    this.height = height;
    
    // Mode 1 swaps only the preferred dimensions: prefWidth 300 and prefHeight 500 give
    // preferredWidth 500 and preferredHeight 300, while width and height stay as passed.
    if ( modeRotation == 1 ) 
    {
      preferredWidth = prefHeight;
      preferredHeight = prefWidth;
    }
    else
    {
      preferredWidth = prefWidth;
      preferredHeight = prefHeight;
    }
    this.mode = modeRotation; 
  }
 
  public final int getWidth()
  {
    return width;
  }
  
  public final int getHeight()
  {
    return height;
  }
  
  
  public final void reset()
  {

  }
  
  public Agencement pickBetter( Agencement agencement, final int LargeurEcran, final int HauteurEcran, final int securiteTest )
  {
    Agencement retour = agencement;
    
    if ( flags != FLAG_NONE && agencement.flags != FLAG_NONE )
    {
      // Si l'un des deux possède le flag FLAG_DEFAULT alors que le précédent non il l'emporte
      boolean isDefaultLeft = (flags & FLAG_DEFAULT) == FLAG_DEFAULT || flags == FLAG_NONE;
      boolean isDefaultRight = (agencement.flags & FLAG_DEFAULT) == FLAG_DEFAULT || agencement.flags == FLAG_NONE;
      if ( isDefaultLeft && !isDefaultRight )
      {
        return this;
      }
      else if ( !isDefaultLeft && isDefaultRight )
      {
        return agencement;
      }
    }
   
    // A square screen counts as landscape, since equal sides make this false.
    boolean isPortrait = LargeurEcran < HauteurEcran; 
    
    // Sans le flag AXIS_X, celui dont l'orientation correspond à celle de l'écran l'emporte
    if ( (securiteTest & AXIS_X) == 0 )
    {
      // Example: on a 1080x1920 screen isPortrait is true, so mode 2 and mode 0 both match while
      // mode 1 does not and loses here.
      boolean modeOrientationCouranteLeft = mode == 2 ? isPortrait : (mode == 0 ? true : false);
      boolean modeOrientationCouranteRight = agencement.mode == 2 ? isPortrait : (agencement.mode == 0 ? true : false);
  
      if ( isPortrait == modeOrientationCouranteRight && isPortrait != modeOrientationCouranteLeft )
      {
        return agencement;
      }
      else if ( isPortrait != modeOrientationCouranteRight && isPortrait == modeOrientationCouranteLeft)
      {
        return this;
      }
    }
    
    int tailleAgencementLargeurLeft;
    int tailleAgencementHauteurLeft;
    int tailleAgencementLargeurRight;
    int tailleAgencementHauteurRight;
    
    if ( (securiteTest & AXIS_Y) == AXIS_Y )
    {
      // A preferred dimension of zero or less means none was given, so the plain size is used for
      // that axis.
      tailleAgencementLargeurLeft = preferredWidth > 0 ? preferredWidth :  width;
      tailleAgencementHauteurLeft = preferredHeight > 0 ? preferredHeight :  height ;
      
      tailleAgencementLargeurRight = agencement.preferredWidth > 0 ? agencement.preferredWidth : agencement.width;
      tailleAgencementHauteurRight = agencement.preferredHeight > 0 ? agencement.preferredHeight : agencement.height;
    }
    else
    {
      tailleAgencementLargeurLeft = width;
      tailleAgencementHauteurLeft = height;
      tailleAgencementLargeurRight = agencement.width;
      tailleAgencementHauteurRight = agencement.height;
    }  
   
    boolean isPleineEcranLeft = tailleAgencementLargeurLeft <= LargeurEcran && tailleAgencementHauteurLeft <= HauteurEcran;
    boolean isPleineEcranRight = tailleAgencementLargeurRight <= LargeurEcran && tailleAgencementHauteurRight <= HauteurEcran;

    // Si le précédent n'est pas en plein écran alors que le courant oui le courant l'emporte
    if ( !isPleineEcranRight || isPleineEcranLeft )
    {
      // Reached when both fit or neither fits; when only the argument fits, retour keeps it, and
      // when only this fits, the else branch below returns this.
      if ( isPleineEcranRight || !isPleineEcranLeft )
      {
        // Worked case on 1080x1920: this at 1000x1800 gives 1,800,000 and the argument at
        // 1080x1900 gives 2,052,000, so the argument wins; if neither fits, this is kept whatever
        // the areas.
        int surfaceOccupeeLeft = tailleAgencementLargeurLeft * tailleAgencementHauteurLeft;
        int surfaceOccupeeRight = tailleAgencementLargeurRight * tailleAgencementHauteurRight;
      
        // Par rapport à la précédent, on prend celui qui occupe la plus grande surface
        if ( isPleineEcranRight && surfaceOccupeeRight > surfaceOccupeeLeft )
        {
          retour = agencement;
        }
        // A surface égale, on prend celui dont la forme correspond à l'orientation de l'écran
        else if( isPleineEcranRight && surfaceOccupeeRight == surfaceOccupeeLeft &&  isPortrait == ( tailleAgencementLargeurRight <= tailleAgencementHauteurRight ) &&
            isPortrait != (  tailleAgencementLargeurLeft <= tailleAgencementHauteurLeft ) )
        {
          retour = agencement;
        }
        else
        {
          retour = this;
        }
      }
      else
      {
         retour = this;
      }
    }

    return retour;
  }
}
