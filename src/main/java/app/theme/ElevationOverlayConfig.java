/*
 * Reads the elevation overlay settings from the context's theme once, at construction: an enabled
 * flag defaulting to false, three colors defaulting to transparent, and the display density. Every
 * field is final, so later theme changes are not reflected.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;

import attrs.AttributeResolver;
import com.easy.betmomo.com.soft.R;
import com.google.android.material.color.MaterialColors;

public final class ElevationOverlayConfig {
  /**
   * Math.round gives 5L here, and the cast stores 5.
   */
  public static final int ELEVATION_SCALE = (int) Math.round(5.1000000000000005);

  public final boolean enabled;

  public final int overlayColor;

  public final int accentColor;

  public final int surfaceColor;

  public final float density;

  public ElevationOverlayConfig(Context context) {
    enabled = AttributeResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, Color.TRANSPARENT);
    accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, Color.TRANSPARENT);
    surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, Color.TRANSPARENT);
    density = context.getResources().getDisplayMetrics().density;
  }
}
