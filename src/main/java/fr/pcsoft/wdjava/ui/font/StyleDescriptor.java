/*
 * Holds a font description in which only some attributes are set, and records which ones in a
 * mask. It becomes a full typeface by borrowing the unset attributes from parent styles. Setters
 * store a value and mark its bit. resolve walks the parent chain and merges the set attributes of
 * other descriptors until all six are known or a resolved typeface fills the rest; it then asks
 * StyledTypefaceFactory for a shared instance.
 */
package fr.pcsoft.wdjava.ui.font;

import fr.pcsoft.wdjava.core.BitUtils;
import fr.pcsoft.wdjava.ui.style.StyleProperties;

public class StyleDescriptor
  implements FontStyleInfo
{
  private final static int BOLD_BIT=0;

  private final static int ITALIC_BIT=1;

  private final static int UNDERLINE_BIT=2;

  private final static int STRIKE_BIT=3;

  private String name="";

  private int size=0;

  /**
   * Style bits stored by bit index, BOLD_BIT to STRIKE_BIT, kept apart from the record of which of
   * them were actually set.
   */
  private int flags=0;

  /**
   * One bit per attribute that was given a value: 1 name, 2 bold, 4 italic, 8 underline, 16
   * strike-through, 32 size; 63 means every attribute is set.
   */
  private int setMask=0;

  public StyleDescriptor(final String faceName,final double samplePointSize,final boolean isBold,
      final boolean isItalic,final boolean isUnderline,final boolean isStrikeThrough,final int setMask)
    {
    name=faceName;
    // The size is truncated, so 10.7 becomes 10.
    size=(int)samplePointSize;

    flags=BitUtils.setBit(flags,BOLD_BIT,isBold);
    flags=BitUtils.setBit(flags,ITALIC_BIT,isItalic);
    flags=BitUtils.setBit(flags,UNDERLINE_BIT,isUnderline);
    flags=BitUtils.setBit(flags,STRIKE_BIT,isStrikeThrough);
    // The mask is stored as given, so the booleans for unset attributes are kept but resolve
    // replaces them with inherited values.
    this.setMask=setMask;
    }

  @Override
  public final boolean isStrikeThrough()
  {
    return BitUtils.isBitSet(flags,STRIKE_BIT);
  }

  @Override
  public final int getSize()
  {
    return size;
  }

  @Override
  public boolean isUnresolved()
    {
    // Always true; this is how resolve tells a descriptor, which it merges, from a StyledTypeface,
    // which it completes from.
    return true;
    }

  @Override
  public final boolean isUnderline()
  {
    return BitUtils.isBitSet(flags,UNDERLINE_BIT);
  }

  @Override
  public final boolean isItalic()
  {
    return BitUtils.isBitSet(flags,ITALIC_BIT);
  }

  @Override
  public final boolean isBold()
  {
    return BitUtils.isBitSet(flags,BOLD_BIT);
  }

  @Override
  public final int getFlags()
  {
    // Rebuilds the public FLAG_ values from the stored bits, so the result does not depend on the
    // internal bit order.
    int f=0;
    if (isBold())
      f|=FLAG_BOLD;
    if (isItalic())
      f|=FLAG_ITALIC;
    if (isUnderline())
      f|=FLAG_UNDERLINE;
    if (isStrikeThrough())
      f|=FLAG_STRIKE_THROUGH;
    return f;
  }

  @Override
  public final String getName()
  {
    return name;
  }

  /**
   * Résout le descripteur en complétant les attributs non définis à partir des styles parents
   * @param fontSource
   * Le style dont les parents fournissent les attributs hérités
   * @return Une instance de StyledTypeface correspondant aux parametres résolus du descripteur
   */
  public StyledTypeface resolve(final StyleProperties fontSource)
    {
    // A fully set descriptor needs no parents and goes straight to the factory at the end.
    if (setMask!=63) {
      String lastName=getName();
      float lastSize=getSize();
      int lastFlags=flags;
      int mask=setMask;

      StyleProperties fStyle=fontSource.getParent();
      while (true) {
        FontStyleInfo inheritedStyle;
        // Past the top of the chain the default typeface stands in, and because it is resolved the
        // loop always ends there.
        if (fStyle!=null)
          inheritedStyle=(FontStyleInfo)fStyle.getValue(4,false);
        else
          inheritedStyle=StyledTypeface.getDefault();
        if (inheritedStyle!=null) {
          if (!inheritedStyle.isUnresolved()) {
            // With nothing set locally, the ancestor's typeface is returned as is rather than
            // rebuilt.
            if (mask==0)
              return (StyledTypeface)inheritedStyle;
            // Each attribute whose bit is still clear comes from the resolved style: a mask of 34
            // (bold and size set) takes name, italic, underline and strike-through here.
            if (!BitUtils.hasFlag(mask,1))
              lastName=inheritedStyle.getName();
            if (!BitUtils.hasFlag(mask,32))
              lastSize=inheritedStyle.getSize();
            if (!BitUtils.hasFlag(mask,2))
              lastFlags=BitUtils.setBit(lastFlags,BOLD_BIT,inheritedStyle.isBold());
            if (!BitUtils.hasFlag(mask,4))
              lastFlags=BitUtils.setBit(lastFlags,ITALIC_BIT,inheritedStyle.isItalic());
            if (!BitUtils.hasFlag(mask,16))
              lastFlags=BitUtils.setBit(lastFlags,STRIKE_BIT,inheritedStyle.isStrikeThrough());
            if (!BitUtils.hasFlag(mask,8))
              lastFlags=BitUtils.setBit(lastFlags,UNDERLINE_BIT,inheritedStyle.isUnderline());
            return StyledTypefaceFactory.getStyled(lastName,lastSize,lastFlags);
          }
          // An unresolved ancestor gives only the attributes it set itself, and each one taken
          // sets its bit; adding the bit value equals setting it because the test has just shown
          // it was clear.
          StyleDescriptor style=(StyleDescriptor)inheritedStyle;
          if (!BitUtils.hasFlag(mask,1)&&style.isNameSet()) {
            lastName=style.getName();
            mask++;
          }
          if (!BitUtils.hasFlag(mask,32)&&style.isSizeSet()) {
            lastSize=style.getSize();
            mask+=32;
          }
          if (!BitUtils.hasFlag(mask,2)&&style.isBoldSet()) {
            lastFlags=BitUtils.setBit(lastFlags,BOLD_BIT,style.isBold());
            mask+=2;
          }
          if (!BitUtils.hasFlag(mask,4)&&style.isItalicSet()) {
            lastFlags=BitUtils.setBit(lastFlags,ITALIC_BIT,style.isItalic());
            mask+=4;
          }
          if (!BitUtils.hasFlag(mask,8)&&style.isUnderlineSet()) {
            lastFlags=BitUtils.setBit(lastFlags,UNDERLINE_BIT,style.isUnderline());
            mask+=8;
          }
          if (!BitUtils.hasFlag(mask,16)&&style.isStrikeSet()) {
            lastFlags=BitUtils.setBit(lastFlags,STRIKE_BIT,style.isStrikeThrough());
            mask+=16;
          }
          // Once all six bits are set, no further ancestor is needed.
          if (mask==63)
            return StyledTypefaceFactory.getStyled(lastName,lastSize,lastFlags);
        }
        fStyle=fStyle.getParent();
      }
    }
    return StyledTypefaceFactory.getStyled(getName(),getSize(),getFlags());
    }
  
  public final boolean isBoldSet()
  {
    // These tests read setMask, not the value, so isBoldSet is true even when the stored bold
    // value is false.
    return BitUtils.hasFlag(setMask,2);
  }

  public final boolean isSizeSet()
  {
    return BitUtils.hasFlag(setMask,32);
  }

  public final boolean isNameSet()
  {
    return BitUtils.hasFlag(setMask,1);
  }

  public final boolean isStrikeSet()
  {
    return BitUtils.hasFlag(setMask,16);
  }

  public final boolean isItalicSet()
  {
    return BitUtils.hasFlag(setMask,4);
  }

  public final boolean isUnderlineSet()
  {
    return BitUtils.hasFlag(setMask,8);
  }
  
  public final void setSize(final float pointSize)
    {
    size=(int)pointSize;
    // The guard keeps a bit from being added twice, which would carry into the next bit: 32 added
    // to 32 gives 64.
    if (!isSizeSet())
      setMask+=32;
    }

  public final void setName(final String faceName)
    {
    this.name=faceName;
    if (!isNameSet())
      setMask++;
    }

  public final void setBold(final boolean bold)
    {
    flags=BitUtils.setBit(flags,BOLD_BIT,bold);
    if (!isBoldSet())
      setMask+=2;
    }

  public final void setItalic(final boolean italic)
    {
    flags=BitUtils.setBit(flags,ITALIC_BIT,italic);
    if (!isItalicSet())
      setMask+=4;
    }

  public final void setUnderline(final boolean underline)
    {
    flags=BitUtils.setBit(flags,UNDERLINE_BIT,underline);
    if (!isUnderlineSet())
      setMask+=8;
    }

  public final void setStrikeThrough(final boolean strike)
    {
    flags=BitUtils.setBit(flags,STRIKE_BIT,strike);
    if (!isStrikeSet())
      setMask+=16;
    }
}
