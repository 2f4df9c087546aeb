package com.torneno.color;

/**
 * A colour in hue, saturation and lightness. The populators only compare its lightness with their
 * thresholds, so that is all it keeps.
 */
public final class HSL {

  private final double lightness;

  private HSL(double lightness) {
    this.lightness = lightness;
  }

  /**
   * Reads a hex colour "rrggbb", with or without its leading '#', since callers pass both forms.
   */
  public static HSL hsl(String hex) {
    String digits = hex.startsWith("#") ? hex.substring(1) : hex;
    int rgb = Integer.parseInt(digits, 16);
    int red = (rgb >> 16) & 0xff;
    int green = (rgb >> 8) & 0xff;
    int blue = rgb & 0xff;
    int max = Math.max(red, Math.max(green, blue));
    int min = Math.min(red, Math.min(green, blue));
    return new HSL((max + min) / 2.0 / 255 * 100);
  }

  /**
   * Lightness in percent, from 0 (black) to 100 (white), unrounded so that a threshold is not
   * crossed by rounding.
   */
  public double lightness() {
    return lightness;
  }
}
