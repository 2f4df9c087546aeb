/*
 * Derives the rich-text strong font weight from the field value font weight in the shared style
 * map. A numeric weight above 600, or the word bold in any letter case, sets the strong weight to
 * 900. Any other value, or no field value weight at all, removes the derived entry.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

public class FieldValueFontWeightDerivedStylesPopulator extends DerivedStylesPopulator {

	public static final String CONFIGURED_RICH_TEXT_STRONG_FONT_WEIGHT = "900";

	@Override
	public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
		EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_VALUE_FONT_WEIGHT);

		if (rootStyle != null) {
			String styleValue = rootStyle.getValue();			
			try {
				int styleIntValue = Integer.parseInt(styleValue);
				// The test is strictly greater, so 600 removes the derived style and 700 sets it.
				// A non-numeric value such as normal throws here and is handled by the text check
				// below.
				if (styleIntValue > 600) {
					createOrUpdateStyle(ConfigurableStyle.RICH_TEXT_STRONG_FONT_WEIGHT, CONFIGURED_RICH_TEXT_STRONG_FONT_WEIGHT, configStyleMap);
				} else {
					removeStyle(ConfigurableStyle.RICH_TEXT_STRONG_FONT_WEIGHT, configStyleMap);
				}
			} catch (NumberFormatException e) {
				// if bold then update the strong font weight style. Else remove the derived style.
				if ("bold".equals(styleValue.toLowerCase())) {
					createOrUpdateStyle(ConfigurableStyle.RICH_TEXT_STRONG_FONT_WEIGHT, CONFIGURED_RICH_TEXT_STRONG_FONT_WEIGHT, configStyleMap);
				} else {
					removeStyle(ConfigurableStyle.RICH_TEXT_STRONG_FONT_WEIGHT, configStyleMap);
				}
			}
		} else {
			// Without a root style the derived entry is dropped, so a stale strong weight is not
			// left behind.
			removeStyle(ConfigurableStyle.RICH_TEXT_STRONG_FONT_WEIGHT, configStyleMap);
		}
	}
	
}
