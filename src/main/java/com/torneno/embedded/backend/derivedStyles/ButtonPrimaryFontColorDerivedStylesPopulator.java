/*
 * Whenever a primary-button font color is configured, sets the primary-button text shadow to a
 * fixed constant, whatever the color's value; otherwise it removes the shadow entry.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

/**
 * Populates buttonPrimaryTextShadow based on buttonPrimaryFontColor setting.
 */
public class ButtonPrimaryFontColorDerivedStylesPopulator extends DerivedStylesPopulator {

  public static final String CONFIGURED_BUTTON_PRIMARY_TEXT_SHADOW = "none";

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.BUTTON_PRIMARY_FONT_COLOR);
    if (rootStyle != null) {
      createOrUpdateStyle(ConfigurableStyle.BUTTON_PRIMARY_TEXT_SHADOW, CONFIGURED_BUTTON_PRIMARY_TEXT_SHADOW, configStyleMap);
    } else {
      // Clearing the font color therefore also drops a shadow that was saved in the theme by an
      // earlier generation.
      removeStyle(ConfigurableStyle.BUTTON_PRIMARY_TEXT_SHADOW, configStyleMap);
    }
  }
}
