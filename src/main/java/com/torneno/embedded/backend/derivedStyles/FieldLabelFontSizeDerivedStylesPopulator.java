package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

/**
 * Calculates derived styles and update derivative values when field font size is configured.
 * <p>
 * Derived styles that are updated: fieldLabelLineHeight, fieldRequiredFontSize, helpIconFontSize
 */
public class FieldLabelFontSizeDerivedStylesPopulator extends DerivedStylesPopulator {

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_LABEL_FONT_SIZE);

    // Without a configured label size, all three derived entries are removed together so none
    // outlives the root.
    if (rootStyle == null) {
      removeStyle(ConfigurableStyle.FIELD_LABEL_LINE_HEIGHT, configStyleMap);
      removeStyle(ConfigurableStyle.FIELD_REQUIRED_FONT_SIZE, configStyleMap);
      removeStyle(ConfigurableStyle.HELP_ICON_FONT_SIZE, configStyleMap);
    } else {
      // If the labelFontSize is updated, calculate some derivative values:
      // fieldLabelLineHeight: increases by 1 for every 1px increase in fontSize.
      int configuredFontSize = Integer.parseInt(rootStyle.getValue());
      // The configured value and the defaults must be plain integers, or parseInt throws
      // NumberFormatException. For example, with default size 12, default line height 16 and
      // configured 14, the delta is 2 and the line height is 18.
      int defaultFontSize = Integer.parseInt(ConfigurableStyle.FIELD_LABEL_FONT_SIZE.getRawDefaultValue());
      int fontSizeDelta = configuredFontSize - defaultFontSize;
      int defaultLineHeight = Integer.parseInt(ConfigurableStyle.FIELD_LABEL_LINE_HEIGHT.getRawDefaultValue());
      int lineHeight = defaultLineHeight + fontSizeDelta;
      createOrUpdateStyle(ConfigurableStyle.FIELD_LABEL_LINE_HEIGHT, Integer.toString(lineHeight), configStyleMap);

      // fieldRequiredFontSize: increases by 1 for every 1px increase in fontSize.
      int defaultRequiredSize = Integer.parseInt(ConfigurableStyle.FIELD_REQUIRED_FONT_SIZE.getRawDefaultValue());
      int requiredFontSize = defaultRequiredSize + fontSizeDelta;
      createOrUpdateStyle(ConfigurableStyle.FIELD_REQUIRED_FONT_SIZE, Integer.toString(requiredFontSize), configStyleMap);

      // helpIconFontSize: always 1 pixel larger than the configuredFontSize.
      int helpIconFontSize = configuredFontSize + 1;
      createOrUpdateStyle(ConfigurableStyle.HELP_ICON_FONT_SIZE, Integer.toString(helpIconFontSize), configStyleMap);
    }
  }
}
