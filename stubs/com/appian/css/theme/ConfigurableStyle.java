/*
 * Stand-in for the separate theme-style library, which can't be had here: only the constants and
 * members this project calls. Keys and defaults are this project's own choice.
 */
package com.appian.css.theme;

import static com.appian.css.theme.ConfigurableStyleEnvironment.ALL;
import static com.appian.css.theme.ConfigurableStyleEnvironment.SITES;
import static com.appian.css.theme.ConfigurableStyleValueSource.CONFIGURED;
import static com.appian.css.theme.ConfigurableStyleValueSource.DERIVED;

/**
 * The styles a theme may hold. Configured ones are set by a user; derived ones are computed from
 * them by the populators, which parse the size and height defaults as plain integers.
 */
public enum ConfigurableStyle {
  BUTTON_NORMAL_FONT_COLOR("buttonNormalFontColor", CONFIGURED, ALL, "#333333"),
  BUTTON_NORMAL_HOVER_FONT_COLOR("buttonNormalHoverFontColor", DERIVED, ALL, "#333333"),
  BUTTON_PRIMARY_FONT_COLOR("buttonPrimaryFontColor", CONFIGURED, ALL, "#ffffff"),
  BUTTON_PRIMARY_TEXT_SHADOW("buttonPrimaryTextShadow", DERIVED, ALL, "0 1px 1px #000000"),
  FIELD_READONLY_VALUE_FONT_COLOR("fieldReadonlyValueFontColor", CONFIGURED, ALL, "#333333"),
  DOC_BROWSER_CHEVRON_VALUE_FONT_COLOR("docBrowserChevronValueFontColor", DERIVED, ALL, "#333333"),
  MILESTONE_COMPLETED_FONT_COLOR("milestoneCompletedFontColor", DERIVED, ALL, "#333333"),
  MILESTONE_REMAINING_FONT_COLOR("milestoneRemainingFontColor", DERIVED, ALL, "#333333"),
  FIELD_DISABLED_BACKGROUND_COLOR("fieldDisabledBackgroundColor", CONFIGURED, ALL, "#f0f0f0"),
  FIELD_DISABLED_PLACEHOLDER_FONT_COLOR("fieldDisabledPlaceholderFontColor", DERIVED, ALL, "#a5a5a5"),
  FIELD_ENABLED_BACKGROUND_COLOR("fieldEnabledBackgroundColor", CONFIGURED, ALL, "#ffffff"),
  FIELD_ENABLED_PLACEHOLDER_FONT_COLOR("fieldEnabledPlaceholderFontColor", DERIVED, ALL, "#a5a5a5"),
  FIELD_LABEL_FONT_SIZE("fieldLabelFontSize", CONFIGURED, ALL, "12"),
  FIELD_LABEL_LINE_HEIGHT("fieldLabelLineHeight", DERIVED, ALL, "16"),
  FIELD_REQUIRED_FONT_SIZE("fieldRequiredFontSize", DERIVED, ALL, "14"),
  HELP_ICON_FONT_SIZE("helpIconFontSize", DERIVED, ALL, "13"),
  FIELD_VALUE_FONT_SIZE("fieldValueFontSize", CONFIGURED, ALL, "13"),
  TEXT_FIELD_LINE_HEIGHT("textFieldLineHeight", DERIVED, ALL, "18"),
  FIELD_LINE_HEIGHT("fieldLineHeight", DERIVED, ALL, "20"),
  FIELD_MULTILINE_LINE_HEIGHT("fieldMultilineLineHeight", DERIVED, ALL, "17"),
  FIELD_INPUT_BOX_HEIGHT("fieldInputBoxHeight", DERIVED, ALL, "30"),
  FIELD_READONLY_GRID_LINE_HEIGHT("fieldReadonlyGridLineHeight", DERIVED, ALL, "16"),
  FIELD_PARAGRAPH_SHORT_HEIGHT("shortParagraphHeight", DERIVED, ALL, "60"),
  FIELD_PARAGRAPH_MEDIUM_HEIGHT("mediumParagraphHeight", DERIVED, ALL, "120"),
  FIELD_PARAGRAPH_TALL_HEIGHT("tallParagraphHeight", DERIVED, ALL, "240"),
  FIELD_PARAGRAPH_SHORT_GRID_HEIGHT("shortParagraphGridHeight", DERIVED, ALL, "30"),
  FIELD_PARAGRAPH_MEDIUM_GRID_HEIGHT("mediumParagraphGridHeight", DERIVED, ALL, "80"),
  FIELD_PARAGRAPH_TALL_GRID_HEIGHT("tallParagraphGridHeight", DERIVED, ALL, "150"),
  FIELD_PARAGRAPH_POPOUT_MAX_HEIGHT("paragraphPopoutMaxHeight", DERIVED, ALL, "300"),
  FIELD_VALUE_FONT_WEIGHT("fieldValueFontWeight", CONFIGURED, ALL, "400"),
  RICH_TEXT_STRONG_FONT_WEIGHT("richTextStrongFontWeight", DERIVED, ALL, "700"),
  PAGE_BACKGROUND_COLOR("pageBackgroundColor", CONFIGURED, SITES, "#f5f5f5"),
  GRID_BACKGROUND_COLOR_EVEN("gridBackgroundColorEven", DERIVED, SITES, "#ffffff"),
  GRID_BACKGROUND_COLOR_ODD("gridBackgroundColorOdd", DERIVED, SITES, "#ffffff"),
  TOOLTIP_BACKGROUND_COLOR("tooltipBackgroundColor", DERIVED, SITES, "#000000"),
  TOOLTIP_FONT_COLOR("tooltipFontColor", DERIVED, SITES, "#ffffff");

  private final String key;
  private final ConfigurableStyleValueSource source;
  private final ConfigurableStyleEnvironment environment;
  private final String rawDefaultValue;

  ConfigurableStyle(String key, ConfigurableStyleValueSource source, ConfigurableStyleEnvironment environment,
      String rawDefaultValue) {
    this.key = key;
    this.source = source;
    this.environment = environment;
    this.rawDefaultValue = rawDefaultValue;
  }

  /**
   * The name a style is stored under; the theme's styles are looked up by it.
   */
  public String getKey() {
    return key;
  }

  public ConfigurableStyleValueSource getSource() {
    return source;
  }

  public ConfigurableStyleEnvironment getEnvironment() {
    return environment;
  }

  public String getRawDefaultValue() {
    return rawDefaultValue;
  }

  /**
   * Returns the style stored under the key, or null for a name that is no known style.
   */
  public static ConfigurableStyle fromKey(String key) {
    for (ConfigurableStyle style : values()) {
      if (style.key.equals(key)) {
        return style;
      }
    }
    return null;
  }
}
