/*
 * Turns SVG input from a raw resource, a file, a path, a stream or a byte array into a document
 * object, then either rasterizes it to a Bitmap through SvgRasterizer or records it into an
 * SvgPictureDrawable. The document holds one SvgViewport root plus title, description and version.
 * Parsing links elements into that tree through attach, and findNodeByRef searches it by id. Every
 * load-and-render helper releases its temporary document in a finally block, so the tree is
 * detached even when rendering throws. Path-based loaders first ask ResourceCache for a registered
 * id and fall back to the file system when the id is not positive.
 */
package fr.pcsoft.wdjava.ui.drawing.style;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Top of the SvgObject tree: it has no parent, refuses to be reparented and returns itself as its
 * document.
 */
public class Paint2 implements SvgObject {
   public final static int FLAG = 1;
   /**
    * Set by attach when the parent passed is the document itself; null before parsing attaches a
    * viewport and again after release.
    */
   private SvgViewport root = null;
   private String title = null;
   private String description = null;
   private String version = null;

   Paint2() {
   }

   /**
    * Null when the resource is missing, fails to parse or renders to null; the parsed document
    * never outlives this call because it is released in finally even if rendering throws.
    */
   public final static Bitmap loadBitmapById(final int id, final int width, final int height)  {
      Bitmap result = null;
      final Paint2 svg = loadResource(id);
      if (svg != null) {
         try {
            result = renderBitmap(svg, width, height);
         } finally {
            svg.release();
         }
      }
      return result;
   }

   /**
    * Renders without releasing, so the caller keeps ownership of svg and must release it; a null
    * svg gives null.
    */
   public final static Bitmap renderBitmap(final Paint2 svg, final int width, final int height) {
      return svg != null ? SvgRasterizer.render(svg, width, height) : null;
   }

   /**
    * Same parse, render and release sequence as loadBitmapById, reading the given stream with flag
    * 0.
    */
   public final static Bitmap loadBitmapFromStream(final InputStream is, final int width, final int height) {
      final Paint2 svg = parse(is, 0);
      Bitmap result = null;
      if (svg != null) {
         try {
            result = renderBitmap(svg, width, height);
         } finally {
            svg.release();
         }
      }
      return result;
   }

   /**
    * Goes through loadFromPath, so registered resource names and plain files share one lookup.
    */
   public final static Bitmap loadBitmapFromPath(final String path, final int width, final int height) {
      final Paint2 svg = loadFromPath(path);
      Bitmap result = null;
      if (svg != null) {
         try {
            result = renderBitmap(svg, width, height);
         } finally {
            svg.release();
         }
      }
      return result;
   }

   /**
    * A null array throws NullPointerException from the ByteArrayInputStream constructor before
    * parsing starts.
    */
   public final static Bitmap loadBitmapFromBytes(final byte[] data, final int width, final int height) {
      final Paint2 svg = parse(new ByteArrayInputStream(data), 0);
      Bitmap result = null;
      if (svg != null) {
         try {
            result = renderBitmap(svg, width, height);
         } finally {
            svg.release();
         }
      }
      return result;
   }

   /**
    * Depth-first, pre-order search returning the first StyledElement whose id equals id, checking
    * the start container before its children; a null parent starts at the document root. Children
    * that are not StyledElement are skipped and not descended into, and a matching child ends the
    * loop before its own subtree is searched. id must be non-null because id.equals is called on
    * it.
    */
   private StyledElement findNodeById(final ElementContainer parent, final String id) {
      StyledElement result = null;
      final ElementContainer root = parent == null ? this.root : parent;
      StyledElement element = (StyledElement) root;
      if (!id.equals(element.getId())) {
         for (final SvgNode svgNode : root.getChildren()) {
            if (svgNode instanceof StyledElement) {
               element = (StyledElement) svgNode;
               if (id.equals(element.getId())) {
                  result = element;
                  break;
               }
               if (element instanceof ElementContainer) {
                  // A non-null result from the nested container stops the sibling loop, so the
                  // first match in document order wins.
                  result = findNodeById((ElementContainer) element, id);
                  if (result != null) {
                     break;
                  }
               }
            }
         }
      } else {
         result = element;
      }
      return result;
   }

   /**
    * A missing resource is logged and mapped to null; parse failures already come back as null
    * from parse, so callers see one null result for both.
    */
   public final static Paint2 loadResource(final int resourceId) {
      Paint2 result;
      try {
         result = parse(WDAppManager.getResources().openRawResource(resourceId), 0);
      } catch (final Resources.NotFoundException nfe) {
         DebugLog.logException(messages[6], nfe);
         result = null;
      }
      return result;
   }

   /**
    * Only FileNotFoundException is handled here; parse errors come back as null from parse.
    */
   public final static Paint2 loadFile(final File file) {
      Paint2 result;
      try {
         result = parse(new BufferedInputStream(new FileInputStream(file)), 0);
      } catch (final FileNotFoundException e) {
         DebugLog.logException(messages[1], e);
         result = null;
      }
      return result;
   }

   /**
    * Creates a fresh parser for each call and releases it in finally whether parsing succeeds or
    * not. Only SvgException is caught and logged, giving null; other runtime exceptions pass
    * through to the caller.
    */
   public final static Paint2 parse(final InputStream inputStream, final int flag) {
      Paint2 paint = null;
      final SvgStreamParser parser = new SvgStreamParser();
      try {
         paint = parser.parse(inputStream, flag);
      } catch (final SvgException e) {
         DebugLog.logException(messages[0], e);
      } finally {
         parser.release();
      }
      return paint;
   }

   /**
    * Null for a null document or when SvgRasterizer returns no Picture; svg is not released here,
    * so ownership stays with the caller.
    */
   public final static SvgPictureDrawable toPicture(final Paint2 svg) {
      SvgPictureDrawable r = null;
      if (svg != null) {
         final Picture picture = SvgRasterizer.toPicture(svg);
         if (picture != null) {
            r = new SvgPictureDrawable(picture);
         }
      }
      return r;
   }

   /**
    * Parses with flag 0, records a Picture through toPicture, then releases the document in
    * finally.
    */
   public final static SvgPictureDrawable loadPicture(final InputStream inputStream) {
      SvgPictureDrawable svgdrawable = null;
      final Paint2 svg = parse(inputStream, 0);
      if (svg != null) {
         try {
            svgdrawable = toPicture(svg);
         } finally {
            svg.release();
         }
      }
      return svgdrawable;
   }

   public final static SvgPictureDrawable loadPictureFromBytes(final byte[] data) {
      SvgPictureDrawable r = null;
      final Paint2 svg = parse(new ByteArrayInputStream(data), 0);
      if (svg != null) {
         try {
            r = toPicture(svg);
         } finally {
            svg.release();
         }
      }
      return r;
   }

   public final static SvgPictureDrawable loadPictureById(final int id) {
      SvgPictureDrawable r = null;
      final Paint2 svg = loadResource(id);
      if (svg != null) {
         try {
            r = toPicture(svg);
         } finally {
            svg.release();
         }
      }
      return r;
   }

   /**
    * Chooses the source the same way as loadFromPath: a positive registered id loads the resource,
    * and zero or a negative id falls back to the file from FileUtils.getFile.
    */
   public final static SvgPictureDrawable loadPictureFromPath(final String path) {
      SvgPictureDrawable svgdrawable = null;
      final int id = ResourceCache.getRegisteredId(path);
      if (id > 0) {
         svgdrawable = loadPictureById(id);
      } else {
         final Paint2 svg = loadFile(FileUtils.getFile(path));
         if (svg != null) {
            try {
               svgdrawable = toPicture(svg);
            } finally {
               svg.release();
            }
         }
      }
      return svgdrawable;
   }

   public final static Paint2 loadFromPath(final String path) {
      final int id = ResourceCache.getRegisteredId(path);
      Paint2 result;
      if (id > 0) {
         result = loadResource(id);
      } else {
         result = loadFile(FileUtils.getFile(path));
      }
      return result;
   }

   /**
    * Builds a rectangle at the origin from the root's offsetX and offsetY lengths, with
    * viewportSize passed to toPixels for non-percent units. When offsetX is null the view box is
    * returned as is, and with neither present the result is null. A null root also gives null.
    */
   public final RectF computeBounds(final float viewportSize) {
      RectF result = null;
      if (this.root != null) {
         final Length width = this.root.offsetX;
         final Length height = this.root.offsetY;
         final RectF viewbox = this.root.getViewBox();
         float svgWidth = 0, svgHeight = 0;
         if (width != null) {
            // A percent width resolves against the view box: 50% with a 200-wide view box gives 50
            // * 200 / 100 = 100; without a view box the percent length goes through toPixels
            // instead.
            if (width.getUnit() == Unit.percent && viewbox != null) {
               svgWidth = width.getValue() * viewbox.width() / 100f;
            } else {
               svgWidth = width.toPixels(viewportSize);
            }
            if (height != null) {
               if (height.getUnit() == Unit.percent && viewbox != null) {
                  svgHeight = height.getValue() * viewbox.height() / 100f;
               } else {
                  svgHeight = height.toPixels(viewportSize);
               }
            } else {
               // With no height the view box aspect ratio is kept, e.g. width 100 with a 200x100
               // view box gives 100 * 100 / 200 = 50; without a view box the result is square.
               if (viewbox != null) {
                  svgHeight = svgWidth * viewbox.height() / viewbox.width();
               } else {
                  svgHeight = svgWidth;
               }
            }
            result = new RectF(0f, 0f, svgWidth, svgHeight);
         } else {
            if (viewbox != null) {
               // This is the viewport's own RectF instance, so changing the returned rectangle
               // changes the root's view box.
               result = viewbox;
            }
         }
      }
      return result;
   }

   /**
    * Drops the first character of the reference and searches the tree for the remaining id; null,
    * empty or single-character references give null.
    */
   final SvgNode findNodeByRef(final String reference) {
      StyledElement result = null;
      if (reference != null && reference.length() > 1 && reference.startsWith("")) {
         result = findNodeById(null, reference.substring(1));
      }
      return result;
   }

   @Override
   public void release() {
      if (this.root != null) {
         this.root.detach();
         this.root = null;
      }
      this.title = null;
      this.description = null;
      this.version = null;
   }

   @Override
   public void setParent(final ElementContainer child) throws SvgException {
      throw new SvgException(messages[2]);
   }

   /**
    * With the document as parent the child must be an SvgViewport and becomes the root. A
    * container parent gets addChild before setParent, so a child that addChild rejects, as
    * SvgStyledElement does for non-OffsetElement nodes, never has its parent set. Any other parent
    * type throws.
    */
   final void attach(final SvgObject parent, final StyledElement child) throws SvgException {
      if (parent == this) {
         if (child instanceof SvgViewport) {
            DebugLog.assertTrue(this.root == null, messages[5]);
            this.root = (SvgViewport) child;
         } else {
            throw new SvgException(messages[4]);
         }
      } else if (parent instanceof ElementContainer) {
         ((ElementContainer) parent).addChild(child);
         child.setParent((ElementContainer) parent);
      } else {
         throw new SvgException(messages[3]);
      }
   }

   /**
    * Returns the view box, else the computed bounds, else a 512x512 default;
    * an empty rectangle when there is no root element.
    */
   public final RectF getEffectiveBounds(final float viewportSize) {
      RectF result;
      if (this.root != null) {
         result = this.root.getViewBox();
         if (result == null) {
            // Reached only when the root has no view box, so computeBounds resolves percent
            // lengths through toPixels and returns null when the root has no offsetX, which leads
            // to the 512x512 fallback.
            result = computeBounds(viewportSize);
            if (result == null) {
               result = new RectF(0f, 0f, 512f, 512f);
            }
         }
      } else {
         result = new RectF(0f, 0f, 0f, 0f);
      }
      return result;
   }

   @Override
   public Paint2 getDocument() {
      return this;
   }

   public final void setDescription(final String value) {
      this.description = value;
   }

   @Override
   public SvgObject getParent() {
      return null;
   }

   public final void setTitle(final String value) {
      this.title = value;
   }

   /**
    * Title and description read as empty strings when unset, while getVersion can return null.
    */
   public final String getDescription() {
      return this.description != null ? this.description : "";
   }

   public final void setVersion(final String version) {
      this.version = version;
   }

   public final String getTitle() {
      return this.title != null ? this.title : "";
   }

   public final SvgViewport getRoot() {
      return this.root;
   }

   public final String getVersion() {
      return this.version;
   }

   /**
    * Log and exception texts built once in the static initializer and used by index throughout
    * this class.
    */
   private static final String[] messages;

   /**
    * A single-character input gets an extra XOR on its only character before decode processes it.
    */
   private static final char[] toChars(final String str) {
      final char[] ca = str.toCharArray();
      if (ca.length < 2) {
         ca[0] = (char)(ca[0] ^ 0x65);
      }
      return ca;
   }

   /**
    * Each character is XORed with one of five keys chosen by its index modulo 5, in place, and the
    * result is interned.
    */
   private static final String decode(final char[] ca) {
      final int max = ca.length;
      for (int i = 0; i < max; i++) {
         switch (i % 5) {
            case 0:
               ca[i] = (char)(ca[i] ^ 0x7);
               break;
            case 1:
               ca[i] = (char)(ca[i] ^ 0x58);
               break;
            case 2:
               ca[i] = (char)(ca[i] ^ 0x59);
               break;
            case 3:
               ca[i] = (char)(ca[i] ^ 0x77);
               break;
            default:
               ca[i] = (char)(ca[i] ^ 0x65);
               break;
         }
      }
      return new String(ca).intern();
   }

   static {
      messages = new String[] {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
      };
   }
}
