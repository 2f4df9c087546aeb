/*
 * Derives the disabled-field placeholder font color from the lightness of the disabled-field
 * background color. A background below the threshold gets the configured placeholder constant,
 * while a lighter background or no background leaves no placeholder entry in the map.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.color.HSL;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

public class FieldDisabledBackgroundColorDerivedStylesPopulator extends DerivedStylesPopulator {

  public final static int THRESHOLD = 80;

  public static final String DEFAULT_PLACEHOLDER_FONT_COLOR = "#a5a5a5";
  public static final String CONFIGURED_PLACEHOLDER_FONT_COLOR = "#e6e6e6";

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_DISABLED_BACKGROUND_COLOR);

    if (rootStyle != null) {
      HSL rootColor = HSL.hsl(rootStyle.getValue());
      // Example: lightness 85 meets the threshold of 80 and picks the default constant, which
      // leads to removal; lightness 50 picks the configured constant, which is written.
      String styleValue = rootColor.lightness() >= THRESHOLD ? DEFAULT_PLACEHOLDER_FONT_COLOR : CONFIGURED_PLACEHOLDER_FONT_COLOR;

      if (styleValue.equals(CONFIGURED_PLACEHOLDER_FONT_COLOR)) {
        createOrUpdateStyle(ConfigurableStyle.FIELD_DISABLED_PLACEHOLDER_FONT_COLOR, styleValue, configStyleMap);
      } else {
        removeStyle(ConfigurableStyle.FIELD_DISABLED_PLACEHOLDER_FONT_COLOR, configStyleMap);
      }
    } else {
      removeStyle(ConfigurableStyle.FIELD_DISABLED_PLACEHOLDER_FONT_COLOR, configStyleMap);
    }
  }
}
