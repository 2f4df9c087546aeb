/*
 * Copies the read-only field value font color into the document browser chevron color, or removes
 * the chevron entry when no read-only value font color is configured.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

public class DocBrowserChevronColorDerivedStylesPopulator extends DerivedStylesPopulator {

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_READONLY_VALUE_FONT_COLOR);
    if (rootStyle == null) {
      removeStyle(ConfigurableStyle.DOC_BROWSER_CHEVRON_VALUE_FONT_COLOR, configStyleMap);
    } else {
      String styleValue = rootStyle.getValue();
      // Updates an existing chevron entry in place instead of creating a new one.
      createOrUpdateStyle(ConfigurableStyle.DOC_BROWSER_CHEVRON_VALUE_FONT_COLOR, styleValue, configStyleMap);
    }
  }
}
