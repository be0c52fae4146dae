/*
 * Static wrappers over Glide requests that differ in placeholder, error image, fade and
 * transformation. Each one loads url into imageView, with Glide.with(context) tying the request to
 * that context's lifecycle. The circle and rounded variants use GlideRoundTransform.
 */
package com.cyvimex.common.commonutils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Loads a URL or local path into an ImageView with Glide.
 */
public class ImageLoaderUtils {
    /**
     * Opaque light grey (ARGB), shown while loading by the methods that use a colour placeholder.
     */
    private static final int PLACEHOLDER_COLOR = 0xffeeeeee;

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).crossFade().into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder, int error) {
        Glide.with(context).load(url).placeholder(placeholder).error(error).crossFade().into(imageView);
    }

    public static void displayNoPlaceholder(Context context, ImageView imageView, String url) {
        // dontAnimate shows the image at once, without the crossfade the other methods use.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void displayCircle(Context context, ImageView imageView, String url) {
        // Radius 0 has no effect in circle mode, because the radius is taken from the bitmap size.
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, true, 0)).into(imageView);
    }

    /**
     * Centre-cropped with 5dp corners.
     */
    public static void displayRoundedCorners2(Context context, ImageView imageView, String url) {
        // Converts 5dp to pixels; at density 3 this is 15 px. CenterCrop runs first, so the
        // corners are rounded on the cropped, view-sized bitmap.
        float radius = 5 * context.getResources().getDisplayMetrics().density;
        Glide.with(context).load(url).placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .transform(new CenterCrop(context), new GlideRoundTransform(context, false, radius)).into(imageView);
    }

    /**
     * A video file gives its first frame (Glide decodes local videos as bitmaps).
     */
    public static void displayVideoImage2(Context context, ImageView imageView, String url) {
        // asBitmap makes the load a still bitmap instead of an animated drawable.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(new ColorDrawable(PLACEHOLDER_COLOR)).into(imageView);
    }
}
