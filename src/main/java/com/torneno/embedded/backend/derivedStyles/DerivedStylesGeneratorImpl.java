/*
 * Runs each populator over one shared style map, where each may add, overwrite or remove derived
 * entries, then stores the map's values as the theme's style set. A populator sees any entries
 * written by those before it.
 */
package com.torneno.embedded.backend.derivedStyles;

import com.appian.css.theme.ConfigurableStyle;
import com.torneno.embedded.EmbeddedSailStyle;
import com.torneno.embedded.EmbeddedSailTheme;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Default implementation responsible for calculating and updating derived styles based on the settings in the EmbeddedSailTheme Object.
 */
public class DerivedStylesGeneratorImpl implements DerivedStylesGenerator {

  /**
   * Populators run in list order; getOrder is not consulted here.
   */
  private final List<DerivedStylesPopulator> populators;

  public DerivedStylesGeneratorImpl(List<DerivedStylesPopulator> populators) {
    this.populators = populators;
  }

  @Override
  public EmbeddedSailTheme generateDerivedStyles(EmbeddedSailTheme theme, Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) throws IllegalArgumentException {
    for (DerivedStylesPopulator populator : populators) {
      populator.populateDerivedStyles(configStyleMap);
    }

    return updateThemeEmbeddedSailStyles(theme, configStyleMap);
  }

  private EmbeddedSailTheme updateThemeEmbeddedSailStyles(EmbeddedSailTheme theme, Map<ConfigurableStyle, EmbeddedSailStyle> configStyleMap) {
    if (theme == null || configStyleMap == null) {
      return theme;
    }
    // A fresh set replaces the old one, so entries removed from the map also leave the theme.
    theme.setEmbeddedSailStyles(new HashSet<>(configStyleMap.values()));
    return theme;
  }
}
