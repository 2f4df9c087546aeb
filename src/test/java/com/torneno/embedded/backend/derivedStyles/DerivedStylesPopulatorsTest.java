/*
 * Calls each DerivedStylesPopulator directly on a map from ConfigurableStyle to EmbeddedSailStyle,
 * which it changes in place. The tests check the values it derives, and that it removes its
 * derived styles when its root is missing or no longer qualifies. Lightness thresholds are probed
 * with grey hex values just either side of them, and size rules with font sizes above and below
 * their defaults. The last test runs DerivedStylesGeneratorImpl with all ten populators on a map
 * built from a theme and checks that the theme's style set follows the map.
 */
package com.torneno.embedded.backend.derivedStyles;

import static com.appian.css.theme.ConfigurableStyle.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Each populator's branches, and the generator that runs them all.
 */
class DerivedStylesPopulatorsTest {

  /** A map of styles from pairs of style and value. */
  private static Map<ConfigurableStyle, EmbeddedSailStyle> styles(Object... pairs) {
    // Keyed by the style itself, so a style given twice keeps its last value.
    Map<ConfigurableStyle, EmbeddedSailStyle> map = new HashMap<>();
    for (int i = 0; i < pairs.length; i += 2) {
      map.put((ConfigurableStyle) pairs[i], new EmbeddedSailStyle((ConfigurableStyle) pairs[i], (String) pairs[i + 1]));
    }
    return map;
  }

  private static String value(Map<ConfigurableStyle, EmbeddedSailStyle> map, ConfigurableStyle style) {
    EmbeddedSailStyle s = map.get(style);
    // Null both for a missing style and for a style stored with a null value, which the assertNull
    // checks treat alike.
    return s == null ? null : s.getValue();
  }

  /**
   * Fills the map, runs the populator on it and returns the same map, now holding whatever the
   * populator left.
   */
  private static Map<ConfigurableStyle, EmbeddedSailStyle> populate(DerivedStylesPopulator populator, Object... pairs) {
    Map<ConfigurableStyle, EmbeddedSailStyle> map = styles(pairs);
    populator.populateDerivedStyles(map);
    return map;
  }

  @Test
  void copyingPopulatorsFollowTheirRootAndDropDerivedStylesWithoutIt() {
    // The root's colour overwrites an existing stale hover colour rather than leaving it.
    assertEquals("#123456", value(populate(new ButtonNormalFontColorDerivedStylesPopulator(),
        BUTTON_NORMAL_FONT_COLOR, "#123456", BUTTON_NORMAL_HOVER_FONT_COLOR, "#000000"), BUTTON_NORMAL_HOVER_FONT_COLOR));
    // With no root, the hover colour is removed, not kept.
    assertNull(value(populate(new ButtonNormalFontColorDerivedStylesPopulator(),
        BUTTON_NORMAL_HOVER_FONT_COLOR, "#000000"), BUTTON_NORMAL_HOVER_FONT_COLOR));

    // Here a font colour of #123456 sets the shadow to "none", not to a colour.
    assertEquals("none", value(populate(new ButtonPrimaryFontColorDerivedStylesPopulator(),
        BUTTON_PRIMARY_FONT_COLOR, "#123456"), BUTTON_PRIMARY_TEXT_SHADOW));
    assertNull(value(populate(new ButtonPrimaryFontColorDerivedStylesPopulator(),
        BUTTON_PRIMARY_TEXT_SHADOW, "none"), BUTTON_PRIMARY_TEXT_SHADOW));

    // The chevron follows the read-only value font colour, a root it shares with the milestone
    // populator below.
    assertEquals("#abcdef", value(populate(new DocBrowserChevronColorDerivedStylesPopulator(),
        FIELD_READONLY_VALUE_FONT_COLOR, "#abcdef"), DOC_BROWSER_CHEVRON_VALUE_FONT_COLOR));
    assertNull(value(populate(new DocBrowserChevronColorDerivedStylesPopulator(),
        DOC_BROWSER_CHEVRON_VALUE_FONT_COLOR, "#abcdef"), DOC_BROWSER_CHEVRON_VALUE_FONT_COLOR));

    Map<ConfigurableStyle, EmbeddedSailStyle> milestones = populate(new FieldReadOnlyValueFontColorDerivedStylesPopulator(),
        FIELD_READONLY_VALUE_FONT_COLOR, "#abcdef");
    assertEquals("#abcdef", value(milestones, MILESTONE_COMPLETED_FONT_COLOR));
    assertEquals("#abcdef", value(milestones, MILESTONE_REMAINING_FONT_COLOR));
    // The root is removed but the stale milestones stay in the map, so the second run has to clear
    // both of them itself.
    milestones.remove(FIELD_READONLY_VALUE_FONT_COLOR);
    new FieldReadOnlyValueFontColorDerivedStylesPopulator().populateDerivedStyles(milestones);
    assertTrue(milestones.isEmpty());
  }

  @Test
  void fieldBackgroundsBelowLightness80GetTheConfiguredPlaceholderColor() {
    List<DerivedStylesPopulator> populators = List.of(new FieldEnabledBackgroundColorDerivedStylesPopulator(),
        new FieldDisabledBackgroundColorDerivedStylesPopulator());
    List<ConfigurableStyle> roots = List.of(FIELD_ENABLED_BACKGROUND_COLOR, FIELD_DISABLED_BACKGROUND_COLOR);
    List<ConfigurableStyle> placeholders = List.of(FIELD_ENABLED_PLACEHOLDER_FONT_COLOR, FIELD_DISABLED_PLACEHOLDER_FONT_COLOR);
    // Index i pairs each populator with its own root and placeholder, since the three lists are in
    // the same order.
    for (int i = 0; i < 2; i++) {
      // #cbcbcb has lightness 79.6, #cccccc exactly 80.
      assertEquals("#e6e6e6", value(populate(populators.get(i), roots.get(i), "#cbcbcb"), placeholders.get(i)));
      // At exactly 80 no placeholder is written and a stale one is removed, so the test is
      // strictly below 80.
      assertNull(value(populate(populators.get(i), roots.get(i), "#cccccc", placeholders.get(i), "#e6e6e6"), placeholders.get(i)));
      // Without a background, a stale placeholder is removed.
      assertNull(value(populate(populators.get(i), placeholders.get(i), "#e6e6e6"), placeholders.get(i)));
    }
  }

  @Test
  void pageBackgroundSetsGridRowsAndPicksTooltipColoursAtLightness55() {
    PageBackgroundColorDerivedStylesPopulator populator = new PageBackgroundColorDerivedStylesPopulator();
    // #8d8d8d has lightness 55.3, #8c8c8c 54.9.
    Map<ConfigurableStyle, EmbeddedSailStyle> light = populate(populator, PAGE_BACKGROUND_COLOR, "#8d8d8d");
    // Both grid rows copy the page background value as given.
    assertEquals("#8d8d8d", value(light, GRID_BACKGROUND_COLOR_EVEN));
    assertEquals("#8d8d8d", value(light, GRID_BACKGROUND_COLOR_ODD));
    // The light side gets a black tooltip with white text; just below 55 it turns light with black
    // text.
    assertEquals("#000000", value(light, TOOLTIP_BACKGROUND_COLOR));
    assertEquals("#ffffff", value(light, TOOLTIP_FONT_COLOR));

    Map<ConfigurableStyle, EmbeddedSailStyle> dark = populate(populator, PAGE_BACKGROUND_COLOR, "#8c8c8c");
    assertEquals("#f0f0f0", value(dark, TOOLTIP_BACKGROUND_COLOR));
    assertEquals("#000000", value(dark, TOOLTIP_FONT_COLOR));

    // A value with no '#' still sets the grid rows but leaves the tooltip styles as they were.
    Map<ConfigurableStyle, EmbeddedSailStyle> bare = populate(populator, PAGE_BACKGROUND_COLOR, "8c8c8c",
        TOOLTIP_BACKGROUND_COLOR, "#000000");
    // The bare value is copied to the grid rows unchanged, with no '#' added.
    assertEquals("8c8c8c", value(bare, GRID_BACKGROUND_COLOR_ODD));
    assertEquals("#000000", value(bare, TOOLTIP_BACKGROUND_COLOR));
    assertNull(value(bare, TOOLTIP_FONT_COLOR));

    light.remove(PAGE_BACKGROUND_COLOR);
    populator.populateDerivedStyles(light);
    // Without its root, the populator removes both grid rows and both tooltip styles.
    assertTrue(light.isEmpty());
  }

  @Test
  void onlyWeightsAbove600OrBoldGetTheStrongWeight() {
    FieldValueFontWeightDerivedStylesPopulator populator = new FieldValueFontWeightDerivedStylesPopulator();
    assertEquals("900", value(populate(populator, FIELD_VALUE_FONT_WEIGHT, "700"), RICH_TEXT_STRONG_FONT_WEIGHT));
    // "Bold" counts as bold despite its capital letter.
    assertEquals("900", value(populate(populator, FIELD_VALUE_FONT_WEIGHT, "Bold"), RICH_TEXT_STRONG_FONT_WEIGHT));
    // 600 is not above 600, so a stale strong weight is removed.
    assertNull(value(populate(populator, FIELD_VALUE_FONT_WEIGHT, "600", RICH_TEXT_STRONG_FONT_WEIGHT, "900"),
        RICH_TEXT_STRONG_FONT_WEIGHT));
    // The keyword normal clears it too.
    assertNull(value(populate(populator, FIELD_VALUE_FONT_WEIGHT, "normal", RICH_TEXT_STRONG_FONT_WEIGHT, "900"),
        RICH_TEXT_STRONG_FONT_WEIGHT));
    assertNull(value(populate(populator, RICH_TEXT_STRONG_FONT_WEIGHT, "900"), RICH_TEXT_STRONG_FONT_WEIGHT));
  }

  @Test
  void labelFontSizeMovesItsHeightsByTheDeltaFromTheDefault() {
    FieldLabelFontSizeDerivedStylesPopulator populator = new FieldLabelFontSizeDerivedStylesPopulator();
    // Defaults: label 12, line height 16, required 14.
    Map<ConfigurableStyle, EmbeddedSailStyle> up = populate(populator, FIELD_LABEL_FONT_SIZE, "14");
    // 14 is 2 above the label default of 12, so the line height becomes 16 + 2 = 18 and the
    // required size 14 + 2 = 16.
    assertEquals("18", value(up, FIELD_LABEL_LINE_HEIGHT));
    assertEquals("16", value(up, FIELD_REQUIRED_FONT_SIZE));
    // The help icon size is 15 here and 11 below, so it moves by the same delta from 13, the value
    // the generator test gets at a delta of 0.
    assertEquals("15", value(up, HELP_ICON_FONT_SIZE));

    Map<ConfigurableStyle, EmbeddedSailStyle> down = populate(populator, FIELD_LABEL_FONT_SIZE, "10");
    // Delta -2: 16 - 2 = 14 and 14 - 2 = 12.
    assertEquals("14", value(down, FIELD_LABEL_LINE_HEIGHT));
    assertEquals("12", value(down, FIELD_REQUIRED_FONT_SIZE));
    assertEquals("11", value(down, HELP_ICON_FONT_SIZE));

    down.remove(FIELD_LABEL_FONT_SIZE);
    populator.populateDerivedStyles(down);
    assertTrue(down.isEmpty());
  }

  @Test
  void valueFontSizeMovesLineAndParagraphHeightsRoundingUp() {
    FieldValueFontSizeDerivedStylesPopulator populator = new FieldValueFontSizeDerivedStylesPopulator();
    // Default value font size 13: 16 is a delta of 3, 12 a delta of -1.
    Map<ConfigurableStyle, EmbeddedSailStyle> up = populate(populator, FIELD_VALUE_FONT_SIZE, "16");
    // The text field line height moves one for one with the delta: 21 here and 17 at a delta of
    // -1, both from 18.
    assertEquals("21", value(up, TEXT_FIELD_LINE_HEIGHT));
    assertEquals("23", value(up, FIELD_LINE_HEIGHT));
    assertEquals("20", value(up, FIELD_MULTILINE_LINE_HEIGHT));
    assertEquals("33", value(up, FIELD_INPUT_BOX_HEIGHT));
    assertEquals("19", value(up, FIELD_READONLY_GRID_LINE_HEIGHT));
    // Each paragraph height moves by its own multiple of the delta, 2.5 for the short one, and the
    // result is rounded up.
    assertEquals("68", value(up, FIELD_PARAGRAPH_SHORT_HEIGHT)); // 60 + ceil(7.5)
    assertEquals("137", value(up, FIELD_PARAGRAPH_MEDIUM_HEIGHT)); // 120 + ceil(16.5)
    assertEquals("275", value(up, FIELD_PARAGRAPH_TALL_HEIGHT)); // 240 + ceil(34.5)
    assertEquals("34", value(up, FIELD_PARAGRAPH_SHORT_GRID_HEIGHT)); // 30 + ceil(3.75)
    assertEquals("91", value(up, FIELD_PARAGRAPH_MEDIUM_GRID_HEIGHT)); // 80 + ceil(10.5)
    assertEquals("170", value(up, FIELD_PARAGRAPH_TALL_GRID_HEIGHT)); // 150 + ceil(19.5)
    assertEquals("330", value(up, FIELD_PARAGRAPH_POPOUT_MAX_HEIGHT));
    // Thirteen: the root plus twelve derived styles.
    assertEquals(13, up.size());

    Map<ConfigurableStyle, EmbeddedSailStyle> down = populate(populator, FIELD_VALUE_FONT_SIZE, "12");
    assertEquals("17", value(down, TEXT_FIELD_LINE_HEIGHT));
    // ceil rounds toward positive infinity, so a negative fraction rounds toward zero: ceil(-2.5)
    // is -2, which gives 58, not 57.
    assertEquals("58", value(down, FIELD_PARAGRAPH_SHORT_HEIGHT)); // 60 + ceil(-2.5)
    assertEquals("115", value(down, FIELD_PARAGRAPH_MEDIUM_HEIGHT)); // 120 + ceil(-5.5)
    assertEquals("29", value(down, FIELD_PARAGRAPH_SHORT_GRID_HEIGHT)); // 30 + ceil(-1.25)
    assertEquals("290", value(down, FIELD_PARAGRAPH_POPOUT_MAX_HEIGHT));

    up.remove(FIELD_VALUE_FONT_SIZE);
    populator.populateDerivedStyles(up);
    // All twelve derived styles are removed once the root is gone.
    assertTrue(up.isEmpty());
  }

  @Test
  void generatorRunsEveryPopulatorOnOneMapAndWritesItToTheTheme() {
    // All ten populators tested above, in one generator.
    DerivedStylesGeneratorImpl generator = new DerivedStylesGeneratorImpl(List.of(
        new ButtonNormalFontColorDerivedStylesPopulator(), new ButtonPrimaryFontColorDerivedStylesPopulator(),
        new DocBrowserChevronColorDerivedStylesPopulator(), new FieldDisabledBackgroundColorDerivedStylesPopulator(),
        new FieldEnabledBackgroundColorDerivedStylesPopulator(), new FieldLabelFontSizeDerivedStylesPopulator(),
        new FieldReadOnlyValueFontColorDerivedStylesPopulator(), new FieldValueFontSizeDerivedStylesPopulator(),
        new FieldValueFontWeightDerivedStylesPopulator(), new PageBackgroundColorDerivedStylesPopulator()));
    EmbeddedSailTheme theme = new EmbeddedSailTheme("t", "T", null);
    // Nine roots plus a stale help icon size of 99, a style the label populator derives; value
    // size 13 and label size 12 are their defaults.
    Set<EmbeddedSailStyle> configured = new HashSet<>(styles(BUTTON_NORMAL_FONT_COLOR, "#111111",
        BUTTON_PRIMARY_FONT_COLOR, "#222222", FIELD_READONLY_VALUE_FONT_COLOR, "#333333",
        FIELD_DISABLED_BACKGROUND_COLOR, "#000000", FIELD_ENABLED_BACKGROUND_COLOR, "#000000",
        FIELD_LABEL_FONT_SIZE, "12", FIELD_VALUE_FONT_SIZE, "13", FIELD_VALUE_FONT_WEIGHT, "bold",
        PAGE_BACKGROUND_COLOR, "#ffffff", HELP_ICON_FONT_SIZE, "99").values());
    theme.setEmbeddedSailStyles(configured);

    // The map is built from the theme's own styles, and the generator writes its result back into
    // the theme's set.
    generator.generateDerivedStyles(theme, DerivedStylesPopulator.createConfigStyleMap(theme));
    // Nine roots and all 27 styles derived from them; the label populator overwrote the stale help icon size.
    assertEquals(36, theme.getEmbeddedSailStyles().size());
    Map<ConfigurableStyle, EmbeddedSailStyle> stored = DerivedStylesPopulator.createConfigStyleMap(theme);
    // A label size of 12 is the default, a delta of 0, so the stale 99 becomes 13.
    assertEquals("13", value(stored, HELP_ICON_FONT_SIZE));
    // White, at lightness 100, is on the light side of 55, so the tooltip background is black.
    assertEquals("#000000", value(stored, TOOLTIP_BACKGROUND_COLOR));

    // With the roots gone, every derived style leaves the theme.
    generator.generateDerivedStyles(theme, styles(TOOLTIP_FONT_COLOR, "#ffffff", FIELD_LINE_HEIGHT, "20"));
    assertTrue(theme.getEmbeddedSailStyles().isEmpty());
  }
}
