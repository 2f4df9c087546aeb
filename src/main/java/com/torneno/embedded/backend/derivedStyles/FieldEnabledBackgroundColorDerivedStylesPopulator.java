/*
 * Sets the enabled-field placeholder font color from the lightness of the enabled-field background
 * color. Only backgrounds darker than the threshold produce a placeholder entry; a light
 * background or no background removes any existing one.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.color.HSL;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

public class FieldEnabledBackgroundColorDerivedStylesPopulator extends DerivedStylesPopulator {
  public final static int THRESHOLD = 80;

  public static final String DEFAULT_PLACEHOLDER_FONT_COLOR = "#a5a5a5";
  public static final String CONFIGURED_PLACEHOLDER_FONT_COLOR = "#e6e6e6";

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_ENABLED_BACKGROUND_COLOR);

    if (rootStyle != null) {
      HSL rootColor = HSL.hsl(rootStyle.getValue());
      // The comparison includes the threshold. At exactly 80 the default constant is picked and
      // the entry is removed; at 79 the configured constant is picked and the entry is created or
      // updated.
      String styleValue = rootColor.lightness() >= THRESHOLD ? DEFAULT_PLACEHOLDER_FONT_COLOR : CONFIGURED_PLACEHOLDER_FONT_COLOR;

      if (styleValue.equals(CONFIGURED_PLACEHOLDER_FONT_COLOR)) {
        createOrUpdateStyle(ConfigurableStyle.FIELD_ENABLED_PLACEHOLDER_FONT_COLOR, styleValue, configStyleMap);
      } else {
        removeStyle(ConfigurableStyle.FIELD_ENABLED_PLACEHOLDER_FONT_COLOR, configStyleMap);
      }
    } else {
      removeStyle(ConfigurableStyle.FIELD_ENABLED_PLACEHOLDER_FONT_COLOR, configStyleMap);
    }
  }
}
