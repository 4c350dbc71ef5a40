/*
 * Describes a line style (width, end caps, joins, miter limit and dash pattern) and writes it into
 * the renderer's shared Paint when apply() is called, so apply() must run before each stroke
 * drawing that should use this style. The dash pattern becomes a DashPathEffect once, in the
 * constructor, and apply() reuses it until clearPathEffect() drops it. Alpha comes from
 * StrokeBase, clamped to 0..255, and is written last.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

class PenStroke extends StrokeBase {
	/**
	 * Message logged by the constructor when the dash style matches no case of its switch;
	 * computed once, when the class is initialized.
	 */
	private static final String logTag = decryptString(prepareChars(""));
	
	/**
	 * Hides StrokeBase's field of the same name; both constructors set the two fields to the same
	 * object.
	 */
	final Renderer renderer;
	
	protected double width = 1.0;
	protected LineCap capStyle = LineCap.SQUARE;
	protected DashStyle dashStyle = DashStyle.CONTINUOUS;
	protected LineJoin joinStyle = LineJoin.MITER;
	/**
	 * Used by the Paint only for MITER joins.
	 */
	protected float miterLimit = 10;
	/**
	 * Null gives a solid line; only the full constructor sets it.
	 */
	protected PathEffect pathEffect = null;

	//----------------------------------------------------------------------------
	// Création d'un nouveau trait.
	//----------------------------------------------------------------------------
	public PenStroke(Renderer renderer, double width) {
		// StrokeBase sets alpha to 255; cap, join, miter limit and dash style keep the defaults
		// declared above, so no path effect is created.
		super(renderer);
		this.renderer = renderer;
		//----------------------------------------------------------------------------
		// Épaisseur du trait
		this.width = width;
	}
	
	//----------------------------------------------------------------------------
	// Création d'un nouveau trait.
	//----------------------------------------------------------------------------
	public PenStroke(Renderer renderer, double width, LineCap capStyle, LineJoin joinStyle, float miterLimit, DashStyle dashStyle) {
		super(renderer);
		this.renderer = renderer;
		//----------------------------------------------------------------------------
		// Épaisseur du trait
		this.width = width;
		//----------------------------------------------------------------------------
		// Style des terminaisons
		this.capStyle = capStyle;
		//----------------------------------------------------------------------------
		// Style des liaisons
		this.joinStyle = joinStyle;
		//----------------------------------------------------------------------------
		// Limite à partir de laquelle les angles sont tronqués. 
		this.miterLimit = miterLimit;
		//----------------------------------------------------------------------------
		// Style du pointillé
		this.dashStyle = dashStyle;
		// Interval arrays alternate drawn and skipped lengths with phase 0. For example DASH draws
		// 18, skips 6 and repeats every 24 units, and DOT_AND_DASH draws 9, skips 6, draws 3,
		// skips 6, also every 24. The lengths are fixed and do not grow with the stroke width.
		switch( this.dashStyle ) {
			case DASH :
				pathEffect = new DashPathEffect(new float[] { 18, 6 }, 0);
				break;
			case DOTTED :
				pathEffect = new DashPathEffect(new float[] { 3, 6 }, 0);
				break;
			case DASH_AND_DOT :
				pathEffect = new DashPathEffect(new float[] { 3, 3 }, 0);
				break;
			case DOT_AND_DASH :
				pathEffect = new DashPathEffect(new float[] { 9, 6, 3, 6 }, 0);
				break;
			case DASH_AND_DOUBLE_DOT :
				pathEffect = new DashPathEffect(new float[] { 9, 3, 3, 3, 3, 3 }, 0);
				break;
			// Both leave pathEffect null, so the line is drawn solid; nothing in this class hides
			// an INVISIBLE stroke.
			case INVISIBLE:
			case CONTINUOUS:
				break;
			default : {
				DebugLog.log(logTag);
			}
		}
	}
	
	//----------------------------------------------------------------------------
	// Appliquer les propriétés associées au trait dans le Paint utilisé par le renderer
	// pour exécuter les opérations de dessin.
	//----------------------------------------------------------------------------
	public void apply() {
		// Any cap other than BUTT or ROUNDED, SQUARE included, maps to Paint.Cap.SQUARE.
		switch( capStyle ) {
			case BUTT :
				renderer.paint.setStrokeCap(Paint.Cap.BUTT);
				break;
			case ROUNDED :
				renderer.paint.setStrokeCap(Paint.Cap.ROUND);
				break;
			default :
				renderer.paint.setStrokeCap(Paint.Cap.SQUARE);
				break;
		}
		// Any join other than BEVEL or ROUND maps to MITER, the only join that miterLimit affects.
		switch( joinStyle ) {
			case BEVEL :
				renderer.paint.setStrokeJoin(Paint.Join.BEVEL);
				break;
			case ROUND :
				renderer.paint.setStrokeJoin(Paint.Join.ROUND);
				break;
			default :
				renderer.paint.setStrokeJoin(Paint.Join.MITER);
				break;
		}
		// Widths up to 1.0 become 0, which Android draws as a one-pixel hairline. For example 0.5
		// gives a hairline, while 2.0 is converted by the renderer.
		double pixelWidth = ( width <= 1.0 ? 0.0 : width );
		renderer.paint.setStrokeWidth(renderer.toPixels(pixelWidth));
		renderer.paint.setStrokeMiter(miterLimit);
		renderer.paint.setPathEffect(pathEffect);
		// Permet d'appliquer l'alpha (de supprimer éventuellement une fill).
		renderer.paint.setShader(null);
		// apply() sets no color, so the paint keeps the color already in it; setAlpha replaces
		// only that color's alpha with this stroke's clamped value.
		renderer.paint.setAlpha(alpha);
	}
	
	//----------------------------------------------------------------------------
	// Fourni le style du pointillé.
	//----------------------------------------------------------------------------
	public DashStyle getDashStyle() {
		return dashStyle;
	}
	
	//----------------------------------------------------------------------------
	// Fourni l'épaisseur du trait.
	//----------------------------------------------------------------------------
	public double getStrokeWidth() {
		return width;
	}

	//----------------------------------------------------------------------------
	// Fourni le style de terminaison du trait.
	//----------------------------------------------------------------------------
	public LineCap getCapStyle() {
		return capStyle;
	}

	//----------------------------------------------------------------------------
	// Fourni le style de jointure du trait.
	//----------------------------------------------------------------------------
	public LineJoin getJoinStyle() {
		return joinStyle;
	}
	
	//----------------------------------------------------------------------------
	// Permet de supprimer l'effet de tracé du trait.
	//----------------------------------------------------------------------------
	public void clearPathEffect() {
		// dashStyle is left unchanged, so getDashStyle() still reports the dash style while
		// apply() now draws a solid line.
		pathEffect = null;
	}
	
	//----------------------------------------------------------------------------
	// Décodage d'une chaîne par XOR avec une clé cyclique sur 5 caractères.
	//----------------------------------------------------------------------------
	private static String decryptString(char[] c)
	{
		int length = c.length;
		for ( int i = 0; length > i; i++ )
		{
			int key;
			switch ( i % 5 )
			{
				case 0 :
					key = 0x4d;
					break;
				case 1 :
					key = 0x4f;
					break;
				case 2 :
					key = 0x10;
					break;
				case 3 :
					key = 0x5a;
					break;
				default :
					key = 0x29;
					break;
			}
			// The array passed in is overwritten in place, so after the loop the caller's array
			// holds the decoded characters.
			c[i] = ( char ) ( key ^ c[i] );
		}
		// intern() returns the pooled String instance for this character sequence.
		return new String(c).intern();
	}

	//----------------------------------------------------------------------------
	// Conversion de la chaîne en tableau de caractères avant décodage.
	//----------------------------------------------------------------------------
	private static char[] prepareChars( String sString )
	{
		char ac[] = sString.toCharArray();
		if( ac.length < 2 )
			ac[0] ^= 0x29;
		return ac;
	}
}
