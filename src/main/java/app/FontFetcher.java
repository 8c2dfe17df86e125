/*
 * Exposes static entry points that forward font requests to TypefaceFactory, FontQuery and
 * FontLoader, plus the immutable value types that carry results between them. fetchFontResult
 * yields a FontResult whose FontInfo array can then be passed to fetchTypeface to build a
 * Typeface. buildTypeface instead takes a FontDescriptor and a callback, and its sync flag picks
 * the synchronous or asynchronous loader.
 */
package app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

public class FontFetcher {
  public static Typeface fetchTypeface(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts)
  {
    return TypefaceFactory.create(context, cancellationSignal, fonts, 0);
  }
  
  /**
   * Any PackageManager.NameNotFoundException raised by FontQuery.fetch reaches the caller
   * unchanged.
   */
  public static FontResult fetchFontResult(Context context, CancellationSignal cancellationSignal, FontDescriptor request)
    throws PackageManager.NameNotFoundException
  {
    return FontQuery.fetch(context, request, cancellationSignal);
  }
  
  // Delivers the result to the callback on the given handler; the timeout only applies to the synchronous load.
  public static Typeface buildTypeface(Context context, FontDescriptor request, int style, boolean sync, int timeout, Handler handler, TypefaceCallback callback)
  {
    // The callback is wrapped once before branching, so the sync and async loaders both report
    // through the same handler-bound wrapper.
    HandlerCallbackWrapper callbackWrapper = new HandlerCallbackWrapper(callback, handler);
    if (sync) {
      return FontLoader.loadSync(context, request, callbackWrapper, style, timeout);
    }
    return FontLoader.loadAsync(context, request, style, callbackWrapper);
  }
  
  /**
   * Immutable description of one font file: its URI, its index within a collection file, its
   * weight, its italic flag and a per-font result code.
   */
  public static class FontInfo
  {
    private final boolean italic;
    private final int resultCode;
    private final Uri uri;
    private final int ttcIndex;
    private final int weight;
    
    @Deprecated
    public FontInfo(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode)
    {
      this.uri = uri;
      this.ttcIndex = ttcIndex;
      this.weight = weight;
      this.italic = italic;
      this.resultCode = resultCode;
    }
    
    /**
     * Package-level factory used in place of the deprecated public constructor; it only forwards
     * its arguments.
     */
    static FontInfo create(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode)
    {
      return new FontInfo(uri, ttcIndex, weight, italic, resultCode);
    }
    
    public Uri getUri()
    {
      return this.uri;
    }
    
    public int getTtcIndex()
    {
      return this.ttcIndex;
    }
    
    public int getWeight()
    {
      return this.weight;
    }
    
    public boolean isItalic()
    {
      return this.italic;
    }
    
    public int getResultCode()
    {
      return this.resultCode;
    }
  }
  
  public static class FontResult
  {
    /**
     * The array is stored and returned by reference, so callers share it with this result.
     */
    private final FontInfo[] fontInfos;
    private final int resultCode;
    
    @Deprecated
    public FontResult(int resultCode, FontInfo[] fontInfos)
    {
      this.resultCode = resultCode;
      this.fontInfos = fontInfos;
    }
    
    static FontResult create(int resultCode, FontInfo[] fontInfos)
    {
      return new FontResult(resultCode, fontInfos);
    }
    
    public int getResultCode()
    {
      return this.resultCode;
    }
    
    public FontInfo[] getFontInfos()
    {
      return this.fontInfos;
    }
  }
  
  /**
   * Both methods are empty by default, so a subclass overrides only the outcome it cares about.
   */
  public static class TypefaceCallback
  {
    public void onTypefaceLoaded(Typeface typeface) {}
    
    public void onFailure(int reason) {}
  }
}
