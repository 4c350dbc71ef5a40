/*
 * Converts font sizes between units and hands out StyledTypeface instances shared through a cache
 * of weak references, so a style is rebuilt only after it has been released. createStyle uses the
 * set-mask to return no style, a cached typeface or a partial StyleDescriptor.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.ui.champs.DbTextField;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

public class StyledTypefaceFactory
{
  /**
   * Keyed by an int mixed from name, size and flags, not by those values themselves.
   */
  public final static HashMap<Integer,WeakReference<StyledTypeface>> cache=new HashMap<Integer,WeakReference<StyledTypeface>>(10);

  public final static float toDisplayFloat(final int v,final DbTextField textCtl)
  {
    // Example: 9 becomes 12, then 24 when the control's display unit is 1 or, with no control,
    // when the project does not use logical display units; toDisplayInt reverses this, taking 24
    // back to 9.
    float f=Math.round(v*(4f/3f));
    if ((textCtl!=null&&textCtl.getDisplayUnitWL()==1)||(textCtl==null&&!WDProjet.getInstance().isUniteAffichageLogique()))
      f*=2;
    return f;
  }

  public final static int toDisplayInt(final float v,final DbTextField textCtl)
  {
    float f=Math.round(v*(3f/4f));
    if ((textCtl!=null&&textCtl.getDisplayUnitWL()==1)||(textCtl==null&&!WDProjet.getInstance().isUniteAffichageLogique()))
      f/=2;
    return (int)f;
  }

  public final static StyledTypeface getStyled(final String faceName,final float textSize,int styleFlags)
  {
    return getCached(faceName,Math.round(textSize),styleFlags);
  }

  private static final StyledTypeface getCached(final String faceName,final int textSize,final int styleFlags)
  {
    // For size 12 the size term is 12<<8 = 3072, XORed with the name hash and the flags.
    final int hash=(faceName.hashCode()^(textSize<<8))^styleFlags;
    
    StyledTypeface stf=null;
    WeakReference<StyledTypeface> cachedStyle=cache.get(hash);
    if (cachedStyle!=null) {
      stf=cachedStyle.get();
      if (stf!=null)
        return stf;
    }
    
    stf=new StyledTypeface(faceName,styleFlags,textSize);
    cache.put(hash,new WeakReference<StyledTypeface>(stf));
    // Purge périodique des entrées dont la référence a été libérée
    if (cache.size()%5==0) {
      Iterator<Integer> i=cache.keySet().iterator();
      while (i.hasNext()) {
        Integer key=i.next();
        if (cache.get(key).get()==null)
          i.remove();
      }
    }
    return stf;
  }

  public final static FontStyleInfo createStyle(final String faceName,final float samplePointSize,final int styleFlags,final int setMask)
  {
    // 0 means nothing is set and 63 means every attribute is set.
    if (setMask==0)
      return null;
    else 
      if (setMask==63)
        return getStyled(faceName,samplePointSize,styleFlags);
      else
        return new StyleDescriptor(faceName,samplePointSize,
           (styleFlags&StyledTypeface.FLAG_BOLD)>0,
           (styleFlags&StyledTypeface.FLAG_ITALIC)>0,
           (styleFlags&StyledTypeface.FLAG_UNDERLINE)>0,
           (styleFlags&StyledTypeface.FLAG_STRIKE_THROUGH)>0,
           setMask);
  }
}
