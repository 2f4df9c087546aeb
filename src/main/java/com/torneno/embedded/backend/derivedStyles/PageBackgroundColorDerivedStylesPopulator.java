/*
 * Derives grid row and tooltip colors from the page background color in the shared style map. Both
 * grid row backgrounds copy the page value exactly as it is given. When the value is a hex color,
 * its HSL lightness chooses between a black tooltip with white text and a light gray tooltip with
 * black text. With no page background, all four derived entries are removed.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.color.HSL;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

public class PageBackgroundColorDerivedStylesPopulator extends DerivedStylesPopulator {

	// Threshold of color lightness where tooltip color should switch from dark to light.
	private static final int PAGE_BACKGROUND_LIGHTNESS_THRESHOLD = 55;

	private static final String HASH = "#";
	private static final String WHITE = "#ffffff";
	private static final String BLACK = "#000000";
	private static final String TOOLTIP_BACKGROUND_COLOR_GRAY = "#f0f0f0";

	@Override
	public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
		EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.PAGE_BACKGROUND_COLOR);

		if (rootStyle != null) {
			String styleValue = rootStyle.getValue();
			createOrUpdateStyle(ConfigurableStyle.GRID_BACKGROUND_COLOR_EVEN, styleValue, configStyleMap);
			createOrUpdateStyle(ConfigurableStyle.GRID_BACKGROUND_COLOR_ODD, styleValue, configStyleMap);

			// Only hash-prefixed values are parsed for lightness. Other values, such as a color
			// name, leave any existing tooltip entries unchanged.
			if (styleValue.startsWith(HASH)) {
				// The leading hash is stripped before the value is handed to HSL.hsl.
				styleValue = styleValue.substring(1);
				HSL hslPageBackgroundColor = HSL.hsl(styleValue);

				// A lightness of exactly 55 already counts as light and gets the black tooltip.
				if (hslPageBackgroundColor.lightness() >= PAGE_BACKGROUND_LIGHTNESS_THRESHOLD) {
					createOrUpdateStyle(ConfigurableStyle.TOOLTIP_BACKGROUND_COLOR, BLACK, configStyleMap);
					createOrUpdateStyle(ConfigurableStyle.TOOLTIP_FONT_COLOR, WHITE, configStyleMap);
				} else {
					createOrUpdateStyle(ConfigurableStyle.TOOLTIP_BACKGROUND_COLOR, TOOLTIP_BACKGROUND_COLOR_GRAY, configStyleMap);
					createOrUpdateStyle(ConfigurableStyle.TOOLTIP_FONT_COLOR, BLACK, configStyleMap);
				}
			}
		} else {
			removeStyle(ConfigurableStyle.GRID_BACKGROUND_COLOR_EVEN, configStyleMap);
			removeStyle(ConfigurableStyle.GRID_BACKGROUND_COLOR_ODD, configStyleMap);
			removeStyle(ConfigurableStyle.TOOLTIP_BACKGROUND_COLOR, configStyleMap);
			removeStyle(ConfigurableStyle.TOOLTIP_FONT_COLOR, configStyleMap);
		}
	}
	
}
