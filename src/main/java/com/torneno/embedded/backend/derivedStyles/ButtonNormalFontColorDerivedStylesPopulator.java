/*
 * Copies the configured normal-button font color into the normal-button hover font color. When no
 * font color is configured, the hover entry is removed, so no stale hover value remains.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

/**
 * Populates buttonNormalHoverFontColor based on buttonNormalFontColor setting.
 */
public class ButtonNormalFontColorDerivedStylesPopulator extends DerivedStylesPopulator {

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.BUTTON_NORMAL_FONT_COLOR);
    if (rootStyle != null) {
      String styleValue = rootStyle.getValue();
      // Overwrites any existing hover entry in place rather than adding a second one.
      createOrUpdateStyle(ConfigurableStyle.BUTTON_NORMAL_HOVER_FONT_COLOR, styleValue, configStyleMap);
    } else {
      removeStyle(ConfigurableStyle.BUTTON_NORMAL_HOVER_FONT_COLOR, configStyleMap);
    }
  }
}
