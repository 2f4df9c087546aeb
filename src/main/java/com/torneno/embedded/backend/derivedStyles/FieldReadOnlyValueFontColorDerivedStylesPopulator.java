/*
 * Copies the configured read-only field value font color to both the completed and remaining
 * milestone font colors. Without it, both milestone entries are removed, so the two milestone
 * colors follow the root together.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

public class FieldReadOnlyValueFontColorDerivedStylesPopulator extends DerivedStylesPopulator {

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_READONLY_VALUE_FONT_COLOR);
    if (rootStyle != null) {
      String styleValue = rootStyle.getValue();
      createOrUpdateStyle(ConfigurableStyle.MILESTONE_COMPLETED_FONT_COLOR, styleValue, configStyleMap);
      createOrUpdateStyle(ConfigurableStyle.MILESTONE_REMAINING_FONT_COLOR, styleValue, configStyleMap);

    } else {
      // Removing a key that is absent from the map leaves the map unchanged.
      removeStyle(ConfigurableStyle.MILESTONE_COMPLETED_FONT_COLOR, configStyleMap);
      removeStyle(ConfigurableStyle.MILESTONE_REMAINING_FONT_COLOR, configStyleMap);
    }
  }
}
