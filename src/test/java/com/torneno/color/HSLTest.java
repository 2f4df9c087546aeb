/*
 * Checks that lightness is the mean of the strongest and weakest channel in percent, for hex read
 * with or without '#'.
 */
package com.torneno.color;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HSLTest {

  @Test
  void lightnessIsTheMeanOfTheStrongestAndWeakestChannelInPercent() {
    assertEquals(100, HSL.hsl("#ffffff").lightness(), 1e-9);
    assertEquals(0, HSL.hsl("000000").lightness(), 1e-9);
    assertEquals(50, HSL.hsl("#ff0000").lightness(), 1e-9);
    assertEquals(80, HSL.hsl("#cccccc").lightness(), 1e-9);
    // Max 255, min 0x1e = 30, so 285 / 2 / 255 * 100 ≈ 55.88.
    assertEquals(55.9, HSL.hsl("#1e90ff").lightness(), 0.05);
  }
}
