package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;

import java.util.Map;

/**
 * Calculates derived styles and update derivative values when the primary font size is configured.
 * <p>
 * Derived styles that are updated: textFieldLineHeight, fieldLineHeight, fieldMultilineLineHeight,
 * fieldInputBoxHeight, fieldReadonlyGridLineHeight, and all paragraph related heights.
 */
public class FieldValueFontSizeDerivedStylesPopulator extends DerivedStylesPopulator {

  @Override
  public void populateDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    EmbeddedSailStyle rootStyle = configStyleMap.get(ConfigurableStyle.FIELD_VALUE_FONT_SIZE);

    // The configured size and every default read below must parse as plain integers, or
    // NumberFormatException propagates and no later style is updated.
    if (rootStyle != null) {
      // If the valueFontSize is updated, calculate some derivative values:
      int fontSize = Integer.parseInt(rootStyle.getValue());
      int defaultFontSize = Integer.parseInt(
          ConfigurableStyle.FIELD_VALUE_FONT_SIZE.getRawDefaultValue());

      // textFieldLineHeight: increases by 1 for every 1px increase in fontSize.
      int textFieldLineHeightConstant = Integer.parseInt(ConfigurableStyle.TEXT_FIELD_LINE_HEIGHT.getRawDefaultValue()) - defaultFontSize;
      int textFieldLineHeight = fontSize + textFieldLineHeightConstant;
      createOrUpdateStyle(ConfigurableStyle.TEXT_FIELD_LINE_HEIGHT, Integer.toString(textFieldLineHeight), configStyleMap);


      // fieldLineHeight: increases by 1 for every 1px increase in fontSize.
      int lineHeightConstant = Integer.parseInt(
          ConfigurableStyle.FIELD_LINE_HEIGHT.getRawDefaultValue()) - defaultFontSize;
      int fieldLineHeight = fontSize + lineHeightConstant;
      createOrUpdateStyle(ConfigurableStyle.FIELD_LINE_HEIGHT, Integer.toString(fieldLineHeight), configStyleMap);

      // fieldMultilineLineHeight: increases by 1 for every 1px increase in fontSize.
      int multiLineHeightConstant = Integer.parseInt(
          ConfigurableStyle.FIELD_MULTILINE_LINE_HEIGHT.getRawDefaultValue()) - defaultFontSize;
      int multiLineLineHeight = fontSize + multiLineHeightConstant;
      createOrUpdateStyle(ConfigurableStyle.FIELD_MULTILINE_LINE_HEIGHT, Integer.toString(multiLineLineHeight), configStyleMap);

      // fieldInputBoxHeight: increases by 1 for every 1px increase in fontSize.
      int inputBoxHeightConstant = Integer.parseInt(
          ConfigurableStyle.FIELD_INPUT_BOX_HEIGHT.getRawDefaultValue()) - defaultFontSize;
      int inputBoxHeight = fontSize + inputBoxHeightConstant;
      createOrUpdateStyle(ConfigurableStyle.FIELD_INPUT_BOX_HEIGHT, Integer.toString(inputBoxHeight), configStyleMap);

      // fieldReadonlyGridLineHeight: increases by 1 for every 1px increase in fontSize.
      int readOnlyGridLineHeight = fontSize + Integer.parseInt(
          ConfigurableStyle.FIELD_READONLY_GRID_LINE_HEIGHT.getRawDefaultValue()) - defaultFontSize;
      createOrUpdateStyle(ConfigurableStyle.FIELD_READONLY_GRID_LINE_HEIGHT, Integer.toString(readOnlyGridLineHeight), configStyleMap);

      // The paragraph heights get the raw size and default rather than a delta, and compute the
      // delta themselves.
      populateParagraphDerivedStyles(configStyleMap, fontSize, defaultFontSize);
    } else {
      // Every key written above is removed here. A key added above but left out of this list would
      // keep its old value after the root is cleared.
      removeStyles(configStyleMap);
    }
  }

  /**
   * Math.ceil rounds toward positive infinity, so growth and shrinkage round differently. With a
   * delta of 3, the short height grows by ceil(7.5) = 8. With a delta of -1, it changes by
   * ceil(-2.5) = -2.
   */
  private void populateParagraphDerivedStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap, int fontSize, int defaultFontSize) {
    // Fractional increments are rounded up with Math.ceil.
    // shortParagraphHeight: increases by 2.5 for every 1px increase in fontSize.
    int defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_SHORT_HEIGHT.getRawDefaultValue());
    int shortParagraphHeight = defaultValue + (int) Math.ceil(2.5 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_SHORT_HEIGHT, Integer.toString(shortParagraphHeight), configStyleMap);

    // mediumParagraphHeight: increases by 5.5 for every 1px increase in fontSize.
    defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_MEDIUM_HEIGHT.getRawDefaultValue());
    int mediumParagraphHeight = defaultValue + (int) Math.ceil(5.5 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_MEDIUM_HEIGHT, Integer.toString(mediumParagraphHeight), configStyleMap);

    // tallParagraphHeight: increases by 11.5 for every 1px increase in fontSize.
    defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_TALL_HEIGHT.getRawDefaultValue());
    int tallParagraphHeight = defaultValue + (int) Math.ceil(11.5 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_TALL_HEIGHT, Integer.toString(tallParagraphHeight), configStyleMap);

    // shortParagraphGridHeight: increases by 1.25 for every 1px increase in fontSize.
    defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_SHORT_GRID_HEIGHT.getRawDefaultValue());
    int shortParagraphGridHeight = defaultValue + (int) Math.ceil(1.25 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_SHORT_GRID_HEIGHT, Integer.toString(shortParagraphGridHeight), configStyleMap);

    // mediumParagraphGridHeight: increases by 3.5 for every 1px increase in fontSize.
    defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_MEDIUM_GRID_HEIGHT.getRawDefaultValue());
    int mediumParagraphGridHeight = defaultValue + (int) Math.ceil(3.5 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_MEDIUM_GRID_HEIGHT, Integer.toString(mediumParagraphGridHeight), configStyleMap);

    // tallParagraphGridHeight: increases by 6.5 for every 1px increase in fontSize.
    defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_TALL_GRID_HEIGHT.getRawDefaultValue());
    int tallParagraphGridHeight = defaultValue + (int) Math.ceil(6.5 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_TALL_GRID_HEIGHT, Integer.toString(tallParagraphGridHeight), configStyleMap);

    // paragraphPopoutMaxHeight: increases by 10 for every 1px increase in fontSize.
    defaultValue = Integer.parseInt(ConfigurableStyle.FIELD_PARAGRAPH_POPOUT_MAX_HEIGHT.getRawDefaultValue());
    // The factor is an integer, so this needs no rounding: a delta of 2 adds exactly 20.
    int paragraphPopoutMaxHeight = defaultValue + (10 * (fontSize - defaultFontSize));
    createOrUpdateStyle(ConfigurableStyle.FIELD_PARAGRAPH_POPOUT_MAX_HEIGHT, Integer.toString(paragraphPopoutMaxHeight), configStyleMap);
  }

  /**
   * This must list exactly the keys set in populateDerivedStyles and
   * populateParagraphDerivedStyles.
   */
  private void removeStyles(Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    removeStyle(ConfigurableStyle.FIELD_LINE_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.TEXT_FIELD_LINE_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_MULTILINE_LINE_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_INPUT_BOX_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_READONLY_GRID_LINE_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_SHORT_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_MEDIUM_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_TALL_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_POPOUT_MAX_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_SHORT_GRID_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_MEDIUM_GRID_HEIGHT, configStyleMap);
    removeStyle(ConfigurableStyle.FIELD_PARAGRAPH_TALL_GRID_HEIGHT, configStyleMap);
  }
}
