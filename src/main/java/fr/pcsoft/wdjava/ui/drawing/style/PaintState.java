/*
 * Holds the current drawing state: a fill Paint, a stroke Paint, the merged Style they were
 * configured from, and bounds and clip rectangles. reset rebuilds both paints with antialiasing
 * and starts a fresh Style. applyState merges only the properties a given Style reports through
 * has(mask), and pushes each change into the paints, converting lengths with
 * DrawingContext.toPixels. applyElement resets the merged Style and then applies an element's own
 * Style. clone duplicates the Style and both Paints, so a copy can change without affecting the
 * original's paints or style.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PaintState implements Cloneable
{
  private static final String[] messages = new String[]{decode(toChars("")),
      decode(toChars("")), decode(toChars("")), decode(toChars("")),
      decode(toChars("")), decode(toChars(""))};

  /**
   * context supplies toPixels and applyOpacity; clones share the same instance.
   */
  final DrawingContext context;
  public  Paint          fillPaint;
  public  Paint          strokePaint;
  /**
   * hasStroke and hasFill become true only when the last applied stroke or fill was non-null;
   * reset sets both false.
   */
  public boolean hasStroke;
  public boolean hasFill;
  public  RectF          bounds;
  public  RectF          clipRect;
  public  Style          state;
  
  /**
   * Both paints are null when reset runs here, so reset allocates them.
   */
  public PaintState(DrawingContext context)
  {
    this.context = context;
    this.fillPaint = null;
    hasFill = false;
    this.strokePaint = null;
    hasStroke = false;
    reset();
  }
  
  /**
   * Bold is weight above 500 and italic is bit 2 of style, giving Typeface style 0 normal, 1 bold,
   * 2 italic, 3 bold italic. Example: weight 700 with style 2 gives 3. Returns null when family
   * matches none of the five messages entries compared below, which lets the caller try the next
   * family.
   */
  private Typeface findTypeface(String family, int weight, int style)
  {
      boolean font = (style & 2) > 0;
      boolean font1 = weight > 500;
      int rdt = 0;
      if (font1) {
          rdt = font ? 3 : 1;
      } else if (font) {
          rdt = 2;
      } else {
          rdt = 0;
      }
      Typeface rslt = null;
      if (family.equals(messages[3])) {
          rslt = Typeface.create(Typeface.SERIF, rdt);
      } else if (family.equals(messages[2])) {
          rslt = Typeface.create(Typeface.SANS_SERIF, rdt);
      } else if (family.equals(messages[1])) {
          rslt = Typeface.create(Typeface.MONOSPACE, rdt);
      } else if (family.equals(messages[0])) {
          rslt = Typeface.create(Typeface.SANS_SERIF, rdt);
      } else if (family.equals(messages[4])) {
          rslt = Typeface.create(Typeface.SANS_SERIF, rdt);
      }

      return rslt;
  }
  
  /**
   * A NONE paint falls back to the state's defaultColor. Only a ColorValue changes the Paint
   * color, after blending with the fill or stroke opacity, so other Resettable kinds leave the
   * previous color in place.
   */
  private void applyColor(boolean useFill, Resettable paint)
  {
    if(paint == Resettable.NONE)
    {
      paint = state.defaultColor;
    }
    if(paint instanceof ColorValue)
    {
      int color = DrawingContext.applyOpacity(((ColorValue)paint).getValue(),  useFill ?  state.fillOpacity : state.strokeOpacity);
      if (useFill)
      {
        fillPaint.setColor(color);
      }
      else
      {
        strokePaint.setColor(color);
      }
    }
  }

  private static String decode(char[] chars) {
    int length = chars.length;
    for (int n = 0; length > n; n++) {
      int c = chars[n];
      // Each char is XORed with one of five keys chosen by index modulo 5, and the result is
      // interned.
      int key = switch (n % 5) {
        case 0 -> '\005';
        case 1 -> 'S';
        case 2 -> '\024';
        case 3 -> '$';
        default -> '\017';
      };
      chars[n] = (char) (c ^ key);
    }
    return new String(chars).intern();
  }

  private static char[] toChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 15);
    }

    return chars;
  }
  
  /**
   * Existing Paints are reset in place rather than replaced. Both get the same antialias, subpixel
   * and kerning flags and the default typeface. The Style starts from Style.create(), and bounds
   * and clip are cleared.
   */
  final void reset()
  {
    this.hasFill = false;
    if(this.fillPaint == null)
    {
      this.fillPaint = new Paint();
    }
    else
    {
      this.fillPaint.reset();
    }
    this.fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG
        | Paint.DEV_KERN_TEXT_FLAG);
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setTypeface(Typeface.DEFAULT);
    this.hasStroke = false;
    if(this.strokePaint == null)
    {
      this.strokePaint = new Paint();
    }
    else
    {
      this.strokePaint.reset();
    }
    this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG
        | Paint.DEV_KERN_TEXT_FLAG);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setTypeface(Typeface.DEFAULT);
    state = Style.create();
    bounds = null;
    clipRect = null;
  }
  
  final void applyState(Style state)
  {
    // Individual properties are copied into this.state before the combined masks below are tested,
    // so applyColor and the dash and font steps read merged values. Example: 3075 = 2048 + 1024 +
    // 2 + 1.
    if(state.has(2048))
    {
      this.state.defaultColor = state.defaultColor;
    }
    if(state.has(1024))
    {
      // Opacity overwrites both fill and stroke opacity; a fill-opacity or stroke-opacity in the
      // same Style is applied later and overrides it.
      this.state.opacity = state.opacity;
      this.state.fillOpacity = state.opacity;
      this.state.strokeOpacity = state.opacity;
    }
    if(state.has(1))
    {
      this.state.fill = state.fill;
      this.hasFill = state.fill != null;
    }
    if(state.has(2))
    {
      this.state.fillOpacity = state.fillOpacity;
    }
    // fill, fill opacity, opacity or default color changed
    if(state.has(3075))
    {
      applyColor(true, this.state.fill);
    }
    if(state.has(4))
    {
      this.state.stroke = state.stroke;
      this.hasStroke = state.stroke != null;
    }
    if(state.has(8))
    {
      this.state.strokeOpacity = state.strokeOpacity;
    }
    // stroke, stroke opacity, opacity or default color changed
    if(state.has(3084))
    {
      applyColor(false, this.state.stroke);
    }
    if(state.has(16))
    {
      this.state.strokeWidth = state.strokeWidth;
      // The width Length is converted to device pixels before it reaches the Paint.
      this.strokePaint.setStrokeWidth(context.toPixels(state.strokeWidth));
    }
    if(state.has(32))
    {
      this.state.strokeCap = state.strokeCap;
      // capMap turns the LineCap ordinal into 1 to 3; a value with no entry matches no case and
      // leaves the cap unchanged.
      switch(StyleEnumMaps.capMap[state.strokeCap.ordinal()])
      {
      case 1:
        this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        break;
      case 2:
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        break;
      case 3:
        this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        break;
      }
    }
    if(state.has(64))
    {
      this.state.strokeJoin = state.strokeJoin;
      switch(StyleEnumMaps.joinMap[state.strokeJoin.ordinal()])
      {
      case 1:
        this.strokePaint.setStrokeJoin(Paint.Join.MITER);
        break;
      case 2:
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        break;
      case 3:
        this.strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        break;
      }
    }
    if(state.has(128))
    {
      this.state.strokeMiterLimit = state.strokeMiterLimit;
      // The miter limit is passed through without toPixels conversion.
      this.strokePaint.setStrokeMiter(state.strokeMiterLimit);
    }
    if(state.has(256))
    {
      this.state.dashArray = state.dashArray;
    }
    if(state.has(512))
    {
      this.state.dashOffset = state.dashOffset;
    }
    // dash array or dash offset changed
    if(state.has(768))
    {
      if(this.state.dashArray == null)
      {
        this.strokePaint.setPathEffect(null);
      }
      else
      {
        int n = this.state.dashArray.length;
        int n3 = n;
        // an odd number of dash values is repeated once
        if (n % 2 != 0)
        {
          // Example: dash array [5,3,2] with n = 3 becomes six values 5,3,2,5,3,2 through i%n,
          // because DashPathEffect needs an even number of intervals.
          n3 = n * 2;
        }
        float[] floats = new float[n3];
        float f2 = 0.0F;
        for(int i = 0;i<n3; i++)
        {
          floats[i] = context.toPixels(this.state.dashArray[i%n]);
          f2 += floats[i];
        }
        // A pattern whose lengths sum to zero is dropped and the stroke is drawn solid.
        if(f2 == 0.0F)
        {
          this.strokePaint.setPathEffect(null);
        }
        else
        {
          float f3 = context.toPixels(this.state.dashOffset);
          if(f3 < 0.0F)
          {
            // A negative offset is wrapped by the pattern length. Example: total 16 and offset -4
            // give -4 % 16 + 16 = 12.
            f3 = f3%f2+f2;
          }
          this.strokePaint.setPathEffect(new DashPathEffect(floats,f3));
        }
      }
    }
    if(state.has(8192))
    {
      // The text size before the change is passed to toPixels as its second argument, and both
      // paints get the same result.
      float textSize = this.fillPaint.getTextSize();
      this.state.fontSize = state.fontSize;
      this.fillPaint.setTextSize(context.toPixels(state.fontSize,textSize));
      this.strokePaint.setTextSize(context.toPixels(state.fontSize,textSize));
    }
    if(state.has(4096))
    {
      this.state.fontFamilies = state.fontFamilies;
    }
    if(state.has(16384))
    {
      // Incoming weights -1 and 1 act as relative steps of 100, bounded by 100 and 900. Example: a
      // current weight of 400 with incoming 1 gives 500.
      if(state.fontWeight == -1 && this.state.fontWeight>100)
      {
        this.state.fontWeight-=100;
      }
      else if(state.fontWeight == 1 && this.state.fontWeight<900)
      {
        this.state.fontWeight+=100;
      }
      else
      {
        this.state.fontWeight = state.fontWeight;
      }
    }
    if(state.has(32768))
    {
      this.state.fontStyle = state.fontStyle;
    }
    // font family, weight or style changed
    if(state.has(53248))
    {
      Typeface typeface=null;
      // Families are tried in order and the first one findTypeface recognises wins. The fallback
      // messages[2] is one of the names findTypeface maps to SANS_SERIF, so a typeface is always
      // found.
      if(this.state.fontFamilies != null)
      {
        for(String familyName : this.state.fontFamilies)
        {
          typeface = findTypeface(familyName,this.state.fontWeight,this.state.fontStyle);
          if(typeface != null)
          {
            break;
          }
        }
      }
      if(typeface == null)
      {
        typeface = findTypeface(messages[2],this.state.fontWeight,this.state.fontStyle);
      }
      // Both paints share the Typeface, so filled and stroked text match.
      this.fillPaint.setTypeface(typeface);
      this.strokePaint.setTypeface(typeface);
    }
    if(state.has(65536))
    {
      this.state.textAnchor = state.textAnchor;
    }
    if(state.has(131072))
    {
      this.state.textDecoration = state.textDecoration;
    }
    if(state.has(262144))
    {
      this.state.letterSpacing = state.letterSpacing;
    }
    if(state.has(524288))
    {
      this.state.visibility = state.visibility;
    }
    if(state.has(1048576))
    {
      this.state.display = state.display;
    }
  }
  
  /**
   * Only the merged Style is reset, not the Paints, so the paints are not rebuilt; an element
   * without a Style leaves them unchanged.
   */
  final void applyElement(StyledElement element)
  {
    this.state.reset();
    Style style = element.getStyle();
    if(style != null)
    {
      applyState(style);
    }
  }
  
  /**
   * After release, call reset before use, because applyState would dereference the null state;
   * reset reallocates the paints and the Style.
   */
  public void release()
  {
    this.state = null;
    this.fillPaint = null;
    this.strokePaint = null;
    this.clipRect = null;
    this.bounds = null;
  }
  
  @Override
  protected Object clone()
  {
    try
    {
      // super.clone copies fields shallowly, so the Style and both Paints are duplicated
      // explicitly, while context, bounds and clipRect stay shared with the original.
      PaintState copy = (PaintState)super.clone();
      copy.state = (Style)this.state.clone();
      copy.fillPaint = new Paint(this.fillPaint);
      copy.strokePaint = new Paint(this.strokePaint);
      return copy;
    }
    catch(CloneNotSupportedException ex)
    {
      // Instead of propagating, the failure is logged and a freshly reset PaintState on the same
      // context is returned.
      DebugLog.error(messages[5],ex);
      return new PaintState(context);
    }
  }
}
