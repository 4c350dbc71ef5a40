/*
 * Turns an image reference (a registered resource path, a network URL, a file path or a byte
 * array) into a Bitmap or Drawable according to an ImageOptions. loadDrawableFromPath and
 * loadDrawableFromBytes are the entry points: they consult the shared bitmap cache, try vector
 * rendering through Paint2, and fall back to bitmap decoding. loadBitmapFromPath dispatches to
 * decodeResource, loadBitmapFromUrl or a density-aware file lookup. Each decoder can run a
 * bounds-only pass so computeSampleSize runs before the real decode, then passes the result
 * through options.transform. The ImageOptions passed in is written to along the way, which is why
 * getDefaultOptions hands out copies.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceCache;
import fr.pcsoft.wdjava.core.ressources.messages.MessageBundle;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.core.version.AndroidVersion;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.drawable.custom.AnimatedFrameDrawable;
import fr.pcsoft.wdjava.ui.drawable.custom.RoundedBitmapDrawable;
import fr.pcsoft.wdjava.ui.drawing.style.Paint2;
import fr.pcsoft.wdjava.ui.widget.DisplayUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

/**
 * Gestion des images à partir d'un chemin.<br>
 * Permet la lecture des ressources, les diverses résolutions, etc.<br>
 *
 */
public class ImageLoader {

  /**
   * Built once at class load through toCharArray and decode. Entry 0 is compared with a path part,
   * 1 and 12 go into log messages, and 2 marks the start of a density suffix. Entries 3 to 11 and
   * 13 are suffixes and qualifiers for findDensityFile, 14 is a message key, and 15 is the
   * permission checked before network loads.
   */
  private final static String[] strings = {
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
           ImageLoader.decode(ImageLoader.toCharArray("")),
  };

  /**
   * Shared by the path and byte loaders and created lazily, so read it only through
   * getBitmapCache.
   */
  private static BitmapCache<Bitmap> bitmapCache = null;

  /**
   * Template only: getDefaultOptions returns copies, because the loaders write into the options
   * they receive.
   */
  private final static ImageOptions defaultOptions = new ImageOptions();

 public static final Bitmap decodeResource(final Resources ressources,
                                             final int pIdRessource,
                                             final ImageOptions options) {
   options.inInputShareable = true;
   options.inPurgeable = true;
   // With resizeOnDecode the resource is decoded twice. The first pass, with inJustDecodeBounds,
   // returns no pixels and only fills the size fields that computeSampleSize reads. The flag must
   // be cleared again, or the second call would return no bitmap either.
   if (options.resizeOnDecode) {
     options.inJustDecodeBounds = true;
     BitmapFactory.decodeResource(ressources, pIdRessource, options);
     options.computeSampleSize();
     options.inJustDecodeBounds = false;
   }

   Bitmap pBitmap = BitmapFactory.decodeResource(ressources, pIdRessource, options);
   return options.transform(pBitmap);
 }

  /**
   * Version capable de redimensionner les images en les décodant.
   *
   * @param pResource
   *          l'URL de l'image à charger.
   * @param options
   *          les options à appliquer lors du chargement de l'image.
   * @return l'image complètement chargée.
   */
  public final static Bitmap loadBitmapFromPath(String pResource,
                                                 final ImageOptions options,
                                                 final Resources ressources) {
    Bitmap pBitmap = null;

    // Null or empty paths return null; a null options object is replaced by a fresh ImageOptions,
    // not by a copy of the defaults.
    if (!StringUtils.isEmpty(pResource)) {
      ImageOptions optionsToUSe = null;
      if (options == null) {
        optionsToUSe = new ImageOptions();
      } else {
        optionsToUSe = options;
      }

      try {

        // approxCircle is true when path part 8 equals strings[0], ignoring case; it makes Paint2
        // rendering be tried first.
        final boolean approxCircle = FileUtils.getPathPart(pResource,8).equalsIgnoreCase(strings[0]);

        // Recherche de l'ID de ressource particulière enregistré qui sera
        // associé a l'image
        final int idRessource = (ressources!=null)?ResourceCache.getRegisteredId(pResource):-1;
        // The registered-id branch needs non-null resources. loadDrawableFromPath passes null, so
        // from there only the URL and file branches run.
        if (idRessource > 0) {
          // A Paint2 bitmap at the requested size is returned as is, without options.transform;
          // only a null result falls back to decodeResource.
          if ( approxCircle ) {
              pBitmap = Paint2.loadBitmapById(idRessource,optionsToUSe.inReqWidth,optionsToUSe.inReqHeight);
              if ( pBitmap != null ) {
                return pBitmap;
              }
          }

          return decodeResource(ressources,idRessource,optionsToUSe);
        } else {
          // Cas des URL de type HTTP
          if (URLUtil.isNetworkUrl(pResource)) {
            // loadBitmapFromUrl transforms its own result. Its IOException, for example on a
            // missing permission, is caught below and logged, leaving null.
            return ImageLoader.loadBitmapFromUrl(pResource, optionsToUSe);
          } else {
            if ( approxCircle ) {
              pBitmap = Paint2.loadBitmapFromPath(pResource,optionsToUSe.inReqWidth,optionsToUSe.inReqHeight);
              if ( pBitmap != null ) {
                return pBitmap;
              }
            }

            // Chargement normal depuis le support physique du périphérique
            // On recherche l'image en fonction de la définition de l'écran de celui-ci.
            int resolution = DisplayUtils.getDensityDpi();
            // findDensityFile may return a qualified variant of the path for this screen density.
            // When it returns null the plain path is used, and a missing file gives null.
            File fichier = ImageLoader.findDensityFile(pResource,resolution);

            if ( fichier == null ) {
              fichier = FileUtils.getFile(pResource);
              if ( !fichier.exists() ) {
                return null;
              }
              // The 160 dpi default is applied only to the plain-file fallback and only when the
              // caller gave no density, so a density-specific file keeps inDensity as given.
              if ( optionsToUSe.inDensity == 0 ) {
                optionsToUSe.inDensity = 160; // On conside que l'image récupérer a une densité de 160 dpi => densité du système
              }
            }

            pResource = fichier.getPath();
            // Same two-pass decode as decodeResource, run on the resolved file path.
            if (optionsToUSe.resizeOnDecode) {
              optionsToUSe.inJustDecodeBounds = true;
              BitmapFactory.decodeFile(pResource, optionsToUSe);
              optionsToUSe.computeSampleSize();
              optionsToUSe.inJustDecodeBounds = false;
            }
            pBitmap = BitmapFactory.decodeFile(pResource, optionsToUSe);
          }

        }
      } catch (final Exception e) {
        // pBitmap stays null here, and that null still goes through transform below.
        DebugLog.error(strings[1] + pResource,e);
      }
      pBitmap = optionsToUSe.transform(pBitmap);
    }
    return pBitmap;
  }

  /**
   * Décode un tableau d'octets pour en faire une image.<br>
   *
   * @param tab
   *          le tableau des octets à décoder.
   * @param options
   *          les options appliquées au décodage.
   * @return l'image correspondante ou <code>null</code> si l'image n'a pas pu être
   *         chargée.
   */
  public final static Bitmap decodeBitmapBytes(byte[] tab, ImageOptions options) {
    Bitmap pBitmap = null;
    // Writes inInputShareable, inPurgeable and, when inDensity is zero, a density of 160 into the
    // caller's options. With resizeOnDecode the bytes are decoded twice, first for bounds only so
    // computeSampleSize can run.
    options.inInputShareable = true;
    options.inPurgeable = true;
    if ( options.inDensity == 0 ) {
      options.inDensity = 160; // On conside que l'image récupérer a une densité de 160 dpi => densité du système

    }

    if (options.resizeOnDecode) {
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(tab, 0, tab.length, options);
      options.computeSampleSize();
      options.inJustDecodeBounds = false;
    }

    pBitmap = BitmapFactory.decodeByteArray(tab, 0, tab.length, options);
	return options.transform(pBitmap);
  }

  /**
   * Convertit le bitmap en <code>Drawable</code> associé à l'image.<br>
   * Cette méthode prend en compte les options associées à l'image.<br>
   * Elle prend en compte s'il faut appliquer la découpe d'image ou si l'image
   * doit être une animation.<br>
   *
   * @param pBitmap
   *          le bitmap à convertir.
   * @param options
   *          les options associées à l'image du bitmap.
   * @return l'image résultante.
   */
  private static Drawable toDrawable(Bitmap pBitmap,ImageOptions options) {
    Drawable pDrawable = null;
    // Cas d'une image animée (animation en mémoire)
    if (options.rowCount > 1 || options.columnCount > 1) {
      pDrawable = ImageLoader.createAnimationDrawable(pBitmap, options);
    } else {
      pDrawable = options.rounded?new RoundedBitmapDrawable(pBitmap):new BitmapDrawable(WDAppManager.getResources(),
          pBitmap);
    }
    return pDrawable;
  }

  public static Drawable getDrawable(String pCheminRessource) {
    // Uses a copy of the defaults, so the loading cannot alter defaultOptions.
    return ImageLoader.loadDrawableFromPath(pCheminRessource,ImageLoader.getDefaultOptions());
  }

  public static Drawable loadDrawableFromPath(String pCheminRessource,ImageOptions options) {
    Drawable pDrawable = null;
    if (StringUtils.isEmpty(pCheminRessource)) {
      return null;
    }
    if ( options == null ) {
      options = ImageLoader.getDefaultOptions();
    }
    String cacheKey = null;
    // The key is the path, with inSampleSize appended when keyWithSampleSize is set: img.png with
    // sample size 2 gives img.png2. Other options are not part of the key.
    if (options.useCache) {
      cacheKey = (options.keyWithSampleSize?(pCheminRessource+options.inSampleSize):pCheminRessource);
    }

    if (options.useCache) { // Cas des bitmap à mettre en cache
      final BitmapCache<Bitmap> cache = ImageLoader.getBitmapCache();

      // A hit builds a fresh Drawable around the shared bitmap on each call. A recycled bitmap is
      // dropped from the cache, and the image is loaded again below.
      Bitmap drawableToCache = cache.get(cacheKey,options.cacheCategory,options.cacheScope);
      if (drawableToCache != null) { // L'image est en cache
        if (!drawableToCache.isRecycled()) {
          pDrawable = ImageLoader.toDrawable(drawableToCache,options);
          return pDrawable;
        } else { // Cas d'un bitmap en cache recyclé
          // => on le vire du cache
          cache.remove(cacheKey,options.cacheCategory,options.cacheScope);
        }
      }
    }

    if ( options.detectFormat ) {
      options.format = ImageFormatDetector.detect(pCheminRessource);
    }

    try {
      final boolean approxCircle = FileUtils.getPathPart(pCheminRessource,8).equalsIgnoreCase(strings[0]);
      // On a matching path part the vector route through Paint2 is tried before any bitmap
      // decoding.
      if (approxCircle) {
        pDrawable = ImageLoader.loadVectorDrawable(pCheminRessource,options);
        if (pDrawable != null) {
          return pDrawable;
        }
      }

  	  Bitmap pBitmap = null;
      final int idRessource = ResourceCache.getRegisteredId(pCheminRessource);
      if (idRessource > 0) {
        final Resources ressources = WDAppManager.getResources();
        // A registered path containing '?' is loaded whole through Resources.getDrawable. With
        // flag 1, an AnimationDrawable is rebuilt as AnimatedFrameDrawable using frameDelay and
        // flags 8, 2 and 4. Drawables from this branch are not cached.
        if (pCheminRessource.indexOf('?')>=0) {
          pDrawable = ressources.getDrawable(idRessource);
          if ( pDrawable != null ) {
            if ( options.hasFlag(1) && (pDrawable instanceof AnimationDrawable) ) {
              pDrawable = AnimatedFrameDrawable.fromAnimationDrawable((AnimationDrawable)pDrawable,options.frameDelay,options.hasFlag(8),options.hasFlag(2),options.hasFlag(4));
            }
            return pDrawable;
          }
        } else {
          pBitmap = decodeResource(ressources,idRessource,options);
        }

        // If neither branch produced a bitmap, Paint2.loadPictureById is tried for the same id
        // before falling back to the path.
        if ( pBitmap == null ) {
          pDrawable = Paint2.loadPictureById(idRessource);
          if ( pDrawable != null ) {
            return pDrawable;
          }
        }

      }

      if (pBitmap == null) {
        // Passing null resources keeps loadBitmapFromPath from repeating the registered-id lookup
        // done above.
        pBitmap = ImageLoader.loadBitmapFromPath(pCheminRessource,options,null);
      }

      // L'image a été chargée normalement
      if (pBitmap != null) {
        pDrawable = ImageLoader.toDrawable(pBitmap,options);
        // Only bitmaps are cached, under the key computed above; vector and picture results are
        // rebuilt on every call.
        if (options.useCache) { // L'image est à mettre en cache
          ImageLoader.getBitmapCache().put(cacheKey,pBitmap,options.cacheCategory,options.cacheScope);
        }
        return pDrawable;
      } else {
        // A path that no bitmap decoder could read is tried once more as a vector drawable.
        pDrawable = ImageLoader.loadVectorDrawable(pCheminRessource,options);
        if ( pDrawable != null ) {
          return pDrawable;
        }
      }
    } catch (Exception e) {
      DebugLog.error(strings[1] + pCheminRessource,e);
    }

    return null;
  }

  private static Drawable loadVectorDrawable(String pCheminRessource,ImageOptions options) {
    Drawable pDrawable = null;
    final Paint2 aPainter = Paint2.loadFromPath(pCheminRessource);
    if ( aPainter != null ) {
      // For a frame grid the vector is rendered to one bitmap, scaled so a single cell fits the
      // requested size. Bounds of 300x100 with 3 columns, 1 row and a 50x50 request give scaleX =
      // scaleY = 0.5, a 150x50 bitmap and 50x50 frames.
      if ( options.rowCount>1 || options.columnCount>1 ) {
        final RectF bounds = aPainter.getEffectiveBounds(DisplayUtils.getDensityDpi());
        int largeur = 0;
        int hauteur = 0;
        if (options.inReqWidth > 0 && options.inReqHeight > 0) {
          final double scaleX = (double)options.inReqWidth/(bounds.width()/options.columnCount);
          final double scaleY = (double)options.inReqHeight/(bounds.height()/options.rowCount);
          final double scale = Math.min(scaleX,scaleY);
          largeur = (int)Math.round(bounds.width()*scale);
          hauteur = (int)Math.round(bounds.height()*scale);
        } else {
          // Without both requested dimensions, the bounds measured at the screen density are used,
          // truncated to int.
          largeur = (int)bounds.width();
          hauteur = (int)bounds.height();
        }
        final Bitmap bitmap = Paint2.renderBitmap(aPainter,largeur,hauteur);
        pDrawable = ImageLoader.createAnimationDrawable(bitmap,options);
      } else {
        pDrawable = Paint2.toPicture(aPainter);
      }
    }
    return pDrawable;
  }

  public final static BitmapCache<Bitmap> getBitmapCache() {
    // Created on the first call and returned to every later caller.
    if (ImageLoader.bitmapCache == null) {
      bitmapCache = new DefaultBitmapCache();
    }
    return ImageLoader.bitmapCache;
  }

  public final static Bitmap loadBitmapFromUrl(final String pAddresse,
      final ImageOptions options) throws IOException {
    HttpURLConnection pURLConnection = null;
    Bitmap pBitmap = null;
    // The permission named by strings[15] is checked before any connection. Without it an
    // IOException carrying message strings[14] is thrown before the options are touched.
    if (WDAppManager.getContext().checkCallingOrSelfPermission(
        strings[15]) != PackageManager.PERMISSION_GRANTED) {
      throw new IOException(
          MessageBundle.getMessage(strings[14],
              strings[15]));
    }

    options.inPurgeable = true;
    if ( options.inDensity == 0 ) {
      options.inDensity = 160; // On conside que l'image récupérer a une densité de 160 dpi => densité du système
    }

    try {
      pURLConnection = (HttpURLConnection) (new URL(pAddresse)).openConnection();
      pURLConnection.setDoInput(true);
      pURLConnection.connect();

      BufferedInputStream stream = null;

      if ( options.resizeOnDecode ) {
        // Projects not compatible with the KIT_KAT version number wrap the response in
        // CompatInputStream instead of a plain BufferedInputStream.
        if ( !WDProjet.getInstance().isVersionCompatible(AndroidVersion.KIT_KAT.getNumero()) ) {
          stream = new CompatInputStream(pURLConnection.getInputStream());

        } else {
          stream = new BufferedInputStream(pURLConnection.getInputStream());
        }

        // Permet de faire des retours arrière sur le flux pour ne pas avoir à le recharger
        if (stream.markSupported()) {
          // The mark lets reset undo the bounds pass so the body is not downloaded twice.
          // BufferedInputStream.reset throws IOException if that pass read past the 128 KB limit,
          // and the exception reaches the caller.
          stream.mark(128 * 1024);
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        options.computeSampleSize();
        options.inJustDecodeBounds = false;
        if (stream.markSupported()) {
          stream.reset();
        }
        pBitmap = BitmapFactory.decodeStream(stream, null, options);
      } else {
        pBitmap = BitmapFactory.decodeStream(new BufferedInputStream(pURLConnection.getInputStream()), null,
                options);
      }
    } finally {
      // The connection is closed whether decoding succeeds or throws; transform then runs on the
      // decoded result.
      if (pURLConnection != null) {
        pURLConnection.disconnect();
      }
    }
    return options.transform(pBitmap);
  }

  private static File findDensityFile(final String fichier,int pDensity) {

    // The suffix runs from the first strings[2] separator, which must not be at index 0, up to the
    // next '.'. It is lowercased and must belong to one of two five-entry sets, and the set
    // decides which family of qualifiers is tried.
    final int idxSeparateur = fichier.indexOf(strings[2]);
    if ( idxSeparateur > 0 ) {
      final int idxPoint = fichier.indexOf('.',idxSeparateur);
      if ( idxPoint > 0 ){
        final String suffix = fichier.substring(idxSeparateur,idxPoint).toLowerCase();
        final boolean inFirstSet = suffix.equals(ImageLoader.strings[5]) ||suffix.equals(ImageLoader.strings[4]) || suffix.equals(ImageLoader.strings[8]) || suffix.equals(ImageLoader.strings[13]) || suffix.equals(ImageLoader.strings[9]);
        final boolean inSecondSet = suffix.equals(ImageLoader.strings[11]) || suffix.equals(ImageLoader.strings[3]) || suffix.equals(ImageLoader.strings[7]) || suffix.equals(ImageLoader.strings[6]) || suffix.equals(ImageLoader.strings[10]);
        if ( inFirstSet || inSecondSet ) {
          final StringBuilder pChemin = new StringBuilder(fichier);
          // The suffix is removed. Each attempt inserts a qualifier at the same index and deletes
          // it again on a miss, so pChemin is back to the bare path before the next try.
          pChemin.delete(idxSeparateur, idxPoint);

          // Si le fichier n'existe pas pour la densité demandée, on essaie avec la densité inférieure
          while (true) {
            File pFichier;
            String qualifier;
            // Lookup steps down one density class per miss: 560 or 640, then 400 to 480, then 280
            // or xhigh, then tv or high, then medium, which returns the file or null. For example,
            // a 640 dpi screen whose file exists only at the medium qualifier finds it on the
            // fifth name. Densities not listed, such as low, log strings[12] and return null.
            switch(pDensity) {
              case DisplayMetrics.DENSITY_MEDIUM:
                pChemin.insert(idxSeparateur,inFirstSet?strings[5]:strings[11]);
                pFichier = FileUtils.getFile(pChemin.toString());
                if ( !pFichier.exists() ) {
                  pFichier = null;
                }
                return pFichier;
              case DisplayMetrics.DENSITY_TV:
              case DisplayMetrics.DENSITY_HIGH:
                qualifier = inFirstSet ? strings[4] : strings[3];
                pChemin.insert(idxSeparateur,qualifier);
                pFichier = FileUtils.getFile(pChemin.toString());
                if ( pFichier.exists() ) {
                  return pFichier;
                }
                pChemin.delete(idxSeparateur,qualifier.length()+idxSeparateur);
                pDensity = DisplayMetrics.DENSITY_MEDIUM;
                break;
              case DisplayMetrics.DENSITY_280: // entre hdpi et xhdpi
              case DisplayMetrics.DENSITY_XHIGH:
                qualifier = inFirstSet ? strings[8] : strings[7];
                pChemin.insert(idxSeparateur,qualifier);
                pFichier = FileUtils.getFile(pChemin.toString());
                if ( pFichier.exists() ) {
                  return pFichier;
                }
                pChemin.delete(idxSeparateur,qualifier.length()+idxSeparateur);
                pDensity = DisplayMetrics.DENSITY_HIGH;
                break;
              case 400:
              case 420:
              case 480:
                qualifier = inFirstSet ? strings[13] : strings[6];
                pChemin.insert(idxSeparateur,qualifier);
                pFichier = FileUtils.getFile(pChemin.toString());
                if ( pFichier.exists() ) {
                  return pFichier;
                }
                pChemin.delete(idxSeparateur,qualifier.length()+idxSeparateur);
                pDensity = DisplayMetrics.DENSITY_XHIGH;
                break;
              case 560:
              case 640:
                qualifier = inFirstSet ? strings[9] : strings[10];
                pChemin.insert(idxSeparateur,qualifier);
                pFichier = FileUtils.getFile(pChemin.toString());
                if ( pFichier.exists() ) {
                  return pFichier;
                }
                pChemin.delete(idxSeparateur,qualifier.length()+idxSeparateur);
                pDensity = 480;
                break;
              default:
                DebugLog.log(strings[12]);
                return null;

            }
          }

        }
      }
    }

    // Paths without a recognised suffix give null, and the caller then uses the path unchanged.
    return null;
  }

  private static AnimationDrawable createAnimationDrawable(Bitmap pBitmap,ImageOptions options) {
    // Frames are cut in row-major order at index y * columnCount + x. Cell size uses integer
    // division, so a 100x30 bitmap with 3 columns and 1 row gives 33x30 frames and the last pixel
    // column is left out.
    final Drawable[] animImages = new Drawable[options.rowCount * options.columnCount];
    final int largeur = pBitmap.getWidth() / options.columnCount;
    final int hauteur = pBitmap.getHeight() / options.rowCount;

    for (int y = 0; y < options.rowCount; y++) {
      for (int x = 0; x < options.columnCount; x++) {
        final Bitmap sousImage = Bitmap.createBitmap(pBitmap, x * largeur,
            y * hauteur, largeur, hauteur);
        animImages[y * options.columnCount + x] = new BitmapDrawable(WDAppManager.getResources(), sousImage);
      }
    }

    // Frames play with options.frameDelay; flags 8, 2 and 4 are passed to AnimatedFrameDrawable in
    // that order.
    return new AnimatedFrameDrawable(
            animImages,
            options.frameDelay,
            options.hasFlag(8),
            options.hasFlag(2),
            options.hasFlag(4)
        );
  }

  public final static ImageOptions getDefaultOptions() {
    // A fresh copy on each call lets callers change their options without affecting later
    // defaults.
    return ImageLoader.defaultOptions.copy();
  }

  public final static Drawable loadDrawableFromBytes(final byte[] bytes,
                                                      final ImageOptions options) {
    final CRC32 crc = new CRC32();
    String cacheKeyBitmap = null;
    Bitmap pBitmap = null;

    // detectFormat sets options.format from the bytes before the cache is consulted.
    if ( options.detectFormat ) {
      options.format = ImageFormatDetector.detect(bytes);
    }

    // Recherche en cache si l'image n'est pas déjà chargée
    if (options.useCache) {
      crc.update(bytes);
      final long checksum = crc.getValue();
      // The key is built from the CRC32 of the whole array: '|' and the checksum, plus '|' and
      // inSampleSize when keyWithSampleSize is set, e.g. |305419896|2.
      final StringBuilder key = new StringBuilder(bytes.length).append('|').append(checksum);

      if ( options.keyWithSampleSize ) {
        key.append('|').append(options.inSampleSize);
      }
      cacheKeyBitmap = key.toString();
      final BitmapCache<Bitmap> cache = ImageLoader.getBitmapCache();
      pBitmap = cache.get(cacheKeyBitmap,options.cacheCategory,options.cacheScope);
      // A recycled cached bitmap is removed, and the bytes are decoded again.
      if ( pBitmap != null && pBitmap.isRecycled() ) {
        cache.remove(cacheKeyBitmap,options.cacheCategory,options.cacheScope);
        pBitmap = null;
      }
    }
    if (pBitmap == null) {
      // The result is cached only when caching is on and a key was built; decodeBitmapBytes also
      // writes its defaults into options.
      pBitmap = ImageLoader.decodeBitmapBytes(bytes,options);
      if (pBitmap != null && options.useCache &&
              cacheKeyBitmap != null) { // Si le bitmap est valide et qu'il est à mettre en cache
        ImageLoader.getBitmapCache().put(cacheKeyBitmap,pBitmap,options.cacheCategory,options.cacheScope);
      }
    }
    // When no bitmap can be decoded, the bytes go to Paint2.loadPictureFromBytes, and its result,
    // possibly null, is returned.
    if (pBitmap != null) {
      return toDrawable(pBitmap,options); // Cas de l'image bitmap
    }

    // Cas ou le tableau d'octets ne correspond pas à une image bitmap
    return Paint2.loadPictureFromBytes(bytes);
  }

  /**
   * Builds each strings entry: every char is XORed with one of five keys picked by its index
   * modulo 5, and the result is interned.
   */
  private final static String decode(final char[] chars) {
	  	final int length = chars.length;
	  	final StringBuilder pBuffer = new StringBuilder(length);
		char xorKey = 0;

		for(int i=0;length>i;i++) {
			final char aChar = chars[i];
      switch (i%5) {
        case 0:
          xorKey = 56;
          break;
        case 1:
          xorKey = 21;
          break;
        case 2:
          xorKey = 23;
          break;
        case 3:
          xorKey = 95;
          break;
        default:
          xorKey = 115;
          break;
      }
      pBuffer.append((char)(aChar ^ xorKey));
		}

		return pBuffer.toString().intern();
	}

 private final static char[] toCharArray(final String value) {
   final char[] chars = value.toCharArray();
   // Arrays shorter than two chars have their first char XORed with 's' before decode runs.
   if (chars.length < 2) {
     chars[0] = (char) (chars[0] ^ 's');
   }
   return chars;
 }
}
