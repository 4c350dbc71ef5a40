/*
 * Wraps an Android Typeface with a face name, an integer size and FLAG_ style bits, and applies
 * them to Paint, TextView and RemoteViews targets. The constructor gets the Typeface through
 * createTypeface, which maps some face-name prefixes to system font families depending on SDK
 * level and otherwise loads through ResourceCache. Instances normally come from
 * StyledTypefaceFactory, and withSize and withFlags go back through it so that equal styles share
 * one object.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.util.SystemInfo;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.ui.widget.DisplayUtils;

public class StyledTypeface
  implements FontStyleInfo
{
  /**
   * Set by the constructor, which falls back to the platform default for the requested style.
   */
  public Typeface typeface;
  private String faceName;
  private int styleFlags;
  private int textSize;
  /**
   * Text constants: name prefixes and family names used by createTypeface, and method names passed
   * to RemoteViews in applyToRemoteViews.
   */
  private static final String strings[]={
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars("")),
    decodeChars(toKeyChars(""))
      };

  private static StyledTypeface instance=null;

  public StyledTypeface(String name,final int style,final int size)
  {
    faceName=name;
    styleFlags=style;
    textSize=size;

    // Only bold and italic select the Typeface style; underline and strike-through are drawn
    // through paint flags.
    int atts=0;
    if (isBold())
      atts|=Typeface.BOLD;
    if (isItalic())
      atts|=Typeface.ITALIC;
    
    if (!StringUtils.isEmpty(faceName))
      typeface=createTypeface(faceName,atts);

    if (typeface==null)
      typeface=Typeface.defaultFromStyle(atts);
  }

  /**
   * The name must not be null. Prefixes are tested against the lower-cased name, and a family
   * picked by the first test can be replaced by the second; some families apply only from a given
   * SDK level, and below it no family is set.
   */
  public static final Typeface createTypeface(final String name,final int attributes)
  {
    Typeface newFace=null;
    String familyName=null;
    
    final String lowName=name.toLowerCase();
    if (lowName.startsWith(strings[14])) {
      if (lowName.startsWith(strings[8]))
        familyName=strings[13];
      else
      if (lowName.startsWith(strings[3]))
        familyName=strings[5];
      else
        familyName=strings[11];
    }

    if (lowName.startsWith(strings[9])) {
      final int sdkVersion= SystemInfo.getSdkVersion();
      if (sdkVersion>=AndroidVersion.ICE_CREAM_SANDWICH.getNumero()) {
        if (lowName.startsWith(strings[10])) {
          if (sdkVersion>=AndroidVersion.JELLY_BEAN.getNumero())
            familyName=strings[7];
        }
        else
          if (lowName.startsWith(strings[6])) {
            if (sdkVersion>=AndroidVersion.JELLY_BEAN.getNumero())
              familyName=strings[2];
          }
          else
            if (lowName.startsWith(strings[4])) {
              if (sdkVersion>=AndroidVersion.JELLY_BEAN_MR1.getNumero())
                familyName=strings[12];
            }
            else
              familyName=strings[11];
      }
    }

    // When no family is chosen, or Typeface.create returns null, the lookup falls to ResourceCache
    // with the original name and style.
    if (!StringUtils.isEmpty(familyName))
      {
      newFace=Typeface.create(familyName,attributes);
      if (newFace!=null)
        return newFace;
      }
    return ResourceCache.getTypeface(name,attributes);
  }

  public static StyledTypeface getDefault()
  {
    // Created on first use with an empty name, no style flags and size 10, and never placed in the
    // factory cache.
    if (instance==null)
      instance=new StyledTypeface("",0,10);
    return instance;
  }

  /**
   * Décode une chaine de caractères obfuscée pour restituer sa version d'origine.
   * 
   * @param chunk Chaine de caractères obfuscée
   * @return String La chaine d'origine
   */
  private static String decodeChars(char[] chunk) 
    {
    int n= chunk.length;
    for (int i= 0; n > i; i++)
      {
      char encoded= chunk[i];
      // Each character is XORed with a key chosen by its index modulo 5, where remainder 4 keeps
      // the default; the array is changed in place and the result interned.
      int sum=(i%5);
      int mask=108;
      switch (sum) {
        case 0:
          mask=101;
          break;
        case 1:
          mask=79;
          break;
        case 2:
          mask=34;
          break;
        case 3:
          mask=26;
          break;
        default:
          break;
      }
      
      chunk[i]=(char)(encoded^mask);
    }
    return new String(chunk).intern();
  }

  private static char[] toKeyChars(String input)
    {
    char[] keychars=input.toCharArray();
    if (keychars.length<2)
      keychars[0]^=108;

    return keychars;
    }

  public final int measureText(final String text,Paint paint)
  {
    if (paint==null)
      paint=new Paint();
    
    applyTo(paint);
    // The width is rounded up, so 41.2 pixels gives 42.
    return (int)Math.ceil(paint.measureText(text));
  }

  public final int measureViewText(final String text,final View view)
    {
    Paint paint=null;
    // Measuring uses the TextView's own paint, so the view's paint is left carrying this style.
    if (view instanceof TextView)
      paint=((TextView)view).getPaint();

    if (paint==null)
      paint=new Paint();
    
    applyTo(paint);
    return (int)Math.ceil(paint.measureText(text));
    }
  
  public StyledTypeface withSize(final float newSize)
    {
    // The float is compared with the int size: 10.4 differs from 10 and goes to the factory, which
    // rounds it back and returns a size-10 instance.
    return newSize!=textSize?StyledTypefaceFactory.getStyled(faceName,newSize,styleFlags):this;
    }

  public StyledTypeface withFlags(final int newflags)
    {
    return newflags!=styleFlags?StyledTypefaceFactory.getStyled(faceName,textSize,newflags):this;
    }

  public final void applyTo(Paint paint)
    {
    paint.setTypeface(typeface);
    final int style=typeface.getStyle();
    final int styles=(isBold()?Typeface.BOLD:0)+(isItalic()?Typeface.ITALIC:0);
    // Only styles missing from the loaded face are faked: asking bold italic of a bold-only face
    // gives a -0.25 skew and no fake bold.
    final int faking=styles&~style;
    paint.setFakeBoldText((faking&Typeface.BOLD)!=0);
    paint.setTextSkewX((faking&Typeface.ITALIC)!=0?-0.25f:0);
    paint.setUnderlineText(isUnderline());
    paint.setStrikeThruText(isStrikeThrough());
    // Size is read in scaled pixels here, while applyToTextView uses density-independent units.
    paint.setTextSize(DisplayUtils.toPixelsIntValue(getSize(),TypedValue.COMPLEX_UNIT_SP));
    }

  public final void applyToRemoteViews(final RemoteViews rviews,final int resourceId)
    {
    rviews.setFloat(resourceId,strings[0],getSize());
    int c=0;
    if (isStrikeThrough())
      c|=Paint.STRIKE_THRU_TEXT_FLAG;
    if (isUnderline())
      c|=Paint.UNDERLINE_TEXT_FLAG;
    // The int sent holds only the strike-through and underline bits.
    rviews.setInt(resourceId,strings[1],c);
    }

  public final void applyToTextView(TextView txtView)
    {
    txtView.setTypeface(getTypeface(),(isBold()?Typeface.BOLD:0)+(isItalic()?Typeface.ITALIC:0));
    txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,getSize());
    // Only the strike-through and underline bits change and other paint flags are kept; the view
    // is updated only when the flags differ.
    int flags=txtView.getPaintFlags();
    int c=flags;
    if (isStrikeThrough())
      c|=Paint.STRIKE_THRU_TEXT_FLAG;
    else
      c&=~Paint.STRIKE_THRU_TEXT_FLAG;
    if (isUnderline())
      c|=Paint.UNDERLINE_TEXT_FLAG;
    else
      c&=~Paint.UNDERLINE_TEXT_FLAG;
    if (flags!=c)
        txtView.setPaintFlags(c);
    }

  @Override
  public final boolean isUnresolved()
    {
    return false;
    }

  @Override
  public final boolean isBold()
  {
    return ((styleFlags&FLAG_BOLD)==FLAG_BOLD);
  }

  @Override
  public final boolean isItalic()
  {
    return ((styleFlags&FLAG_ITALIC)==FLAG_ITALIC);
  }

  @Override
  public final boolean isUnderline()
  {
    return ((styleFlags&FLAG_UNDERLINE)==FLAG_UNDERLINE);
  }

  @Override
  public final boolean isStrikeThrough()
    {
    return ((styleFlags&FLAG_STRIKE_THROUGH)==FLAG_STRIKE_THROUGH);
    }

  @Override
  public final int getFlags()
  {
    return styleFlags;
  }

  @Override
  public final String getName()
  {
    return faceName;
  }

  @Override
  public final int getSize()
  {
    return textSize;
  }

  public final Typeface getTypeface()
  {
    return typeface;
  }
}
